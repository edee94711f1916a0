package com.ti.eps.content.dataModel;

/**
 * Thrown when a document is not of a kind that can be read.
 */
public class EDCCompatabilityException extends Exception
{

	private static final long serialVersionUID = 1L;

	/**
	 * @param message What was wrong with the document
	 */
	public EDCCompatabilityException(String message)
	{
		// The message is the only detail; no cause is kept.
		super(message);
	}
}
