/*
 * Starts a game for two human players straight from code, scores threes for the first, and checks
 * on the main window's score board that the turn passes and that the first player's column shows
 * the result.
 */
package org.pelrotec.jattsi.ui.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.pelrotec.jattsi.ui.gui.SwingSearch.onEdt;
import static org.pelrotec.jattsi.ui.gui.SwingSearch.scoreButtons;

import java.util.ArrayList;

import org.junit.Test;
import org.pelrotec.jattsi.Jattsi;
import org.pelrotec.jattsi.game.Game;
import org.pelrotec.jattsi.game.Player;

public class ScorePanelTest {

	@Test
	public void aScoreChosenOnTheBoardShowsAndPassesTheTurn() throws Throwable {
		onEdt(() -> {
			ArrayList<Player> players = new ArrayList<Player>();
			players.add(new Player("Ann"));
			players.add(new Player("Bob"));
			Jattsi.getInstance().newGame(players, false);
			SwingSearch.scoreTurn(3, "threesDescription");
		});
		onEdt(() -> {
			assertEquals("Bob", Game.getInstance().getCurrentPlayer().getName());
			// Every die set to 3 gives 15, so there are five dice; get(0) is the first player's
			// button in component order.
			assertEquals("15", scoreButtons("threesDescription").get(0).getText());
			assertFalse(scoreButtons("threesDescription").get(0).isEnabled());
			assertEquals("15", scoreButtons("totalDescription").get(0).getText());
			assertEquals("0", scoreButtons("totalDescription").get(1).getText());
		});
	}
}
