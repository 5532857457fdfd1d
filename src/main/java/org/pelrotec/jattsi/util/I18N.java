package org.pelrotec.jattsi.util;

import java.util.ResourceBundle;

/**
 * Translates the keys of the texts shown to the user, from one resource bundle for each
 * category.
 *
 */
public class I18N {
	/** The category of the ordinary texts. */
	public static final String TEXT = "org.pelrotec.jattsi.text";

	/** The category of errors, warnings and questions. */
	public static final String ERROR = "org.pelrotec.jattsi.error";

	/**
	 * Translate a key to the text of the user's language.
	 * 
	 * @param key			The key of the text.
	 * @param category		The category of the text, <code>TEXT</code> or <code>ERROR</code>.
	 * @return				The translated text.
	 */
	public static String translate(String key, String category) {
		return ResourceBundle.getBundle(category).getString(key);
	}
}
