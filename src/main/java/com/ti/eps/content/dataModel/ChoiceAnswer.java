package com.ti.eps.content.dataModel;

/**
 * An answer that is either correct or not.
 */
public class ChoiceAnswer extends Answer
{

	private static final long serialVersionUID = 1L;

	/**
	 * Set only by the constructor and with no setter, so an answer's correctness can't change
	 * after it is made.
	 */
	private boolean m_correct;

	/**
	 * @param text The value of the answer displayed to the user
	 * @param correct True means a correct answer
	 */
	public ChoiceAnswer(String text, boolean correct)
	{
		super(text);
		m_correct = correct;
	}

	/**
	 * @return True for a correct answer
	 */
	public boolean getCorrect()
	{
		return m_correct;
	}
}
