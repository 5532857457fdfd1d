/*
 * Sums the non-negative values of a fixed list of fields, recomputed on each call, and relays any
 * change in those fields to its own subscribers.
 */
package org.pelrotec.jattsi.game.score;

import java.util.ArrayList;

import org.pelrotec.jattsi.util.Publisher;
import org.pelrotec.jattsi.util.Subscriber;

/**
 * This class represents the sum of a list of scores added together.
 *
 */
public class SumScore extends Score implements Subscriber{

	/** serialVersionUID */
	static final long serialVersionUID = -2573077416689887100L;
	private ArrayList<Score> scores;

	public SumScore(ArrayList<Score> scores){
		super("sumName","sumDescription");
		this.scores = new ArrayList<Score>();
		for(Score score: scores){
			this.scores.add(score);
			score.addSubscriber(this);
		}
	}

	public int getScore(){
		int sum = 0;
		for(Score score: scores){
			// Unset fields hold -1 and are skipped, so an empty board sums to 0.
			if(score.getScore() > -1)
				sum += score.getScore();
		}
		return sum;
	}

	public void update(Publisher publisher) {
		super.setChanged();
		super.notifySubscribers();
	}
}
