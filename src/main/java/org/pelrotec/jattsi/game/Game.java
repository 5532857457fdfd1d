package org.pelrotec.jattsi.game;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.pelrotec.jattsi.game.score.Score;
import org.pelrotec.jattsi.game.score.SetScore;
import org.pelrotec.jattsi.io.GameSerialization;
import org.pelrotec.jattsi.util.PlayerRankComparator;
import org.pelrotec.jattsi.util.Publisher;
import org.pelrotec.jattsi.util.PublisherDelegate;
import org.pelrotec.jattsi.util.Subscriber;

/**
 * This class handles the data of the game, the currently active players the dice rolls. By
 * implementing the singleton pattern it enforces there to be only one game running at a
 * time. New games can be made when old ones are abandoned, and gets automatically garbage
 * collected.
 *
 */
public class Game implements Publisher, Serializable {

	/** The version of this class, used for serializing. */
	private static final long serialVersionUID = 4237592125536548305L;

	/** The number of throws the player is allowed to do each round. */
	public static final int ROLLS = 3;
	
	/** The number of dices each player have when playing the game. */
	public static final int NUMBER_OF_DICE = 5;
	
	/** The version of the game that is played. Only used to display to users, no other meaning. */
	public static final String VERSION = "2.1.1";
	
	/** The creator of this application. */
	public static final String AUTHOR_NAME = "Jane Doe";

	/** The creator's contact information. */
	public static final String AUTHOR_CONTACT = "contact@author.example";

	/** The creator's website. */
	public static final String AUTHOR_WEBSITE = "http://www.author.example/";
	
	/** For which years this application is copyrighted. */
	public static final String COPYRIGHT_YEARS = "2009-2013";
	
	/** The current instance of <code>Game</code>. */
	private static Game uniqueInstance;
	
	/** The list of players currently playing the game.*/
	private ArrayList<Player> players;

	/** The player whose turn it currently is. */
	private int currentPlayer;
	
	/** The number of switches until the game ends. */
	private int remainingSwitches;

	/** The number of rolls remaining for this move. */
	private int remainingRolls;
	
	/** The current state of the game. */
	private GameState state;
	
	/** The dice currently used in the game. */
	private Dice[] dice;
	
	/** If the player needs to do each scoring in the order the appeear in the score board. */
	private boolean scoreInOrder = false;
	
	/** Delegate used for the observer pattern. */
	private PublisherDelegate delegate;

	/**
	 * Create a new Yatzy game. The number of players is not limited.
	 * 
	 * @param players	The players to play in the game
	 */
	private Game(ArrayList<Player> players, boolean scoreInOrder) {
		this.players = new ArrayList<Player>();
		// Copies the list, so later changes to the caller's list leave the game's players
		// unchanged.
		this.players.addAll(players);
		this.scoreInOrder = scoreInOrder;
		// Total turns in the game, e.g. 2 players and 15 set scores per board give 30. An empty
		// player list throws IndexOutOfBoundsException here.
		remainingSwitches = this.players.size() * 
				this.players.get(0).getScoreBoard().getNumberOfSetScores();
		remainingRolls = ROLLS;
		dice = new Dice[NUMBER_OF_DICE];
		state = GameState.PREROLL;
		// -1 means no turn has started; getCurrentPlayer then returns the first player.
		currentPlayer = -1;

		//Create dice
		for (int i = 0; i < getDice().length; i++) 
			dice[i] = new Dice(6);

		delegate = new PublisherDelegate(this);
	}

	/**
	 * Create a new game.
	 * 
	 * @param players			The players to play in the game.
	 * @param scoreInOrder		If the players have to 
	 * 							score in the order they are listed in the score board.
	 */
	public synchronized static void newGame(ArrayList<Player> players, boolean scoreInOrder) {
		// Replaces any previous game; subscribers of the old game are not carried over.
		uniqueInstance = new Game(players, scoreInOrder);
	}

	/**
	 * Get the uniqueInstance of <code>Game</code>. If no game has been
	 * created, <code>null</code> is returned.
	 * 
	 * @return the <code>Game</code> if a game is in progress and <code>null</code> otherwise.
	 */
	public synchronized static Game getInstance() {
		return uniqueInstance;
	}

