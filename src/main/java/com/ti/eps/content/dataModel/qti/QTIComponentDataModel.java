package com.ti.eps.content.dataModel.qti;

import com.ti.eps.content.dataModel.ComponentDataModel;

/**
 * A component read from or written to QTI: an item.
 */
public class QTIComponentDataModel extends ComponentDataModel
{

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a component with an empty item type.
	 */
	public QTIComponentDataModel()
	{
		// Starts with an empty type rather than null. Reading replaces it only when a
		// qmd_questiontype field exists.
		this("");
	}

	/**
	 * @param type The item type
	 */
	public QTIComponentDataModel(String type)
	{
		setItemType(type);
	}
}
