package org.pelrotec.jattsi;

import java.util.ArrayList;

import org.pelrotec.jattsi.game.Game;
import org.pelrotec.jattsi.game.Player;
import org.pelrotec.jattsi.game.score.Score;
import org.pelrotec.jattsi.ui.UI;
import org.pelrotec.jattsi.ui.gui.Gui;
import org.pelrotec.jattsi.util.I18N;

/**
 * An application of the dice game Yatzy, using Java.
 *
 */
public class Jattsi implements Control {
	/** The user interface used in the application. */
	private UI ui;

	/** The unique instance of <code>Jattsi</code>. Singleton pattern. */
	private static Control uniqueInstance;
	
	/**
	 * Start the application.
	 * 
	 * @param args	Arguments that are passed when starting the application.
	 */
	public static void main(String[] args) {
		getInstance();
	}

	/**
	 * Get the unique instance of <code>Jattsi</code>. Singleton pattern.
	 * 
	 * @return the instance of <code>Jattsi</code>.
	 */
	public synchronized static Control getInstance() {
		if (uniqueInstance == null) 
			uniqueInstance = new Jattsi();
		return uniqueInstance;
	}

	/** 
	 * Start the application.
	 * 
	 */
	private Jattsi() {
		ArrayList<Player> players = new ArrayList<Player>();
		players.add(new Player(I18N.translate("player1", I18N.TEXT)));
		players.add(new Player(I18N.translate("player2", I18N.TEXT)));
		// The game is built before the UI, so ui is still null here and newGame skips ui.newGame;
		// the Gui created next shows the game that already exists.
		newGame(players, false);
		
		ui = new Gui();
		ui.showMain();
	}

	@Override
	public void showAbout() {
		ui.showAbout();
	}

	@Override
	public void showRanking() {
		ui.showRanking();
	}

	@Override
	public void showNewGame() {
		ui.showNewGame();
	}

	@Override
	public void showLoadGame() {
		ui.showLoadGame();
	}

	@Override
	public void showSaveGame() {
		ui.showSaveGame();
	}

	@Override
	public void newGame(ArrayList<Player> players, boolean scoreInOrder) {
		Game.newGame(players, scoreInOrder);
		// ui is null only while the constructor runs.
		if (ui != null) 
			ui.newGame();
		// The first newTurn moves the current player from -1 to index 0.
		Game.getInstance().newTurn();
	}

	@Override
	public void exit() {
		ui.applicationTerminate();
		System.exit(0);
	}

	@Override
	public void setScore(Score score) {
		Game game = Game.getInstance();
		game.setScore(score);
		// After the last turn's score the game ends instead, since newTurn throws once no turns
		// remain.
		if (!game.hasMoreTurns()) 
			game.endGame();
		else 
			game.newTurn();
	}

}
