/*
 * Saves a game in the middle of a turn, with window panels subscribed, and loads it back to check
 * that no Swing class is written and that the loaded scores and turns work on. A file holding
 * anything but a game must be refused with InvalidClassException.
 */
package org.pelrotec.jattsi.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.pelrotec.jattsi.game.Dice;
import org.pelrotec.jattsi.game.Game;
import org.pelrotec.jattsi.game.Player;
import org.pelrotec.jattsi.game.score.Score;
import org.pelrotec.jattsi.util.Publisher;
import org.pelrotec.jattsi.util.Subscriber;

public class GameSerializationTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A part of a window listening to the game, as the window's panels do. */
	private static class Panel extends JPanel implements Subscriber {
		private static final long serialVersionUID = 1L;

		@Override
		public void update(Publisher publisher) {
		}
	}

	@Test
	public void aLoadedGamePlaysOnWithItsScoresLinked() throws Exception {
		ArrayList<Player> players = new ArrayList<Player>();
		players.add(new Player("Ann"));
		players.add(new Player("Bob"));
		Game.newGame(players, true);
		Game game = Game.getInstance();
		game.newTurn();
		game.addSubscriber(new Panel());
		// A panel on a die as well, so the check covers publishers inside the game and not just
		// the game itself.
		game.getDice()[0].addSubscriber(new Panel());
		for (int i = 0; i < Game.ROLLS; i++)
			game.rollDice();
		for (Dice d : game.getDice())
			d.setValue(1);

		File file = folder.newFile("game.sav");
		game.saveGame(file);
		// ISO-8859-1 maps each byte to one character, so class names in the file can be found as
		// text.
		String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
		assertFalse(saved.contains("javax.swing"));

		Game.loadGame(file);
		Game loaded = Game.getInstance();
		assertNotSame(game, loaded);
		Player ann = loaded.getCurrentPlayer();
		Iterator<Score> scores = ann.getScoreBoard().iterator();
		Score ones = scores.next();
		Score twos = scores.next();
		// Scores are in order and all five dice show 1, so ones give 5 and twos must become next,
		// which holds only if the loaded board is linked to its scores.
		loaded.setScore(ones);
		assertEquals(twos, ann.getScoreBoard().getNextSetScore());
		assertEquals(5, ann.getTotalScore());
		loaded.newTurn();
		assertEquals("Bob", loaded.getCurrentPlayer().getName());
	}

	@Test
	public void aFileWithoutAGameIsRefused() throws Exception {
		File file = folder.newFile("text.sav");
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
		// A String is written where a game is expected, which loadGame must refuse.
		out.writeObject("no game");
		out.close();
		try {
			GameSerialization.loadGame(file);
			fail("a string loaded as a game");
		} catch (InvalidClassException expected) {
		}
	}
}
