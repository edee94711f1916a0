package com.ti.eps.nav.host.model.queue;

import java.util.EventObject;

/**
 * A change of a class queue history element.
 */
public class ClassQueueHistoryElementEvent extends EventObject {

	/**
	 * @param element the element that changed
	 */
	public ClassQueueHistoryElementEvent(ClassQueueHistoryElement element) {
		// The element is the event source, which is why the getter's cast back to the element
		// always holds.
		super(element);
	}

	/**
	 * @return the element that changed
	 */
	public ClassQueueHistoryElement getClassQueueHistoryElement() {
		return (ClassQueueHistoryElement) getSource();
	}
}
