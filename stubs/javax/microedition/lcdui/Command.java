/*
 * Stands in for the phone's MIDP platform (no phone runs here). The shell shows each command as a
 * button with its label, in the order they were added; type and priority are not used.
 */
package javax.microedition.lcdui;

public class Command {

    public static final int SCREEN = 1;
    public static final int CANCEL = 3;
    public static final int OK = 4;
    public static final int HELP = 5;
    public static final int EXIT = 7;

    final String label;

    /**
     * Unlike MIDP, a null label or bad type is accepted.
     */
    public Command(String label, int commandType, int priority) {
        this.label = label;
    }
}
