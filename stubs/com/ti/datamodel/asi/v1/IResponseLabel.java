// Stand-in for outside code: replaces the interface IResponseLabel of the IMS QTI 1.2 data binding
// (com.ti.datamodel.asi.v1) with just the members this project calls.
package com.ti.datamodel.asi.v1;

import java.util.List;

/**
 * QTI's {@code <response_label>} element.
 */
public interface IResponseLabel
{
	/**
	 * @param pIdentity The identity to set.
	 */
	void setIdentity(String pIdentity);

	/**
	 * @param pResponseArea The responseArea to set.
	 */
	void setResponseArea(String pResponseArea);

	/**
	 * @return The live list of content.
	 */
	List<Object> getContent();
}
