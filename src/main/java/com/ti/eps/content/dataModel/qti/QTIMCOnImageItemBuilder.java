/*
 * Builds a multiple-choice item whose choices are points on the question image: the answers become
 * ellipse hotspot labels inside a hotspot renderer instead of a choice list. The base presentation
 * still calls addImageToPresentation, which here builds the whole response lid, while
 * addAnswersToPresentation is emptied so the answers are not added twice. Answers are sorted by
 * position before their IDs are handed out. Because the sorted vector holds the same answer
 * objects, the base BuildCorrectCondition sees the new IDs.
 */
package com.ti.eps.content.dataModel.qti;

import com.ti.datamodel.asi.v1.IFactory;
import com.ti.datamodel.asi.v1.IMaterial;
import com.ti.datamodel.asi.v1.IMaterialImage;
import com.ti.datamodel.asi.v1.IMaterialText;
import com.ti.datamodel.asi.v1.IPresentation;
import com.ti.datamodel.asi.v1.IRenderHotspot;
import com.ti.datamodel.asi.v1.IResponseLabel;
import com.ti.datamodel.asi.v1.IResponseLid;
import com.ti.datamodel.asi.v1.adapter.ims_qti_asi_v1p2.Factory;
import com.ti.eps.content.dataModel.ComponentDataModel;
import com.ti.eps.content.dataModel.XYAnswer;
import com.ti.xml.binder.bind.PCData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

public class QTIMCOnImageItemBuilder extends QTIItemBuilder {

	@Override
	protected void addAnswersToPresentation(IPresentation p1,
			ComponentDataModel dataModel) {
		//answers are added as hotspots in addImageToPresentation instead
	}
	
	/**
	 * Unlike the base version, this adds a response lid whatever the image file is, and the
	 * cardinality follows only the response type, with no special case for item type.
	 */
	protected void addImageToPresentation(IPresentation p1,
			ComponentDataModel dataModel) {
		IFactory factory = new Factory();

		IResponseLid responseLid = factory.createResponseLid();
		responseLid.setIdentity("1");
		
		if(dataModel.getResponseType() == 0) {
			responseLid.setResponseCardinality("Single");
		} else if(dataModel.getResponseType() == 1) {
			responseLid.setResponseCardinality("Multiple");
		} else {
			responseLid.setResponseCardinality("Ordered");
		}
		responseLid.setResponseTiming(false);

		IRenderHotspot hotspot = factory.createRenderHotspot();
		//the image material goes into the hotspot first,
		//the answer labels follow it
		IMaterial imageMaterial = factory.createMaterial();
		IMaterialImage image = factory.createMaterialImage();
		addImageInfo(image, dataModel);
		image.setUri(dataModel.getQuestionImageFile());
		imageMaterial.getMaterials().add(image);
		hotspot.getContent().add(imageMaterial);
		// This is the same list that was just given the image material, so the labels appended
		// below come after it.
		List hotspotContent = hotspot.getContent();

        // The copy leaves the model's own answer order untouched, but its elements are the same
        // objects. Every answer must be an XYAnswer for the sort to work.
        Vector<XYAnswer> xyAnswers = new Vector<XYAnswer>(dataModel.getAnswers());
        //order by y, then x, then text, then id
        Collections.sort(xyAnswers, new Comparator<XYAnswer>(){
        	// Orders by ascending y, then x, then text, and last by the current ID. For example,
        	// answers at (5,1) and (3,1) come out as (3,1) then (5,1).
        	public int compare(XYAnswer o1, XYAnswer o2) {
                        int num1 = Double.valueOf(o1.getCoordinate().getY()).compareTo(Double.valueOf(o2.getCoordinate().getY()));
                        if(num1==0){
                            num1 = Double.valueOf(o1.getCoordinate().getX()).compareTo(Double.valueOf(o2.getCoordinate().getX()));
                            if(num1==0){
                                num1 = o1.getText().compareTo(o2.getText());
                                if(num1==0){
                                    num1 = o1.getID().compareTo(o2.getID());
                                }
                            }
                        }
                        return num1;
            }
        });

		if(xyAnswers != null)  {
			int i = 0;
	        for(XYAnswer answer : xyAnswers){
	        	IResponseLabel responseLabel = factory.createResponseLabel();
	              //IDs are reassigned in sorted order
	              answer.setID(ComponentDataModel.s_idList[i]);
	              responseLabel.setIdentity(answer.getID());
	              responseLabel.setResponseArea("Ellipse");
	              StringBuffer data = new StringBuffer();
	              data.append(answer.getCoordinate().x);
	              data.append(',');
	              data.append(answer.getCoordinate().y);
	              data.append(',');
	              data.append(2);
	              data.append(',');
	              data.append(2);
	              // The area text is the coordinate's x and y followed by 2 and 2, all comma
	              // separated.
	              responseLabel.getContent().add(new PCData(data.toString()));
	              
	              IMaterial choiceMaterial = factory.createMaterial();
	              responseLabel.getContent().add(choiceMaterial);
	              IMaterialText choiceLabel = factory.createMaterialText();
	              choiceLabel.setTextData(answer.getText());
	              choiceMaterial.getMaterials().add(choiceLabel);
	              hotspotContent.add(responseLabel);
				  ++i;
	         }
		}

        responseLid.setQuestionRenderer(hotspot);
        p1.getContent().add(responseLid);
	}

}
