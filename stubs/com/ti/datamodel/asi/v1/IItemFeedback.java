// Stand-in for outside code: replaces the interface IItemFeedback of the IMS QTI 1.2 data binding
// (com.ti.datamodel.asi.v1) with just the members this project calls.
package com.ti.datamodel.asi.v1;

import java.util.List;

/**
 * QTI's {@code <itemfeedback>} element.
 */
public interface IItemFeedback
{
	/**
	 * @param pIdentity The identity to set.
	 */
	void setIdentity(String pIdentity);

	/**
	 * @param pView The view to set.
	 */
	void setView(String pView);

	/**
	 * @return The live list of content.
	 */
	List<Object> getContent();
}
