package com.ti.eps.content.dataModel.utilities;

import com.ti.eps.content.dataModel.XYAnswer;

import java.util.Vector;

/**
 * Writes the SVG image data of a question image with its labels.
 */
public final class SVGWriter
{

	/**
	 * @param labels The XYAnswer labels, each drawn as its text at its point; null for none
	 * @param imageFile The image file shown under the labels
	 * @param width The width of the image
	 * @param height The height of the image
	 * @param filter 0 draws the image as it is, any other value in grayscale
	 * @return An SVG document of that size
	 */
	public static String createSVG(Vector labels, String imageFile, int width, int height, int filter)
	{
		StringBuffer svg = new StringBuffer();
		svg.append("<svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" width=\"")
			.append(width).append("\" height=\"").append(height).append("\">\n");
		// Any nonzero filter turns on grayscale; saturate 0 removes all colour.
		if (filter != 0) {
			svg.append("<filter id=\"gray\"><feColorMatrix type=\"saturate\" values=\"0\"/></filter>\n");
		}
		// imageFile must not be null, because escape calls replace on it.
		svg.append("<image xlink:href=\"").append(escape(imageFile)).append("\" width=\"").append(width)
			.append("\" height=\"").append(height).append(filter != 0 ? "\" filter=\"url(#gray)\"/>\n" : "\"/>\n");
		if (labels != null) {
			for (Object obj : labels) {
				// Every element must be an XYAnswer, or this cast throws.
				XYAnswer label = (XYAnswer)obj;
				// Coordinates are written as given. The text is escaped so markup in a label stays
				// text.
				svg.append("<text x=\"").append(label.getCoordinate().x).append("\" y=\"").append(label.getCoordinate().y)
					.append("\">").append(escape(label.getText())).append("</text>\n");
			}
		}
		return svg.append("</svg>").toString();
	}

	private static String escape(String text)
	{
		// & is replaced first so the entities added after it are not escaped again.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private SVGWriter()
	{
	}
}
