// Stand-in for outside code: replaces the comm proxy library's device id type.
package com.ti.et.education.commproxy;

/**
 * The id of a device (node) of the classroom network.
 */
public interface INodeID {
}
