package com.ti.eps.nav.host;

import com.ti.education.utils.files.FileUtilsGen;
import com.ti.eps.nav.host.classlink.NavLoginService;
import com.ti.eps.nav.host.model.database.SelectSQL;
import com.ti.eps.nav.host.model.roster.ClassPeriod;
import com.ti.eps.nav.host.model.roster.Roster;
import com.ti.eps.nav.host.model.roster.Student;
import com.ti.eps.nav.host.model.roster.Teacher;
import com.ti.eps.nav.host.model.roster.UserInfo;
import com.ti.eps.nav.host.service.MessageService;
import com.ti.eps.nav.host.session.ClassSession;
import com.ti.eps.nav.host.session.ClassSessionLoggerHolder;
import com.ti.eps.nav.host.session.LoginManager;
import com.ti.eps.nav.integration.NavCompLocator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * The start of the host.
 */
public final class NavHost {

	private NavHost() {
	}

	/**
	 * Opens the class session of the first active class period of the database, and serves the
	 * device requests read from standard input until it ends; then closes the class. With no active
	 * class period it says so and exits with 1.
	 *
	 * @param args the folder of the database, which is made with its tables when new
	 * @throws Exception when the database or the input fails
	 */
	public static void main(String[] args) throws Exception {
		ClassPeriod period;
		// The connection closes once the roster is read; the session runs without it.
		try (Connection connection = openDatabase(args[0])) {
			period = loadRoster(connection);
		}
		if (period == null) {
			System.err.println("There is no active class period in " + args[0] + ".");
			// exit does not return, so period is never null below.
			System.exit(1);
		}
		NavCompLocator locator = NavCompLocator.getInstance();
		locator.getHostModelManager().getClassQueueHistoryModel().setClassSectionName(period.getName().getName());
		ClassSession session = new ClassSession(period);
		// The listener is added before open, so it is in place for whatever open reports.
		session.addListener(ClassSessionLoggerHolder.classSessionListener);
		session.open();
		MessageService messageService = new MessageService();
		locator.getServiceManager().register(messageService);
		messageService.start();
		NavLoginService loginService = new NavLoginService(session, FileUtilsGen.getNspireTempFolder(), new LoginManager(period.getRoster()));
		loginService.start();
		// readRequests returns when input ends. Services then stop in reverse order, and the class
		// closes even if reading throws.
		try {
			locator.getCommProxy().readRequests(System.in, System.out);
		} finally {
			loginService.stop();
			messageService.stop();
			locator.getServiceManager().unregister(messageService);
			session.close();
		}
	}

	/**
	 * Connects to the Derby database in the folder, and makes it with its tables when the folder is
	 * new.
	 */
	static Connection openDatabase(String folder) throws SQLException, IOException {
		// Checked before connecting, because create=true makes the folder.
		boolean isNew = !new File(folder).exists();
		Connection connection = DriverManager.getConnection("jdbc:derby:" + folder + ";create=true");
		if (isNew) {
			createTables(connection);
		}
		return connection;
	}

	/**
	 * Runs the schema, a statement for each semicolon.
	 */
	static void createTables(Connection connection) throws SQLException, IOException {
		String schema;
		// schema.sql is looked up beside NavHost's package and must exist there.
		try (InputStream in = NavHost.class.getResourceAsStream("schema.sql")) {
			schema = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		try (Statement statement = connection.createStatement()) {
			// Splits on every semicolon, so no statement may contain one, not even in a string
			// literal.
			for (String sql : schema.split(";")) {
				if (!sql.isBlank()) {
					statement.execute(sql);
				}
			}
		}
	}

	/**
	 * Loads the teacher and the students of the first active class period as the roster.
	 *
	 * @return that class period, or null when there is none
	 */
	private static ClassPeriod loadRoster(Connection connection) throws SQLException {
		Teacher teacher = null;
		try (ResultSet row = query(connection, SelectSQL.GET_TEACHER)) {
			// Only the first teacher row is used. With none, the roster gets a null teacher.
			if (row.next()) {
				teacher = new Teacher(row.getInt("UserID"), new UserInfo(row.getString("UserName"), row.getString("Password")));
			}
		}
		int periodID;
		String name;
		try (ResultSet row = query(connection, SelectSQL.GET_ACTIVE_CLASS_PERIODS)) {
			// Only the first active period is loaded, in whatever order the query returns.
			if (!row.next()) {
				return null;
			}
			periodID = row.getInt("ClassPeriodID");
			name = row.getString("Name");
		}
		// IDs are collected first, so this result closes before the per-user queries run.
		List<Integer> userIDs = new ArrayList<>();
		try (ResultSet row = query(connection, SelectSQL.GET_CLASSPERIODUSERS_BY_CLASSPERIODID, periodID)) {
			while (row.next()) {
				userIDs.add(row.getInt("UserID_FK"));
			}
		}
		List<Student> students = new ArrayList<>();
		for (int userID : userIDs) {
			try (ResultSet row = query(connection, SelectSQL.GET_USER_BY_USERID, userID)) {
				// Users of Type 0 are left out, and IDs with no user row are skipped.
				if (row.next() && row.getInt("Type") != 0) {
					students.add(new Student(userID, new UserInfo(row.getString("UserName"), row.getString("Password")),
							row.getString("FirstName"), row.getString("LastName"), row.getString("SchoolStudentID")));
				}
			}
		}
		Roster roster = new Roster(teacher, students);
		// Set as the global roster before the period is returned.
		Roster.setInstance(roster);
		return new ClassPeriod(name, roster, students);
	}

	/**
	 * Runs a query with its parameters; closing the result closes the statement.
	 */
	private static ResultSet query(Connection connection, SelectSQL sql, int... parameters) throws SQLException {
		PreparedStatement statement = connection.prepareStatement(sql.getSQL());
		// This lets closing the result set also close the statement, so callers only close the
		// result.
		statement.closeOnCompletion();
		for (int i = 0; i < parameters.length; i++) {
			// JDBC parameters count from 1.
			statement.setInt(i + 1, parameters[i]);
		}
		return statement.executeQuery();
	}
}
