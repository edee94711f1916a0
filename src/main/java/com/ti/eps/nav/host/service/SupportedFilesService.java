package com.ti.eps.nav.host.service;

/**
 * Knows how the files that devices send are named.
 */
public class SupportedFilesService {

	/**
	 * @return the separator of the folders in a file name that a device sends
	 */
	public String getPathSeparator() {
		// Always "/", whatever the host's own file separator is.
		return "/";
	}
}
