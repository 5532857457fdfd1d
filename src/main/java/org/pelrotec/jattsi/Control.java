package org.pelrotec.jattsi;

import java.util.ArrayList;

import org.pelrotec.jattsi.game.Player;
import org.pelrotec.jattsi.game.score.Score;

/**
 * The interface used to make action from the UI. The UI can itself decided on input
 * from the user to end the application or change the game.
 *
 */
public interface Control {
	/**
	 * Show the information about the game.
	 */
	public void showAbout();

	/**
	 * Show the ranking of the players and their scores for the game.
	 */
	public void showRanking();

	/**
	 * Show screen for creating a new game.
	 */
	public void showNewGame();

	/**
	 * Show screen for loading a new game.
	 */
	public void showLoadGame();

	/**
	 * Show screen for saving the current game.
	 */
	public void showSaveGame();

	/**
	 * Start a new game, removing the currently active one, and start the
	 * first turn.
	 * 
	 * @param players			The players that will play in the game.
	 * @param scoreInOrder		If the players have to score in the order they are listed in the score board.
	 */
	public void newGame(ArrayList<Player> players, boolean scoreInOrder);
	
	/**
	 * Exit the application.
	 */
	public void exit();
	
	/**
	 * Set the score on the player.
	 * 
	 * @param score			The score to add to the player.
	 */
	public void setScore(Score score);
}
