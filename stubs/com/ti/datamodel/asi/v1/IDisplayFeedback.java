// Stand-in for outside code: replaces the interface IDisplayFeedback of the IMS QTI 1.2 data binding
// (com.ti.datamodel.asi.v1) with just the members this project calls.
package com.ti.datamodel.asi.v1;

/**
 * QTI's {@code <displayfeedback>} element.
 */
public interface IDisplayFeedback
{
	/**
	 * @param pLinkRefId The linkRefId to set.
	 */
	void setLinkRefId(String pLinkRefId);

	/**
	 * @param pFeedbackType The feedbackType to set.
	 */
	void setFeedbackType(String pFeedbackType);
}
