// Stand-in for outside code: replaces the interface IItem of the IMS QTI 1.2 data binding
// (com.ti.datamodel.asi.v1) with just the members this project calls.
package com.ti.datamodel.asi.v1;

import java.util.List;

/**
 * QTI's {@code <item>} element.
 */
public interface IItem
{
	/**
	 * @param pTitle The title to set.
	 */
	void setTitle(String pTitle);

	/**
	 * @param pIdentity The identity to set.
	 */
	void setIdentity(String pIdentity);

	/**
	 * @param pItemMetaData The itemMetaData to set.
	 */
	void setItemMetaData(IItemMetaData pItemMetaData);

	/**
	 * @param pPresentation The presentation to set.
	 */
	void setPresentation(IPresentation pPresentation);

	/**
	 * @return The live list of resprocessing.
	 */
	List<Object> getResprocessing();

	/**
	 * @return The live list of itemFeedback.
	 */
	List<Object> getItemFeedback();

	/**
	 * @return The live list of itemControl.
	 */
	List<Object> getItemControl();
}
