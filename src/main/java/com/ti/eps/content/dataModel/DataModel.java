package com.ti.eps.content.dataModel;

import java.io.Serializable;

/**
 * The properties that every node of the content tree has: documents, stacks, cards and components.
 */
public class DataModel implements Serializable
{

	/**
	 * Kept at 1 so serialized trees stay readable across compatible changes. Change it only when
	 * old data must be refused.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * QTI reading fills the title from the title attribute. An absent attribute gives an empty
	 * string there, not null.
	 */
	private String m_title;

	private String m_author;

	private String m_copyrightOwner;

	/**
	 * QTI reading fills this from the element's ident attribute. Nothing checks that it is unique.
	 */
	private String m_GUID;

	/**
	 * @return Returns the m_title.
	 */
	public String getTitle()
	{
		return m_title;
	}

	/**
	 * @param pTitle The m_title to set.
	 */
	public void setTitle(String pTitle)
	{
		m_title = pTitle;
	}

	/**
	 * @return Returns the m_author.
	 */
	public String getAuthor()
	{
		return m_author;
	}

	/**
	 * @param pAuthor The m_author to set.
	 */
	public void setAuthor(String pAuthor)
	{
		m_author = pAuthor;
	}

	/**
	 * @return Returns the m_copyrightOwner.
	 */
	public String getCopyrightOwner()
	{
		return m_copyrightOwner;
	}

	/**
	 * @param pCopyrightOwner The m_copyrightOwner to set.
	 */
	public void setCopyrightOwner(String pCopyrightOwner)
	{
		m_copyrightOwner = pCopyrightOwner;
	}

	/**
	 * @return Returns the m_GUID.
	 */
	public String getGUID()
	{
		return m_GUID;
	}

	/**
	 * @param pGUID The m_GUID to set.
	 */
	public void setGUID(String pGUID)
	{
		m_GUID = pGUID;
	}
}
