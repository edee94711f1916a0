package com.ti.eps.nav.host.model.roster;

/**
 * The teacher of the class.
 */
public class Teacher extends Participant {

	/**
	 * @param userID the teacher's database id
	 * @param userInfo the teacher's account
	 */
	public Teacher(int userID, UserInfo userInfo) {
		// Adds nothing to Participant; the type marks the teacher's role.
		super(userID, userInfo);
	}
}
