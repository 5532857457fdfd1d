package org.pelrotec.jattsi.game;

import java.io.Serializable;

import org.pelrotec.jattsi.game.score.ScoreBoard;

/**
 * A player of Yatzy. Defines basic player and the name is the most important part for the
 * player. A player doesn't require a dice values, only for storing score.
 *
 */
public class Player implements Serializable {

	/** The version of this class, used for serializing. */
	static final long serialVersionUID = -3617601682435685921L;
	
	/** The name of the player. */
	private String name;
	
	/** The score board belonging to the current player. */
	private ScoreBoard scoreBoard;
	
	/**
	 * Create a player with a name and a new scoreBoard.
	 * 
	 * @param name	Name of the player.
	 */
	public Player(String name) {
		// null is rejected here before isValidPlayerName runs.
		if (name == null) 
			throw new NullPointerException();
		// Empty or whitespace-only names throw IllegalArgumentException.
		if (!isValidPlayerName(name))
			throw new IllegalArgumentException();
		
		this.name = name;
		// Each player gets their own new score board.
		this.scoreBoard = new ScoreBoard();
	}

	/**
	 * Get the name of the player.
	 * 
	 * @return	The name of the player.
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Returns the score board of the player.
	 * 
	 * @return	The <code>ScoreBoard</code> of the user.
	 */
	public ScoreBoard getScoreBoard() {
		return scoreBoard;
	}
	
	/**
	 * Get the total score of the player.
	 * 
	 * @return		The total score of the player.
	 */
	public int getTotalScore() {
		return scoreBoard.getTotalScore();
	}
	
	@Override
	public String toString() {
		return name;
	}
	
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Player)) 
			return false;

		Player otherPlayer = (Player)other;
		// Names compare without regard to case, so "Player" equals "PLAYER".
		return getName().toLowerCase().equals(otherPlayer.getName().toLowerCase());
	}
	
	@Override
	public int hashCode() {
		// Equal players, whose names differ only in case, hash alike.
		return getName().toLowerCase().hashCode();
	}
	
	/** 
	 * Test if the player name is of a legal format.
	 *
	 * @param name A string to test if it is valid as a player name.
	 *
	 * @return	If the name of the player is valid.
	 */
	public static boolean isValidPlayerName(String name) {
		if (name == null) 
			throw new NullPointerException();
		
		boolean valid = true;
		// Trimmed first, so a name of only spaces counts as empty.
		if (name.trim().equals("")) 
			valid = false;
		
		return valid;
	}
}
