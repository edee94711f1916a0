/*
 * Zips two files from /proc, one through addFile and one through addFiles, and compares each
 * entry's bytes with a direct read of the file, so the test runs only where /proc exists.
 */
package com.ti.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipUtilTest {
	@TempDir
	Path dir;

	@Test
	void entriesHoldTheWholeFileWhoseSizeIsNotKnownAhead() throws Exception {
		// the file system gives /proc files no size, so available() is 0 there
		String zipPath = dir.resolve("p.zip").toString();
		ZipUtil zip = new ZipUtil(zipPath);
		// Both ways of adding take names relative to the base folder, which ends with a slash.
		zip.addFile("version", "/proc/");
		zip.addFiles(List.of("sys/kernel/ostype"), "/proc/");
		zip.close();
		try (ZipFile z = new ZipFile(zipPath)) {
			for (String name : List.of("version", "sys/kernel/ostype")) {
				// Files.readAllBytes reads to the end of the file, so it gets the whole content
				// even though the reported size is 0.
				assertArrayEquals(Files.readAllBytes(Path.of("/proc", name)), z.getInputStream(z.getEntry(name)).readAllBytes(), name);
			}
		}
	}
}
