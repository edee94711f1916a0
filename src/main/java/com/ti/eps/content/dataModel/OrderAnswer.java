package com.ti.eps.content.dataModel;

/**
 * An answer of an ordered item: its rank is its place in the correct order, from 1.
 */
public class OrderAnswer extends Answer
{

	private static final long serialVersionUID = 1L;

	/**
	 * Counted from 1; nothing checks the range or repeated ranks.
	 */
	private int m_rank;

	/**
	 * @param text The value of the answer displayed to the user
	 * @param rank The place of the answer in the correct order, from 1
	 */
	public OrderAnswer(String text, int rank)
	{
		super(text);
		m_rank = rank;
	}

	/**
	 * @return Returns the m_rank.
	 */
	public int getRank()
	{
		return m_rank;
	}
}
