package com.ti.eps.nav.host.session;

import com.ti.eps.nav.host.navnet.NavnetAddress;
import com.ti.et.education.commproxy.INodeID;

/**
 * The session of the teacher.
 */
public class TeacherSession extends UserSession {

	/**
	 * @see UserSession#UserSession(int, String, NavnetAddress, INodeID)
	 */
	public TeacherSession(int handle, String userName, NavnetAddress address, INodeID nodeID) {
		// Adds nothing to UserSession; the type marks the teacher's session.
		super(handle, userName, address, nodeID);
	}
}
