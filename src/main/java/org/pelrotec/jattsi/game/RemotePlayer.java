package org.pelrotec.jattsi.game;

/**
 * Marks a player as a remote player.
 *
 */
public interface RemotePlayer {

	/**
	 * Start the turn of the player.
	 */
	public void turnStart();
}
