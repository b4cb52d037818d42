/*
 * Stands in for the phone's MIDP platform (no phone runs here).
 */
package javax.microedition.lcdui;

import java.util.ArrayList;

public class Form extends Screen {

    private String title;
    private final ArrayList<StringItem> items = new ArrayList<>();

    public Form(String title) {
        this.title = title;
    }

    /**
     * Returns nothing, where MIDP's append returns the new item's index.
     */
    public void append(StringItem item) {
        items.add(item);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * What the screen shows: the title, then each item's label and text.
     */
    public String toString() {
        StringBuilder text = new StringBuilder(title == null ? "" : title);
        for (StringItem item : items) {
            text.append('\n').append(item.label).append(item.text);
        }
        return text.toString();
    }
}
