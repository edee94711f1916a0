// Stand-in for outside code: replaces the interface IVariableEqualTo of the IMS QTI 1.2 data binding
// (com.ti.datamodel.asi.v1) with just the members this project calls.
package com.ti.datamodel.asi.v1;

/**
 * QTI's {@code <varequal>} element.
 */
public interface IVariableEqualTo
{
	/**
	 * @param pResponseIdentity The responseIdentity to set.
	 */
	void setResponseIdentity(String pResponseIdentity);

	/**
	 * @param pContent The content to set.
	 */
	void setContent(String pContent);

	/**
	 * @param pIndex The index to set.
	 */
	void setIndex(int pIndex);
}
