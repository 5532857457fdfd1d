package org.pelrotec.jattsi.game.score;

import org.pelrotec.jattsi.game.Dice;

/**
 * A score in the ScoreBoard that is set from the dices.
 * A set score gives hints when the dices are thrown and is able to hold the best dices.
 *
 */
public interface SetScore {

	/** Tells if the result from the throws is high enough for a setting */
	public abstract boolean isScoring(Dice[] dice);

	/**
	 * Stores the score computed from the dice and returns it; dice that do not fit give 0.
	 */
	public abstract int setScore(Dice[] dice);

	/** Holds (sets setHeld(true) for) the best dices when the set score is desired. */
	public abstract Dice[] holdDice(Dice[] dice);

}
