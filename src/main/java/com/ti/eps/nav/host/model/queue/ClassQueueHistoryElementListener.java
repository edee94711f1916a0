package com.ti.eps.nav.host.model.queue;

/**
 * Hears the changes of class queue history elements.
 */
public interface ClassQueueHistoryElementListener {

	/** An element's state changed. */
	void stateChanged(ClassQueueHistoryElementEvent event);

	/** An element's points changed. */
	void pointsChanged(ClassQueueHistoryElementEvent event);

	/** An element's portfolio name changed. */
	void portfolioNameChanged(ClassQueueHistoryElementEvent event);

	/** An element was added. */
	void elementAdded(ClassQueueHistoryElementEvent event);

	/** A participant's file was added to an element. */
	void participantFileAdded(ClassQueueHistoryElementEvent event);

	/** A participant's file was removed from an element. */
	void participantFileRemoved(ClassQueueHistoryElementEvent event);
}
