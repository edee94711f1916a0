package com.ti.eps.nav.host.classlink;

import com.ti.eps.nav.host.navnet.NavnetAddress;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.events.NodeRequestEvent;

/**
 * A device asks to log a user in.
 */
public class LoginRequestEvent extends NodeRequestEvent {

	/**
	 * Every field is final and set once by the constructor, so an event never changes after it is
	 * made.
	 */
	private final NavnetAddress address;
	private final String userName;
	private final String password;

	/**
	 * @param nodeID the device
	 * @param address the device's address
	 * @param userName the user name
	 * @param password the password
	 */
	public LoginRequestEvent(INodeID nodeID, NavnetAddress address, String userName, String password) {
		super(nodeID);
		this.address = address;
		this.userName = userName;
		this.password = password;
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
	 * @return the password
	 */
	public String getPassword() {
		// Returns the password exactly as it was passed to the constructor.
		return password;
	}
}
