package com.ti.eps.nav.host.model.database;

import com.ti.eps.nav.host.model.queue.ClassRecordEventType;

/**
 * This enum contains the SQL Select statements used with the database.
 */
public enum SelectSQL implements ISQL {

	/**
	 * Retrieves the {@link EventUser} row from the database that has the same eventUserId as the one provided inside the
	 * {@code PreparedStatement}.
	 */
	GET_EVENTUSER_BY_EVENTUSERID("SELECT * FROM EventUsers WHERE EventUserID = ?"),
	/**
	 * Retrieves all the {@link EventUser} rows of the given {@link ClassEvent} whose users belong to the class period
	 * of that event.
	 */
	GET_EVENTUSERS_BY_CLASSEVENTID("SELECT DISTINCT eu.* "
						+ "FROM EventUsers eu INNER JOIN classEvents ce ON ce.classEventID = eu.classEventID_FK "
						+ "INNER JOIN ClassSessions cs ON cs.classSessionID = ce.ClassSessionID_FK "
						+ "INNER JOIN ClassPeriods cp ON cp.classPeriodID = cs.classPeriodID_FK "
						+ "INNER JOIN ClassPeriodUsers cpu ON (cpu.classPeriodID_FK = cp.classPeriodID AND cpu.userID_FK = eu.UserID_FK) "
						+ "WHERE eu.classEventID_FK = ?"),

	/**
	 * Retrieves all the rows from the EventUsers table that have the same classEvent and userId as the ones provided
	 * inside the {@code PreparedStatement}.
	 */
	GET_EVENTUSERS_BY_CLASSEVENTID_AND_USER("SELECT * FROM eventUsers eu WHERE eu.classEventID_FK = ? AND userID_FK = ?"),

	/**
	 * Retrieves a {@link ClassEvent} row that has the same classEventId as the one provided inside the {@code PreparedStatement}.
	 */
	GET_CLASSEVENT_BY_CLASSEVENTID("SELECT * FROM ClassEvents ce WHERE ce.ClassEventID = ?"),
	
	/**
	 * Gets the {@link ClassPeriod} row of a given {@link ClassSession}.<br>
	 * The {@code PreparedStatement} provided must be seeded with the id of the ClassSession.
	 */
	GET_CLASSPERIOD_BY_CLASSSESSIONID("SELECT cp.* FROM ClassPeriods cp INNER JOIN ClassSessions cs on cp.ClassPeriodID = cs.ClassPeriodID_FK WHERE cs.ClassSessionID = ?"),
	
	/**
	 * Retrieves the {@link ClassEvent} rows with the given primary resource name whose start lies in the given range,
	 * excluding the ClassEvent with the given id.
	 */
	IS_CLASSEVENTNAME_AND_DATE_IN_USE("SELECT * FROM ClassEvents WHERE PrimaryResourceName = ? AND (Start BETWEEN ? AND ?) AND ClassEventID <> ?"),
	
	/**
	 * Retrieves the ResourceID of the {@link Resource} rows matching the MD5 hash and file size provided inside the
	 * {@code PreparedStatement}.
	 */
	GET_RESOURCEID_BY_MD5ANDSIZE("SELECT ResourceID FROM Resources WHERE ((MD5 = ?) AND (Size = ?))"),
	
	/**
	 * Retrieves all {@link User} rows from the database that have the same userId as the one provided in the {@code
	 * PreparedStatement}.
	 */
	GET_USER_BY_USERID("SELECT * FROM Users WHERE (UserID = ?)"),

	/**
	 * Retrieves every EventUsers row whose UserID_FK is the user id bound to the single parameter.
	 * More than one row can come back, and no order is set.
	 */
	GET_EVENTUSER_BY_USERID("SELECT * FROM EventUsers WHERE EventUsers.UserID_FK = ?"),

	/**
	 * Get a list of eventusers pointing at classevents that are related to the classperiod
	 */
	GET_EVENTUSERS_TO_BE_DELETED("SELECT eu.eventuserid "
								+ "FROM eventusers eu INNER JOIN classevents ce ON eu.classEventID_FK = ce.classEventID "
								+ "INNER JOIN classSessions cs ON ce.classSessionID_FK = cs.classSessionID "
								+ "WHERE cs.classPeriodID_FK = ?"),
	
