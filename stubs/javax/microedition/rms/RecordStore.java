/*
 * Stands in for the phone's MIDP platform (no phone runs here): record stores kept in memory for
 * the run. Nothing in the project adds a record, so every store is empty.
 */
package javax.microedition.rms;

import java.util.HashSet;
import java.util.Set;

public class RecordStore {

    private static final Set<String> names = new HashSet<>();

    private boolean open = true;

    public static RecordStore openRecordStore(String name, boolean createIfNecessary)
            throws RecordStoreException {
        if (!createIfNecessary && !names.contains(name)) {
            // A plain RecordStoreException, where MIDP throws its RecordStoreNotFoundException
            // subclass.
            throw new RecordStoreException("no record store " + name);
        }
        names.add(name);
        // A new object on every call, where MIDP returns the store already open under that name.
        return new RecordStore();
    }

    /**
     * Filter and comparator are only ever null here.
     */
    public RecordEnumeration enumerateRecords(Object filter, Object comparator, boolean keepUpdated)
            throws RecordStoreException {
        checkOpen();
        return new RecordEnumeration() {
            public boolean hasNextElement() {
                return false;
            }

            public int nextRecordId() throws RecordStoreException {
                throw new RecordStoreException("no more records");
            }

            public void destroy() {
            }
        };
    }

    public void closeRecordStore() throws RecordStoreException {
        checkOpen();
        open = false;
    }

    private void checkOpen() throws RecordStoreException {
        if (!open) {
            throw new RecordStoreException("record store not open");
        }
    }
}
