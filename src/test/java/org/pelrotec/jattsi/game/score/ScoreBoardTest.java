/*
 * Tests of ScoreBoard that set single scores with dice of fixed values and check the points each
 * category gives, the sum and bonus of the upper part, the total and which set score comes next.
 * Scores are set straight through SetScore.setScore, with no game, so nothing checks turns or
 * order here.
 */
package org.pelrotec.jattsi.game.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Iterator;

import org.junit.Test;
import org.pelrotec.jattsi.game.Dice;

public class ScoreBoardTest {

	/** Board positions: 0-5 ones to sixes, 6 sum, 7 bonus, 8 pair ... 16 yatzy, 17 total. */
	private static Score score(ScoreBoard board, int index) {
		Iterator<Score> iterator = board.iterator();
		for (int i = 0; i < index; i++)
			iterator.next();
		return iterator.next();
	}

	private static Dice[] dice(int... values) {
		Dice[] dice = new Dice[values.length];
		for (int i = 0; i < values.length; i++) {
			// Six-sided dice whose face is fixed with setValue, so the outcome does not depend on
			// rolling.
			dice[i] = new Dice(6);
			dice[i].setValue(values[i]);
		}
		return dice;
	}

	private static int points(int index, int... values) {
		// A fresh board for each call, so one check cannot open or fill a score for another.
		return ((SetScore)score(new ScoreBoard(), index)).setScore(dice(values));
	}

	@Test
	public void eachSetScoreCountsItsDice() {
		// Threes from 3,3,1,5,3 give 9; the pair takes the highest pair, 5+5; two pairs 6,6,2,2,2
		// give 12+4, while four 4s make no two pairs; five 5s are no full house.
		assertEquals(9, points(2, 3, 3, 1, 5, 3));
		assertEquals(0, points(0, 2, 3, 4, 5, 6));
		assertEquals(10, points(8, 2, 2, 5, 5, 1));
		assertEquals(0, points(8, 1, 2, 3, 4, 6));
		assertEquals(16, points(9, 6, 6, 2, 2, 2));
		assertEquals(0, points(9, 4, 4, 4, 4, 1));
		assertEquals(12, points(10, 4, 4, 4, 4, 2));
		assertEquals(16, points(11, 4, 4, 4, 4, 2));
		assertEquals(0, points(11, 4, 4, 4, 2, 2));
		assertEquals(15, points(12, 5, 4, 3, 2, 1));
		assertEquals(0, points(12, 1, 2, 3, 4, 6));
		assertEquals(20, points(13, 6, 2, 5, 3, 4));
		assertEquals(21, points(14, 6, 6, 3, 3, 3));
		assertEquals(0, points(14, 5, 5, 5, 5, 5));
		assertEquals(20, points(15, 1, 3, 4, 6, 6));
		assertEquals(50, points(16, 4, 4, 4, 4, 4));
		assertEquals(0, points(16, 4, 4, 4, 4, 3));
		// A yatzy needs five equal dice, so four 1s and a 2 do not score.
		assertFalse(((SetScore)score(new ScoreBoard(), 16)).isScoring(dice(1, 1, 1, 1, 2)));
	}

	@Test
	public void bonusAtSixtyThreeAndTotal() {
		ScoreBoard board = new ScoreBoard();
		((SetScore)score(board, 0)).setScore(dice(1, 1, 2, 3, 4));
		for (int n = 2; n <= 6; n++)
			((SetScore)score(board, n - 1)).setScore(dice(n, n, n, n == 2 ? 1 : 2, 1));
		assertEquals(62, score(board, 6).getScore());
		assertEquals(0, score(board, 7).getScore());
		assertEquals(62, board.getTotalScore());

		((SetScore)score(board, 0)).setScore(dice(1, 1, 1, 3, 4));
		((SetScore)score(board, 15)).setScore(dice(1, 1, 1, 1, 2));
		assertEquals(63, score(board, 6).getScore());
		assertEquals(25, score(board, 7).getScore());
		assertEquals(63 + 25 + 6, board.getTotalScore());
		assertEquals("94", score(board, 17).toString());
		// An open score shows as an empty string.
		assertEquals("", score(board, 16).toString());
	}

	@Test
	public void nextSetScoreFollowsTheLastScoreSet() {
		ScoreBoard board = new ScoreBoard();
		// Next goes from the last score set, not the first open one: after sixes it skips the sum
		// and bonus to the pair, and after yatzy there is none, though earlier scores are still
		// open.
		assertSame(score(board, 0), board.getNextSetScore());
		((SetScore)score(board, 5)).setScore(dice(6, 6, 1, 1, 1));
		assertSame(score(board, 8), board.getNextSetScore());
		((SetScore)score(board, 16)).setScore(dice(6, 6, 1, 1, 1));
		assertNull(board.getNextSetScore());
	}
}
