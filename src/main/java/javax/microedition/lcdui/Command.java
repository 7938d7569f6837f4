package javax.microedition.lcdui;

/**
 * A command is shown by its label; listeners tell commands apart by identity.
 */
public class Command {

    private final String label;

    public Command(String label, int commandType, int priority) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }
}
