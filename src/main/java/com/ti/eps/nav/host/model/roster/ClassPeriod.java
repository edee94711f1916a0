package com.ti.eps.nav.host.model.roster;

import java.util.List;

/**
 * A class period: its name, its roster and its students.
 */
public class ClassPeriod {

	/**
	 * The name of a class period.
	 */
	public static final class Name {

		private final String name;

		/**
		 * The constructor is private, so only ClassPeriod makes names.
		 */
		private Name(String name) {
			this.name = name;
		}

		/**
		 * @return the text of the name
		 */
		public String getName() {
			return name;
		}
	}

	private final Name name;
	private final Roster roster;
	private final List<Student> students;

	/**
	 * @param name the name of the class period
	 * @param roster the roster it belongs to
	 * @param students its students
	 */
	public ClassPeriod(String name, Roster roster, List<Student> students) {
		// The period wraps the given text in its own Name. The roster and student list are kept as
		// given.
		this.name = new Name(name);
		this.roster = roster;
		this.students = students;
	}

	/**
	 * @return the name of the class period
	 */
	public Name getName() {
		return name;
	}

	/**
	 * @return the roster it belongs to
	 */
	public Roster getRoster() {
		return roster;
	}

	/**
	 * @return its students
	 */
	public List<Student> getStudents() {
		return students;
	}
}
