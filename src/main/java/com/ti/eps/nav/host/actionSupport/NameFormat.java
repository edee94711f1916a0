/*
 * Maps each name display choice to an integer format code, for example HIDDEN to 0,
 * LASTNAME_FIRSTNAME to 1 and FULL_NAME to 2.
 */
package com.ti.eps.nav.host.actionSupport;

public enum NameFormat {
	FULL_NAME, LASTNAME_FIRSTNAME, USERNAME, DISPLAY_NAME, STUDENT_ID, HIDDEN;
	
	public int getFormatType(){
		int formatType;
		switch (this) {
			case FULL_NAME:
				formatType = 2;
				break;
			case LASTNAME_FIRSTNAME:
				formatType = 1;
				break;
			case USERNAME:
				formatType = 3;
				break;
			case DISPLAY_NAME:
				formatType = 4;
				break;
			case STUDENT_ID:
				formatType = 5;
				break;
			case HIDDEN:
				formatType = 0;
				break;
			// Any constant without its own case gets 1, the same code as LASTNAME_FIRSTNAME.
			default:
				formatType = 1;
				break;
		}
		return formatType;
	}
}
