package com.ti.eps.nav.host.model.roster;

/**
 * A user of the roster, teacher or student.
 */
public class Participant {

	private final int userID;
	private final UserInfo userInfo;

	/**
	 * @param userID the user's database id
	 * @param userInfo the user's account
	 */
	public Participant(int userID, UserInfo userInfo) {
		this.userID = userID;
		this.userInfo = userInfo;
	}

	/**
	 * @return the user's database id
	 */
	public int getUserID() {
		return userID;
	}

	/**
	 * @return the user's account
	 */
	public UserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * @return the participant's id: its user name
	 */
	public String getID() {
		// Roster compares these IDs ignoring case, so user names differing only in case are one
		// participant.
		return userInfo.getUserName();
	}
}
