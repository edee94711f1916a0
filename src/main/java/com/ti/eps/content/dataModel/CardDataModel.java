package com.ti.eps.content.dataModel;

/**
 * A card: its children are components.
 */
public class CardDataModel extends ContainerDataModel
{

	private static final long serialVersionUID = 1L;

	/**
	 * @return The number of components on this card
	 */
	public int getTotalNumberItems()
	{
		// Counts direct children only, and each child is taken as one component.
		return m_children.size();
	}
}
