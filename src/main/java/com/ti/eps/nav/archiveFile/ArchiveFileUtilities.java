package com.ti.eps.nav.archiveFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Looks at zip archives and the entries inside them as if they were folders and files.
 */
public class ArchiveFileUtilities {

	private ArchiveFileUtilities() {
	}

	/**
	 * @return true when the path is an existing file named *.zip
	 */
	public static boolean isArchiveFile(String path) {
		File file = new File(path);
		// Lower-casing lets .ZIP count too. The file must exist and not be a directory.
		return file.isFile() && file.getName().toLowerCase().endsWith(".zip");
	}

	/**
	 * @return true when the path or one of its parents is an archive
	 */
	public static boolean isArchiveFileOrChild(String path) {
		return findArchive(new File(path)) != null;
	}

	/**
	 * @return true when the path exists on disk and is no archive
	 */
	public static boolean isNormalFile(String path) {
		return new File(path).exists() && !isArchiveFile(path);
	}

	/**
	 * Finds the entry that a path names inside its archive.
	 * 
	 * @return the entry; a directory when it is a directory entry or the folder of other entries
	 * @throws FileNotFoundException when the path lies in no archive or names no entry
	 */
	public static VirtualFile getFile(File file) throws IOException {
		File archive = findArchive(file);
		if (archive == null) {
			throw new FileNotFoundException(file.getPath());
		}
		// Zip entry names use forward slashes, so platform separators are swapped.
		String name = archive.toPath().relativize(file.toPath()).toString()
				.replace(File.separatorChar, '/');
		try (ZipFile zip = new ZipFile(archive)) {
			// getEntry also finds a directory entry written with a trailing slash
			ZipEntry entry = zip.getEntry(name);
			if (entry != null) {
				// Is called after the zip is closed; it only looks at the entry's stored name.
				return entry::isDirectory;
			}
			// A folder with no entry of its own still counts when some entry lies beneath it.
			if (zip.stream().anyMatch(e -> e.getName().startsWith(name + "/"))) {
				return () -> true;
			}
		}
		throw new FileNotFoundException(file.getPath());
	}

	/**
	 * @return the file or its nearest parent that is an archive, or null
	 */
	private static File findArchive(File file) {
		// Starts at the file itself and walks up, so the nearest archive wins.
		for (File f = file; f != null; f = f.getParentFile()) {
			if (isArchiveFile(f.getPath())) {
				return f;
			}
		}
		return null;
	}
}
