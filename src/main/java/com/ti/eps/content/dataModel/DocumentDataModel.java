package com.ti.eps.content.dataModel;

/**
 * A document: its children are stacks.
 */
public class DocumentDataModel extends ContainerDataModel
{

	/**
	 * Its children are added by QTIDocumentDataModel.unmarshall, one per assessment.
	 */
	private static final long serialVersionUID = 1L;
}
