/*
 * Stands in for the phone's MIDP platform (no phone runs here): only the select command is used.
 */
package javax.microedition.lcdui;

public class List extends Screen {

    public static final Command SELECT_COMMAND = new Command("", Command.SCREEN, 0);
}
