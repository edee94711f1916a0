// Stand-in for outside code: replaces the session log library; each entry is one line on
// standard output.
package com.ti.et.logManagement;

import java.time.Instant;

/**
 * Logs the class sessions: begin and end of class, attendance and activities.
 */
public class SessionLogger {

	/**
	 * The kinds of class activities that are logged.
	 */
	public enum ActivityType { SM, SF, CM, CF, DF, RD, US }

	private static final SessionLogger s_instance = new SessionLogger();

	/**
	 * @return the one logger
	 */
	public static SessionLogger getInstance() {
		return s_instance;
	}

	/**
	 * Logs the beginning of a class.
	 */
	public void logBeginClass(String className) {
		System.out.println("Begin class: " + className);
	}

	/**
	 * Logs the end of a class.
	 */
	public void logEndClass(int students, String classSectionName) {
		System.out.println("End class: " + classSectionName + ", " + students + " students");
	}

	/**
	 * Logs a student's attendance.
	 */
	public void logAttendance(String lastName, String firstName, String schoolStudentId) {
		System.out.println("Attendance: " + lastName + ", " + firstName + " (" + schoolStudentId + ")");
	}

	/**
	 * Logs an activity of the class.
	 */
	public void logActivity(ActivityType type, String fileName, long startMillis, int records) {
		System.out.println("Activity: " + type + " " + fileName + ", " + records + " records, started " + Instant.ofEpochMilli(startMillis));
	}
}
