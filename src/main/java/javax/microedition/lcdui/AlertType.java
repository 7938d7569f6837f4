/*
 * Kinds of alert as shared instances; INFO is the one defined here.
 */
package javax.microedition.lcdui;

public class AlertType {

    public static final AlertType INFO = new AlertType();

    protected AlertType() {
    }
}
