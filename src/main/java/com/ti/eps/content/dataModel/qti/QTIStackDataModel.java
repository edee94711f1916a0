package com.ti.eps.content.dataModel.qti;

import com.ti.eps.content.dataModel.ChoiceAnswer;
import com.ti.eps.content.dataModel.DataModel;
import com.ti.eps.content.dataModel.StackDataModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * A stack read from QTI: an assessment. Also reads the sections and items of an assessment for
 * QTIDocumentDataModel.
 */
public class QTIStackDataModel extends StackDataModel
{

	private static final long serialVersionUID = 1L;

	/**
	 * Reads one QTI 1.2 assessment: each section becomes a card, each item in that a component.
	 * @param stream The assessment
	 * @return The stack
	 * @throws QTIParsingException The stream is not XML, or its root is not an assessment
	 */
	public static QTIStackDataModel unmarshall(InputStream stream) throws QTIParsingException
	{
		Element root;
		try {
			root = parse(stream);
		} catch (IOException e) {
			// Wrapped here, whereas QTIDocumentDataModel.unmarshall lets the IOException through.
			throw new QTIParsingException("Can't read the stream", e);
		}
		if (!root.getTagName().equals("assessment")) {
			throw new QTIParsingException("Not an assessment: " + root.getTagName(), null);
		}
		return read(root);
	}

	/** Parses the stream with the JDK's DOM parser and returns its root element. */
	static Element parse(InputStream stream) throws IOException, QTIParsingException
	{
		try {
			// The default factory is not namespace-aware, so tag names compare with any prefix
			// they carry.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement();
		} catch (SAXException | ParserConfigurationException e) {
			throw new QTIParsingException("Not QTI XML", e);
		}
	}

	/** Reads an assessment element into a stack. */
	static QTIStackDataModel read(Element assessment)
	{
		QTIStackDataModel stack = new QTIStackDataModel();
		name(stack, assessment);
		// Direct children only: sections and items nested deeper are not read.
		for (Element section : children(assessment, "section")) {
			QTICardDataModel card = new QTICardDataModel();
			name(card, section);
			for (Element item : children(section, "item")) {
				card.addChild(readItem(item));
			}
			stack.addChild(card);
		}
		return stack;
	}

	private static QTIComponentDataModel readItem(Element item)
	{
		QTIComponentDataModel cmp = new QTIComponentDataModel();
		name(cmp, item);
		// getElementsByTagName searches all descendants. Fields anywhere in the item count, and
		// the last qmd_questiontype found wins.
		NodeList fields = item.getElementsByTagName("qtimetadatafield");
		for (int i = 0; i < fields.getLength(); i++) {
			Element field = (Element)fields.item(i);
			if ("qmd_questiontype".equals(text(field, "fieldlabel"))) {
				cmp.setItemType(text(field, "fieldentry"));
			}
		}
		NodeList presentation = item.getElementsByTagName("presentation");
		if (presentation.getLength() > 0) {
			// Takes the first mattext in document order inside the first presentation. The
			// question text must come before the answers' texts.
			cmp.setQuestionText(text((Element)presentation.item(0), "mattext"));
		}
		List<String> correct = new ArrayList<>();
		// Every varequal in the item counts as correct, whatever condition or response it sits in.
		NodeList equals = item.getElementsByTagName("varequal");
		for (int i = 0; i < equals.getLength(); i++) {
			correct.add(equals.item(i).getTextContent());
		}
		NodeList labels = item.getElementsByTagName("response_label");
		for (int i = 0; i < labels.getLength(); i++) {
			Element label = (Element)labels.item(i);
			String id = label.getAttribute("ident");
			// Correct when the ident equals some varequal text exactly. getTextContent keeps
			// whitespace, so " A" does not match "A".
			ChoiceAnswer answer = new ChoiceAnswer(text(label, "mattext"), correct.contains(id));
			// The ident becomes the ID, not a letter from s_idList.
			answer.setID(id);
			cmp.getAnswers().add(answer);
		}
		return cmp;
	}

	/** Takes the title, and the ident as the GUID. */
	private static void name(DataModel dm, Element e)
	{
		dm.setTitle(e.getAttribute("title"));
		dm.setGUID(e.getAttribute("ident"));
	}

	/** @return The text of the first element of that name inside e, or null when there is none */
	private static String text(Element e, String tag)
	{
		NodeList found = e.getElementsByTagName(tag);
		// Null when no such element exists.
		return found.getLength() == 0 ? null : found.item(0).getTextContent();
	}

	/** @return The child elements of e that have that name */
	static List<Element> children(Element e, String tag)
	{
		List<Element> found = new ArrayList<>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			// Text and comment nodes have names starting with #, so only elements match and the
			// cast holds.
			if (n.getNodeName().equals(tag)) {
				found.add((Element)n);
			}
		}
		return found;
	}
}
