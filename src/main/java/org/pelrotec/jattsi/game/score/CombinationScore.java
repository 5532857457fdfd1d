/*
 * Awards fixed points when the dice's distinct faces include every required value, ignoring order
 * and extra dice. Scoring and holding both reduce the dice to sets of faces.
 */
package org.pelrotec.jattsi.game.score;

import java.util.HashSet;

import org.pelrotec.jattsi.game.Dice;

/**
 * This class represents scores for "small straight", "big straight" and any other possible combination
 * where the exact dices matter.
 *
 */
public class CombinationScore extends Score implements SetScore {

	/** serialVersionUID */
	static final long serialVersionUID = -168886882115142412L;
	private HashSet<Integer> numbers;
	private int points;
	
	public CombinationScore(String name, String description, int points, int... numbers) {
		super(name, description);
		this.points = points;
		
		this.numbers = new HashSet<Integer>();
		for(int number : numbers)
			this.numbers.add(number);
	}

	public boolean isScoring(Dice[] dice) {
		return ( calculateScore(dice) > 0 ) ? true : false;
	}
	
	public int setScore(Dice[] dice){
		super.setScore(calculateScore(dice));
		return super.getScore();
	}
	
	public Dice[] holdDice(Dice[] dice) {
		HashSet<Integer> held = new HashSet<Integer>();
		for(Dice d: dice){
			// Only the first die of each wanted face is held. For example, dice 2,2,3,5,6 against
			// {2,3,4,5,6} hold the first 2, the 3, the 5 and the 6, which frees the second 2 to be
			// rolled again for the missing 4.
			if((numbers.contains(d.getValue()) && !held.contains(d.getValue()))){
				d.setHeld(true);
				held.add(d.getValue());
			} else
				d.setHeld(false);
		}
		return dice;
	}

	private int calculateScore(Dice[] dice){
		HashSet<Integer> hashDice = new HashSet<Integer>();
		for(Dice singleDice: dice)
			hashDice.add(singleDice.getValue());

		// With no numbers given, containsAll is true and any dice earn the points.
		if(hashDice.containsAll(numbers))
			return points;
		return 0;
	}
	
}
