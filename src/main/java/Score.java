import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

class Score
{
    private RecordStore store = null;
    int                 scoreValue  = 0;

    boolean open()
    {
        //  Open the record store, creating it if it does not exist yet

        try
        {
            store = RecordStore.openRecordStore("BattleshipScores", true);
        }
        catch ( RecordStoreException ex ) {}

        //  If we couldn't open the store, we failed

        if ( store == null )
        {
            return false;
        }

        //  Walk through every record to make sure the store is readable

        try
        {
            // Null filter and comparator visit every record in no set order; false means later
            // changes are not tracked.
            RecordEnumeration enumerator = store.enumerateRecords(null, null, false);

            while ( enumerator.hasNextElement() )
            {
                // Each call moves the enumeration on; without it hasNextElement stays true and the
                // loop never ends.
                enumerator.nextRecordId();
            }
            enumerator.destroy();

            return true;
        }
        catch ( RecordStoreException ex )
        {
            ex.printStackTrace();
            return false;
        }
    }

    int getScore()
    {
        return scoreValue;
    }

    boolean setScore( int value )
    {
        scoreValue = value;
        return true;
    }

    void close()
    {
        try
        {
            // Store stays null if open was never called or failed.
            if ( store != null )
            {
                store.closeRecordStore();
            }
        }
        catch ( RecordStoreException ex )
        {
            ex.printStackTrace();
        }
    }
}
