/*
 * Tests of Game that drive turns from roll to score to next player, scores set in order, ranking
 * by total and player equality. Each test rebuilds the game through the newGame helper, which also
 * starts the first turn, and picks scores by their position in the board. Game is reached through
 * Game.getInstance, so every test works on the instance its own newGame call set up.
 */
package org.pelrotec.jattsi.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.junit.Test;
import org.pelrotec.jattsi.game.score.Score;

public class GameTest {

	private static Game newGame(boolean scoreInOrder, String... names) {
		ArrayList<Player> players = new ArrayList<Player>();
		for (String name : names)
			players.add(new Player(name));
		Game.newGame(players, scoreInOrder);
		// Starts the first turn, which makes the first player current and the state PREROLL, as
		// the first test checks.
		Game.getInstance().newTurn();
		return Game.getInstance();
	}

	private static void rollThrice(Game game) {
		// Uses up all Game.ROLLS rolls of the turn, after which the state is SET_SCORE and the
		// remaining rolls are 0.
		for (int i = 0; i < Game.ROLLS; i++)
			game.rollDice();
	}

	/**
	 * Walks the board's iterator index steps, so index 0 is ones and 6 is the sum; an index past
	 * the last score makes next throw NoSuchElementException.
	 */
	private static Score score(Player player, int index) {
		Iterator<Score> iterator = player.getScoreBoard().iterator();
		for (int i = 0; i < index; i++)
			iterator.next();
		return iterator.next();
	}

	@Test
	public void turnsGoFromRollsToScoreToTheNextPlayerUntilTheLastTurn() {
		Game game = newGame(false, "Ann", "Bob");
		Player ann = game.getCurrentPlayer();
		assertEquals(GameState.PREROLL, game.getState());
		game.rollDice();
		assertEquals(GameState.ROLL_DICE, game.getState());
		game.getDice()[0].switchHeld();
		// The held die's value is kept to check that the next roll leaves it as it is.
		int held = game.getDice()[0].getValue();
		game.rollDice();
		assertEquals(held, game.getDice()[0].getValue());
		assertEquals(GameState.ROLL_DICE, game.getState());
		game.rollDice();
		assertEquals(GameState.SET_SCORE, game.getState());
		assertEquals(0, game.getRollsRemaining());
		try {
			game.rollDice();
			fail("a fourth roll");
		} catch (IllegalStateException expected) {
		}

		// Subscribers told of the next turn see the dice already released.
		final boolean[] heldAtPreroll = {true};
		game.addSubscriber(publisher -> {
			if (game.getState() == GameState.PREROLL)
				heldAtPreroll[0] = game.getDice()[0].isHeld();
		});
		game.setScore(score(ann, 0));
		game.newTurn();
		assertFalse(heldAtPreroll[0]);
		assertEquals("Bob", game.getCurrentPlayer().getName());
		assertEquals(Game.ROLLS, game.getRollsRemaining());
		try {
			game.setScore(score(game.getCurrentPlayer(), 0));
			fail("a score before the rolls");
		} catch (IllegalStateException expected) {
		}

		// Two players with 15 set scores each take 30 turns; turns 1 and 2 have already begun, so
		// 28 more calls reach turn 30, which is the second player's. No scores are set in the
		// loop, so newTurn does not wait for one.
		for (int turn = 2; turn < 2 * 15; turn++) {
			assertTrue(game.hasMoreTurns());
			game.newTurn();
		}
		assertEquals("Bob", game.getCurrentPlayer().getName());
		assertFalse(game.hasMoreTurns());
		try {
			game.newTurn();
			fail("a turn past the last");
		} catch (NoSuchElementException expected) {
		}
		game.endGame();
		assertTrue(game.isGameEnded());
	}

	@Test
	public void scoresInOrderOnlyTakeTheNextOpenScore() {
		// With scores in order, twos before ones and the sum, which is no set score, are both
		// refused with IllegalArgumentException.
		Game game = newGame(true, "Ann");
		Player ann = game.getCurrentPlayer();
		rollThrice(game);
		try {
			game.setScore(score(ann, 1));
			fail("twos before ones");
		} catch (IllegalArgumentException expected) {
		}
		try {
			game.setScore(score(ann, 6));
			fail("the sum is no set score");
		} catch (IllegalArgumentException expected) {
		}
		game.setScore(score(ann, 0));
		game.newTurn();
		rollThrice(game);
		for (Dice d : game.getDice())
			d.setValue(2);
		// Ones are set now, so twos are next; five dice of 2 give 10 points, and setScore returns
		// true as the score is not zero.
		assertTrue(game.setScore(score(ann, 1)));
		assertEquals(10, score(ann, 1).getScore());
	}

	@Test
	public void rankingPutsTheHighestTotalFirst() {
		// Position 15 adds up the dice, so the totals are 5, 30 and 15 and the ranking runs from
		// highest to lowest: second, third, first; the play order stays as given.
		Game game = newGame(false, "Ann", "Bob", "Cid");
		int[] values = {1, 6, 3};
		for (int p = 0; p < values.length; p++) {
			rollThrice(game);
			for (Dice d : game.getDice())
				d.setValue(values[p]);
			game.setScore(score(game.getCurrentPlayer(), 15));
			game.newTurn();
		}
		Iterator<Player> ranking = game.getRankingIterator();
		assertEquals("Bob", ranking.next().getName());
		assertEquals("Cid", ranking.next().getName());
		assertEquals("Ann", ranking.next().getName());
		assertEquals("Ann", game.getPlayerIterator().next().getName());
	}

	@Test
	public void playersWhoseNamesDifferOnlyInCaseAreOneInASet() {
		HashSet<Player> players = new HashSet<Player>();
		players.add(new Player("Ann"));
		players.add(new Player("ANN"));
		// A set keeps only one of two names differing only in case, so Player equality and hashing
		// ignore case.
		assertEquals(1, players.size());
	}
}
