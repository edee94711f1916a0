/*
 * Checks that ArchiveFile presents a zip written by ZipUtil as a tree of java.io.File objects.
 * Before each test, zip writes a.txt and sub/b.txt into a temporary folder and packs them. The
 * tests then reach the archive, its folder entry and its file entries through
 * ArchiveFile.createFile.
 */
package com.ti.eps.nav.archiveFile;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ti.util.ZipUtil;

class ArchiveFileTest {
	@TempDir
	Path dir;
	String zipPath;

	@BeforeEach
	void zip() throws Exception {
		Files.createDirectories(dir.resolve("sub"));
		Files.writeString(dir.resolve("a.txt"), "alpha");
		Files.writeString(dir.resolve("sub/b.txt"), "beta");
		zipPath = dir.resolve("t.zip").toString();
		ZipUtil zip = new ZipUtil(zipPath);
		// The base folder ends with a separator, and the entries come out with relative names such
		// as sub/b.txt, which the test opens by that name.
		zip.addFiles(List.of("a.txt", "sub/b.txt"), dir + File.separator);
		zip.close();
	}

	@Test
	void seesIntoAZipMadeByZipUtil() throws Exception {
		try (ZipFile z = new ZipFile(zipPath)) {
			// Reads the entry with the JDK's own ZipFile first, so a failure here points at
			// ZipUtil rather than at ArchiveFile.
			assertEquals("beta", new String(z.getInputStream(z.getEntry("sub/b.txt")).readAllBytes()));
		}
		// The archive itself counts as a directory, yet its length and modification time are those
		// of the zip file.
		File zip = ArchiveFile.createFile(zipPath);
		assertTrue(zip.isDirectory());
		assertEquals(Files.size(Path.of(zipPath)), zip.length());
		assertEquals(new File(zipPath).lastModified(), zip.lastModified());
		File sub = ArchiveFile.createFile(zipPath, "sub");
		assertTrue(sub.exists() && sub.isDirectory() && !sub.isFile());
		// A child is resolved from the path of a folder entry, not only from the archive's path.
		File b = ArchiveFile.createFile(sub.getPath(), "b.txt");
		assertTrue(b.exists() && b.isFile() && !b.isDirectory());
		File missing = ArchiveFile.createFile(zipPath, "none.txt");
		assertFalse(missing.exists() || missing.isFile() || missing.isDirectory());
	}

	@Test
	void relativePathKeepsItsFolders() {
		// Builds a path that is relative to the working folder and runs through the zip, to check
		// that its leading folders are kept when the entry is resolved.
		File rel = Path.of("").toAbsolutePath().relativize(Path.of(zipPath, "a.txt")).toFile();
		assertTrue(ArchiveFile.createFile(rel).isFile());
		assertTrue(ArchiveFile.createFile(rel, false, 5, 0).exists());
	}
}