	/**
	 * Retrieves all rows featuring Portfolio events, sorted by start date and primary resource name, from the {@link com.ti.eps.nav.host.model.database.TableName#CLASSEVENTS CLASSEVENTS}
	 * table of the database for a given {@link ClassPeriod} provided in the {@code PreparedStatement}.
	 */
	GET_PORTFOLIOCLASSEVENTS_BY_CLASSPERIODID("SELECT ce.* "
									 + "FROM ClassEvents ce, ClassSessions cs "
									 + "WHERE ( (ce.ClassSessionID_FK = cs.ClassSessionID) AND "
									 + "(cs.ClassPeriodID_FK = ?) AND "
									 + "(ce.PortfolioName IS NOT NULL) ) "
									 + "ORDER BY ce.Start DESC, ce.PrimaryResourceName DESC"), 
	
	/**
	 * Retrieves the ids of the {@link ClassEvent} rows which are related to events from a given {@link ClassPeriod},
	 * which is provided in the {@code PreparedStatement}.
	 */
	GET_RELATED_CLASSEVENTS_TO_BE_DELETED("SELECT cvr.classEventID "
											 +"FROM classEvents cvr INNER JOIN classevents ce ON cvr.relatedEventID_FK = ce.classEventID "
											 +"INNER JOIN classSessions cs ON ce.classSessionID_FK = cs.classSessionID "
											 +"WHERE cs.classPeriodID_FK = ? "
											 +"ORDER BY cvr.classeventid DESC"),
	
	/**
	 * Gets a {@link EventUser} row overridden score from the database,
	 * based on the {@link ClassEvent} and {@link User} ids provided in the {@code PreparedStatement}.
	 */
	GET_OVERRIDEN_SCORE("SELECT overriddenScore FROM EVENTUSERS WHERE classEventID_FK = ? AND userID_FK = ?"),
	
	/**
	 * Retrieves the corresponding name of the Class Section by reading the ClassSectionName column
	 * of the {@link ClassSection} row, provided the {@code PreparedStatement} is seeded with the id of a given ClassSection.
	 */
	GET_CLASSSECTION("SELECT ClassSectionName FROM ClassSections WHERE ClassSectionID = ?"),
	
	/**
	 * Gets all the {@link ClassPeriodUser} rows that have the {@code classPeriodId_FK} found in the {@code PreparedStatement}.<br>
	 * This is a helper table that matches users to their class periods.
	 */
	GET_CLASSPERIODUSERS_BY_CLASSPERIODID("SELECT cpu.* FROM ClassPeriodUsers cpu WHERE (cpu.ClassPeriodID_FK = ?)"),
	
	/**
	 * Gets the {@link ClassPeriodUser} row of the given {@link ClassPeriod} and {@link User} ids provided in the
	 * {@code PreparedStatement}.
	 */
	GET_CLASSPERIODUSER_BY_CLASSPERIODID_AND_USERID("SELECT cpu.* FROM ClassPeriodUsers cpu WHERE ( (cpu.ClassPeriodID_FK = ?) AND (cpu.UserID_FK = ?) )"),
	
	/**
	 * Queries the database for all {@link ClassEvent} rows that are of PORTFOLIO type ('CF') with a portfolio name,
	 * and are from a given {@link ClassPeriod} which is provided via the PreparedStatement.
	 */
	GET_CPORTFOLIO_CE_BY_CLASSPERIODID("SELECT ce.* FROM ClassEvents ce, ClassSessions cs WHERE ((ce.ClassSessionID_FK = cs.ClassSessionID) AND (cs.ClassPeriodID_FK = ?) AND (ce.EventType = 'CF') AND (ce.PortfolioName IS NOT NULL)) ORDER BY ce.Start DESC, ce.PrimaryResourceName DESC"),
	
