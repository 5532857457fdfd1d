/*
 * Checks that a PublisherDelegate notifies only after setChanged, clears the changed flag, tells a
 * subscriber added twice only once per change, hands subscribers the publisher it wraps, and copes
 * with a subscriber that changes the list during notification.
 */
package org.pelrotec.jattsi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;

import org.junit.Test;

public class PublisherDelegateTest {

	@Test
	public void notifiesOnceAfterAChangeWhileSubscribersComeAndGo() {
		Publisher source = new PublisherDelegate(null);
		PublisherDelegate delegate = new PublisherDelegate(source);
		ArrayList<Publisher> told = new ArrayList<Publisher>();
		Subscriber counter = publisher -> told.add(publisher);
		Subscriber leaving = new Subscriber() {
			@Override
			public void update(Publisher publisher) {
				delegate.removeSubscriber(this);
				delegate.addSubscriber(counter);
			}
		};
		delegate.addSubscriber(leaving);
		delegate.addSubscriber(counter);
		delegate.addSubscriber(counter);

		delegate.notifySubscribers();
		assertEquals(0, told.size());
		delegate.setChanged();
		delegate.notifySubscribers();
		assertFalse(delegate.hasChanged());
		// One call, although counter was added twice and added again by leaving during this very
		// notification.
		assertEquals(1, told.size());
		assertSame(source, told.get(0));
		delegate.setChanged();
		delegate.notifySubscribers();
		assertEquals(2, told.size());
	}
}
