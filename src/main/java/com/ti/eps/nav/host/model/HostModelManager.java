package com.ti.eps.nav.host.model;

import com.ti.eps.nav.host.model.queue.ClassQueueHistoryModel;

/**
 * Keeps the host's models.
 */
public class HostModelManager {

	/**
	 * Made once with the manager, so every caller shares one history model.
	 */
	private final ClassQueueHistoryModel classQueueHistoryModel = new ClassQueueHistoryModel();

	/**
	 * @return the class queue's history
	 */
	public ClassQueueHistoryModel getClassQueueHistoryModel() {
		return classQueueHistoryModel;
	}
}
