package org.pelrotec.jattsi.util;

import java.awt.Component;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Does the work of a <code>Publisher</code> on its behalf. It is saved with the game:
 * subscribers of the game itself are saved with it, while the subscribers of the user
 * interface are not.
 *
 */
public class PublisherDelegate implements Publisher, Serializable {

	/** The version of this class, used for serializing. */
	private static final long serialVersionUID = 2468013579246801357L;

	/** The publisher this delegate works for, handed to the subscribers. */
	private Publisher publisher;

	/** The subscribers, in the order they subscribed. Written by writeObject. */
	private transient ArrayList<Subscriber> subscribers = new ArrayList<Subscriber>();

	/** If the publisher has changed since the subscribers were last told. */
	private boolean changed = false;

	/**
	 * Create a delegate for a publisher.
	 * 
	 * @param publisher		The publisher to tell the subscribers of.
	 */
	public PublisherDelegate(Publisher publisher) {
		this.publisher = publisher;
	}

	@Override
	public synchronized void addSubscriber(Subscriber s) {
		if (!subscribers.contains(s))
			subscribers.add(s);
	}

	@Override
	public synchronized void removeSubscriber(Subscriber s) {
		subscribers.remove(s);
	}

	@Override
	public synchronized void removeSubscribers() {
		subscribers.clear();
	}

	@Override
	public synchronized boolean hasChanged() {
		return changed;
	}

	/**
	 * Mark the publisher as changed, so the next notification reaches the subscribers.
	 */
	public synchronized void setChanged() {
		changed = true;
	}

	/**
	 * Mark the publisher as not changed.
	 */
	public synchronized void clearChanged() {
		changed = false;
	}

	/**
	 * Tell each subscriber of the change if the publisher has changed, and clear the mark.
	 * Subscribers may subscribe or unsubscribe while they are told.
	 */
	@Override
	public void notifySubscribers() {
		ArrayList<Subscriber> told;
		synchronized (this) {
			if (!changed)
				return;
			clearChanged();
			told = new ArrayList<Subscriber>(subscribers);
		}
		for (Subscriber s : told)
			s.update(publisher);
	}

	/**
	 * Write the subscribers that belong to the game, leaving out the window's parts.
	 */
	private synchronized void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		ArrayList<Subscriber> saved = new ArrayList<Subscriber>();
		for (Subscriber s : subscribers)
			if (s instanceof Serializable && !(s instanceof Component))
				saved.add(s);
		out.writeObject(saved);
	}

	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		subscribers = (ArrayList<Subscriber>)in.readObject();
	}
}
