package com.ti.eps.content.dataModel.qti;

import com.ti.eps.content.dataModel.DocumentDataModel;
import com.ti.eps.content.dataModel.EDCCompatabilityException;

import java.io.IOException;
import java.io.InputStream;

import org.w3c.dom.Element;

/**
 * A document read from QTI: a questestinterop.
 */
public class QTIDocumentDataModel extends DocumentDataModel
{

	private static final long serialVersionUID = 1L;

	/**
	 * Reads a QTI 1.2 document: each assessment becomes a stack, each section in it a card, each
	 * item in that a component.
	 * @param stream The QTI document
	 * @return The document
	 * @throws QTIParsingException The stream is not XML
	 * @throws EDCCompatabilityException The root element is not questestinterop
	 */
	public static QTIDocumentDataModel unmarshall(InputStream stream) throws IOException, QTIParsingException, EDCCompatabilityException
	{
		// Bad XML comes out as QTIParsingException, while a failing stream stays an IOException
		// here.
		Element root = QTIStackDataModel.parse(stream);
		// Only the root's name is checked, so a root without assessments gives an empty document.
		if (!root.getTagName().equals("questestinterop")) {
			throw new EDCCompatabilityException("Not a QTI document: " + root.getTagName());
		}
		QTIDocumentDataModel doc = new QTIDocumentDataModel();
		// Only direct children named assessment are read, in document order.
		for (Element assessment : QTIStackDataModel.children(root, "assessment")) {
			doc.addChild(QTIStackDataModel.read(assessment));
		}
		return doc;
	}
}