	/**
	 * Get the player whose turn it is.
	 * 
	 * @return		The current player, the first player before the first turn.
	 */
	public Player getCurrentPlayer() {
		// An index at or past the end yields null.
		if (currentPlayer == -1) 
			return players.get(0);
		else if (currentPlayer >= players.size()) 
			return null;
		else 
			return players.get(currentPlayer);
	}
	
	/**
	 * Start a new turn, switch to next player and fix the variables
	 * connected with the player. Will start the next player in the 
	 * same order they were created. A new turn will not be allowed
	 * if the maximum number of turns has been reached.
	 */
	public void newTurn() {
		if (!hasMoreTurns()) 
			throw new NoSuchElementException();
		// The outgoing player's score board loses its subscribers before the turn passes on.
		if (getCurrentPlayer() != null)
			getCurrentPlayer().getScoreBoard().removeSubscribers();
		// Wraps around, e.g. with 3 players index 2 goes to 0; the first call goes from -1 to 0.
		currentPlayer = (currentPlayer + 1) % players.size();
		// One switch per turn; when this reaches 0, hasMoreTurns is false.
		remainingSwitches--;
		remainingRolls = ROLLS;

		//Reset the dice.
		for (int i = 0; i < getDice().length; i++) {
			// Only held dice are toggled, so each release notifies that die's subscribers; values
			// stay until the next roll.
			if (dice[i].isHeld())
				dice[i].switchHeld();
		}
		// Subscribers see PREROLL after the dice are released above.
		changeState(GameState.PREROLL);
		// A remote player is told only after the state and dice are reset.
		if (getCurrentPlayer() instanceof RemotePlayer) 
			((RemotePlayer)getCurrentPlayer()).turnStart();
	}

	/**
	 * Whether players have more turns to take before the game is over. 
	 * 
	 * @return If any turns remain in the game.
	 */
	public boolean hasMoreTurns() {
		return remainingSwitches > 0;
	}
	
	/**
	 * Get one iterator of the players currently playing, starting
	 * with the first one to play.
	 * 
	 * @return	Iterator of all the playing in the game.
	 */
	public Iterator<Player> getPlayerIterator() {
		return players.iterator();
	}

	/**
	 * Get one iterator of the players currently playing, starting
	 * with the one with the highest score.
	 * 
	 * @return	Iterator of all the playing in the game.
	 */
	public Iterator<Player> getRankingIterator() {
		ArrayList<Player> ranking = new ArrayList<Player>(players);
		// Sorts a copy, so the play order in players is unchanged; reverseOrder puts the highest
		// rank first.
		Collections.sort(ranking, 
				Collections.reverseOrder(new PlayerRankComparator()));
		return ranking.iterator();
	}
	

	/**
	 * Get the state the game is in.
	 * 
	 * @return Returns the state of the game.
	 */
	public GameState getState() {
		return state;
	}
	
	/**
	 * Get the number of players playing the game.
	 * 
	 * @return	The number of players in the game.
	 */
	public int getNumberOfPlayers() {
		return players.size();
	}
	
	/**
	 * Tells the game to change state, either because a dice has been rolled 
	 * or a score set.
	 * 
	 * @param state		The new state of the game.
	 */
	public void changeState(GameState state) {
		this.state = state;
		delegate.setChanged();
		notifySubscribers();
	}
	
	/**
	 * Roll the dice. Cannot roll the dice if it already been rolled the number 
	 * of allowed times, or if it is the end of the turn.
	 */
	public void rollDice() {
		if (getState().equals(GameState.PREROLL) ||  
				getState().equals(GameState.ROLL_DICE) ||
				remainingRolls > 0) {
			remainingRolls--;
			// Held dice keep their values; Dice.roll skips them.
			Dice.roll(dice);
		}
		else 
			throw new IllegalStateException();
		
		//Send out notification of change, or change state.
		if (getState().equals(GameState.PREROLL)) 
			changeState(GameState.ROLL_DICE);
		else if (getState().equals(GameState.ROLL_DICE) && remainingRolls == 0)
			changeState(GameState.SET_SCORE);
		else {
			// Reached only when the state does not change. The first roll moves PREROLL to
			// ROLL_DICE, and the roll that brings remainingRolls to 0 moves ROLL_DICE to SET_SCORE
			// (the third with ROLLS = 3).
			delegate.setChanged();
			notifySubscribers();
		}
	}
	
