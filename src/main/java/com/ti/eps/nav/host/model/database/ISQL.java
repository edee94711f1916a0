package com.ti.eps.nav.host.model.database;

/**
 * An SQL statement of the host's database.
 */
public interface ISQL {

	/**
	 * @return the text of the statement, with a '?' for each parameter
	 */
	String getSQL();
}
