// Stand-in for outside code: replaces the interface IMaterialText of the IMS QTI 1.2 data binding
// (com.ti.datamodel.asi.v1) with just the members this project calls.
package com.ti.datamodel.asi.v1;

/**
 * QTI's {@code <mattext>} element.
 */
public interface IMaterialText
{
	/**
	 * @param pTextData The textData to set.
	 */
	void setTextData(String pTextData);
}
