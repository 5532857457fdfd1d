package org.pelrotec.jattsi.game.score;

import org.pelrotec.jattsi.game.Dice;

/**
 * This class represents the scores for a number of equal dices, such as pair, 3 EQUAL, 4 EQUAL and YATZY(5 EQUAL).
 *
 */
public class EqualScore extends Score implements SetScore{

	/** serialVersionUID */
	static final long serialVersionUID = 1034615826612839200L;
	private int number;

	public EqualScore(int number, String name, String description){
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

	/**
	 * Needs at least one die, and every value must lie between 1 and getUpperValue of the first
	 * die.
	 */
	public Dice[] holdDice(Dice[] dice){
		int[] eyeAmount = new int[dice[0].getUpperValue()];
		for(Dice d: dice){
			d.setHeld(false);
			//TODO: Safer way to calculate array index?
			eyeAmount[d.getValue()-1]++;
		}
		int maxAmount = 0;
		int maxEye = 0;
		for(int i=0; i<eyeAmount.length; i++){
			// With >=, a tie goes to the higher value. For 2, 2, 5, 5, 1 both 5s are held.
			if(eyeAmount[i] >= maxAmount){
				maxAmount = eyeAmount[i];
				maxEye = i+1;
			}
		}
		for(Dice d: dice){
			if(d.getValue() == maxEye)
				d.setHeld(true);
		}
		return dice;
	}

	/**
	 * Counts only `number` dice of the highest value that has that many. With number 3, dice 4, 4,
	 * 4, 4, 2 give 12.
	 */
	private int calculateScore(Dice[] dice){
		int[] scores = new int[6];
		for(Dice thisDice: dice){
			// Finding which (equal) numbers are present
			scores[thisDice.getValue()-1]++;
		}
		for(int i=scores.length-1; i>-1; i--){
			// Adding equal numbers
			if(scores[i] >= number)
				return (i+1)*number;
		}
		return 0;
	}

}
