package com.ti.eps.content.dataModel;

import java.io.Serializable;

/**
 * An answer of a component: its text and the ID it is given by position.
 */
public class Answer implements Serializable, Cloneable
{

	private static final long serialVersionUID = 1L;

	private String m_text;

	/**
	 * Not set by the constructor, so it stays null until setID is called. QTI reading sets it to
	 * the response label's ident.
	 */
	private String m_ID;

	/**
	 * @param text The value of the answer displayed to the user
	 */
	public Answer(String text)
	{
		m_text = text;
	}

	/**
	 * @return Returns the m_text.
	 */
	public String getText()
	{
		return m_text;
	}

	/**
	 * @param pText The m_text to set.
	 */
	public void setText(String pText)
	{
		m_text = pText;
	}

	/**
	 * @return Returns the m_ID.
	 */
	public String getID()
	{
		return m_ID;
	}

	/**
	 * @param pID The m_ID to set.
	 */
	public void setID(String pID)
	{
		m_ID = pID;
	}

	/**
	 * @return The text of the answer
	 */
	public String toString()
	{
		// Returns the text as is, so this is null when no text was given.
		return m_text;
	}
}
