package org.pelrotec.jattsi.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

import org.junit.Test;
import org.pelrotec.jattsi.game.Game;
import org.pelrotec.jattsi.game.Player;
import org.pelrotec.jattsi.game.score.Score;
import org.pelrotec.jattsi.game.score.SetScore;

public class MainTest {

	/** Hands out one line a read, as a terminal does, since Main reads each answer with a new Scanner. */
	private static class TerminalInput extends InputStream {
		private Iterator<String> lines;

		TerminalInput(ArrayList<String> lines) {
			this.lines = lines.iterator();
		}

		@Override
		public int read() {
			throw new UnsupportedOperationException();
		}

		@Override
		public int read(byte[] buffer, int offset, int length) {
			if (!lines.hasNext())
				return -1;
			byte[] line = (lines.next() + "\n").getBytes(StandardCharsets.UTF_8);
			System.arraycopy(line, 0, buffer, offset, line.length);
			return line.length;
		}
	}

	@Test
	public void playsAWholeGameFromTheTerminal() {
		ArrayList<String> lines = new ArrayList<String>();
		// An empty line before the first name and a name of only spaces are passed over.
		lines.add("");
		lines.add("  ");
		lines.add("Ann");
		lines.add("Bob");
		lines.add("");
		// A non-number and a number out of range are asked again; 1 holds the first die.
		lines.add("x");
		lines.add("9");
		lines.add("1");
		int[] setScores = {0, 1, 2, 3, 4, 5, 8, 9, 10, 11, 12, 13, 14, 15, 16};
		for (int score : setScores) {
			for (int player = 0; player < 2; player++) {
				lines.add("0");
				lines.add("0");
				// The sum and a score already set are no choices and are asked again.
				if (score == 1) {
					lines.add("6");
					lines.add("0");
				}
				lines.add(String.valueOf(score));
				// Answers the zero score question, or else is refused by the next menu as no number.
				lines.add("y");
			}
		}

		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream written = new ByteArrayOutputStream();
		try {
			System.setIn(new TerminalInput(lines));
			System.setOut(new PrintStream(written, true));
			Main.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}

		assertTrue(Game.getInstance().isGameEnded());
		assertEquals(2, Game.getInstance().getNumberOfPlayers());
		Iterator<Player> players = Game.getInstance().getPlayerIterator();
		while (players.hasNext()) {
			Iterator<Score> scores = players.next().getScoreBoard().iterator();
			while (scores.hasNext()) {
				Score score = scores.next();
				assertTrue(!(score instanceof SetScore) || score.getScore() >= 0);
			}
		}
		String text = written.toString();
		assertTrue(text.contains("You must enter an integer between 0 and 5!"));
		assertTrue(text.contains("and is held."));
	}
}
