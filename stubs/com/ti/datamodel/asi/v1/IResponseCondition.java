// Stand-in for outside code: replaces the interface IResponseCondition of the IMS QTI 1.2 data binding
// (com.ti.datamodel.asi.v1) with just the members this project calls.
package com.ti.datamodel.asi.v1;

import java.util.List;

/**
 * QTI's {@code <respcondition>} element.
 */
public interface IResponseCondition
{
	/**
	 * @param pTitle The title to set.
	 */
	void setTitle(String pTitle);

	/**
	 * @param pConditionVariable The conditionVariable to set.
	 */
	void setConditionVariable(IConditionVariable pConditionVariable);

	/**
	 * @return The live list of variableAssignments.
	 */
	List<Object> getVariableAssignments();

	/**
	 * @return The live list of displayFeedback.
	 */
	List<Object> getDisplayFeedback();
}
