package com.ti.eps.content.dataModel.qti;

/**
 * Thrown when QTI input can't be read.
 */
public class QTIParsingException extends Exception
{

	private static final long serialVersionUID = 1L;

	/**
	 * @param message What could not be read
	 * @param cause The parser's failure, or null
	 */
	public QTIParsingException(String message, Throwable cause)
	{
		// The cause is null when the XML parsed but its root was wrong.
		super(message, cause);
	}
}
