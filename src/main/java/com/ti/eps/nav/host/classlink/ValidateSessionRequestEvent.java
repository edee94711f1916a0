package com.ti.eps.nav.host.classlink;

import com.ti.eps.nav.host.navnet.NavnetAddress;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.events.NodeRequestEvent;

/**
 * A device asks to go on with a user's session, given by its handle.
 */
public class ValidateSessionRequestEvent extends NodeRequestEvent {

	/**
	 * All fields are final and set once, so the event does not change after it is made.
	 */
	private final NavnetAddress address;
	private final String userName;
	private final int handle;

	/**
	 * @param nodeID the device
	 * @param address the device's address
	 * @param userName the user name
	 * @param handle the session's handle
	 */
	public ValidateSessionRequestEvent(INodeID nodeID, NavnetAddress address, String userName, int handle) {
		// The device id goes to NodeRequestEvent, which is where the login worker reads it with
		// getNodeID.
		super(nodeID);
		this.address = address;
		this.userName = userName;
		this.handle = handle;
	}

	/**
	 * @return the device's address
	 */
	public NavnetAddress getAddress() {
		return address;
	}

	/**
	 * @return the user name
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @return the session's handle
	 */
	public int getHandle() {
		return handle;
	}
}
