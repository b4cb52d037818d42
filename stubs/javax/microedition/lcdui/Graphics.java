/*
 * Stands in for the phone's MIDP platform (no phone runs here): draws on the phone's screen
 * through java.awt. Only the TOP|LEFT anchor is used: (x, y) is the top left corner.
 */
package javax.microedition.lcdui;

import java.awt.Color;
import java.awt.Graphics2D;

public class Graphics {

    public static final int LEFT = 4;
    public static final int TOP = 16;

    private final Graphics2D g;

    Graphics(Graphics2D g) {
        this.g = g;
    }

    public void setColor(int rgb) {
        g.setColor(new Color(rgb));
    }

    public void fillRect(int x, int y, int width, int height) {
        g.fillRect(x, y, width, height);
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        g.drawLine(x1, y1, x2, y2);
    }

    public void drawString(String str, int x, int y, int anchor) {
        // Any anchor lands as TOP|LEFT here; MIDP places text by its anchor.
        g.drawString(str, x, y + g.getFontMetrics().getAscent());
    }

    public void drawImage(Image img, int x, int y, int anchor) {
        g.drawImage(img.image, x, y, null);
    }

    public Font getFont() {
        return new Font(g.getFontMetrics());
    }
}
