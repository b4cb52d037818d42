/*
 * Stands in for the phone's MIDP platform (no phone runs here).
 */
package javax.microedition.lcdui;

public class StringItem {

    final String label;
    final String text;

    public StringItem(String label, String text) {
        this.label = label;
        this.text = text;
    }
}
