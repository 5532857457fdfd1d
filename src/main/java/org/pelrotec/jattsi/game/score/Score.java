/*
 * Base for every scoreboard field: it holds a stored value plus name and description keys that are
 * translated on read, and forwards all publisher operations to a PublisherDelegate. Subclasses
 * either write a value through the protected setScore, which marks the field changed and notifies
 * subscribers, or override getScore to compute it from other fields.
 */
package org.pelrotec.jattsi.game.score;

import java.io.Serializable;

import org.pelrotec.jattsi.util.I18N;
import org.pelrotec.jattsi.util.Publisher;
import org.pelrotec.jattsi.util.PublisherDelegate;
import org.pelrotec.jattsi.util.Subscriber;

/**
 * Abstract class that associates all fields in the scoreboard.
 *
 */
public abstract class Score implements Publisher, Serializable {

	/** serialVersionUID */
	static final long serialVersionUID = 8160361735705706125L;
	private int score;
	private String name, description;
	private PublisherDelegate delegate;

	public Score(String name, String description){
		// -1 marks a field not yet set: toString shows it as empty, and the sum fields skip
		// negative values.
		score = -1;
		this.name = name;
		this.description = description;
		delegate = new PublisherDelegate(this);
	}

	public int getScore(){
		return score;
	}

	protected void setScore(int score){
		this.score = score;
		setChanged();
		notifySubscribers();
	}

	/**
	 * @return the translated name of the score.
	 */
	public String getName(){
		return I18N.translate(name, I18N.TEXT);
	}

	/** @return the translated description of the score. */
	public String getDescription(){
		return I18N.translate(description, I18N.TEXT);
	}

	public String toString(){
		// Calls getScore rather than reading the field, so computed subclasses print their derived
		// value.
		return (getScore() < 0) ? "" : String.valueOf(getScore());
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

	protected void setChanged() {
		delegate.setChanged();
	}

	protected void clearChanged() {
		delegate.clearChanged();
	}
}
