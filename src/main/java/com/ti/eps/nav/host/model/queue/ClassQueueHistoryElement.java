package com.ti.eps.nav.host.model.queue;

import com.ti.eps.nav.host.model.database.EventUser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An activity of the class queue (sending, collecting or deleting files, and the like) with its
 * state and the users it involves.
 */
public class ClassQueueHistoryElement {

	/**
	 * Static, so every listener hears every element. The copy-on-write list lets listeners be
	 * added or removed while setState loops over them.
	 */
	private static final List<ClassQueueHistoryElementListener> s_listeners = new CopyOnWriteArrayList<>();

	private final int elementId;
	private final int action;
	private final String displayName;
	private final List<EventUser> eventUsers;
	/**
	 * Volatile, so a thread reading getState sees the latest setState.
	 */
	private volatile int state;

	/**
	 * @param elementId the element's id
	 * @param action the code of its action
	 * @param displayName the name it shows
	 * @param state its state
	 * @param eventUsers the users it involves
	 */
	public ClassQueueHistoryElement(int elementId, int action, String displayName, int state, List<EventUser> eventUsers) {
		this.elementId = elementId;
		this.action = action;
		this.displayName = displayName;
		this.state = state;
		this.eventUsers = eventUsers;
	}

	/**
	 * Adds a listener of every element's changes.
	 */
	public static void addClassQueueHistoryElementListener(ClassQueueHistoryElementListener listener) {
		s_listeners.add(listener);
	}

	/**
	 * Removes a listener of every element's changes.
	 */
	public static void removeClassQueueHistoryElementListener(ClassQueueHistoryElementListener listener) {
		s_listeners.remove(listener);
	}

	/**
	 * @return the element's id
	 */
	public int getElementId() {
		return elementId;
	}

	/**
	 * @return the code of its action
	 */
	public int getAction() {
		return action;
	}

	/**
	 * @return its state
	 */
	public int getState() {
		return state;
	}

	/**
	 * Sets its state and tells the listeners.
	 */
	public void setState(int state) {
		// The listeners are told even when the state is unchanged, on the caller's thread. This
		// class fires only stateChanged.
		this.state = state;
		ClassQueueHistoryElementEvent event = new ClassQueueHistoryElementEvent(this);
		for (ClassQueueHistoryElementListener listener : s_listeners) {
			listener.stateChanged(event);
		}
	}

	/**
	 * @return the name it shows
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @return the users it involves
	 */
	public List<EventUser> getEventUsers() {
		return eventUsers;
	}

	/**
	 * @return how many of its users have finished
	 */
	public int countSuccessful() {
		// Rows with statuses 2, 1 and 2 give 2; an empty list gives 0.
		return (int) eventUsers.stream().filter(user -> user.getStatus() == EventUser.STATUS_FINISHED).count();
	}
}
