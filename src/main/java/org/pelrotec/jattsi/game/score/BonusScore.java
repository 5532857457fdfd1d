package org.pelrotec.jattsi.game.score;

import org.pelrotec.jattsi.util.Publisher;
import org.pelrotec.jattsi.util.Subscriber;

/**
 * This class represents the bonus given if the sum of the observed scores reaches a limit.
 *
 */
public class BonusScore extends Score implements Subscriber{
	
	/** serialVersionUID */
	static final long serialVersionUID = -6669432544375023992L;
	private SumScore sum;
	private int limit, bonus;
	
	/**
	 * Subscribes to the sum so the bonus tells its own subscribers whenever the sum changes.
	 */
	public BonusScore(SumScore sum, int limit, int bonus){
		super("bonusName","bonusDescription");
		this.sum = sum;
		this.sum.addSubscriber(this);
		this.limit = limit;
		this.bonus = bonus;
	}
	
	/**
	 * Derived on every call, never stored: all or nothing. With limit 63 and bonus 25, a sum of 62
	 * gives 0 and 63 gives 25.
	 */
	@Override
	public int getScore(){
		if(sum.getScore() >= limit)
			return bonus;
		else
			return 0;
	}

	public void update(Publisher publisher) {
		super.setChanged();
		super.notifySubscribers();
	}
}
