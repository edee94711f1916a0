/*
 * Tests the content data model. It unmarshals a small in-memory QTI document into document, stack,
 * card and component models, and assigns GUIDs to them. It also checks that bad input is rejected,
 * how component types are registered, and how XY and connect-points answers are ordered and
 * cloned.
 */
package com.ti.eps.content.dataModel;

import static org.junit.jupiter.api.Assertions.*;

import com.ti.eps.content.dataModel.qti.QTIComponentDataModel;
import com.ti.eps.content.dataModel.qti.QTIParsingException;
import com.ti.eps.content.dataModel.utilities.GUIDGenerator;

import java.awt.Point;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class DataModelTest {

	static InputStream in(String xml) {
		// The XML here is plain ASCII, so the platform's default charset gives the same bytes.
		return new ByteArrayInputStream(xml.getBytes());
	}

	/**
	 * One assessment holds one section with two items: a multiple-choice item whose varequal marks
	 * answer B correct, and a bare titled item. Only the assessment and the first item carry
	 * idents.
	 */
	static final String QTI = "<questestinterop><assessment title='Geo' ident='S1'><section title='Capitals'>"
		+ "<item title='France' ident='I1'><itemmetadata><qtimetadata><qtimetadatafield>"
		+ "<fieldlabel>qmd_questiontype</fieldlabel><fieldentry>MC</fieldentry></qtimetadatafield></qtimetadata></itemmetadata>"
		+ "<presentation><material><mattext>Capital?</mattext></material><response_lid><render_choice>"
		+ "<response_label ident='A'><material><mattext>Lyon</mattext></material></response_label>"
		+ "<response_label ident='B'><material><mattext>Paris</mattext></material></response_label>"
		+ "</render_choice></response_lid></presentation>"
		+ "<resprocessing><respcondition><conditionvar><varequal respident='1'>B</varequal></conditionvar></respcondition></resprocessing>"
		+ "</item><item title='Note'/></section></assessment></questestinterop>";

	@Test
	void unmarshallsAndGuidifiesADocument() throws Exception {
		DocumentDataModel doc = DataModelFactory.unmarshallDocumentData(in(QTI));
		StackDataModel stack = (StackDataModel)doc.getChildIterator().next();
		CardDataModel card = (CardDataModel)stack.getChildIterator().next();
		Iterator<DataModel> items = card.getChildIterator();
		ComponentDataModel first = (ComponentDataModel)items.next();
		ComponentDataModel second = (ComponentDataModel)items.next();
		assertEquals("Geo", stack.getTitle());
		assertEquals("Capitals", card.getTitle());
		assertEquals("France", first.getTitle());
		assertEquals("MC", first.getItemType());
		assertEquals("Capital?", first.getQuestionText());
		// Each expected string joins the answer's ID, its text and its correctness; only B is
		// correct because varequal names B.
		ChoiceAnswer a = (ChoiceAnswer)first.getAnswers().get(0), b = (ChoiceAnswer)first.getAnswers().get(1);
		assertEquals(List.of("A Lyon false", "B Paris true"),
			List.of(a.getID() + " " + a + " " + a.getCorrect(), b.getID() + " " + b + " " + b.getCorrect()));
		// An item with no metadata or presentation is expected to give an empty type and no
		// answers.
		assertEquals("", second.getItemType());
		assertTrue(second.getAnswers().isEmpty());

		// Existing idents are expected to become GUIDs, while elements without one get distinct
		// 32-character upper-case hex GUIDs.
		GUIDGenerator.guidify(doc);
		assertEquals("S1", stack.getGUID());
		assertEquals("I1", first.getGUID());
		assertTrue(card.getGUID().matches("[0-9A-F]{32}"), card.getGUID());
		assertTrue(second.getGUID().matches("[0-9A-F]{32}"));
		assertNotEquals(card.getGUID(), second.getGUID());
		assertTrue(doc.getGUID().matches("[0-9A-F]{32}"));
		assertEquals(2, card.getTotalNumberItems());
		// The stack's total equals its one card's total of 2.
		assertEquals(2, stack.getTotalNumberItems());
	}

	@Test
	void unmarshallStackAndBadInput() throws Exception {
		// The two sections hold one item each, so the stack's total of 2 sums over its sections.
		assertEquals(2, DataModelFactory.unmarshallStackData(in("<assessment><section><item/></section><section><item/></section></assessment>")).getTotalNumberItems());
		// Stack unmarshalling expects a bare assessment root, so the wrapped document is refused.
		assertThrows(QTIParsingException.class, () -> DataModelFactory.unmarshallStackData(in(QTI)));
		assertThrows(QTIParsingException.class, () -> DataModelFactory.unmarshallStackData(in("not xml")));
		assertThrows(QTIParsingException.class, () -> DataModelFactory.unmarshallDocumentData(in("not xml")));
		// Document unmarshalling refuses a bare assessment with a compatibility error rather than
		// a parsing error.
		assertThrows(EDCCompatabilityException.class, () -> DataModelFactory.unmarshallDocumentData(in("<assessment/>")));
	}

	@Test
	void componentTypes() {
		DataModelFactory.registerComponent("plain", QTIComponentDataModel.class);
		DataModelFactory.registerComponent("wrong", Answer.class);
		// The registered class is made with its no-argument constructor, which leaves the type empty.
		assertEquals("", DataModelFactory.createComponentData("plain").getItemType());
		// The test expects a name registered to a non-component class, and an unregistered name,
		// to each give a component whose type is that name.
		assertEquals("wrong", DataModelFactory.createComponentData("wrong").getItemType());
		assertEquals("other", DataModelFactory.createComponentData("other").getItemType());
	}

	static XYAnswer xy(String text, int x, int y, String id) {
		XYAnswer a = new XYAnswer(text, false, new Point(x, y));
		a.setID(id);
		return a;
	}

	@Test
	void xyAnswerOrderAndClone() throws Exception {
		// Text decides first, whatever the coordinates; the next lines show x, then y, then ID
		// breaking ties.
		assertTrue(xy("a", 9, 9, "Z").compareTo(xy("b", 0, 0, "A")) < 0);
		assertTrue(xy("a", 1, 9, "Z").compareTo(xy("a", 2, 0, "A")) < 0);
		assertTrue(xy("a", 1, 1, "Z").compareTo(xy("a", 1, 2, "A")) < 0);
		assertTrue(xy("a", 1, 1, "A").compareTo(xy("a", 1, 1, "B")) < 0);
		// A null text sorts after a non-null one, here through the compareTo(Object) overload.
		assertTrue(xy(null, 1, 1, "A").compareTo((Object)xy("b", 0, 1, "A")) > 0);
		XYAnswer a = xy("a", 1, 2, "A");
		// The clone is expected to hold its own coordinate, so changing the copy's x leaves the
		// original's at 1.
		XYAnswer copy = (XYAnswer)a.clone();
		assertEquals(a, copy);
		copy.getCoordinate().x = 5;
		assertEquals(1, a.getCoordinate().x);
	}

	@Test
	void connectPointsOrderAndClone() throws Exception {
		ConnectPointsAnswer cp = new ConnectPointsAnswer();
		HashMap<String, Object> points = new HashMap<>();
		points.put("low", cp.new TargetPoint("1", 0, 9, "L"));
		points.put("right", cp.new TargetPoint("2", 5, 1, "R"));
		points.put("left", cp.new TargetPoint("3", 2, 1, "T"));
		cp.setAllPoints(points);
		cp.setPaths(new Vector<>());
		// The expected order left, right, low is not the alphabetical order of the keys, so it
		// comes from the target points themselves.
		assertEquals(List.of("left", "right", "low"), List.copyOf(cp.getAllPointsInOrder().keySet()));

		// The clone is expected to own its point map and path list, so clearing or adding to them
		// leaves the original with 3 points and no paths.
		ConnectPointsAnswer copy = (ConnectPointsAnswer)cp.clone();
		copy.getAllPoints().clear();
		copy.getPaths().add("p");
		assertEquals(3, cp.getAllPoints().size());
		assertTrue(cp.getPaths().isEmpty());
	}
}
