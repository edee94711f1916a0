/*
 * Builds an ordered item. It forces the ordered response type before running the base build, and
 * it states the correct response as the answers' IDs listed in rank order.
 */
package com.ti.eps.content.dataModel.qti;

import com.ti.datamodel.asi.v1.IConditionVariable;
import com.ti.datamodel.asi.v1.IFactory;
import com.ti.datamodel.asi.v1.IItem;
import com.ti.datamodel.asi.v1.IVariableEqualTo;
import com.ti.datamodel.asi.v1.adapter.ims_qti_asi_v1p2.Factory;
import com.ti.eps.content.dataModel.ComponentDataModel;
import com.ti.eps.content.dataModel.OrderAnswer;

import java.util.List;
import java.util.Vector;

public class QTIOrderedItemBuilder extends QTIItemBuilder {
	
	public void buildItem (ComponentDataModel dataModel, IItem qtiItem) {
		//ordered items always use the ordered response type
		dataModel.setResponseType(2);
		super.buildItem(dataModel, qtiItem);
	}


	/**
	 * For each rank from 1 to n it scans all answers, so ranks 2, 1, 3 on answers A, B, C emit B,
	 * A, C with indexes 1, 2, 3. Ranks outside 1..n are skipped, and a repeated rank emits every
	 * answer that holds it.
	 */
	protected IConditionVariable BuildCorrectCondition(ComponentDataModel dataModel) {
		IFactory factory = new Factory();
		IConditionVariable cv = factory.createConditionVariable();
		List content = cv.getContent();

		Vector answers = dataModel.getAnswers();
		if(answers!=null) {
			//emit the answers in order of their rank
			for(int i=0; i<answers.size(); i++) {
				for(int j=0; j<answers.size(); j++) {
					OrderAnswer answer = (OrderAnswer) answers.get(j);
					if(answer.getRank() == i+1) {
						IVariableEqualTo vet = factory.createVariableEqualTo();
						vet.setResponseIdentity("1");
						vet.setContent(answer.getID());
						vet.setIndex(answer.getRank());
						content.add(vet);
					}
				}
			}
		}
		return cv;
	}

}
