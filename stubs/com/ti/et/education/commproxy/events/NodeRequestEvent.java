// Stand-in for outside code: replaces the comm proxy library's device request event.
package com.ti.et.education.commproxy.events;

import com.ti.et.education.commproxy.INodeID;

/**
 * A request from a device.
 */
public class NodeRequestEvent {

	private final INodeID nodeID;

	/**
	 * @param nodeID the device that sent the request
	 */
	public NodeRequestEvent(INodeID nodeID) {
		this.nodeID = nodeID;
	}

	/**
	 * @return the device that sent the request
	 */
	public INodeID getNodeID() {
		return nodeID;
	}
}
