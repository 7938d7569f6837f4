/*
 * Called with the Command that was activated and the Displayable showing it.
 */
package javax.microedition.lcdui;

public interface CommandListener {

    void commandAction(Command c, Displayable d);
}
