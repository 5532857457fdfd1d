package org.pelrotec.jattsi.util;

/**
 * A message to show the user.
 *
 */
public class Message {
	/** The text of the message. */
	private String message;

	/** The title of the message. */
	private String title;

	/** The type of the message. */
	private MessageType type;

	/**
	 * Create a message.
	 * 
	 * @param message	The text of the message.
	 * @param title		The title of the message.
	 * @param type		The type of the message.
	 */
	public Message(String message, String title, MessageType type) {
		this.message = message;
		this.title = title;
		this.type = type;
	}

	public String getMessage() {
		return message;
	}

	public String getTitle() {
		return title;
	}

	public MessageType getType() {
		return type;
	}
}
