/*
 * Keeps each store's records in memory in a Vector, where record id n sits at index n - 1, and
 * rewrites the whole file through save after every change. A static registry keyed by name holds
 * the open stores and is also the one lock around every method, so reads, changes and file writes
 * of all stores run one at a time.
 */
package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

/**
 * A record store is one file "rms/<name>.rs" under the app's files directory, holding the record
 * count and then each record as its length and bytes. Every change is written to the file at once,
 * so the records survive a restart. Record ids start at 1; an empty record reads back as null.
 * Opening an open store again gives the same instance; it stays open until closed as many times.
 */
public class RecordStore {

    /**
     * Name to open instance; an entry exists only while openCount is above zero.
     */
    private static final Hashtable openStores = new Hashtable();

    private final String name;
    private final File file;
    private final Vector records = new Vector();
    /**
     * Opens not yet matched by a close; at zero every method but open throws.
     */
    private int openCount;

    private RecordStore(String name, File file) {
        this.name = name;
        this.file = file;
    }

    public static RecordStore openRecordStore(String recordStoreName, boolean createIfNecessary)
            throws RecordStoreException {
        synchronized (openStores) {
            RecordStore rs = (RecordStore) openStores.get(recordStoreName);
            if (rs == null) {
                // MIDlet.DEFAULT_ACTIVITY must be set before the first open, since the directory
                // comes from it.
                File dir = new File(MIDlet.DEFAULT_ACTIVITY.getFilesDir(), "rms");
                rs = new RecordStore(recordStoreName, new File(dir, recordStoreName + ".rs"));
                if (rs.file.exists()) {
                    rs.load();
                } else if (createIfNecessary) {
                    // A new store's file holds just the count 0, so a later open without
                    // createIfNecessary finds it.
                    dir.mkdirs();
                    rs.save();
                } else {
                    // Nothing is registered when the file is missing or load throws.
                    throw new RecordStoreNotFoundException(recordStoreName);
                }
                openStores.put(recordStoreName, rs);
            }
            // Opening twice and closing once leaves openCount 1 and the store usable.
            rs.openCount++;
            return rs;
        }
    }

    public void closeRecordStore() throws RecordStoreException {
        synchronized (openStores) {
            checkOpen();
            // On the last close the instance and its records leave the registry; the next open
            // reloads them from the file.
            if (--openCount == 0) {
                openStores.remove(name);
            }
        }
    }

    public int getNumRecords() throws RecordStoreException {
        synchronized (openStores) {
            checkOpen();
            return records.size();
        }
    }

    public byte[] getRecord(int recordId) throws RecordStoreException {
        synchronized (openStores) {
            byte[] data = (byte[]) records.elementAt(index(recordId));
            // The clone keeps callers from changing the stored bytes.
            return data.length == 0 ? null : (byte[]) data.clone();
        }
    }

    public int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreException {
        synchronized (openStores) {
            checkOpen();
            records.addElement(copy(data, offset, numBytes));
            save();
            // The new id is the new size: with 2 records the next one gets id 3.
            return records.size();
        }
    }

    public void setRecord(int recordId, byte[] newData, int offset, int numBytes)
            throws RecordStoreException {
        synchronized (openStores) {
            // index rejects a bad id before anything is copied or saved.
            records.setElementAt(copy(newData, offset, numBytes), index(recordId));
            save();
        }
    }

    private void checkOpen() throws RecordStoreException {
        if (openCount == 0) {
            throw new RecordStoreException("record store closed: " + name);
        }
    }

    private int index(int recordId) throws RecordStoreException {
        checkOpen();
        // For 3 records only ids 1 to 3 pass; 0 and 4 are refused.
        if (recordId < 1 || recordId > records.size()) {
            throw new RecordStoreException("invalid record id " + recordId);
        }
        return recordId - 1;
    }

    private static byte[] copy(byte[] data, int offset, int numBytes) {
        byte[] record = new byte[numBytes];
        // With numBytes 0 data is never read, so it may even be null; a negative numBytes throws
        // from the allocation.
        if (numBytes > 0) {
            System.arraycopy(data, offset, record, 0, numBytes);
        }
        return record;
    }

    private void load() throws RecordStoreException {
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                // A file shorter than its counts claim ends in EOFException, turned into a
                // RecordStoreException.
                int count = in.readInt();
                for (int i = 0; i < count; i++) {
                    byte[] data = new byte[in.readInt()];
                    in.readFully(data);
                    records.addElement(data);
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new RecordStoreException("cannot read " + file + ": " + e);
        }
    }

    private void save() throws RecordStoreException {
        try {
            // Truncates and rewrites the file each time: the count, then each record's 4-byte
            // length and its bytes.
            DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
            try {
                out.writeInt(records.size());
                for (int i = 0; i < records.size(); i++) {
                    byte[] data = (byte[]) records.elementAt(i);
                    out.writeInt(data.length);
                    out.write(data);
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new RecordStoreException("cannot write " + file + ": " + e);
        }
    }

}
