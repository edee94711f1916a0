package com.ti.eps.nav.host.service;

/**
 * Makes the messages that the host sends to devices.
 */
public final class MessageFactory {

	private MessageFactory() {
	}

	/**
	 * @return the message that ends a device's session
	 */
	public static String createEndMessage() {
		return "END";
	}

	/**
	 * @param status the status of a login or validate request
	 * @param handle the handle of the session, 0 for none
	 * @return the reply to the request
	 */
	public static String createLoginReply(int status, int handle) {
		// createLoginReply(1, 7) gives "REPLY 1 7". Handle 0 is sent when there is no session.
		return "REPLY " + status + " " + handle;
	}
}
