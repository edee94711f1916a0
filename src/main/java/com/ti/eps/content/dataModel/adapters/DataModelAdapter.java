package com.ti.eps.content.dataModel.adapters;

/**
 * Helpers for comparing data model values.
 */
public class DataModelAdapter
{

	/**
	 * @return True when both are null or a equals b
	 */
	public static boolean equals(Object a, Object b)
	{
		// Two nulls are equal, and null never equals a non-null value.
		return a == null ? b == null : a.equals(b);
	}
}
