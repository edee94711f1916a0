package com.ti.eps.nav.host.session;

/**
 * Helpers for the session log.
 */
public final class SessionUtils {

	private SessionUtils() {
	}

	/**
	 * @return n asterisks, to log a secret's length
	 */
	public static String astring(int n) {
		// Shows only the length: astring(5) gives "*****"; a negative n throws
		// IllegalArgumentException.
		return "*".repeat(n);
	}
}
