/*
 * Stands in for the phone's MIDP platform (no phone runs here).
 */
package javax.microedition.rms;

/**
 * Declares only three of MIDP's RecordEnumeration methods.
 */
public interface RecordEnumeration {

    boolean hasNextElement();

    int nextRecordId() throws RecordStoreException;

    void destroy();
}
