/*
 * Builds QTI items from a component data model with each item builder and checks the item's text
 * form by substring, position and regular-expression matches. Each test makes a model through
 * model and fills it with setters, then passes it to build, which gives the builder a new, empty
 * item from the ims_qti_asi_v1p2 Factory and returns item.toString(). The assertions therefore
 * rest on the exact wording of that text, including quotes and line ends.
 */
package com.ti.eps.content.dataModel.qti;

import static org.junit.jupiter.api.Assertions.*;

import com.ti.datamodel.asi.v1.IItem;
import com.ti.datamodel.asi.v1.adapter.ims_qti_asi_v1p2.Factory;
import com.ti.eps.content.dataModel.Answer;
import com.ti.eps.content.dataModel.ChoiceAnswer;
import com.ti.eps.content.dataModel.ComponentDataModel;
import com.ti.eps.content.dataModel.OrderAnswer;
import com.ti.eps.content.dataModel.XYAnswer;
import com.ti.eps.content.dataModel.utilities.SVGWriter;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class QTIItemBuilderTest {

	/**
	 * Each call starts from a new, empty item, so the string holds only what buildItem wrote for
	 * m.
	 */
	static String build(IQTIItemBuilder builder, ComponentDataModel m) {
		IItem item = new Factory().createItem();
		builder.buildItem(m, item);
		return item.toString();
	}

	/**
	 * Answers keep the given order in the Vector; with no arguments the model has an empty answer
	 * list, as the rules test needs.
	 */
	static ComponentDataModel model(Answer... answers) {
		ComponentDataModel m = new QTIComponentDataModel("MC");
		m.setAnswers(new Vector<>(List.of(answers)));
		return m;
	}

	@Test
	void multipleChoiceItem() {
		// Labels follow the answer order: x gets A, and y, the correct one, gets B, which the
		// VariableEqualTo condition below must name.
		ComponentDataModel m = model(new ChoiceAnswer("x", false), new ChoiceAnswer("y", true));
		m.setAuthor("Ann");
		// An empty note must leave no note metadata at all, while the author becomes a label and
		// entry pair.
		m.setNote("");
		m.setQuestionText("Q?");
		m.setQuestionImageFile("pic.png");
		// With image position 1, the image's uri is written before the question text, as the
		// indexOf check shows.
		m.setImagePosition(1);
		m.setCorrectFeedback("Yes");
		m.setHint("Look");
		m.setShowFeedback(true);
		m.setShowHint(true);
		m.setScore(true);
		String item = build(new QTIItemBuilder(), m);
		assertTrue(item.contains("label=\"author\" entry=\"Ann\""));
		assertFalse(item.contains("\"note\""));
		assertTrue(item.indexOf("uri=\"pic.png\"") < item.indexOf("textData=\"Q?\""));
		assertTrue(item.contains("ResponseLid identity=\"1\" responseCardinality=\"Single\""));
		assertTrue(item.indexOf("ResponseLabel identity=\"A\"") < item.indexOf("textData=\"x\""));
		assertTrue(item.indexOf("ResponseLabel identity=\"B\"") < item.indexOf("textData=\"y\""));
		// The trailing newline makes sure the condition's content is exactly B and not a longer
		// value that starts with B.
		assertTrue(item.contains("VariableEqualTo responseIdentity=\"1\" content=\"B\"\n"));
		assertTrue(item.contains("SetVariable action=\"Set\" content=\"1\""));
		assertTrue(item.contains("DisplayFeedback linkRefId=\"Correct\""));
		// Only correct feedback is set, so no Incorrect feedback may be made; the hint and both
		// switches come from setHint, setShowHint and setShowFeedback.
		assertFalse(item.contains("identity=\"Incorrect\""));
		assertTrue(item.contains("ItemFeedback identity=\"Hint\""));
		assertTrue(item.contains("ItemControl hintSwitch=true feedbackSwitch=true"));
	}

	@Test
	void orderedItem() {
		// The answers are listed out of order: second (order 2) gets label A and first (order 1)
		// gets B.
		String item = build(new QTIOrderedItemBuilder(), model(new OrderAnswer("second", 2), new OrderAnswer("first", 1)));
		assertTrue(item.contains("responseCardinality=\"Ordered\""));
		// The conditions must come sorted by order value, B at index 1 before A at index 2; (?s)
		// lets .* run across the item's lines.
		assertTrue(item.matches("(?s).*content=\"B\" index=1\n.*content=\"A\" index=2\n.*"), item);
	}

	@Test
	void multipleChoiceOnImageItem() {
		// The answers are given as low, right, left, but the hotspot labels follow the points'
		// positions: left at (10,5) gets A, right at (30,5) gets B, low at (40,25) gets C, so the
		// correct answer, right, is B.
		ComponentDataModel m = model(new XYAnswer("low", false, new Point(40, 25)),
			new XYAnswer("right", true, new Point(30, 5)), new XYAnswer("left", false, new Point(10, 5)));
		m.setQuestionImageFile("map.png");
		m.setImage(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB));
		m.setImageFilter(1);
		// The label text holds a less-than sign, which the SVG output must escape as &lt;.
		m.setQuestionImageLabels(new Vector<>(List.of(new XYAnswer("a<b", false, new Point(3, 4)))));
		String item = build(new QTIMCOnImageItemBuilder(), m);
		// Collects each ellipse hotspot as its one-letter identity and its content, which is the
		// point's x,y followed by 2,2.
		Matcher hotspots = Pattern.compile("identity=\"(.)\" responseArea=\"Ellipse\"\\s+content: (\\S+)").matcher(item);
		StringBuilder found = new StringBuilder();
		while (hotspots.find()) {
			found.append(hotspots.group(1)).append(' ').append(hotspots.group(2)).append(';');
		}
		assertEquals("A 10,5,2,2;B 30,5,2,2;C 40,25,2,2;", found.toString());
		assertTrue(item.contains("VariableEqualTo responseIdentity=\"1\" content=\"B\""));
		// The only 40 and 30 in the model are the BufferedImage's width and height.
		assertTrue(item.contains("width=\"40\" height=\"30\""));
		assertTrue(item.contains("<text x=\"3\" y=\"4\">a&lt;b</text>"));
		// Image filter 1 adds the gray filter reference; the direct createSVG call with filter 0
		// shows that no filter attribute is written then.
		assertTrue(item.contains("filter=\"url(#gray)\""));
		assertFalse(SVGWriter.createSVG(null, "map.png", 40, 30, 0).contains("filter"));
	}

	@Test
	void shortAnswerItem() {
		// Response type 1 gives the Box prompt; of the two accepted answers, only the first, 4,
		// becomes the correct condition.
		ComponentDataModel m = model(new Answer("4"), new Answer("four"));
		m.setResponseType(1);
		String item = build(new QTIShortAnswerItemBuilder(), m);
		assertTrue(item.contains("ResponseString identity=\"1\" responseCardinality=\"Single\""));
		assertTrue(item.contains("RenderFib fibType=\"String\" prompt=\"Box\""));
		assertTrue(item.contains("VariableEqualTo responseIdentity=\"1\" content=\"4\""));
		// A fill-in item has no choice labels, and the second answer is not written as a
		// condition.
		assertFalse(item.contains("\"four\"\n") || item.contains("ResponseLabel"));
	}

	@Test
	void rules() {
		// With no answers, the builder writes neither response processing nor a choice response.
		String item = build(new QTIItemBuilder(), model());
		assertFalse(item.contains("resprocessing") || item.contains("ResponseLid"));

		// Correct feedback is set but setShowFeedback is not, so the feedback block is written but
		// no condition displays it.
		ComponentDataModel m = model(new ChoiceAnswer("x", true));
		m.setCorrectFeedback("Yes");
		item = build(new QTIItemBuilder(), m);
		assertTrue(item.contains("ItemFeedback identity=\"Correct\""));
		assertFalse(item.contains("DisplayFeedback"));

		// This is one answer more than s_idList has labels for, so the build runs past the end of
		// that array and throws.
		Answer[] many = new Answer[ComponentDataModel.s_idList.length + 1];
		for (int i = 0; i < many.length; i++) {
			many[i] = new ChoiceAnswer("a" + i, false);
		}
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> build(new QTIItemBuilder(), model(many)));
	}
}
