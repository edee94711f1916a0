package com.ti.eps.nav.host.session;

import com.ti.eps.nav.host.navnet.NavnetAddress;
import com.ti.et.education.commproxy.INodeID;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * A set of user sessions, found by handle, user name, device id or address.
 */
public class SessionCache {

	/**
	 * Not thread-safe alone; every read and write goes through a synchronized method of this
	 * cache.
	 */
	private final List<UserSession> sessions = new ArrayList<>();

	/**
	 * Adds a session.
	 */
	public synchronized void addSession(UserSession session) {
		// Duplicates are not checked; when several sessions match, every find returns the first
		// added.
		sessions.add(session);
	}

	/**
	 * Removes the session with the given handle.
	 *
	 * @return the removed session, or null if there was none
	 */
	public synchronized UserSession removeSession(int handle) {
		// Finding and removing hold one lock. An unknown handle removes nothing and gives null.
		UserSession session = findSession(handle);
		sessions.remove(session);
		return session;
	}

	/**
	 * @return the session with the given handle, or null
	 */
	public UserSession findSession(int handle) {
		return find(s -> s.getHandle() == handle);
	}

	/**
	 * @return the session of the given user name (case is ignored), or null
	 */
	public UserSession findSession(String userName) {
		// User names match ignoring case, as in Roster.
		return find(s -> s.getUserName().equalsIgnoreCase(userName));
	}

	/**
	 * @return the session of the given device, or null
	 */
	public UserSession findSession(INodeID nodeID) {
		return find(s -> nodeID.equals(s.getNodeID()));
	}

	/**
	 * @return the session at the given address, or null
	 */
	public UserSession findSession(NavnetAddress address) {
		return find(s -> address.equals(s.getAddress()));
	}

	private synchronized UserSession find(Predicate<UserSession> test) {
		// Holds the lock for the whole scan, so no add or remove runs during it.
		return sessions.stream().filter(test).findFirst().orElse(null);
	}
}
