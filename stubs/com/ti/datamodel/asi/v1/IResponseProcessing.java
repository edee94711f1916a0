// Stand-in for outside code: replaces the interface IResponseProcessing of the IMS QTI 1.2 data binding
// (com.ti.datamodel.asi.v1) with just the members this project calls.
package com.ti.datamodel.asi.v1;

import java.util.List;

/**
 * QTI's {@code <resprocessing>} element.
 */
public interface IResponseProcessing
{
	/**
	 * @param pOutcomes The outcomes to set.
	 */
	void setOutcomes(IOutcomes pOutcomes);

	/**
	 * @return The live list of content.
	 */
	List<Object> getContent();
}
