package com.ti.eps.nav.host.model.roster;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/**
 * A user's account: user name and password fingerprint.
 */
public class UserInfo {

	private final String userName;
	/**
	 * Holds the fingerprint from computeFingerprint, not the password, and may be replaced through
	 * the setter.
	 */
	private String passwordCipherText;

	/**
	 * @param userName the user name
	 * @param passwordCipherText the password fingerprint, null for none
	 */
	public UserInfo(String userName, String passwordCipherText) {
		this.userName = userName;
		this.passwordCipherText = passwordCipherText;
	}

	/**
	 * @return the user name
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @return the password fingerprint, null for none
	 */
	public String getPasswordCipherText() {
		return passwordCipherText;
	}

	/**
	 * @param passwordCipherText the password fingerprint
	 */
	public void setPasswordCipherText(String passwordCipherText) {
		this.passwordCipherText = passwordCipherText;
	}

	/**
	 * @return the SHA-256 of the password's UTF-8 bytes, as lower-case hex
	 */
	public static String computeFingerprint(String password) {
		try {
			// SHA-256 gives 32 bytes, so the result is always 64 hex characters. Every Java
			// platform must support SHA-256, so the catch is not expected to run.
			return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return whether the password has 1 to 16 characters, none of them white space
	 */
	public static boolean isValidPassword(String password) {
		// matches needs the whole string to match: "abc" passes, "" and "a b" fail, and 17
		// characters fail.
		return password.matches("\\S{1,16}");
	}
}
