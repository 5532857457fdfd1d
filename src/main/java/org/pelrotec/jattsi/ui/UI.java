package org.pelrotec.jattsi.ui;

import org.pelrotec.jattsi.util.Message;

public interface UI 
{
// Termination
	/**
	 * <p>
	 * Terminates the application.
	 * </p>
	 */
	public void applicationTerminate();
// File
	/**
	 * <p>
	 * Shows the user a file chooser to let him/her select
	 * a saved game file. If such a file is selected, a Game-object
	 * is loaded from this file using the {@link Game#loadGame(java.io.File)}
	 * method.
	 * </p><p>
	 * If the current game is not over, the user is asked if he/she really
	 * wants to load another game. If the user declines, or no file is selected,
	 * no operation is done.
	 * </p>
	 */
	public void showLoadGame();

	/**
	 * <p>
	 * Shows the user a file chooser to let him/her select a
	 * file name. If a file name is selected, the current game state
	 * is stored to this file using the {@link Game#saveGame(java.io.File)}
	 * method.
	 * </p><p>
	 * If an existing file is selected, the user is asked if he/she really 
	 * wants to overwrite the existing file.
	 * </p><p>
	 * If the user does not want to overwrite the existing file, or no file is selected, 
	 * no operation is done.
	 * </p>
	 */
	public void showSaveGame();
	
// New game
	/**
	 * <p>
	 * Shows a new game-dialog.
	 * </p>
	 */
	public void showNewGame();
	
	/**
	 * <p>
	 * Shows the user an about dialog
	 * </p>
	 */
	public void showAbout();

// Main
	/**
	 * <p>
	 * Shows the main dialog.
	 * </p>
	 */
	public void showMain();
	
// Ranking
	/**
	 * <p>
	 * Shows the user the ranking dialog which shows the player's respective rank 
	 * according to their current total score.
	 * </p><p>
	 * Player with same score gets the same rank.
	 * </p>
	 */
	public void showRanking();

	/**
	 * <p>
	 * Shows the current game in a new main dialog.
	 * </p>
	 */
	public void newGame();

	/**
	 * <p>
	 * Shows the given message to the user.
	 * </p>
	 * @param message the message
	 */
	public void showMessage(Message message);
	
}
