/*
 * Computes, on each call, the sum of the set values in a copied list of fields, and republishes
 * every change from those fields so that viewers of the total refresh.
 */
package org.pelrotec.jattsi.game.score;

import java.util.ArrayList;

import org.pelrotec.jattsi.util.Publisher;
import org.pelrotec.jattsi.util.Subscriber;

/**
 * This class represents the sum of a list of Scores.
 *
 */
public class TotalScore extends Score implements Subscriber {
	
	/** serialVersionUID */
	static final long serialVersionUID = 4144781952309843289L;
	private ArrayList<Score> scores;
	
	public TotalScore(ArrayList<Score> scores) {
		super("totalName", "totalDescription");
		this.scores = new ArrayList<Score>();
		for(Score score: scores) {
			this.scores.add(score);
			score.addSubscriber(this);
		}
	}

	@Override
	public int getScore() {
		int sum = 0;
		for(Score score: scores){
			// Values of -1 mean unset and are left out rather than lowering the total.
			if(score.getScore() > -1)
				sum += score.getScore();
		}
		return sum;
	}

	@Override
	public void update(Publisher publisher) {
		super.setChanged();
		super.notifySubscribers();
	}

}
