package com.ti.eps.nav.host.model.database;

/**
 * Represents the sorting order of a database returned set. <br />
 * {@link #fromIntValue(int)} maps the sign of an integer to a directive.
 */
enum SortDirective {
	ASCENDING("ASC"),	// > 0
	DESCENDING("DESC"),	// < 0
	NONE("");			// = 0

	private String value;

	/**
	 * Only the sign counts: 7 and 1 give ASCENDING, -3 gives DESCENDING, 0 gives NONE.
	 */
	static SortDirective fromIntValue(final int sign) {
		SortDirective so = NONE;
		if (sign > 0) {
			so = ASCENDING;
		} else if (sign < 0) {
			so = DESCENDING;
		}
		return so;
	}

	private SortDirective(final String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return this.value;
	}
}
