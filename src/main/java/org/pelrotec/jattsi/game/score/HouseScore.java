package org.pelrotec.jattsi.game.score;

import org.pelrotec.jattsi.game.Dice;

/**
 * This class represents the score "house", which is three equal dices and a pair of another value.
 *
 */
public class HouseScore extends Score implements SetScore {

	static final long serialVersionUID = -2582919644811190866L;

	public HouseScore() {
		super("houseName", "houseDescription");
	}

	public boolean isScoring(Dice[] dice) {
		return ( calculateScore(dice) > 0 ) ? true : false;
	}

	public int setScore(Dice[] dice){
		super.setScore(calculateScore(dice));
		return super.getScore();
	}

	/**
	 * Aims to hold three of one value and two of another. Dice beyond those counts are released.
	 */
	public Dice[] holdDice(Dice[] dice){
		int[] eyeAmount = new int[dice[0].getUpperValue()];
		for(Dice d: dice){
			d.setHeld(false);
			//TODO: Safer way to calculate array index?
			eyeAmount[d.getValue()-1]++;
		}
		int pairEye = 0;
		int pairCounter = 2;
		int threeEqualEye = 0;
		int threeEqualCounter = 3;
		// Scans from the highest value down. The first value with two or more dice becomes the
		// triple candidate and the second becomes the pair.
		for(int i=eyeAmount.length-1; i>-1;i--){
			if(eyeAmount[i] >= 2){
				if(threeEqualEye == 0)
					threeEqualEye = i+1;
				else if(pairEye == 0)
					pairEye = i+1;

			}
			if(pairEye != 0 && threeEqualEye != 0)
				break;
		}

		//If the pair value has at least three dices but the three equal value has fewer
		if(pairEye > 0 && threeEqualEye > 0 && eyeAmount[pairEye-1] >= 3 && eyeAmount[threeEqualEye-1] < 3){
			//then switch the two values
			int temp = pairEye;
			pairEye = threeEqualEye;
			threeEqualEye = temp;
		}

		// Holds at most two dice of the pair value and three of the triple value.
		for(Dice d: dice){
			if(d.getValue() == pairEye && pairCounter > 0){
				pairCounter--;
				d.setHeld(true);
			}
			else if(d.getValue() == threeEqualEye && threeEqualCounter > 0){
				threeEqualCounter--;
				d.setHeld(true);
			}
			else
				d.setHeld(false);
		}
		// When a group is missing, the highest other die is also held. If neither group was found,
		// both calls run and hold the two highest dice.
		if(threeEqualEye == 0)
			this.holdHighest(dice, pairEye, threeEqualEye);
		if(pairEye == 0)
			this.holdHighest(dice, pairEye, threeEqualEye);

		return dice;
	}

	/**
	 * Skips held dice and both chosen values. The strict > keeps the first of several equal
	 * highest dice.
	 */
	private Dice[] holdHighest(Dice[] dice, int pair, int three){
		int highest = 0;
		Dice highestDice = null;
		for(Dice d: dice){
			if(!d.isHeld() && d.getValue() != pair && d.getValue() != three && d.getValue() > highest){
				highest = d.getValue();
				highestDice = d;
			}
		}
		if(highestDice != null)
			highestDice.setHeld(true);
		return dice;
	}

	/**
	 * Five equal dice give 0 because the pair must be another value. Example: 6, 6, 3, 3, 3 gives
	 * 9 + 12 = 21.
	 */
	private int calculateScore(Dice[] dice){
		int[] scores = new int[6];
		int threeEqual = 0;
		int twoEqual = 0;
		for(Dice thisDice: dice){
			// Finding which (equal) numbers are present
			scores[thisDice.getValue()-1]++;
		}
		for(int i=scores.length-1; i>-1; i--){
			// Adding equal numbers
			if(scores[i] >= 3 && threeEqual == 0)
				threeEqual = 3*(i+1);
			else if(scores[i] >= 2 && twoEqual == 0)
				twoEqual = 2*(i+1);
		}
		if(threeEqual != 0 && twoEqual != 0)
			return threeEqual + twoEqual;
		return 0;
	}

}
