package com.ti.eps.nav.host.model.roster;

/**
 * A student of the class.
 */
public class Student extends Participant {

	/**
	 * Extra fields only; getID is still the user name, not schoolStudentID.
	 */
	private final String firstName;
	private final String lastName;
	private final String schoolStudentID;

	/**
	 * @param userID the student's database id
	 * @param userInfo the student's account
	 * @param firstName the first name
	 * @param lastName the last name
	 * @param schoolStudentID the id the school gives the student
	 */
	public Student(int userID, UserInfo userInfo, String firstName, String lastName, String schoolStudentID) {
		super(userID, userInfo);
		this.firstName = firstName;
		this.lastName = lastName;
		this.schoolStudentID = schoolStudentID;
	}

	/**
	 * @return the first name
	 */
	public String getFirstName() {
		return firstName;
	}

	/**
	 * @return the last name
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * @return the id the school gives the student
	 */
	public String getSchoolStudentID() {
		return schoolStudentID;
	}
}
