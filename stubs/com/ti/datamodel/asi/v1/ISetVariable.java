// Stand-in for outside code: replaces the interface ISetVariable of the IMS QTI 1.2 data binding
// (com.ti.datamodel.asi.v1) with just the members this project calls.
package com.ti.datamodel.asi.v1;

/**
 * QTI's {@code <setvar>} element.
 */
public interface ISetVariable
{
	/**
	 * @param pAction The action to set.
	 */
	void setAction(String pAction);

	/**
	 * @param pContent The content to set.
	 */
	void setContent(String pContent);
}