	/**
	 * Retrieves the {@link ClassEvent} of the EventUser whose {@code eventUserId} is provided in the
	 * {@code PreparedStatement}.
	 */
	GET_CLASSEVENT_FOR_EVENTUSER("SELECT ce.* FROM ClassEvents ce, EventUsers eu WHERE ((eu.EventUserID = ?) AND (ce.ClassEventID = eu.ClassEventID_FK))"),
	
	/**
	 * Retrieves all the {@link ClassEvent} rows of a given {@link ClassPeriod}, across all of its {@link ClassSession}s.
	 */
	GET_CLASSEVENTS_BY_CLASSPERIODID("SELECT ce.* FROM ClassEvents ce, ClassSessions cs WHERE ((ce.ClassSessionID_FK = cs.ClassSessionID) AND (cs.ClassPeriodID_FK = ?))"),
	
	/**
	 * Retrieves the ClassSessions of a ClassPeriod, the most recently started first.<br />
	 * The {@code PreparedStatement} provided must be seeded with the id of the ClassPeriod of interest.
	 */
	GET_LATEST_CLASSSESSION_BY_CLASSSESSIONID("SELECT cs.* FROM ClassSessions cs WHERE (cs.ClassPeriodID_FK = ?) ORDER BY cs.Start DESC"),
	
	/**
	 * Retrieves all non-deleted {@link ClassEvent} rows with a non-zero status that match the classPeriodId_FK field of the
	 * {@link ClassPeriod} provided in the {@code PreparedStatement} and whose type is one of 'UN', 'CF', 'QP', 'SF',
	 * 'DF', 'DA' or 'RD', the most recently started first.
	 */
	GET_CLASSHISTORYEVENTS_BY_CLASSPERIODID("SELECT ce.* "
			+ "FROM ClassEvents ce, ClassSessions cs "
			+ "WHERE ((ce.ClassSessionID_FK = cs.ClassSessionID) AND (cs.ClassPeriodID_FK = ?) "
			+ "AND (ce.Deleted IS NULL) AND (ce.Status <> 0) AND ((ce.EventType = 'UN') OR (ce.EventType = 'CF') OR (ce.EventType = 'QP') "
			+ "OR (ce.EventType = 'SF') OR (ce.EventType = 'DF') OR (ce.EventType = 'DA') OR (ce.EventType = 'RD')))"
			+ "ORDER BY ce.Start DESC"),

	/**
	 * Segmented form of {@link #GET_CLASSHISTORYEVENTS_BY_CLASSPERIODID}: returns the class events whose row number
	 * is greater than the first bound and not greater than the second bound.
	 */
	GET_CLASSHISTORYEVENTS_BY_CLASSPERIODID_SEGMENT("SELECT * FROM ("
			+ "SELECT ROW_NUMBER() OVER () AS rownum, ce.* "
			+ "FROM ClassEvents ce, ClassSessions cs "
			+ "WHERE ((ce.ClassSessionID_FK = cs.ClassSessionID) AND (cs.ClassPeriodID_FK = ? ) "
			+ "AND (ce.Deleted IS NULL) AND (ce.Status <> 0) "
			+ "AND ((ce.EventType = 'UN') OR (ce.EventType = 'CF') OR (ce.EventType = 'QP') "
			+ "OR (ce.EventType = 'SF') OR (ce.EventType = 'DF') OR (ce.EventType = 'DA') "
			+ "OR (ce.EventType = 'RD'))) "
			+ "ORDER BY ce.Start DESC) as temp "
			+ "where rownum > ? AND rownum <= ? "),
	
	/**
	 * Counts the ClassEvents matched by {@link #GET_CLASSHISTORYEVENTS_BY_CLASSPERIODID} using the aggregate function {@code count()}.
	 * The {@code PreparedStatement} must be seeded with the corresponding {@link ClassPeriod} id.
	 */
	GET_PARAMETERS_CLASSHISTORYEVENTS_BY_CLASSPERIODID("SELECT count(*) as totalElements FROM ClassEvents ce, ClassSessions cs "
			+ "WHERE ((ce.ClassSessionID_FK = cs.ClassSessionID) AND (cs.ClassPeriodID_FK = ?) "
			+ "AND (ce.Deleted IS NULL) AND (ce.Status <> 0) "
			+ "AND ((ce.EventType = 'UN') OR (ce.EventType = 'CF') OR (ce.EventType = 'QP') "
			+ "OR (ce.EventType = 'SF') OR (ce.EventType = 'DF') OR (ce.EventType = 'DA') "
			+ "OR (ce.EventType = 'RD')))"),
	
