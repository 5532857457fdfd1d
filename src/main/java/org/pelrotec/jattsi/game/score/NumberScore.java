/*
 * Scores one upper-section face: each die showing the configured face adds that face's value, and
 * holding keeps exactly those dice.
 */
package org.pelrotec.jattsi.game.score;

import org.pelrotec.jattsi.game.Dice;

/**
 * This class represents the top scores for the numbers 1, 2, 3, 4, 5 and 6
 *
 */
public class NumberScore extends Score implements SetScore {

	static final long serialVersionUID = -1075828206749303799L;
	private int number;

	public NumberScore(int number, String name, String description){
		super(name, description);
		this.number = number;
	}
	public boolean isScoring(Dice[] dice) {
		return ( calculateScore(dice) > 0 ) ? true : false;
	}

	public int setScore(Dice[] dice){
		super.setScore(calculateScore(dice));
		return super.getScore();
	}

	public Dice[] holdDice(Dice[] dice){
		for(Dice d: dice){
			if(d.getValue() == number)
				d.setHeld(true);
			else
				d.setHeld(false);
		}
		return dice;
	}

	private int calculateScore(Dice[] dice){
		int score = 0;
		for(Dice d: dice){
			// For example, number 3 with dice 3,3,5,1,3 gives 9. With no matching die the result
			// is 0, which isScoring reports as not scoring.
			if(d.getValue() == number)
				score += number;
		}
		return score;
	}
	
}
