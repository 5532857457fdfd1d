package org.pelrotec.jattsi.game.score;

import org.pelrotec.jattsi.game.Dice;

/**
 * This class represents the ChanceScore.
 * Any dice for value 4, 5 and 6 are held.
 * The score is the sum of all throws.
 *
 */
public class ChanceScore extends Score implements SetScore{

	static final long serialVersionUID = -3053262006530893102L;

	public ChanceScore(){
		super("chanceName","chanceDescription");
	}

	/**
	 * Any die counts, so this is true whenever the dice sum above zero.
	 */
	public boolean isScoring(Dice[] dice){
		return ( calculateScore(dice) > 0 ) ? true : false;
	}

	public int setScore(Dice[] dice){
		super.setScore(calculateScore(dice));
		return super.getScore();
	}

	/**
	 * Holds dice showing 4 or more and releases the rest; the passed array is changed and
	 * returned.
	 */
	public Dice[] holdDice(Dice[] dice){
		//Hold 4,5 and 6.
		for(Dice d: dice){
			if(d.getValue() >= 4)
				d.setHeld(true);
			else
				d.setHeld(false);
		}
		return dice;
	}

	/**
	 * Example: 1, 3, 4, 6, 6 gives 20.
	 */
	private int calculateScore(Dice[] dice){
		int sum = 0;
		for(Dice d: dice)
			sum += d.getValue();
		return sum;
	}
}
