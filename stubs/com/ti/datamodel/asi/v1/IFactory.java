// Stand-in for outside code: replaces the interface IFactory of the IMS QTI 1.2 data binding
// (com.ti.datamodel.asi.v1) with just the members this project calls.
package com.ti.datamodel.asi.v1;

/**
 * Makes the elements of a QTI item.
 */
public interface IFactory
{
	/**
	 * @return A new empty {@code <item>}.
	 */
	IItem createItem();

	/**
	 * @return A new empty {@code <itemmetadata>}.
	 */
	IItemMetaData createItemMetaData();

	/**
	 * @return A new empty {@code <qtimetadata>}.
	 */
	IQtiMetaData createQtiMetaData();

	/**
	 * @return A new empty {@code <qtimetadatafield>}.
	 */
	IQtiMetaDataField createQtiMetaDataField();

	/**
	 * @return A new empty {@code <presentation>}.
	 */
	IPresentation createPresentation();

	/**
	 * @return A new empty {@code <material>}.
	 */
	IMaterial createMaterial();

	/**
	 * @return A new empty {@code <mattext>}.
	 */
	IMaterialText createMaterialText();

	/**
	 * @return A new empty {@code <matimage>}.
	 */
	IMaterialImage createMaterialImage();

	/**
	 * @return A new empty {@code <response_lid>}.
	 */
	IResponseLid createResponseLid();

	/**
	 * @return A new empty {@code <response_str>}.
	 */
	IResponseString createResponseString();

	/**
	 * @return A new empty {@code <render_choice>}.
	 */
	IRenderChoice createRenderChoice();

	/**
	 * @return A new empty {@code <render_hotspot>}.
	 */
	IRenderHotspot createRenderHotspot();

	/**
	 * @return A new empty {@code <render_fib>}.
	 */
	IRenderFib createRenderFib();

	/**
	 * @return A new empty {@code <response_label>}.
	 */
	IResponseLabel createResponseLabel();

	/**
	 * @return A new empty {@code <resprocessing>}.
	 */
	IResponseProcessing createResponseProcessing();

	/**
	 * @return A new empty {@code <outcomes>}.
	 */
	IOutcomes createOutcomes();

	/**
	 * @return A new empty {@code <decvar>}.
	 */
	IDeclareVariable createDeclareVariable();

	/**
	 * @return A new empty {@code <respcondition>}.
	 */
	IResponseCondition createResponseCondition();

	/**
	 * @return A new empty {@code <conditionvar>}.
	 */
	IConditionVariable createConditionVariable();

	/**
	 * @return A new empty {@code <varequal>}.
	 */
	IVariableEqualTo createVariableEqualTo();

	/**
	 * @return A new empty {@code <setvar>}.
	 */
	ISetVariable createSetVariable();

	/**
	 * @return A new empty {@code <displayfeedback>}.
	 */
	IDisplayFeedback createDisplayFeedback();

	/**
	 * @return A new empty {@code <itemfeedback>}.
	 */
	IItemFeedback createItemFeedback();

	/**
	 * @return A new empty {@code <itemcontrol>}.
	 */
	IItemControl createItemControl();

	/**
	 * @return A new {@code <other/>}, the condition that matches any response.
	 */
	Object createOther();
}
