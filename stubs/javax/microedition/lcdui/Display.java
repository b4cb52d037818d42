/*
 * Stands in for the phone's MIDP platform (no phone runs here): the phone's 176x208 colour screen.
 * Only setCurrent and repaint draw on it, and what they draw stays until they draw again, as on a
 * phone. The shell's window shows it; without a window it is drawn all the same.
 */
package javax.microedition.lcdui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.midlet.MIDlet;

public class Display {

    static final int WIDTH = 176;
    static final int HEIGHT = 208;

    private static final Map<MIDlet, Display> displays = new HashMap<>();

    final BufferedImage screen = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
    private Displayable current;
    /**
     * The window that shows the screen, when Shell.main opened one.
     */
    Shell shell;

    public static Display getDisplay(MIDlet m) {
        // A null MIDlet still gets a display here, where MIDP throws NullPointerException.
        return displays.computeIfAbsent(m, k -> new Display());
    }

    public boolean isColor() {
        return true;
    }

    public int numColors() {
        return 1 << 24;
    }

    public Displayable getCurrent() {
        return current;
    }

    public void setCurrent(Displayable d) {
        current = d;
        if (d != null) {
            d.display = this;
        }
        // Draws before setCurrent returns, where MIDP only requests the change and may make it
        // later.
        draw(d);
    }

    /**
     * Draws d if it is current: a canvas through its own paint, any other screen as the lines of
     * its text.
     */
    void draw(Displayable d) {
        if (d == null || d != current) {
            return;
        }
        Graphics2D g = screen.createGraphics();
        if (d instanceof Canvas) {
            ((Canvas) d).paint(new Graphics(g));
        } else {
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, WIDTH, HEIGHT);
            g.setColor(Color.BLACK);
            String[] lines = d.toString().split("\n");
            for (int i = 0; i < lines.length; i++) {
                g.drawString(lines[i], 2, (i + 1) * g.getFontMetrics().getHeight());
            }
        }
        g.dispose();
        if (shell != null) {
            shell.show(d);
        }
    }
}
