/*
 * Checks the lines the class session log prints to standard output as sessions open, users join
 * and queue elements finish. Before each test, System.out is sent to a buffer, the shared Roster
 * is set and the history's section name is given; afterwards both streams and Roster are restored.
 * open makes a ClassSession for period P1 and adds ClassSessionLoggerHolder's listener before
 * opening it. The history model comes from NavCompLocator, and its section name is what the End
 * class line prints.
 */
package com.ti.eps.nav.host.session;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ti.eps.nav.host.model.database.EventUser;
import com.ti.eps.nav.host.model.queue.ClassQueueHistoryElement;
import com.ti.eps.nav.host.model.queue.ClassQueueHistoryModel;
import com.ti.eps.nav.host.model.roster.ClassPeriod;
import com.ti.eps.nav.host.model.roster.Roster;
import com.ti.eps.nav.host.model.roster.Student;
import com.ti.eps.nav.host.model.roster.Teacher;
import com.ti.eps.nav.host.model.roster.UserInfo;
import com.ti.eps.nav.host.navnet.NavnetAddress;
import com.ti.eps.nav.integration.NavCompLocator;
import com.ti.et.education.commproxy.NodeID;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The class session log, through ClassSession and the class queue history as the host joins them.
 */
class ClassSessionLogTest {

	/**
	 * One loopback address, port 9, shared by every user session the tests add.
	 */
	private static final NavnetAddress ADDRESS = new NavnetAddress(InetAddress.getLoopbackAddress(), 9);

	/**
	 * Two students without passwords; the roster's teacher is not among them, and teacher sessions
	 * get no attendance line.
	 */
	private final List<Student> students = List.of(new Student(2, new UserInfo("ann", null), "Ann", "Lee", "S2"),
			new Student(3, new UserInfo("bob", null), "Bob", "Ray", "S3"));
	private final Roster roster = new Roster(new Teacher(1, new UserInfo("mrs", null)), students);
	private final ClassPeriod period = new ClassPeriod("P1", roster, students);
	private final ClassQueueHistoryModel history = NavCompLocator.getInstance().getHostModelManager().getClassQueueHistoryModel();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;

	@BeforeEach
	void logToOut() {
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		Roster.setInstance(roster);
		// The End class line prints this section name, not the period name P1.
		history.setClassSectionName("Section 1");
	}

	@AfterEach
	void restore() {
		System.setOut(stdout);
		Roster.setInstance(null);
	}

	/** Opens a class session with the session log as its listener. */
	private ClassSession open() {
		ClassSession session = new ClassSession(period);
		// The listener is added before open, so the session's opening is heard and the Begin class
		// line is logged.
		session.addListener(ClassSessionLoggerHolder.classSessionListener);
		session.open();
		return session;
	}

	private String log() {
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	void classBeginsIsAttendedOnceByEachStudentAndEnds() {
		ClassSession session = open();
		session.addUserSession(new StudentSession(1, "ann", ADDRESS, new NodeID("n1")));
		session.addUserSession(new TeacherSession(2, "mrs", ADDRESS, new NodeID("n2")));
		// ann leaves and comes back as ANN; the name matches without regard to case, so she gets
		// no second attendance line.
		session.removeUserSession(1);
		session.addUserSession(new StudentSession(3, "ANN", ADDRESS, new NodeID("n3")));
		session.addUserSession(new StudentSession(4, "bob", ADDRESS, new NodeID("n4")));
		// Closing counts 2 students, ann and bob, though four sessions were added.
		session.close();
		// A new session starts a fresh attendance list, so bob is listed again and counted alone.
		open().addUserSession(new StudentSession(1, "bob", ADDRESS, new NodeID("n1")));
		ClassSession.getCurrent().close();
		assertEquals("Begin class: P1\nAttendance: Lee, Ann (S2)\nAttendance: Ray, Bob (S3)\nEnd class: Section 1, 2 students\n"
				+ "Begin class: P1\nAttendance: Ray, Bob (S3)\nEnd class: Section 1, 1 students\n", log());
	}

	/** Runs an element through the queue: added in the given state, then state 1 if not yet, then 2. */
	private void run(ClassQueueHistoryElement element) {
		history.addHistoryElement(element);
		// State 1 is set only when the element is not already in it, so the element passes through
		// 1 before 2 whatever state it was added in.
		if (element.getState() != 1) {
			element.setState(1);
		}
		element.setState(2);
		// The history model is told of the change only after state 2 is set.
		history.historyElementChanged(element);
	}

	@Test
	void finishedQueueElementsLogTheirActivity() {
		ClassSession session = open();
		// Date(0) is the epoch, so the one start time the filter below keeps reads
		// 1970-01-01T00:00:00Z.
		Date updated = new Date(0);
		// Two event users are given, yet the expected line says 1 records.
		run(new ClassQueueHistoryElement(101, 0, "quiz", 1, List.of(new EventUser(2, "a", updated, 2), new EventUser(3, "b", updated, 1))));
		run(new ClassQueueHistoryElement(102, 3, "notes.tns", 1, List.of()));
		// The logged name is work.tns, taken from ann/work.tns; user 9 is not on the roster, yet
		// the line counts 2 records.
		run(new ClassQueueHistoryElement(103, 12, "files", 1, List.of(new EventUser(2, "ann/work.tns", updated, 2), new EventUser(9, "zed/x.tns", updated, 2))));
		// Element 104 leaves no Activity line in the log.
		run(new ClassQueueHistoryElement(104, 7, "other", 1, List.of()));
		run(new ClassQueueHistoryElement(105, 1, "test", 0, List.of()));
		run(new ClassQueueHistoryElement(106, 1, "test", 1, List.of()));
		session.close();
		// Names without an extension gain .tns, so quiz becomes quiz.tns. The replaceAll drops
		// every start time except one from 1970, so only element 103's epoch time is compared. The
		// end line counts 0 students because no one joined.
		assertEquals("Begin class: P1\nActivity: SF quiz.tns, 1 records\nActivity: RD notes.tns, 0 records\n"
				+ "Activity: US work.tns, 2 records, started 1970-01-01T00:00:00Z\nActivity: CM test.tns, 0 records\n"
				+ "Activity: CF test.tns, 0 records\nEnd class: Section 1, 0 students\n",
				log().replaceAll(", started (?!1970)\\S+", ""));
	}
}
