// Stand-in for outside code: replaces the interface IDeclareVariable of the IMS QTI 1.2 data binding
// (com.ti.datamodel.asi.v1) with just the members this project calls.
package com.ti.datamodel.asi.v1;

/**
 * QTI's {@code <decvar>} element.
 */
public interface IDeclareVariable
{
	/**
	 * @param pVariableType The variableType to set.
	 */
	void setVariableType(String pVariableType);

	/**
	 * @param pDefaultValue The defaultValue to set.
	 */
	void setDefaultValue(String pDefaultValue);
}
