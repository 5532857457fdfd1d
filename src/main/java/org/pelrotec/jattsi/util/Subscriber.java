package org.pelrotec.jattsi.util;

/**
 * The subscriber in the observer pattern; it is told of changes of the publishers
 * it subscribes to.
 *
 */
public interface Subscriber {
	/**
	 * Called when a publisher this subscribes to has changed.
	 * 
	 * @param publisher		The publisher that has changed.
	 */
	public void update(Publisher publisher);
}
