package javax.microedition.midlet;

/**
 * Thrown by startApp or destroyApp when the MIDlet cannot change to the requested state.
 */
public class MIDletStateChangeException extends Exception {

    public MIDletStateChangeException() {
        super();
    }

    public MIDletStateChangeException(String message) {
        super(message);
    }
}
