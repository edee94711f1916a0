// Stand-in for outside code: replaces the interface IMaterialImage of the IMS QTI 1.2 data binding
// (com.ti.datamodel.asi.v1) with just the members this project calls.
package com.ti.datamodel.asi.v1;

/**
 * QTI's {@code <matimage>} element.
 */
public interface IMaterialImage
{
	/**
	 * @param pUri The uri to set.
	 */
	void setUri(String pUri);

	/**
	 * @param pImageData The imageData to set.
	 */
	void setImageData(String pImageData);
}
