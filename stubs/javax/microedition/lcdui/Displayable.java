/*
 * Stands in for the phone's MIDP platform (no phone runs here).
 */
package javax.microedition.lcdui;

import java.util.ArrayList;

public abstract class Displayable {

    final ArrayList<Command> commands = new ArrayList<>();
    CommandListener listener;
    /**
     * The display that last showed this, where repaint draws.
     */
    Display display;

    public void addCommand(Command c) {
        // Adding a command twice lists it twice; MIDP ignores the repeat.
        commands.add(c);
    }

    public void setCommandListener(CommandListener l) {
        listener = l;
    }
}
