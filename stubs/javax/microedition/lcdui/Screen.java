/*
 * Stands in for the phone's MIDP platform (no phone runs here).
 */
package javax.microedition.lcdui;

public abstract class Screen extends Displayable {
}
