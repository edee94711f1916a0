// Stand-in for outside code: replaces the interface IQtiMetaDataField of the IMS QTI 1.2 data binding
// (com.ti.datamodel.asi.v1) with just the members this project calls.
package com.ti.datamodel.asi.v1;

/**
 * QTI's {@code <qtimetadatafield>} element.
 */
public interface IQtiMetaDataField
{
	/**
	 * @param pLabel The label to set.
	 */
	void setLabel(String pLabel);

	/**
	 * @param pEntry The entry to set.
	 */
	void setEntry(String pEntry);
}
