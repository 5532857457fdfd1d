package org.pelrotec.jattsi.util;

/**
 * The publisher in the observer pattern; it tells its subscribers when it has changed.
 *
 */
public interface Publisher {
	/**
	 * Add a subscriber to be told of changes. A subscriber is added only once.
	 * 
	 * @param s		The subscriber to add.
	 */
	public void addSubscriber(Subscriber s);

	/**
	 * Remove a subscriber.
	 * 
	 * @param s		The subscriber to remove.
	 */
	public void removeSubscriber(Subscriber s);

	/**
	 * Remove all subscribers.
	 */
	public void removeSubscribers();

	/**
	 * Whether the publisher has changed since the subscribers were last told.
	 * 
	 * @return		If the publisher has changed.
	 */
	public boolean hasChanged();

	/**
	 * Tell all subscribers of the change, if the publisher has changed.
	 */
	public void notifySubscribers();
}
