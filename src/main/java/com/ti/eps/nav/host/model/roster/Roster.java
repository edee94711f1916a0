package com.ti.eps.nav.host.model.roster;

import java.util.List;

/**
 * The teacher and the students that the host knows.
 */
public class Roster {

	/**
	 * Volatile, so a roster set at start is seen by every thread that reads it later.
	 */
	private static volatile Roster s_instance;

	private final Teacher teacher;
	private final List<Student> students;

	/**
	 * @param teacher the teacher, null for none
	 * @param students the students
	 */
	public Roster(Teacher teacher, List<Student> students) {
		this.teacher = teacher;
		this.students = students;
	}

	/**
	 * @return the roster that the start loaded, or null
	 */
	public static Roster getInstance() {
		return s_instance;
	}

	/**
	 * @param roster the roster that the start loaded
	 */
	public static void setInstance(Roster roster) {
		s_instance = roster;
	}

	/**
	 * @return the teacher, or null
	 */
	public Teacher getTeacher() {
		return teacher;
	}

	/**
	 * @return the student with that database id, or null
	 */
	public Student getStudentByUserId(int userID) {
		// When several students share an id, the first in the list is returned.
		for (Student student : students) {
			if (student.getUserID() == userID) {
				return student;
			}
		}
		return null;
	}

	/**
	 * @return the student or teacher with that user name, or null
	 */
	public Participant getParticipantById(String userName) {
		// Students are searched before the teacher, so a student with the teacher's user name
		// wins. A null name matches no one.
		for (Student student : students) {
			if (student.getID().equalsIgnoreCase(userName)) {
				return student;
			}
		}
		return teacher != null && teacher.getID().equalsIgnoreCase(userName) ? teacher : null;
	}
}
