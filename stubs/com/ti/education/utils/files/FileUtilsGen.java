// Stand-in for outside code: replaces the education utilities' file helpers.
package com.ti.education.utils.files;

import java.io.File;

/**
 * File helpers.
 */
public final class FileUtilsGen {

	private FileUtilsGen() {
	}

	/**
	 * @return the host's temporary folder under java.io.tmpdir, made when missing
	 */
	public static File getNspireTempFolder() {
		File folder = new File(System.getProperty("java.io.tmpdir"), "classhost");
		folder.mkdirs();
		return folder;
	}
}
