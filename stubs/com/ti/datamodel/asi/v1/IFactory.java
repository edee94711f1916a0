// Stand-in for outside code: replaces the interface IFactory of the IMS QTI 1.2 data binding
// (com.ti.datamodel.asi.v1) with just the members this project calls.
package com.ti.datamodel.asi.v1;

/**
 * Makes the elements of a QTI item.
 */
public interface IFactory
{
	/**
	 * @return A new empty <item>.
	 */
	IItem createItem();

	/**
	 * @return A new empty <itemmetadata>.
	 */
	IItemMetaData createItemMetaData();

	/**
	 * @return A new empty <qtimetadata>.
	 */
	IQtiMetaData createQtiMetaData();

	/**
	 * @return A new empty <qtimetadatafield>.
	 */
	IQtiMetaDataField createQtiMetaDataField();

	/**
	 * @return A new empty <presentation>.
	 */
	IPresentation createPresentation();

	/**
	 * @return A new empty <material>.
	 */
	IMaterial createMaterial();

	/**
	 * @return A new empty <mattext>.
	 */
	IMaterialText createMaterialText();

	/**
	 * @return A new empty <matimage>.
	 */
	IMaterialImage createMaterialImage();

	/**
	 * @return A new empty <response_lid>.
	 */
	IResponseLid createResponseLid();

	/**
	 * @return A new empty <response_str>.
	 */
	IResponseString createResponseString();

	/**
	 * @return A new empty <render_choice>.
	 */
	IRenderChoice createRenderChoice();

	/**
	 * @return A new empty <render_hotspot>.
	 */
	IRenderHotspot createRenderHotspot();

	/**
	 * @return A new empty <render_fib>.
	 */
	IRenderFib createRenderFib();

	/**
	 * @return A new empty <response_label>.
	 */
	IResponseLabel createResponseLabel();

	/**
	 * @return A new empty <resprocessing>.
	 */
	IResponseProcessing createResponseProcessing();

	/**
	 * @return A new empty <outcomes>.
	 */
	IOutcomes createOutcomes();

	/**
	 * @return A new empty <decvar>.
	 */
	IDeclareVariable createDeclareVariable();

	/**
	 * @return A new empty <respcondition>.
	 */
	IResponseCondition createResponseCondition();

	/**
	 * @return A new empty <conditionvar>.
	 */
	IConditionVariable createConditionVariable();

	/**
	 * @return A new empty <varequal>.
	 */
	IVariableEqualTo createVariableEqualTo();

	/**
	 * @return A new empty <setvar>.
	 */
	ISetVariable createSetVariable();

	/**
	 * @return A new empty <displayfeedback>.
	 */
	IDisplayFeedback createDisplayFeedback();

	/**
	 * @return A new empty <itemfeedback>.
	 */
	IItemFeedback createItemFeedback();

	/**
	 * @return A new empty <itemcontrol>.
	 */
	IItemControl createItemControl();

	/**
	 * @return A new <other/>, the condition that matches any response.
	 */
	Object createOther();
}
