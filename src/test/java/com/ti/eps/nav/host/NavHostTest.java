/*
 * Runs the classroom host against Derby databases in four ways. One test does a whole start
 * through main with device lines on standard input. One starts a new process on an empty database.
 * One checks that the schema accepts every SelectSQL statement and query builder, and one checks
 * each startup failure message. Tests that change static state, such as System.in, System.out or
 * the Roster instance, restore it in finally blocks.
 */
package com.ti.eps.nav.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ti.eps.nav.host.model.database.SelectSQL;
import com.ti.eps.nav.host.model.queue.ClassRecordEventType;
import com.ti.eps.nav.host.model.roster.Roster;
import com.ti.eps.nav.host.model.roster.UserInfo;
import com.ti.eps.nav.host.session.ClassSession;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The start on a database, the schema under SelectSQL, and the messages.
 */
class NavHostTest {

	@TempDir
	Path dir;

	/**
	 * Builds an INSERT with one placeholder per value and binds the values in order; table may
	 * carry a column list in parentheses. At least one value is needed, because repeat with a
	 * count of -1 throws IllegalArgumentException.
	 */
	private static void insert(Connection connection, String table, Object... values) throws SQLException {
		try (PreparedStatement statement = connection.prepareStatement("INSERT INTO " + table + " VALUES (?" + ", ?".repeat(values.length - 1) + ")")) {
			for (int i = 0; i < values.length; i++) {
				statement.setObject(i + 1, values[i]);
			}
			statement.executeUpdate();
		}
	}

	@Test
	void startServesDeviceLinesAndEndsTheClassWhenInputEnds() throws Exception {
		// openDatabase gives back a database whose tables already exist, so rows can be inserted
		// before main opens the same folder again.
		String folder = dir.resolve("classdb").toString();
		try (Connection connection = NavHost.openDatabase(folder)) {
			// The teacher's Password column holds the fingerprint of teach; ann and bob both
			// belong to Algebra, but only ann logs in.
			insert(connection, "Users (UserID, UserName, Type, Password)", 1, "mrs", 0, UserInfo.computeFingerprint("teach"));
			insert(connection, "Users (UserID, UserName, Type, FirstName, LastName, SchoolStudentID)", 2, "ann", 1, "Ann", "Lee", "S2");
			insert(connection, "Users (UserID, UserName, Type, FirstName, LastName, SchoolStudentID)", 3, "bob", 1, "Bob", "Ray", "S3");
			insert(connection, "ClassPeriods (ClassPeriodID, Name)", 1, "Algebra");
			insert(connection, "ClassPeriodUsers", 1, 2);
			insert(connection, "ClassPeriodUsers", 1, 3);
		}
		InputStream stdin = System.in;
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Two device lines and then end of input; main serves them and returns once the input is
		// used up.
		System.setIn(new ByteArrayInputStream("LOGIN n1 ann first\nLOGIN n2 mrs teach\n".getBytes(StandardCharsets.UTF_8)));
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			NavHost.main(new String[] {folder});
		} finally {
			System.setIn(stdin);
			System.setOut(stdout);
			// Clears any Roster instance left by main, so later tests start without one.
			Roster.setInstance(null);
			try {
				// Shuts the database down to release the folder.
				DriverManager.getConnection("jdbc:derby:" + folder + ";shutdown=true");
			} catch (SQLException shutDown) {
				// Derby says so by this exception
			}
		}
		// Only ann gets an attendance line, and the end line counts 1 student; the teacher's login
		// is answered with handle 2 but adds no attendance.
		assertEquals("Begin class: Algebra\nAttendance: Lee, Ann (S2)\nn1 <- REPLY 1 1\nn2 <- REPLY 1 2\n"
				+ "End class: Algebra, 1 students\n", out.toString(StandardCharsets.UTF_8));
		// End of input also ends the class, leaving no current session.
		assertNull(ClassSession.getCurrent());
	}

	@Test
	void newDatabaseGetsItsTablesAndWithNoActiveClassPeriodTheStartExitsWith1() throws Exception {
		String folder = dir.resolve("new").toString();
		// Runs the host in its own JVM with the same class path, so its exit status can be read
		// and its exit does not end the test run.
		Process host = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), NavHost.class.getName(), folder).start();
		// Closing its standard input gives the host an immediate end of input.
		host.getOutputStream().close();
		// Reading all of standard error before waitFor keeps the child from blocking on a full
		// pipe.
		String err = new String(host.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(1, host.waitFor());
		assertTrue(err.contains("There is no active class period"), err);
		// The host made the tables before it exited, so the count query on ClassPeriods runs and
		// finds no rows.
		try (Connection connection = NavHost.openDatabase(folder);
				ResultSet count = connection.createStatement().executeQuery(SelectSQL.checkForCountOnTables("ClassPeriods"))) {
			assertTrue(count.next());
			assertEquals(0, count.getInt("count"));
		}
	}

	@Test
	void everySelectStatementAndQueryBuilderRunsOnTheSchema() throws Exception {
		// An in-memory database keeps this schema check off disk; the finally block drops it.
		try (Connection connection = DriverManager.getConnection("jdbc:derby:memory:schema;create=true")) {
			NavHost.createTables(connection);
			for (SelectSQL sql : SelectSQL.values()) {
				// Preparing compiles each statement against the schema without running it, so a
				// wrong table or column name fails here.
				connection.prepareStatement(sql.getSQL()).close();
			}
			// The query builders' output is run once on the empty tables.
			connection.createStatement().executeQuery(SelectSQL.getClassEventsOfTypeForClassPeriodQuery(ClassRecordEventType.CF, 5, "ORDER BY ce.Start DESC", "10")).close();
			connection.createStatement().executeQuery(SelectSQL.checkForCountOnTables("Resources")).close();
		} finally {
			try {
				DriverManager.getConnection("jdbc:derby:memory:schema;drop=true");
			} catch (SQLException dropped) {
				// Derby says so by this exception
			}
		}
	}

	@Test
	void eachCauseHasItsMessageWithItsArgument() {
		for (ApplicationExecutionExceptionCause cause : ApplicationExecutionExceptionCause.values()) {
			// Every cause's first argument must appear in its formatted message, so a message that
			// drops its argument, or a wrong key, fails under the cause's name.
			String argument = cause.getErrorMsgArguments()[0].toString();
			assertTrue(MessageFormat.format(MessageUtils.lookupMessage(cause.getErrorKey()), cause.getErrorMsgArguments()).contains(argument), cause.name());
		}
		assertEquals("Classroom Host", ApplicationExecutionExceptionCause.NAVNET_LIB_NOT_FOUND.getErrorMsgArguments()[0]);
	}
}
