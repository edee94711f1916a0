// Stand-in for outside code: replaces the interface IQtiMetaData of the IMS QTI 1.2 data binding
// (com.ti.datamodel.asi.v1) with just the members this project calls.
package com.ti.datamodel.asi.v1;

import java.util.List;

/**
 * QTI's {@code <qtimetadata>} element.
 */
public interface IQtiMetaData
{
	/**
	 * @return The live list of metaDataFields.
	 */
	List<Object> getMetaDataFields();
}
