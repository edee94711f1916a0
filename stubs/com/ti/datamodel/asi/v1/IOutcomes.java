// Stand-in for outside code: replaces the interface IOutcomes of the IMS QTI 1.2 data binding
// (com.ti.datamodel.asi.v1) with just the members this project calls.
package com.ti.datamodel.asi.v1;

import java.util.List;

/**
 * QTI's {@code <outcomes>} element.
 */
public interface IOutcomes
{
	/**
	 * @return The live list of variables.
	 */
	List<Object> getVariables();
}
