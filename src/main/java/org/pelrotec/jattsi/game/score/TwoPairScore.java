/*
 * Scores two pairs of different faces as the sum of both pairs, choosing the two highest faces
 * that appear at least twice. Holding follows the same high-first choice, keeping two dice of each
 * chosen face and releasing the rest.
 */
package org.pelrotec.jattsi.game.score;

import org.pelrotec.jattsi.game.Dice;

/**
 * This class represents the two pairs score, where two pairs of different values are needed.
 *
 */
public class TwoPairScore extends Score implements SetScore {

	/** serialVersionUID */
	static final long serialVersionUID = -3479563574511962400L;

	public TwoPairScore(){
		super("twoPairsName", "twoPairsDescription");
	}

	public boolean isScoring(Dice[] dice){
		return ( calculateScore(dice) > 0 ) ? true : false;
	}

	public int setScore(Dice[] dice){
		super.setScore(calculateScore(dice));
		return super.getScore();
	}

	public Dice[] holdDice(Dice[] dice){
		int[] eyeAmount = new int[dice[0].getUpperValue()];
		for(Dice d: dice){
			d.setHeld(false);
			//TODO: Safer way to get array index?
			eyeAmount[d.getValue()-1]++;
		}
		int pairOneEye = 0;
		int pairOneCounter = 2;
		int pairTwoEye = 0;
		int pairTwoCounter = 2;
		// Faces are scanned from high to low, so dice 6,6,4,4,2 hold the 6s and the 4s. With only
		// one pair, pairTwoEye stays 0 and just that pair is held.
		for(int i=eyeAmount.length-1; i>-1;i--){
			if(eyeAmount[i] >= 2){
				if(pairOneEye == 0)
					pairOneEye = i+1;
				else if(pairTwoEye == 0)
					pairTwoEye = i+1;

			}
			if(pairOneEye != 0 && pairTwoEye != 0)
				break;
		}
		for(Dice d: dice){
			if(d.getValue() == pairOneEye && pairOneCounter > 0){
				pairOneCounter--;
				d.setHeld(true);
			}
			else if(d.getValue() == pairTwoEye && pairTwoCounter > 0){
				pairTwoCounter--;
				d.setHeld(true);
			}
			else
				d.setHeld(false);
		}
		return dice;
	}

	private int calculateScore(Dice[] dice){
		int[] scores = new int[6];
		int pairOne = 0;
		int pairTwo = 0;

		for(Dice thisDice: dice){
			// Finding which (equal) numbers are present
			scores[thisDice.getValue()-1]++;
		}
		for(int i=scores.length-1; i>-1; i--){
			// Adding equal numbers
			if(scores[i] >= 2){
				if(pairOne == 0)
					pairOne = 2*(i+1);
				else if(pairTwo == 0){
					pairTwo = 2*(i+1);
					break;
				}
			}
		}
		if(pairTwo == 0)
			return 0;

		return pairOne + pairTwo;
	}

}
