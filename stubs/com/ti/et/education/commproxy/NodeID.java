// Stand-in for outside code: replaces the comm proxy library's device ids with node names.
package com.ti.et.education.commproxy;

/**
 * A node id given by the node's name.
 */
public record NodeID(String name) implements INodeID {

	@Override
	public String toString() {
		return name;
	}
}