	/**
	 * Get how many rolls of the dice the player
	 * has left this round.
	 * 
	 * @return	Number of rolls remaining this round.
	 */
	public int getRollsRemaining() {
		return remainingRolls;
	}
	
	/**
	 * Get the dice currently used in the game.
	 * 
	 * @return The dice used in the ongoing game.
	 */
	public Dice[] getDice() {
		return dice;
	}

	/**
	 * Set score for the current turn. Throws exception if the game is not 
	 * in the <code>SET_SCORE</code> state.
	 * 
	 * @param score	The score to add to the player's score board.
	 * @return		True if the scoring gave more than zero points.
	 */
	public boolean setScore(Score score) {
		// Does not advance the turn; the caller decides between newTurn and endGame.
		if (!getState().equals(GameState.SET_SCORE)) 
			throw new IllegalStateException();
		if (!(score instanceof SetScore)) 
			throw new IllegalArgumentException();

		SetScore setScore = (SetScore)score;
		// In-order mode compares by identity with the next set score on the current player's
		// board.
		if (isScoreInOrder() && getCurrentPlayer().getScoreBoard().getNextSetScore() != score) 
			throw new IllegalArgumentException("Scores have to be set in order!");
		int resultScore = setScore.setScore(getDice());
		// A zero result returns false instead of throwing.
		return resultScore > 0;
	}
	
	/**
	 * Ask if the current score is scoring.
	 * 
	 * @param score	The score to test.
	 * @return	True if it is scoring.
	 */
	public boolean isScoring(Score score) {
		if (!(score instanceof SetScore)) 
			throw new IllegalArgumentException();
		SetScore setScore = (SetScore)score;
		return setScore.isScoring(getDice());
	}
	
	/**
	 * Save the current game to a file.
	 * 
	 * @param file		The file the game will be saved to.
	 * @return			If the game was successfully saved or not.
	 * @throws FileNotFoundException	If the saving couldn't find the given file.
	 * @throws IOException				If the saving couldn't write to the file.
	 */
	public boolean saveGame(File file) throws FileNotFoundException, IOException {
		return GameSerialization.saveGame(file);
	}
	
	/**
	 * Load the game from the given file and make it the current game.
	 * 
	 * @param file						File to load game from.
	 * @throws ClassNotFoundException	If decoder cannot read the serialized file
	 * @throws FileNotFoundException	If the loading couldn't find the given file.
	 * @throws IOException				If the loading couldn't read the file.
	 */
	public static void loadGame(File file) 
			throws ClassNotFoundException, FileNotFoundException, IOException {
		Game newGame = GameSerialization.loadGame(file);
		uniqueInstance = newGame;
		// Marked as changed first so that notifySubscribers reports the loaded game.
		uniqueInstance.setChanged();
		uniqueInstance.notifySubscribers();
	}
	
	/**
	 * End the game.
	 */
	public void endGame() {
		changeState(GameState.ENDED);
	}

	/**
	 * Find out if the game has ended.
	 * 
	 * @return		If the game has ended.
	 */
	public boolean isGameEnded() {
		// == works here because enum constants are single instances.
		return getState() == GameState.ENDED;
	}

	/**
	 * Returns whether scores have to be set in order.
	 * 
	 * @return		If the scores have to be set in order.
	 */
	public boolean isScoreInOrder() {
		return scoreInOrder;
	}
	
	@Override
	public void addSubscriber(Subscriber s) {
		delegate.addSubscriber(s);
	}

	@Override
	public boolean hasChanged() {
		return delegate.hasChanged();
	}

	@Override
	public void notifySubscribers() {
		delegate.notifySubscribers();
	}

	@Override
	public void removeSubscriber(Subscriber s) {
		delegate.removeSubscriber(s);
	}

	@Override
	public void removeSubscribers() {
		delegate.removeSubscribers();
	}

	protected void setChanged() {
		delegate.setChanged();
	}
}
