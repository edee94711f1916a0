/*
 * Turns a ComponentDataModel into a QTI item by filling a supplied IItem with title, identity,
 * metadata, presentation, optional response processing, up to three feedback blocks and an item
 * control, with every piece made through a fresh adapter Factory. Presentation must be built
 * before response processing: addAnswersToPresentation gives each answer its ID from
 * ComponentDataModel.s_idList, and BuildCorrectCondition reads those IDs back to mark which
 * choices are correct. Subclasses change the kind of item by overriding the protected steps, such
 * as how answers are shown and which condition marks a response correct.
 */
package com.ti.eps.content.dataModel.qti;

import com.ti.datamodel.asi.v1.IConditionVariable;
import com.ti.datamodel.asi.v1.IDeclareVariable;
import com.ti.datamodel.asi.v1.IDisplayFeedback;
import com.ti.datamodel.asi.v1.IFactory;
import com.ti.datamodel.asi.v1.IItem;
import com.ti.datamodel.asi.v1.IItemControl;
import com.ti.datamodel.asi.v1.IItemFeedback;
import com.ti.datamodel.asi.v1.IItemMetaData;
import com.ti.datamodel.asi.v1.IMaterial;
import com.ti.datamodel.asi.v1.IMaterialImage;
import com.ti.datamodel.asi.v1.IMaterialText;
import com.ti.datamodel.asi.v1.IOutcomes;
import com.ti.datamodel.asi.v1.IPresentation;
import com.ti.datamodel.asi.v1.IQtiMetaData;
import com.ti.datamodel.asi.v1.IQtiMetaDataField;
import com.ti.datamodel.asi.v1.IRenderChoice;
import com.ti.datamodel.asi.v1.IResponseCondition;
import com.ti.datamodel.asi.v1.IResponseLabel;
import com.ti.datamodel.asi.v1.IResponseLid;
import com.ti.datamodel.asi.v1.IResponseProcessing;
import com.ti.datamodel.asi.v1.ISetVariable;
import com.ti.datamodel.asi.v1.IVariableEqualTo;
import com.ti.datamodel.asi.v1.adapter.ims_qti_asi_v1p2.Factory;
import com.ti.eps.content.dataModel.Answer;
import com.ti.eps.content.dataModel.ChoiceAnswer;
import com.ti.eps.content.dataModel.ComponentDataModel;
import com.ti.eps.content.dataModel.utilities.SVGWriter;

