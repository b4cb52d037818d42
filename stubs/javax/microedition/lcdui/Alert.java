/*
 * Stands in for the phone's MIDP platform (no phone runs here). The project creates an alert but
 * never shows it.
 */
package javax.microedition.lcdui;

public class Alert extends Screen {

    /**
     * The title is dropped, unlike MIDP's Alert, which shows it.
     */
    public Alert(String title) {
    }
}
