package com.ti.eps.nav.host.session;

import com.ti.eps.nav.host.navnet.NavnetAddress;
import com.ti.et.education.commproxy.INodeID;

/**
 * The session of a user logged in from a device.
 */
public abstract class UserSession {

	/**
	 * Everything but userId is final and set once by the constructor.
	 */
	private final int handle;
	private final String userName;
	private final NavnetAddress address;
	private final INodeID nodeID;
	/**
	 * 0 until setUserId is called. It is not volatile, so threads other than the one that set it
	 * are not sure to see the value.
	 */
	private int userId;

	/**
	 * @param handle the session's handle
	 * @param userName the user name
	 * @param address the device's address
	 * @param nodeID the device's id
	 */
	protected UserSession(int handle, String userName, NavnetAddress address, INodeID nodeID) {
		this.handle = handle;
		this.userName = userName;
		this.address = address;
		this.nodeID = nodeID;
	}

	/**
	 * @return the session's handle
	 */
	public int getHandle() {
		return handle;
	}

	/**
	 * @return the user name
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @return the device's address
	 */
	public NavnetAddress getAddress() {
		return address;
	}

	/**
	 * @return the device's id
	 */
	public INodeID getNodeID() {
		return nodeID;
	}

	/**
	 * @return the user's database id
	 */
	public int getUserId() {
		return userId;
	}

	/**
	 * @param userId the user's database id
	 */
	public void setUserId(int userId) {
		this.userId = userId;
	}
}
