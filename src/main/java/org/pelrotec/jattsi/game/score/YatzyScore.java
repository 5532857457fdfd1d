/*
 * Scores a flat 50 when all dice show one face, keeping EqualScore's holding of the most common
 * face.
 */
package org.pelrotec.jattsi.game.score;

import org.pelrotec.jattsi.game.Dice;

public class YatzyScore extends EqualScore {

	static final long serialVersionUID = 277146049293317044L;

	public YatzyScore() {
		super(5, "yatzyName", "yatzyDescription");
	}

	/**
	 * Redeclared so that this class's private calculateScore is used instead of the parent's
	 * private one.
	 */
	public boolean isScoring(Dice[] dice){
		return ( calculateScore(dice) > 0 ) ? true : false;
	}

	public int setScore(Dice[] dice){
		super.setScore(calculateScore(dice));
		return super.getScore();
	}

	private int calculateScore(Dice[] dice){
		int number = 0;
		for(Dice thisDice: dice){
			// All dices must show the same value
			if(number == 0)
				number = thisDice.getValue();
			else if(number != thisDice.getValue())
				return 0;
		}
		return 50;
	}

}
