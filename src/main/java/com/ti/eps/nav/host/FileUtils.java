package com.ti.eps.nav.host;

/**
 * Helpers for file names.
 */
public final class FileUtils {

	private FileUtils() {
	}

	/**
	 * @return the text after the last dot of the name, "" when it has none
	 */
	public static String getExtension(String fileName) {
		int dot = fileName.lastIndexOf('.');
		// Only the last dot counts: "a.b.tns" gives "tns", and "a." gives "".
		return dot < 0 ? "" : fileName.substring(dot + 1);
	}

	/**
	 * @return the name with ".tns" added
	 */
	public static String addTNSFileExtension(String fileName) {
		// Adds the extension even when the name already ends with .tns.
		return fileName + ".tns";
	}
}