import java.awt.Component;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class QTIItemBuilder implements IQTIItemBuilder {

	/**
	 * Fills qtiItem in place and returns nothing. Response processing and each feedback entry are
	 * added only when their source is non-null and non-empty, so an item with no answers gets no
	 * scoring block. The item control is added in every case.
	 */
	public void buildItem (ComponentDataModel dataModel, IItem qtiItem) {
		qtiItem.setTitle(dataModel.getTitle());
		qtiItem.setIdentity(dataModel.getGUID());
		qtiItem.setItemMetaData(BuildQTIMetaData(dataModel));
		qtiItem.setPresentation(BuildQTIPresentation(dataModel));

		// This must stay after the presentation step above, because the answer IDs used by the
		// correct condition are assigned while the presentation is built.
		if(dataModel.getAnswers() != null && dataModel.getAnswers().size() != 0)
		{
			IResponseProcessing processing = BuildQTIResponseProcessing(dataModel);
			qtiItem.getResprocessing().add(processing);
		}
		
		// The "Correct" and "Incorrect" identities set by the feedback builders are the targets
		// that the response conditions point to with setLinkRefId.
		if(dataModel.getCorrectFeedback() != null && !dataModel.getCorrectFeedback().equals(""))
		{
			IItemFeedback feedback = BuildCorrectFeedback(dataModel);
			qtiItem.getItemFeedback().add(feedback);
		}

		if(dataModel.getIncorrectFeedback() != null && !dataModel.getIncorrectFeedback().equals(""))
		{
			IItemFeedback feedback = BuildIncorrectFeedback(dataModel);
			qtiItem.getItemFeedback().add(feedback);
		}
		
		if(dataModel.getHint() != null && !dataModel.getHint().equals(""))
		{
			IItemFeedback feedback = BuildHint(dataModel);
			qtiItem.getItemFeedback().add(feedback);
		}
		
		qtiItem.getItemControl().add(BuildItemControl(dataModel));
	}

	/**
	 * Collects the model's descriptive fields into one QTI metadata block inside an item metadata
	 * wrapper. addMetaDataField drops any empty value, so only filled fields appear. The complete
	 * flag is always written, since Boolean.toString never yields an empty string.
	 */
	protected IItemMetaData BuildQTIMetaData (ComponentDataModel dataModel) {
		//declare the factory to make the objects easily
		IFactory factory = new Factory();
		IItemMetaData md1 = factory.createItemMetaData();
		IQtiMetaData md2 = factory.createQtiMetaData();
		List fields = md2.getMetaDataFields();

		//add the fields if there's data
		addMetaDataField("qmd_questiontype", dataModel.getItemType(), fields);
		addMetaDataField("author", dataModel.getAuthor(), fields);
		addMetaDataField("copyrightOwner", dataModel.getCopyrightOwner(), fields);
		addMetaDataField("copyrightYear", dataModel.getCopyrightYear(), fields);
		addMetaDataField("date", dataModel.getDate(), fields);
		addMetaDataField("gradeLevel", dataModel.getGradeLevel(), fields);
		addMetaDataField("note", dataModel.getNote(), fields);
		addMetaDataField("rubric", dataModel.getRubric(), fields);
		addMetaDataField("source", dataModel.getSource(), fields);
		// Topics become one entry of quoted, comma-separated values. An empty list gives an empty
		// string, which addMetaDataField then skips.
		addMetaDataField("topic", getFieldAsString(dataModel.getTopic().iterator()).toString(), fields);
		addMetaDataField("version", dataModel.getVersion(), fields);
		addMetaDataField("complete", Boolean.toString(dataModel.getComplete()), fields);
		addMetaDataField("curriculumObjectives", dataModel.getCurriculumObj(), fields);
		addMetaDataField("keywords", getFieldAsString(dataModel.getKeywords().iterator()).toString(), fields);


		//add the data objects for the top level
		md1.getQtiMetaData().add(md2);

		return md1;
	}

	protected IPresentation BuildQTIPresentation (ComponentDataModel dataModel) {
		IFactory factory = new Factory();

		IPresentation p1 = factory.createPresentation();
		//image position 1 puts the image before the text
		if (dataModel.getImagePosition() == 1) {
			addImageToPresentation(p1, dataModel);
			addTextToPresentation(p1, dataModel);
		} else {
			// Any image position other than 1, including 0 or a negative value, puts the text
			// first.
			addTextToPresentation(p1, dataModel);
			addImageToPresentation(p1, dataModel);
		}

		//add the response lid
		if(dataModel.getAnswers() != null && dataModel.getAnswers().size() != 0)
		{
			addAnswersToPresentation(p1, dataModel);
		}

		return p1;
	}


	protected void addTextToPresentation(IPresentation p1, ComponentDataModel dataModel) {
		IFactory factory = new Factory();

		//add text to the presentation if it is defined
		String questionText = dataModel.getQuestionText();
		if (questionText != null && !questionText.equals("")){
			IMaterial m1 = factory.createMaterial();
			IMaterialText mt1 = factory.createMaterialText();
			mt1.setTextData(dataModel.getQuestionText());
			m1.getMaterials().add(mt1);
			p1.getContent().add(m1);
		}
	}


	protected void addImageToPresentation(IPresentation p1, ComponentDataModel dataModel) {
		IFactory factory = new Factory();

		//add image to the presentation if it is defined
		String imageURI = dataModel.getQuestionImageFile();
		if (imageURI != null && !imageURI.equals("")){
			IMaterial m1 = factory.createMaterial();
			IMaterialImage mi1 = factory.createMaterialImage();
			// The image data is filled before the URI. addImageInfo leaves the data unset when the
			// model holds no loaded image, so in that case the material carries only the URI.
			addImageInfo(mi1, dataModel);
			mi1.setUri(dataModel.getQuestionImageFile());
			m1.getMaterials().add(mi1);
			p1.getContent().add(m1);
		}
	}

	/**
	 * Embeds an SVG rendering of the question image, with its labels and filter, as CDATA image
	 * data. Does nothing when either the material or the model's image is null.
	 */
	protected void addImageInfo(IMaterialImage mi, ComponentDataModel dataModel) {

		if(mi == null || dataModel.getImage() == null) return;
		Vector labels = dataModel.getQuestionImageLabels();
		
		//Image observer needed for the getWidth and getHeight methods
		Component observer = new Component(){
						private static final long serialVersionUID = 1L;
		};
		
		// java.awt.Image returns -1 for width or height while they are not yet known, and those
		// values are passed to the SVG writer unchanged.
		int width = dataModel.getImage().getWidth(observer);
		int height = dataModel.getImage().getHeight(observer);
		int filter = dataModel.getImageFilter();

		//create the svg image here and pass it to the materialImage object
		//wrapped in <![CDATA[]]> so special characters like < are kept as text.
		mi.setImageData("<![CDATA[" + SVGWriter.createSVG(labels, dataModel.getQuestionImageFile(), width, height, filter) + "]]>");

	}

	/**
	 * Adds one response lid holding a non-shuffled choice list, with one label per answer. Each
	 * answer is given the ID at its position in ComponentDataModel.s_idList, overwriting any
	 * earlier ID. The model must therefore have no more answers than that array has entries, or
	 * the indexing throws.
	 */
	protected void addAnswersToPresentation(IPresentation p1, ComponentDataModel dataModel) {

		IFactory factory = new Factory();

		List presentationContent = p1.getContent();

		IResponseLid responseLid = factory.createResponseLid();
		// Identity "1" is the response identity that the correct conditions test through
		// setResponseIdentity.
		responseLid.setIdentity("1");
		
		//response type 0 and standard response questions are single choice
		if(dataModel.getResponseType() == 0 || 
				dataModel.getItemType().equals("StandardResponseQuestion")) {
			responseLid.setResponseCardinality("Single");
		} else if(dataModel.getResponseType() == 1) {
			responseLid.setResponseCardinality("Multiple");
		} else {
			// Any response type other than 0 or 1 lands here, such as the 2 set by the ordered
			// builder.
			responseLid.setResponseCardinality("Ordered");
		}
        responseLid.setResponseTiming(false);
        presentationContent.add(responseLid);

        IRenderChoice choice = factory.createRenderChoice();
        choice.setShuffle(false);
        responseLid.setQuestionRenderer(choice);

        List choiceContent = choice.getContent();

        Vector answers = dataModel.getAnswers();
		if(answers != null)
		{
			int i = 0;
			for(Answer answer : (Vector<Answer>) answers){
				IResponseLabel responseLabel = factory.createResponseLabel();
  				// Changing the answer itself is what lets BuildCorrectCondition later refer to
  				// this same ID.
  				answer.setID(ComponentDataModel.s_idList[i]);
  				responseLabel.setIdentity(answer.getID());
  				IMaterial choiceMaterial = factory.createMaterial();
  				responseLabel.getContent().add(choiceMaterial);
  				IMaterialText choiceLabel = factory.createMaterialText();
  				choiceLabel.setTextData(answer.getText());
  				choiceMaterial.getMaterials().add(choiceLabel);
  				choiceContent.add(responseLabel);
				++i;
			}
		}
	}

	/**
	 * Declares one Integer outcome defaulting to 0, then adds two conditions in order. "Correct"
	 * matches the chosen answers, and "Incorrect" catches the rest through an other condition. A
	 * correct response sets the outcome to 1 only when the model's score flag is on; otherwise it
	 * still sets 0.
	 */
	protected IResponseProcessing BuildQTIResponseProcessing(ComponentDataModel dataModel) {
		IFactory factory = new Factory();
		
		//build the data objects
		IResponseProcessing rp1 = factory.createResponseProcessing();
		IOutcomes o = factory.createOutcomes();

		List variables = o.getVariables();
		IDeclareVariable v = factory.createDeclareVariable();
		v.setVariableType("Integer");
		v.setDefaultValue("0");
		variables.add(v);
		rp1.setOutcomes(o);

		//record out the correct and incorrect responses for the QTI
		List content = rp1.getContent();
		IResponseCondition rc = factory.createResponseCondition();
		rc.setTitle("Correct");
		rc.setConditionVariable(BuildCorrectCondition(dataModel));
		List variableAssignments = rc.getVariableAssignments();
		ISetVariable sv = factory.createSetVariable();
		sv.setAction("Set");
		if(dataModel.getScore())
		{
			sv.setContent("1");
		} else {
			sv.setContent("0");
		}

		variableAssignments.add(sv);
		// Feedback is linked only when its text is present and show feedback is on. The text test
		// matches the one in buildItem, so the link always has a feedback block with identity
		// "Correct" to point to.
		if(dataModel.getCorrectFeedback() != null && !dataModel.getCorrectFeedback().equals("") && dataModel.getShowFeedback())
		{
			IDisplayFeedback df = factory.createDisplayFeedback();
			df.setLinkRefId("Correct");
			df.setFeedbackType("Response");
			rc.getDisplayFeedback().add(df);
		}

		content.add(rc);


		// rc is reused for the second condition; the first one is already stored in content.
		rc = factory.createResponseCondition();
		rc.setTitle("Incorrect");
		
		// An other condition carries no test of its own. Kept second, it serves as the fallback
		// when the correct condition has not matched.
		IConditionVariable otherCondition = factory.createConditionVariable();
		List otherContent = otherCondition.getContent();
		otherContent.add(factory.createOther());
		rc.setConditionVariable(otherCondition);
		if(dataModel.getIncorrectFeedback() != null && !dataModel.getIncorrectFeedback().equals("") && dataModel.getShowFeedback())
		{
			IDisplayFeedback df = factory.createDisplayFeedback();
			df.setLinkRefId("Incorrect");
			df.setFeedbackType("Response");
			rc.getDisplayFeedback().add(df);
		}

		
		content.add(rc);

		return rp1;
	}

	/**
	 * Adds one equality test on response "1" for each answer flagged correct, using the ID set
	 * during presentation. Several correct answers all land in one condition, and no correct
	 * answers leaves it empty. Every answer must be a ChoiceAnswer or the cast throws.
	 */
	protected IConditionVariable BuildCorrectCondition(ComponentDataModel dataModel) {
		IFactory factory = new Factory();
		IConditionVariable cv = factory.createConditionVariable();
		List content = cv.getContent();

		Vector answers = dataModel.getAnswers();
		for(int i=0; i<answers.size(); i++)
		{
			ChoiceAnswer answer = (ChoiceAnswer) answers.get(i);
			if(answer.getCorrect())
			{
				IVariableEqualTo vet = factory.createVariableEqualTo();
				vet.setResponseIdentity("1");
				vet.setContent(answer.getID());
				content.add(vet);
			}
		}

		return cv;
	}

	/**
	 * Builds the "Correct" feedback shown to the candidate. BuildIncorrectFeedback and BuildHint
	 * follow the same shape, each with its own identity and text.
	 */
	protected IItemFeedback BuildCorrectFeedback(ComponentDataModel dataModel)
	{
		IFactory factory = new Factory();
		IItemFeedback feedback = factory.createItemFeedback();
		feedback.setIdentity("Correct");
		feedback.setView("Candidate");

		IMaterial m = factory.createMaterial();
		IMaterialText mt = factory.createMaterialText();
		mt.setTextData(dataModel.getCorrectFeedback());

		m.getMaterials().add(mt);

		feedback.getContent().add(m);
		return feedback;
	}

	protected IItemFeedback BuildIncorrectFeedback(ComponentDataModel dataModel)
	{
		IFactory factory = new Factory();
		IItemFeedback feedback = factory.createItemFeedback();
		feedback.setIdentity("Incorrect");
		feedback.setView("Candidate");

		IMaterial m = factory.createMaterial();
		IMaterialText mt = factory.createMaterialText();
		mt.setTextData(dataModel.getIncorrectFeedback());

		m.getMaterials().add(mt);

		feedback.getContent().add(m);
		return feedback;
	}

	protected IItemFeedback BuildHint(ComponentDataModel dataModel)
	{
		IFactory factory = new Factory();
		IItemFeedback feedback = factory.createItemFeedback();
		feedback.setIdentity("Hint");
		feedback.setView("Candidate");

		IMaterial m = factory.createMaterial();
		IMaterialText mt = factory.createMaterialText();
		mt.setTextData(dataModel.getHint());

		m.getMaterials().add(mt);

		feedback.getContent().add(m);

		return feedback;
	}
	
	/**
	 * Copies the model's hint and feedback switches into a new item control.
	 */
	protected IItemControl BuildItemControl(ComponentDataModel dataModel)
	{
		IFactory factory = new Factory();
		IItemControl itemControl = factory.createItemControl();
		itemControl.setHintSwitch(dataModel.getShowHint());
		itemControl.setFeedbackSwitch(dataModel.getShowFeedback());
		return itemControl;
	}
	
	/**
	 * Adds a label and entry pair only when value is non-null and non-empty; fields is changed in
	 * place.
	 */
	protected void addMetaDataField(String label, String value, List<IQtiMetaDataField> fields)
	{
		if(value != null && !value.equals(""))
		{
			IFactory factory = new Factory();
			IQtiMetaDataField qmdf = factory.createQtiMetaDataField();
			qmdf.setLabel(label);
			qmdf.setEntry(value);
			fields.add(qmdf);
		}
	}

	/*
	 *	Escapes double quotes and backslashes in the given string so it can be
	 *	placed inside a quoted literal.
	 */
	static String makeLiterals(String str) {
		// Each double quote becomes a backslash and quote, and each backslash becomes two
		// backslashes, so a"b\c becomes a\"b\\c. A null str throws here.
		char[] chars = str.toCharArray();
		StringBuffer buffer = new StringBuffer();
		
		for(int i=0; i<chars.length; i++){
			switch(chars[i]){
			case '\"': buffer.append("\\\""); break;
			case '\\': buffer.append("\\\\"); break;
			//Any other character is directly inserted to the buffer
			default: buffer.append(chars[i]);
			}//switch
		}
		//Convert the buffer into String
		return buffer.toString();
	}
	
	/* Return the topics and keywords as comma separated String value */
	static StringBuffer getFieldAsString(Iterator iterator){
		// Wraps each element in double quotes after escaping it, with ", " only between elements:
		// the list x and say "hi" yields "x", "say \"hi\"". The iterator is used up, and every
		// element must be a String.
		StringBuffer buffer = new StringBuffer();
		for(;iterator.hasNext();){
			//Append each value quoted and escaped
			buffer.append("\"" + makeLiterals((String) iterator.next()) + "\"");
			//Append to the fields as comma separated values
			if(iterator.hasNext()) {
				buffer.append(", ");
			}
		}
		return buffer;
	}
}
