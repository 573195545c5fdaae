package unnamed;

import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The chosen entries, one row "<code> <name>" per record of a RecordStore, so they outlive a
 * restart.
 */
public final class MenuCatalog {

    private String storeName;
    private Vector rows;

    public MenuCatalog(String storeName) {
        this.storeName = storeName;
        rows = new Vector();
    }

    /**
     * Clears first so repeated reloads do not list rows twice. An empty store yields no rows
     * because its next id is 1.
     */
    public final void reload() {
        rows.removeAllElements();
        try {
            RecordStore store = RecordStore.openRecordStore(storeName, true);
            // Record ids grow by one per added record, so this reads them in the order they were added.
            for (int id = 1; id < store.getNextRecordID(); id++) {
                // Decodes with the same default charset that add encodes with.
                rows.addElement(new String(store.getRecord(id)));
            }
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            // An unreadable store lists what was read before the failure.
        }
    }

    /**
     * Writes only to the store. rows changes on the next reload, so size and get lag until then.
     */
    public final void add(String code, String name) {
        byte[] row = (code + " " + name).getBytes();
        try {
            RecordStore store = RecordStore.openRecordStore(storeName, true);
            store.addRecord(row, 0, row.length);
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            // The entry is not kept; the list shows the store as it is.
        }
    }

    public final int size() {
        return rows.size();
    }

    public final Object get(int index) {
        return rows.elementAt(index);
    }
}
