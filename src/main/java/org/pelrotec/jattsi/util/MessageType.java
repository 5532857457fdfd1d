package org.pelrotec.jattsi.util;

import javax.swing.JOptionPane;

/**
 * The types of messages shown to the user.
 *
 */
public enum MessageType {
	ERROR_MESSAGE(JOptionPane.ERROR_MESSAGE);

	/** The message type of <code>JOptionPane</code>. */
	private int value;

	private MessageType(int value) {
		this.value = value;
	}

	/**
	 * @return the message type of <code>JOptionPane</code>.
	 */
	public int getValue() {
		return value;
	}
}
