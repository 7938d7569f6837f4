/*
 * Declares one callback that receives the Item whose state changed.
 */
package javax.microedition.lcdui;

public interface ItemStateListener {

    void itemStateChanged(Item item);
}
