/*
 * Part of the stand-in for the game's server: one area of the world (battle, shops, chat ...)
 * that answers its own request types once the player is in the world.
 */
package com.hz.stub.server;

import com.hz.net.Message;

import java.io.IOException;

public interface StubArea {

	/**
	 * Answers req when its type is this area's: sends the replies (none, one or more, and pushes
	 * to other sessions) itself with Session.send, and returns true. Returns false for another
	 * area's type.
	 */
	boolean handle(StubGame game, StubGame.Session s, Message req) throws IOException;
}
