/*
 * Builds a short-answer item: one single string response shown as a fill-in box, marked correct
 * when it equals the first answer's text.
 */
package com.ti.eps.content.dataModel.qti;

import com.ti.datamodel.asi.v1.IConditionVariable;
import com.ti.datamodel.asi.v1.IFactory;
import com.ti.datamodel.asi.v1.IItem;
import com.ti.datamodel.asi.v1.IPresentation;
import com.ti.datamodel.asi.v1.IRenderFib;
import com.ti.datamodel.asi.v1.IResponseString;
import com.ti.datamodel.asi.v1.IVariableEqualTo;
import com.ti.datamodel.asi.v1.adapter.ims_qti_asi_v1p2.Factory;
import com.ti.eps.content.dataModel.Answer;
import com.ti.eps.content.dataModel.ComponentDataModel;

import java.util.List;
import java.util.Vector;

public class QTIShortAnswerItemBuilder extends QTIItemBuilder {

	public void buildItem (ComponentDataModel dataModel, IItem qtiItem) {
		// Response type 0 is written into the caller's model before the base build runs.
		dataModel.setResponseType(0);
		super.buildItem(dataModel, qtiItem);
	}
	
	@Override
	protected void addAnswersToPresentation(IPresentation p1,
			ComponentDataModel dataModel) {
		// Replaces the choice list with one string response of identity "1", so no answer is given
		// an ID from s_idList on this path.
		IFactory factory = new Factory();

		List presentationContent = p1.getContent();

		IResponseString responseString = factory.createResponseString();
		responseString.setIdentity("1");
		responseString.setResponseCardinality("Single");
		responseString.setResponseTiming(false);
        presentationContent.add(responseString);
		
        IRenderFib renderFIB = factory.createRenderFib();
		renderFIB.setFibType("String");
		renderFIB.setPrompt("Box");
		responseString.setQuestionRenderer(renderFIB);
	}
	
	/**
	 * Compares the typed response with the answer's text rather than an ID. Later answers are
	 * ignored, and with no answers the condition is left empty.
	 */
	protected IConditionVariable BuildCorrectCondition(ComponentDataModel dataModel) {
		IFactory factory = new Factory();
		IConditionVariable cv = factory.createConditionVariable();
		List content = cv.getContent();

		Vector answers = dataModel.getAnswers();
		if(answers != null && answers.size() != 0)
		{
			Answer answer = (Answer) answers.get(0);
			//the first answer is taken as the correct one
			IVariableEqualTo vet = factory.createVariableEqualTo();
			vet.setResponseIdentity("1");
			vet.setContent(answer.getText());
			content.add(vet);
		}

		return cv;
	}	
}
