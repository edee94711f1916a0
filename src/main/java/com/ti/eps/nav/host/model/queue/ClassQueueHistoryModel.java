package com.ti.eps.nav.host.model.queue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The class queue's history, a row for each element, showing its name.
 */
public class ClassQueueHistoryModel extends AbstractTableModel {

	/**
	 * Rows follow the order elements were added; nothing here removes one.
	 */
	private final List<ClassQueueHistoryElement> elements = new ArrayList<>();
	private String classSectionName;

	@Override
	public int getRowCount() {
		return elements.size();
	}

	@Override
	public int getColumnCount() {
		// A single column, holding each element's display name.
		return 1;
	}

	@Override
	public Object getValueAt(int row, int column) {
		return elements.get(row).getDisplayName();
	}

	/**
	 * @return the element of the given row
	 */
	public ClassQueueHistoryElement getHistoryElement(int row) {
		return elements.get(row);
	}

	/**
	 * Adds an element as a new row.
	 */
	public void addHistoryElement(ClassQueueHistoryElement element) {
		elements.add(element);
		// The new element is always the last row: adding a fourth element fires rows 3 to 3.
		fireTableRowsInserted(elements.size() - 1, elements.size() - 1);
	}

	/**
	 * Tells the listeners that an element's row has changed.
	 */
	public void historyElementChanged(ClassQueueHistoryElement element) {
		// indexOf uses equals, which this element class does not override, so the row is found by
		// identity.
		int row = elements.indexOf(element);
		fireTableRowsUpdated(row, row);
	}

	/**
	 * @return the name of the class section whose history this is
	 */
	public String getClassSectionName() {
		return classSectionName;
	}

	/**
	 * @param classSectionName the name of the class section whose history this is
	 */
	public void setClassSectionName(String classSectionName) {
		// Setting the name fires no table event.
		this.classSectionName = classSectionName;
	}
}
