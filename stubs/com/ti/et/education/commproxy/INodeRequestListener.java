// Stand-in for outside code: replaces the comm proxy library's listener of device requests.
package com.ti.et.education.commproxy;

import com.ti.et.education.commproxy.events.NodeRequestEvent;

/**
 * Hears the requests that devices send.
 */
public interface INodeRequestListener {

	/**
	 * Called for each request from a device.
	 */
	void requestFromDevice(NodeRequestEvent event);
}
