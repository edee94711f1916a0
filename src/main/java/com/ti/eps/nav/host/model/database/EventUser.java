package com.ti.eps.nav.host.model.database;

import java.util.Date;

/**
 * A row of EventUsers: a user's part in a class event.
 */
public class EventUser {

	/** The status of a user who has finished. */
	public static final int STATUS_FINISHED = 2;

	/**
	 * Every field is final; the Date is kept and returned as given, not copied.
	 */
	private final int userID;
	private final String submittedResourceName;
	private final Date updated;
	/**
	 * ClassQueueHistoryElement.countSuccessful counts only rows whose status equals
	 * STATUS_FINISHED.
	 */
	private final int status;

	/**
	 * @param userID the user's database id
	 * @param submittedResourceName the name of the file the user handed in
	 * @param updated when the row changed last
	 * @param status the user's status
	 */
	public EventUser(int userID, String submittedResourceName, Date updated, int status) {
		this.userID = userID;
		this.submittedResourceName = submittedResourceName;
		this.updated = updated;
		this.status = status;
	}

	/**
	 * @return the user's database id
	 */
	public int getUserID() {
		return userID;
	}

	/**
	 * @return the name of the file the user handed in
	 */
	public String getSubmittedResourceName() {
		return submittedResourceName;
	}

	/**
	 * @return when the row changed last
	 */
	public Date getUpdated() {
		return updated;
	}

	/**
	 * @return the user's status
	 */
	public int getStatus() {
		return status;
	}
}
