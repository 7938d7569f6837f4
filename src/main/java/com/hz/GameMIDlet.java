/*
 * Boots the game: the constructor publishes this MIDlet and its Display in static fields, and
 * startApp creates one GameCanvas, registers it with Tool, shows it and runs it on its own thread.
 */
package com.hz;

import com.hz.main.GameCanvas;
import com.lori.common.Tool;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class GameMIDlet extends MIDlet{

	public static GameMIDlet instance;
	public static Display display;

    public GameMIDlet (){
		instance = this;
		display = Display.getDisplay(this);
    }

	public void destroyApp(boolean arg0) throws MIDletStateChangeException {
    }

    public void pauseApp() {
    }

    public void startApp() throws MIDletStateChangeException {
    	// startApp runs again after each pause, so this guard keeps it to one canvas and one game
    	// thread.
    	if(GameCanvas.instance == null){
        	GameCanvas.instance = new GameCanvas();
            Tool.setGameListener(GameCanvas.instance);
            Tool.setDoGoogleCheck(GameCanvas.instance);
        	display.setCurrent(GameCanvas.instance);
        	new Thread(GameCanvas.instance).start();
    	}
    }

}
