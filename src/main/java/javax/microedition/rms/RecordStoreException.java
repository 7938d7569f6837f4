/*
 * Signals a record store failure, carrying only a message.
 */
package javax.microedition.rms;

public class RecordStoreException extends Exception {

    public RecordStoreException(String message) {
        super(message);
    }

}