	/**
	 * Selects all {@link User} rows from the database that have the same {@code userName} as the one provided in the {@code PreparedStatement}.
	 */
	GET_USER_BY_USERNAME("SELECT u.* FROM Users u WHERE (u.UserName = ?)"),

	/**
	 * Selects any column of information for a {@link Resource} row as constrained to the {@code PreparedStatement}'s {@code resourceId} parameter value.
	 */
	GET_RESOURCE_BY_RESOURCEID("SELECT * FROM Resources WHERE Resources.ResourceID = ?"),
	
	/**
	 * Retrieves all the {@link Resource} rows from the database that have the MD5 hash and file size provided in the {@code PreparedStatement}.
	 */
	GET_RESOURCE_BY_MD5ANDSIZE("SELECT * FROM Resources WHERE ((MD5 = ?) AND (Size = ?))"),
	
	/**
	 * Queries the database for the version number whose {@code Updated} date is the one provided in the {@code PreparedStatement}.
	 */
	GET_DB_VERSION("SELECT Major, Minor, Patch, Build FROM Version WHERE Updated = ?"),
	
	/**
	 * Queries classperiods and checks if deleted field set to null and returns result set
	 */
	GET_ACTIVE_CLASS_PERIODS("SELECT * FROM ClassPeriods WHERE DELETED IS NULL"),
	
	/**
	 * Retrieves the distinct ids of users belonging to class periods that are not deleted.
	 */
	GET_ALL_DISTINCT_ACTIVE_USERS("SELECT DISTINCT CPU.USERID_FK FROM CLASSPERIODUSERS AS CPU INNER JOIN CLASSPERIODS CP " +
			"ON CPU.CLASSPERIODID_FK = CP.CLASSPERIODID INNER JOIN USERS " +
			"U ON CPU.USERID_FK = U.USERID WHERE CP.DELETED IS NULL"),
	
	/**
	 * Retrieves all {@link ClassPeriod} rows from the database.
	 */
	GET_ALL_FROM_CLASSPERIODS("SELECT * FROM ClassPeriods"),
	
	/**
	 * Retrieves all {@link ClassPeriodUser} rows from the database.
	 */
	GET_CLASSPERIODUSERS("SELECT * FROM ClassPeriodUsers"),
	
	/**
	 * Retrieves the ids of all {@link ClassPeriod} rows that are deleted (hidden classes).
	 */
	GET_DELETED_CLASSPERIODID_FOR_UPDATE("SELECT CLASSPERIODID FROM ClassPeriods WHERE DELETED IS NOT NULL"),
	
	/**
	 * Retrieves all {@link ClassPeriod} rows from the database that are deleted (have the {@code deleted} column set to a non-NULL value).
	 */
	GET_HIDDEN_CLASSPERIODS("SELECT * FROM ClassPeriods WHERE DELETED IS NOT NULL"),
	
	/**
	 * Counts the rows of the {@link TableName#RESOURCES Resources} table using the {@code COUNT()} function.
	 */
	GET_RESOURCE_COUNT("SELECT COUNT(*) AS resourcesCount FROM Resources"),
	
	/**
	 * Gets the teacher user, that is, the non-deleted user of type 0.
	 */
	GET_TEACHER("SELECT u.* FROM Users u WHERE (u.Type = 0 AND u.Deleted IS NULL)"),
	
	/**
	 * Retrieves the most recent <b>updated</b> date from the Version table.
	 */
	GET_TIME_OF_MOST_RECENT_UPDATE("SELECT MAX(Updated) FROM Version"),

	/**
	 * Retrieves the ids of the deleted {@link ClassPeriod} rows whose name (ignoring case) is used by more than one class period.
	 */
	GET_CLASSPERIODIDS_TO_DELETE_DUPLICATES_FOR_UPDATE("SELECT classperiodid FROM classperiods WHERE UPPER(name) IN "
			+ "(SELECT UPPER(name) FROM classperiods GROUP BY UPPER(name) HAVING COUNT(name)>1) AND deleted IS NOT NULL "),
	
