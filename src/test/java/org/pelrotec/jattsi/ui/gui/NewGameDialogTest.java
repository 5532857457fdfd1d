/*
 * Drives the new-game dialog as a user would, entering a human and a computer player and pressing
 * OK, then checks that the game holds them in that order and that, once the human scores fours,
 * the computer plays its turn within the same click and the turn returns to the human.
 */
package org.pelrotec.jattsi.ui.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.pelrotec.jattsi.ui.gui.SwingSearch.find;
import static org.pelrotec.jattsi.ui.gui.SwingSearch.onEdt;

import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.pelrotec.jattsi.Jattsi;
import org.pelrotec.jattsi.game.Game;
import org.pelrotec.jattsi.game.Player;
import org.pelrotec.jattsi.game.ai.IntelligentAI;
import org.pelrotec.jattsi.game.score.Score;
import org.pelrotec.jattsi.game.score.SetScore;
import org.pelrotec.jattsi.util.I18N;

public class NewGameDialogTest {

	@Test
	public void aHumanAndAComputerPlayInTurn() throws Throwable {
		// Posted with invokeLater so the test thread goes on and polls for the dialog instead of
		// waiting for showNewGame to return.
		SwingUtilities.invokeLater(() -> Jattsi.getInstance().showNewGame());
		NewGameDialog dialog = SwingSearch.showing(NewGameDialog.class);
		onEdt(() -> {
			List<JTextField> names = find(dialog, JTextField.class);
			names.get(0).setText("Ann");
			names.get(1).setText("Bot");
			find(dialog, JComboBox.class).get(1).setSelectedIndex(3);
			for (JButton button : find(dialog, JButton.class))
				if (button.getText().equals(I18N.translate("ok", I18N.TEXT)))
					button.doClick();
		});
		// A second onEdt runs only after the events queued by the OK click, since the event queue
		// handles them in order.
		onEdt(() -> {
			Game game = Game.getInstance();
			Iterator<Player> players = game.getPlayerIterator();
			Player ann = players.next();
			Player bot = players.next();
			assertEquals("Ann", ann.getName());
			assertFalse(ann instanceof IntelligentAI);
			assertTrue(bot instanceof IntelligentAI);
			assertFalse(dialog.isShowing());

			SwingSearch.scoreTurn(4, "foursDescription");
			assertEquals(20, ann.getTotalScore());
			assertEquals(ann, game.getCurrentPlayer());
			int set = 0;
			Iterator<Score> scores = bot.getScoreBoard().iterator();
			while (scores.hasNext()) {
				Score score = scores.next();
				// Counting SetScore entries with a score of zero or more must give exactly one,
				// the single turn the computer took.
				if (score instanceof SetScore && score.getScore() >= 0)
					set++;
			}
			assertEquals(1, set);
		});
	}
}
