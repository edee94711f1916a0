package com.ti.eps.content.dataModel.qti;

import com.ti.datamodel.asi.v1.IItem;
import com.ti.eps.content.dataModel.ComponentDataModel;

/**
 * Builds a QTI item from a component.
 */
public interface IQTIItemBuilder {

	/**
	 * @param dataModel The component to read
	 * @param qtiItem The empty item to fill in
	 */
	void buildItem(ComponentDataModel dataModel, IItem qtiItem);
}
