/*
 * Writes files into one zip archive opened at construction. Each add call reads the file at
 * absPath joined to its name and stores it under that name. close must be called after the last
 * add to finish the archive.
 */
package com.ti.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {
	private ZipOutputStream zipOut;
	private static final Logger LOGGER =
			Logger.getLogger(ZipUtil.class.getName());

	public ZipUtil(String outputFileName) throws FileNotFoundException, IOException {
		this.zipOut = new ZipOutputStream(new FileOutputStream(outputFileName));
	}

	/**
	 * Entries take the list strings as their names, so subdirectory parts stay inside the archive;
	 * a missing file throws, and entries already added stay in the stream.
	 */
	public void addFiles(List inputFilesList, String absPath) throws FileNotFoundException, IOException
	{
		ListIterator li = inputFilesList.listIterator();
		while (li.hasNext())
		{
			String fileName = (String)li.next();
			ZipEntry ze = new ZipEntry(fileName);
			try (FileInputStream fileIn =
					new FileInputStream(absPath+fileName);)
			{
				// The entry must be opened before writing, otherwise ZipOutputStream has no entry
				// to receive the data. The file is copied to its end, whatever available() says.
				zipOut.putNextEntry(ze);
				fileIn.transferTo(zipOut);

			}
		}
	}

	public void addFile(String inputFileName,String absPath) throws FileNotFoundException, IOException 
	{
		ZipEntry ze = new ZipEntry(inputFileName);
		// absPath is joined by plain concatenation, so it must end with its own separator.
		try (FileInputStream fileIn =
				new FileInputStream(absPath+inputFileName);)
		{
			// available() is only logged at FINER, and the copy below does not depend on it.
			int available = fileIn.available();
			LOGGER.log(Level.FINER,"Available bytes it has : "+available+ze.getName());
			zipOut.putNextEntry(ze);
			fileIn.transferTo(zipOut);
		}
	}

	/**
	 * Closing writes the zip central directory, and without it the output file is not a readable
	 * archive.
	 */
	public void close() throws IOException {
		zipOut.close();
	}
}
