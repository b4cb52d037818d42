/*
 * Stands in for the phone's MIDP platform (no phone runs here): the font a Graphics draws with.
 */
package javax.microedition.lcdui;

import java.awt.FontMetrics;

public class Font {

    private final FontMetrics metrics;

    Font(FontMetrics metrics) {
        this.metrics = metrics;
    }

    public int stringWidth(String str) {
        return metrics.stringWidth(str);
    }
}
