package com.ti.eps.nav.host.session;

import com.ti.eps.nav.host.navnet.NavnetAddress;
import com.ti.et.education.commproxy.INodeID;

/**
 * The session of a student.
 */
public class StudentSession extends UserSession {

	/**
	 * @see UserSession#UserSession(int, String, NavnetAddress, INodeID)
	 */
	public StudentSession(int handle, String userName, NavnetAddress address, INodeID nodeID) {
		// Adds nothing to UserSession; the type marks a student's session.
		super(handle, userName, address, nodeID);
	}
}
