// Stand-in for outside code: replaces the XML binder's PCData (com.ti.xml.binder.bind), the raw
// character data of an element, with just the members this project calls.
package com.ti.xml.binder.bind;

/**
 * Character data placed among an element's children.
 */
public class PCData
{
	private final String m_text;

	/**
	 * @param text The character data
	 */
	public PCData(String text)
	{
		m_text = text;
	}

	/**
	 * @return The character data
	 */
	public String toString()
	{
		return m_text;
	}
}
