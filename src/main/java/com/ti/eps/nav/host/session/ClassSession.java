package com.ti.eps.nav.host.session;

import com.ti.eps.nav.host.model.roster.ClassPeriod;
import com.ti.eps.nav.host.navnet.NavnetAddress;
import com.ti.et.education.commproxy.INodeID;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The session of a class period: the user sessions of those logged in while it is open.
 */
public class ClassSession {

	/**
	 * Hears a class session open and close, and its user sessions come and go.
	 */
	public interface Listener {

		/** The session of the given period has opened. */
		void open(ClassPeriod period);

		/** The session is closing. */
		void close();

		/** The session has closed. */
		void closed();

		/** A user session was added. */
		void addUserSession(UserSession session);

		/** A user session was removed. */
		void removeUserSession(UserSession session);
	}

	/**
	 * Volatile, so every thread sees the session that open or close last set.
	 */
	private static volatile ClassSession s_current;

	private final ClassPeriod period;
	private final List<Listener> listeners = new CopyOnWriteArrayList<>();
	private final SessionCache sessions = new SessionCache();
	/**
	 * Starts at 0 and generateNewHandle increments it first, so handles start at 1 and 0 never
	 * names a session.
	 */
	private int lastHandle;

	/**
	 * @param period the class period of the session
	 */
	public ClassSession(ClassPeriod period) {
		this.period = period;
	}

	/**
	 * @return the open class session, or null
	 */
	public static ClassSession getCurrent() {
		return s_current;
	}

	/**
	 * @return the class period of the session
	 */
	public ClassPeriod getPeriod() {
		return period;
	}

	/**
	 * Adds a listener.
	 */
	public void addListener(Listener listener) {
		listeners.add(listener);
	}

	/**
	 * Opens the session: it becomes the current one.
	 */
	public void open() {
		// The session becomes current before the listeners hear it open, so they can already find
		// it with getCurrent.
		s_current = this;
		for (Listener listener : listeners) {
			listener.open(period);
		}
	}

	/**
	 * Closes the session: it is current no more.
	 */
	public void close() {
		// The listeners hear close while the session is still current and closed after it has been
		// cleared, so work needing the session belongs in close.
		for (Listener listener : listeners) {
			listener.close();
		}
		s_current = null;
		for (Listener listener : listeners) {
			listener.closed();
		}
	}

	/**
	 * Adds a user session and tells the listeners.
	 */
	public synchronized void addUserSession(UserSession session) {
		// Listeners run while this session's lock is held, so they block other adds, removes and
		// new handles until they return.
		sessions.addSession(session);
		for (Listener listener : listeners) {
			listener.addUserSession(session);
		}
	}

	/**
	 * Removes a user session and tells the listeners.
	 *
	 * @param handle the session's handle
	 * @throws IllegalArgumentException when no session has that handle
	 */
	public synchronized void removeUserSession(int handle) {
		// The session is removed before listeners hear of it. An unknown handle throws, and no
		// listener is told.
		UserSession session = sessions.removeSession(handle);
		if (session == null) {
			throw new IllegalArgumentException("No user session with handle " + handle);
		}
		for (Listener listener : listeners) {
			listener.removeUserSession(session);
		}
	}

	/**
	 * @return the user session with that handle, or null
	 */
	public UserSession findUserSessionByHandle(int handle) {
		return sessions.findSession(handle);
	}

	/**
	 * @return the user session of that user name (case is ignored), or null
	 */
	public UserSession findUserSessionByUserName(String userName) {
		return sessions.findSession(userName);
	}

	/**
	 * @return the user session of that device, or null
	 */
	public UserSession findUserSessionByDeviceID(INodeID nodeID) {
		return sessions.findSession(nodeID);
	}

	/**
	 * @return the user session at that address, or null
	 */
	public UserSession findUserSessionByAddress(NavnetAddress address) {
		return sessions.findSession(address);
	}

	/**
	 * @return a handle that no user session of this class session had
	 */
	public synchronized int generateNewHandle() {
		return ++lastHandle;
	}
}
