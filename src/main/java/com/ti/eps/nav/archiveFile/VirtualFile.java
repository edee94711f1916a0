package com.ti.eps.nav.archiveFile;

/**
 * A file or directory that may lie inside an archive.
 */
public interface VirtualFile {
	/**
	 * @return true when this is a directory
	 */
	boolean isDirectory();
}
