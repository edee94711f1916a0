package com.ti.eps.content.dataModel;

/**
 * A stack: its children are cards.
 */
public class StackDataModel extends ContainerDataModel
{

	private static final long serialVersionUID = 1L;

	/**
	 * @return The number of components on all the cards of this stack
	 */
	public int getTotalNumberItems()
	{
		int total = 0;
		for (DataModel card : m_children) {
			// Every child must be a CardDataModel, or this cast throws ClassCastException.
			total += ((CardDataModel)card).getTotalNumberItems();
		}
		return total;
	}
}
