package com.ti.eps.content.dataModel;

import java.util.Iterator;
import java.util.Vector;

/**
 * A data model that holds other data models as its children, in the order they were added.
 */
public class ContainerDataModel extends DataModel
{

	private static final long serialVersionUID = 1L;

	/**
	 * The children of this model.
	 */
	protected Vector<DataModel> m_children = new Vector<>();

	/**
	 * @return An iterator over the children, in order
	 */
	public Iterator<DataModel> getChildIterator()
	{
		// Vector's iterator is fail-fast: adding a child during iteration makes the next call
		// throw ConcurrentModificationException.
		return m_children.iterator();
	}

	/**
	 * @param pChild The child to add at the end
	 */
	public void addChild(DataModel pChild)
	{
		// Null and duplicate children are appended as given, with no check of their type.
		m_children.add(pChild);
	}
}
