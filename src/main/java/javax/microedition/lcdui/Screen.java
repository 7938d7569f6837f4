package javax.microedition.lcdui;

/**
 * A Displayable made of Android widgets rather than drawn by the game.
 */
public abstract class Screen extends Displayable {
}
