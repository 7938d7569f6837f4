/*
 * Thrown by openRecordStore for a missing store; its message is the name.
 */
package javax.microedition.rms;

public class RecordStoreNotFoundException extends RecordStoreException {

    public RecordStoreNotFoundException(String name) {
        super(name);
    }

}
