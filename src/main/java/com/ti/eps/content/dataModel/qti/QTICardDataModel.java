package com.ti.eps.content.dataModel.qti;

import com.ti.eps.content.dataModel.CardDataModel;

/**
 * A card read from or written to QTI: a section.
 */
public class QTICardDataModel extends CardDataModel
{

	/**
	 * Adds no state. Cards read from QTI sections are of this type.
	 */
	private static final long serialVersionUID = 1L;
}
