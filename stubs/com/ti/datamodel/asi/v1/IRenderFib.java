// Stand-in for outside code: replaces the interface IRenderFib of the IMS QTI 1.2 data binding
// (com.ti.datamodel.asi.v1) with just the members this project calls.
package com.ti.datamodel.asi.v1;

/**
 * QTI's {@code <render_fib>} element.
 */
public interface IRenderFib
{
	/**
	 * @param pFibType The fibType to set.
	 */
	void setFibType(String pFibType);

	/**
	 * @param pPrompt The prompt to set.
	 */
	void setPrompt(String pPrompt);
}
