package org.pelrotec.jattsi.game;

import java.io.Serializable;
import java.util.Random;

import org.pelrotec.jattsi.util.Publisher;
import org.pelrotec.jattsi.util.PublisherDelegate;
import org.pelrotec.jattsi.util.Subscriber;

/**
 * The dice used in the game. Can hold any number of sides, but 6 in a normal game.
 * 
 */
public class Dice implements Comparable<Dice>, Publisher, Serializable {

	/** The version of this class, used for serializing. */
	static final long serialVersionUID = -4904342405703761684L;

	/** The value the dice currently shows. */
	private int value = 0;
	
	/** The upper value of the dice. The maximum number returned when rolling. */
	private int upperValue;
	
	/** The <code>Random</code> generator used to simulate fair tosses. */
	private Random random;
	
	/** Shows whether the dice should be rolled. */ 
	private boolean held = false;

	/** The publisher delegate used for the observer pattern. */
	private PublisherDelegate delegate;
	
	/**
	 * Create a new dice and give it an initial roll.
	 * 
	 * @param upperValue	The upper value the dice can show.
	 */
	public Dice(int upperValue) {
		this.upperValue = upperValue;
		delegate = new PublisherDelegate(this);
		random = new Random();
		// A new die is not held, so this roll always happens and value starts in 1..upperValue
		// instead of 0.
		roll();
	}
	
	/**
	 * Create a dice of a given size and value.
	 * 
	 * @param upperValue	The size / upper value of the dice.
	 * @param initialValue	The value to set the dice to.
	 */
	public Dice(int upperValue, int initialValue) {
		this(upperValue);
		// The constructor rolls first, then this overwrites the rolled value; no subscribers exist
		// yet to see the roll.
		setValue(initialValue);
	}

	/**
	 * Roll all the dice in an array of dices.
	 * 
	 * @param dices			The dices to roll.
	 * @return				True if one or more of the dices was rolled.
	 */
	public static boolean roll(Dice[] dices) {
		boolean rolled = false;
		for (Dice d : dices) {
			// No early exit: every die that is not held rolls, even after the result is already
			// true.
			if (d.roll()) 
				rolled = true;
		}
		return rolled;
	}
	
	/**
	 * Get the current value of the dice.
	 * 
	 * @return The current value on the dice.
	 */
	public int getValue() {
		return value;
	} 
	
	/**
	 * Get the upper value of the dice.
	 * 
	 * @return The upper value of the dice.
	 */
	public int getUpperValue() {
		return upperValue;
	}
	
	/**
	 * Set the value of the dice. The value cannot be higher than the upper value 
	 * of the dice, or lower than 1.
	 * 
	 * @param value			The new value for the dice.
	 * @throws IllegalArgumentException	If <em>value</em> is lower than 1 or larger than the upper values.
	 */
	public void setValue(int value) {
		if (value >= 1 && value <= upperValue) {
			this.value = value;
			changed();
		}
		else 
			throw new IllegalArgumentException("The value must be between one and " + upperValue + "!");
	}
	
	/**
	 * Roll the dice. Does nothing if the dice is held.
	 * 
	 * @return If rolled; false if held.
	 */
	public boolean roll() {
		if (!isHeld()) {
			// nextInt gives 0..upperValue-1, and +1 shifts it to 1..upperValue, e.g. 1..6 for six
			// sides. upperValue must be positive or nextInt throws IllegalArgumentException.
			value = random.nextInt(upperValue) + 1;
			changed();
			return true;
		}
		return false;
	}
	
	/**
	 * Set whether the dice is held.
	 * 
	 * @param held			If the dice should be held.
	 */
	public void setHeld(boolean held) {
		// Unlike switchHeld, this does not notify subscribers.
		this.held = held;
	}
	
	/**
	 * Get whether the dice is held.
	 * 
	 * @return If the dice is held.
	 */
	public boolean isHeld() {
		return held;
	}
	
	/**
	 * Switch whether the dice is held. If held, it won't roll.
	 */
	public void switchHeld() {
		held = !held;
		changed();
	}

	/**
	 * Notify subscribers that the current state has changed.
	 */
	private void changed() {
		delegate.setChanged();
		notifySubscribers();
	}

	/*
	 * Orders dice by value, highest first.
	 */
	@Override
	public int compareTo(Dice d) {
		// Highest first: this showing 5 and d showing 3 gives -2, so this sorts before d.
		return d.getValue() - getValue();
	}

	@Override
	public void addSubscriber(Subscriber s) {
		delegate.addSubscriber(s);
	}

	@Override
	public void removeSubscriber(Subscriber s) {
		delegate.removeSubscriber(s);
		
	}

	@Override
	public void removeSubscribers() {
		delegate.removeSubscribers();
	}

	@Override
	public boolean hasChanged() {
		return delegate.hasChanged();
	}

	@Override
	public void notifySubscribers() {
		delegate.notifySubscribers();
	}

}
