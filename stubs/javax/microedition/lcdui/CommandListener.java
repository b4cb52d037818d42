/*
 * Stands in for the phone's MIDP platform (no phone runs here).
 */
package javax.microedition.lcdui;

public interface CommandListener {

    void commandAction(Command c, Displayable d);
}
