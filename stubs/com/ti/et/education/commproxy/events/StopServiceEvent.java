// Stand-in for outside code: replaces the comm proxy library's stop event.
package com.ti.et.education.commproxy.events;

/**
 * Asks a service to stop; it comes from no device.
 */
public class StopServiceEvent extends NodeRequestEvent {

	/**
	 * Makes a stop event.
	 */
	public StopServiceEvent() {
		super(null);
	}
}
