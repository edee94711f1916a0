// Stand-in for outside code: replaces the interface IResponseString of the IMS QTI 1.2 data binding
// (com.ti.datamodel.asi.v1) with just the members this project calls.
package com.ti.datamodel.asi.v1;

/**
 * QTI's {@code <response_str>} element.
 */
public interface IResponseString
{
	/**
	 * @param pIdentity The identity to set.
	 */
	void setIdentity(String pIdentity);

	/**
	 * @param pResponseCardinality The responseCardinality to set.
	 */
	void setResponseCardinality(String pResponseCardinality);

	/**
	 * @param pResponseTiming The responseTiming to set.
	 */
	void setResponseTiming(boolean pResponseTiming);

	/**
	 * @param pQuestionRenderer The questionRenderer to set.
	 */
	void setQuestionRenderer(IRenderFib pQuestionRenderer);
}
