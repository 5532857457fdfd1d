/*
 * Builds the fixed Yatzy scoreboard and acts as a hub for change notifications. Each field is
 * added in display order and subscribed to, so any field change reaches update, which remembers
 * the last dice-set field and republishes the change to the board's own subscribers.
 * getNextSetScore walks forward from that remembered field and skips derived fields, which gives a
 * fill order. The total field is kept separately for direct lookup.
 */
package org.pelrotec.jattsi.game.score;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.pelrotec.jattsi.util.Publisher;
import org.pelrotec.jattsi.util.PublisherDelegate;
import org.pelrotec.jattsi.util.Subscriber;

/**
 * This class represents all fields in a Yatzy scoreboard.
 *
 */
public class ScoreBoard implements Publisher, Serializable, Subscriber {

	/** serialVersionUID */
	static final long serialVersionUID = -113888817070470151L;
	private ArrayList<Score> scores;
	private Score lastScoreSet, totalScore;
	private int amountSetScore;
	private PublisherDelegate delegate;

	public ScoreBoard() {
		scores = new ArrayList<Score>();

		add(new NumberScore(1, "onesName", "onesDescription"));
		add(new NumberScore(2, "twosName", "twosDescription"));
		add(new NumberScore(3, "threesName", "threesDescription"));
		add(new NumberScore(4, "foursName", "foursDescription"));
		add(new NumberScore(5, "fivesName", "fivesDescription"));
		add(new NumberScore(6, "sixesName", "sixesDescription"));
		// The sum covers only the six number fields, because it copies the list as it stands at
		// this point.
		SumScore sum = new SumScore(scores);
		add(sum); // This call of sum is before the bonus score is available
		add(new BonusScore(sum, 63, 25));
		add(new EqualScore(2, "pairName", "pairDescription"));
		add(new TwoPairScore());
		add(new EqualScore(3, "threeEqualName", "threeEqualDescription"));
		add(new EqualScore(4, "fourEqualName", "fourEqualDescription"));
		add(new CombinationScore("smallStraightName", "smallStraightDescription", 15, 1, 2, 3, 4, 5));
		add(new CombinationScore("bigStraightName", "bigStraightDescription", 20, 2, 3, 4, 5, 6));
		add(new HouseScore());
		add(new ChanceScore());
		add(new YatzyScore());
		
		// The total covers the fields from the sum onward (sum, bonus, the lower section and
		// yatzy) but not the six number fields, so the upper section is counted once, through the
		// sum.
		Score total = new TotalScore(new ArrayList<Score>(scores.subList(scores.indexOf(sum), scores.size())));
		add(total);
		totalScore = total;
		
		delegate = new PublisherDelegate(this);
	}
	
	private void add(Score score) {
		scores.add(score);
		// Only SetScore fields count toward getNumberOfSetScores; sum, bonus and total do not.
		if(score instanceof SetScore)
			amountSetScore++;
		score.addSubscriber(this);
	}
	
	/** Gets the next empty score to be set. */
	public Score getNextSetScore() {
		// indexOf returns -1 while nothing has been set, so the search starts at index 0.
		int index = scores.indexOf(lastScoreSet) + 1;
		while(index < scores.size() && !(scores.get(index) instanceof SetScore))
			index++;
		//Scoreboard filled
		if(index >= scores.size())
			return null;
		return scores.get(index);
	}

	public void update(Publisher publisher) {
		// Derived fields also notify here, so only SetScore publishers move the fill position.
		if( publisher instanceof SetScore)
			lastScoreSet = (Score) publisher;
		delegate.setChanged();
		notifySubscribers();
	}

	@Override
	public String toString() {
		String out="";
		for(Score s: scores){
			out += s.toString()+System.getProperty("line.separator");
		}
		return out;
	}
	
	public int getNumberOfScores() {
		return scores.size();
	}
	
	public int getNumberOfSetScores() {
		return amountSetScore;
	}

	public Iterator<Score> iterator() {
		return scores.iterator();
	}
	
	public boolean containsScore(Score score) {
		return scores.contains(score);
	}
	
	public int getTotalScore() {
		return totalScore.getScore();
	}

	public void addSubscriber(Subscriber subscriber) {
		delegate.addSubscriber(subscriber);
	}

	public boolean hasChanged() {
		return delegate.hasChanged();
	}

	public void notifySubscribers() {
		delegate.notifySubscribers();
	}

	public void removeSubscriber(Subscriber subscriber) {
		delegate.removeSubscriber(subscriber);
	}

	public void removeSubscribers() {
		delegate.removeSubscribers();
	}
}
