/*
 * Stands in for the phone's MIDP platform (no phone runs here).
 */
package javax.microedition.rms;

public class RecordStoreException extends Exception {

    public RecordStoreException(String message) {
        super(message);
    }
}
