// Stand-in for outside code: replaces the interface IRenderHotspot of the IMS QTI 1.2 data binding
// (com.ti.datamodel.asi.v1) with just the members this project calls.
package com.ti.datamodel.asi.v1;

import java.util.List;

/**
 * QTI's {@code <render_hotspot>} element.
 */
public interface IRenderHotspot
{
	/**
	 * @return The live list of content.
	 */
	List<Object> getContent();
}