	/**
	 * Retrieves the EventUser row for the provided class event id and user id, along with a column containing the
	 * ratio of the user's points to the class event's points.
	 */
	GET_AVG_POINTS_FOR_PORTFOLIO("SELECT eu.EventUserID, eu.ClassEventID_FK, eu.UserID_FK, eu.SubmittedResourceID_FK, eu.SubmittedResourceName, eu.Points, eu.Status, eu.Updated, eu.Deleted, eu.OverriddenScore, (eu.points/ce.points) as avgPoints "
			+ "FROM eventUsers eu INNER JOIN classEvents ce ON (eu.classEventID_FK = ce.classEventID) WHERE ce.classEventID = ? AND eu.userID_FK = ?"),
	
	/**
	 * Counts the system conglomerate and constraint rows for the conglomerate (index) name provided.
	 */
	GET_COUNT_BY_INDEX_NAME("SELECT COUNT(*) FROM SYS.SYSCONGLOMERATES, SYS.SYSCONSTRAINTS "
			+ "WHERE SYS.SYSCONGLOMERATES.TABLEID = SYS.SYSCONSTRAINTS.TABLEID AND CONGLOMERATENAME = ?")
	;
	
	/**
	 * The statement text of this constant, fixed when the constant is created. Each '?' is a JDBC
	 * parameter placeholder.
	 */
	private final String sql;
	
	/**
	 * Called once per constant with its statement text.
	 */
	private SelectSQL(final String sql) {
		this.sql = sql;
	}

	/**
	 * Returns the text with its '?' placeholders unbound; the caller binds them in order of
	 * appearance. For IS_CLASSEVENTNAME_AND_DATE_IN_USE that order is resource name, range start,
	 * range end, then the ClassEvent id to leave out, and BETWEEN includes both ends of the range.
	 * For GET_CLASSHISTORYEVENTS_BY_CLASSPERIODID_SEGMENT it is class period id, lower bound,
	 * upper bound, so bounds 20 and 40 give row numbers 21 to 40.
	 */
	@Override
	public String getSQL() {
		return this.sql;
	}
	
	/**
	 * Builds the query retrieving the events of the given type for a class period, with the given ordering and row limit.
	 * @param classPeriodID
	 * The class period id.
	 * @param orderByClause
	 * The order by clause; put {@code ""} for no ordering.
	 * @param rows
	 * The number of rows to fetch.
	 */
	public static String getClassEventsOfTypeForClassPeriodQuery(ClassRecordEventType recordEventType, int classPeriodID, String orderByClause, String rows) {
		// The type code, class period id, ordering and row count are written into the text rather
		// than left as '?' placeholders, so the result has nothing to bind. The type code sits
		// between single quotes and is compared with EventType as a string literal. orderByClause
		// goes in verbatim, so it must carry its own ORDER BY keyword, and rows must be the text
		// of a row count. Example: class period 5, orderByClause "ORDER BY ce.Start DESC" and rows
		// "10" end the query with "(cs.ClassPeriodID_FK = 5) ) ORDER BY ce.Start DESC fetch first
		// 10 rows only". A null recordEventType throws NullPointerException.
		return "SELECT ce.* "
			+ "FROM ClassEvents ce, ClassSessions cs "
			+ "WHERE ( (ce.EventType = '" + recordEventType.getDBCode() + "') AND (ce.ClassSessionID_FK = cs.ClassSessionID) AND " 
			+ "(cs.ClassPeriodID_FK = " + classPeriodID + ") ) "
			+"" + orderByClause + " fetch first " + rows + " rows only";
	}
	
	/**
	 * Builds a query counting the rows of the given table.
	 */
	public static String checkForCountOnTables(String tableName) {
		// tableName is appended as given, so it must already be a table name of the schema. The
		// single result column is named count. Example: "Resources" gives "SELECT COUNT(*) AS
		// count FROM Resources".
		return "SELECT COUNT(*) AS count FROM " + tableName;
	}
}
