// Stand-in for outside code: replaces the IMS QTI 1.2 data binding's factory
// (com.ti.datamodel.asi.v1.adapter.ims_qti_asi_v1p2.Factory). Every element is one generic
// java.lang.reflect.Proxy that keeps what its setters were given and its lists.
package com.ti.datamodel.asi.v1.adapter.ims_qti_asi_v1p2;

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
import com.ti.datamodel.asi.v1.IRenderFib;
import com.ti.datamodel.asi.v1.IRenderHotspot;
import com.ti.datamodel.asi.v1.IResponseCondition;
import com.ti.datamodel.asi.v1.IResponseLabel;
import com.ti.datamodel.asi.v1.IResponseLid;
import com.ti.datamodel.asi.v1.IResponseProcessing;
import com.ti.datamodel.asi.v1.IResponseString;
import com.ti.datamodel.asi.v1.ISetVariable;
import com.ti.datamodel.asi.v1.IVariableEqualTo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Makes QTI elements. Each keeps its values and lists in the order they were first set, and its
 * toString() shows the element's name and values on one line, then each child on its own
 * indented line as {@code property: child}.
 */
public class Factory implements IFactory
{

	public IItem createItem()
	{
		return make(IItem.class);
	}

	public IItemMetaData createItemMetaData()
	{
		return make(IItemMetaData.class);
	}

	public IQtiMetaData createQtiMetaData()
	{
		return make(IQtiMetaData.class);
	}

	public IQtiMetaDataField createQtiMetaDataField()
	{
		return make(IQtiMetaDataField.class);
	}

	public IPresentation createPresentation()
	{
		return make(IPresentation.class);
	}

	public IMaterial createMaterial()
	{
		return make(IMaterial.class);
	}

	public IMaterialText createMaterialText()
	{
		return make(IMaterialText.class);
	}

	public IMaterialImage createMaterialImage()
	{
		return make(IMaterialImage.class);
	}

	public IResponseLid createResponseLid()
	{
		return make(IResponseLid.class);
	}

	public IResponseString createResponseString()
	{
		return make(IResponseString.class);
	}

	public IRenderChoice createRenderChoice()
	{
		return make(IRenderChoice.class);
	}

	public IRenderHotspot createRenderHotspot()
	{
		return make(IRenderHotspot.class);
	}

	public IRenderFib createRenderFib()
	{
		return make(IRenderFib.class);
	}

	public IResponseLabel createResponseLabel()
	{
		return make(IResponseLabel.class);
	}

	public IResponseProcessing createResponseProcessing()
	{
		return make(IResponseProcessing.class);
	}

	public IOutcomes createOutcomes()
	{
		return make(IOutcomes.class);
	}

	public IDeclareVariable createDeclareVariable()
	{
		return make(IDeclareVariable.class);
	}

	public IResponseCondition createResponseCondition()
	{
		return make(IResponseCondition.class);
	}

	public IConditionVariable createConditionVariable()
	{
		return make(IConditionVariable.class);
	}

	public IVariableEqualTo createVariableEqualTo()
	{
		return make(IVariableEqualTo.class);
	}

	public ISetVariable createSetVariable()
	{
		return make(ISetVariable.class);
	}

	public IDisplayFeedback createDisplayFeedback()
	{
		return make(IDisplayFeedback.class);
	}

	public IItemFeedback createItemFeedback()
	{
		return make(IItemFeedback.class);
	}

	public IItemControl createItemControl()
	{
		return make(IItemControl.class);
	}

	public Object createOther()
	{
		return element("Other");
	}

	/** Makes the element of that interface, named after it without the leading I. */
	private static <T> T make(Class<T> type)
	{
		return type.cast(element(type.getSimpleName().substring(1), type));
	}

	private static Object element(String name, Class<?>... types)
	{
		return Proxy.newProxyInstance(Factory.class.getClassLoader(), types, new Element(name));
	}

	/**
	 * One element: setX(v) keeps v, getX() gives the live list X.
	 */
	private static class Element implements InvocationHandler
	{
		private final String m_name;

		private final Map<String, Object> m_values = new LinkedHashMap<>();

		Element(String name)
		{
			m_name = name;
		}

		public Object invoke(Object proxy, Method method, Object[] args)
		{
			String name = method.getName();
			if (name.startsWith("set") && args != null && args.length == 1) {
				m_values.put(property(name), args[0]);
				return null;
			}
			if (name.startsWith("get") && method.getReturnType() == List.class) {
				return m_values.computeIfAbsent(property(name), k -> new ArrayList<>());
			}
			switch (name) {
			case "toString": return show();
			case "equals": return proxy == args[0];
			case "hashCode": return System.identityHashCode(proxy);
			default: throw new UnsupportedOperationException(name);
			}
		}

		private static String property(String method)
		{
			return Character.toLowerCase(method.charAt(3)) + method.substring(4);
		}

		private String show()
		{
			StringBuilder line = new StringBuilder(m_name);
			StringBuilder children = new StringBuilder();
			for (Map.Entry<String, Object> e : m_values.entrySet()) {
				Object v = e.getValue();
				if (v instanceof List || v instanceof Proxy) {
					for (Object child : v instanceof List ? (List<?>)v : List.of(v)) {
						children.append("\n  ").append(e.getKey()).append(": ").append(String.valueOf(child).replace("\n", "\n  "));
					}
				} else {
					line.append(' ').append(e.getKey()).append('=').append(v instanceof String ? "\"" + v + "\"" : v);
				}
			}
			return line.append(children).toString();
		}
	}
}
