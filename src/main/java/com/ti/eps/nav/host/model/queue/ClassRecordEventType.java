package com.ti.eps.nav.host.model.queue;

/**
 * The types of class events, each named by the code that the database keeps.
 */
public enum ClassRecordEventType {
	/**
	 * getDBCode returns name(), so renaming a constant changes its database code.
	 */
	UN, CF, QP, SF, DF, DA, RD;

	/**
	 * @return the code of the type in the database
	 */
	public String getDBCode() {
		return name();
	}
}
