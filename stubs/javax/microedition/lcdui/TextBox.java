/*
 * Stands in for the phone's MIDP platform (no phone runs here): only named as a field type.
 */
package javax.microedition.lcdui;

public class TextBox extends Screen {
}
