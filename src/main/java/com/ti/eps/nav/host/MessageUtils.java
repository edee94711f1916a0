package com.ti.eps.nav.host;

import java.util.ResourceBundle;

/**
 * Finds the host's messages.
 */
public final class MessageUtils {

	/**
	 * Loaded once with the class, so a missing bundle fails class loading.
	 */
	private static final ResourceBundle s_messages = ResourceBundle.getBundle("com.ti.eps.nav.host.messages");

	private MessageUtils() {
	}

	/**
	 * @return the message of the key, with {0} and the like for its arguments
	 */
	public static String lookupMessage(String key) {
		// A missing key throws MissingResourceException.
		return s_messages.getString(key);
	}
}
