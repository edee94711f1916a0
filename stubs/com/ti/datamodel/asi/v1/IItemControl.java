// Stand-in for outside code: replaces the interface IItemControl of the IMS QTI 1.2 data binding
// (com.ti.datamodel.asi.v1) with just the members this project calls.
package com.ti.datamodel.asi.v1;

/**
 * QTI's {@code <itemcontrol>} element.
 */
public interface IItemControl
{
	/**
	 * @param pHintSwitch The hintSwitch to set.
	 */
	void setHintSwitch(boolean pHintSwitch);

	/**
	 * @param pFeedbackSwitch The feedbackSwitch to set.
	 */
	void setFeedbackSwitch(boolean pFeedbackSwitch);
}
