/*
 * Stands in for the phone (no phone runs here): its application manager, which creates the MIDlet
 * named as the first argument and starts it, and a window that shows the phone's screen with a
 * button for each command of what is shown there. Keys: arrows or 2/4/6/8 are UP/LEFT/RIGHT/DOWN,
 * Enter or 5 is FIRE, 1/3/7/9 are GAME_A/GAME_B/GAME_C/GAME_D; a key held down repeats. Closing the
 * window, or the MIDlet's notifyDestroyed, ends the program.
 */
package javax.microedition.lcdui;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.midlet.MIDlet;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class Shell {

    private final JFrame frame;
    private final JLabel view;
    private final JPanel buttons = new JPanel(new GridLayout(0, 2));
    private final Set<Integer> held = new HashSet<>();
    private Displayable shown;

    public static void main(String[] args) throws Exception {
        MIDlet midlet = (MIDlet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        Method startApp = MIDlet.class.getDeclaredMethod("startApp");
        startApp.setAccessible(true);
        startApp.invoke(midlet);
        Display display = Display.getDisplay(midlet);
        EventQueue.invokeAndWait(() -> display.shell = new Shell(args[0], display));
        Thread.sleep(Long.MAX_VALUE); // only the window ends the program
    }

    private Shell(String title, Display display) {
        frame = new JFrame(title);
        view = new JLabel(new ImageIcon(display.screen));
        frame.add(view, BorderLayout.CENTER);
        frame.add(buttons, BorderLayout.SOUTH);
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                // Ends without calling the MIDlet's destroyApp, which a phone's application
                // manager calls when it ends a MIDlet.
                System.exit(0);
            }
        });
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this::key);
        show(display.getCurrent());
        frame.setVisible(true);
    }

    /**
     * Shows the screen as it is now, with a button for each of d's commands.
     */
    void show(Displayable d) {
        if (d != shown) {
            shown = d;
            buttons.removeAll();
            for (Command c : d.commands) {
                JButton button = new JButton(c.label);
                button.setFocusable(false);
                button.addActionListener(e -> d.listener.commandAction(c, d));
                buttons.add(button);
            }
            frame.pack();
        }
        view.repaint();
    }

    private boolean key(KeyEvent e) {
        if (!(shown instanceof Canvas)) {
            return false;
        }
        Canvas canvas = (Canvas) shown;
        int key = phoneKey(e.getKeyCode());
        if (e.getID() == KeyEvent.KEY_PRESSED) {
            if (held.add(key)) {
                canvas.keyPressed(key);
            } else {
                canvas.keyRepeated(key);
            }
        } else if (e.getID() == KeyEvent.KEY_RELEASED) {
            // The canvas gets no keyReleased call here, unlike MIDP's Canvas.
            held.remove(key);
        }
        return true;
    }

    /**
     * The keypad digit that a key is or stands for; VK_0 to VK_9 are the digits' own codes.
     */
    private static int phoneKey(int awtKey) {
        switch (awtKey) {
            case KeyEvent.VK_UP:
                return '2';
            case KeyEvent.VK_LEFT:
                return '4';
            case KeyEvent.VK_RIGHT:
                return '6';
            case KeyEvent.VK_DOWN:
                return '8';
            case KeyEvent.VK_ENTER:
                return '5';
            default:
                return awtKey;
        }
    }
}
