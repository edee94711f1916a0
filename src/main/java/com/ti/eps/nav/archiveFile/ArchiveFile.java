package com.ti.eps.nav.archiveFile;

import java.io.File;

public class ArchiveFile extends File implements VirtualFile {
	private static final long serialVersionUID = 1L;

	protected static final int TYPE_NON_EXISTS = 0;

	protected static final int TYPE_NORMAL = 10;
	protected static final int TYPE_ARCHIVE = 11;
	protected static final int TYPE_DIRECTORY_IN_ARCHIVE = 12;
	protected static final int TYPE_FILE_IN_ARCHIVE = 13;

	/**
	 * Returns an ArchiveFile only for paths inside or naming an archive; any other path comes back
	 * as the same File object unchanged, and null stays null.
	 */
	public static File createFile(File file) {
		if (file == null) {
			return null;
		}
		if (ArchiveFileUtilities.isArchiveFileOrChild(file.getAbsolutePath())) {
			return new ArchiveFile(file);
		}
		return file;
	}

	public static File createFile(File file, boolean archiveDirectory,
			long fileSize, long modTime) {
		if (file == null) {
			return null;
		}
		if (ArchiveFileUtilities.isArchiveFileOrChild(file.getAbsolutePath())) {
			return new ArchiveFile(file, archiveDirectory, fileSize, modTime);
		}
		return file;
	}

	public static File createFile(String pathname) {
		if (pathname == null) {
			return null;
		}
		if (ArchiveFileUtilities.isArchiveFileOrChild(pathname)) {
			return new ArchiveFile(pathname);
		}
		return new File(pathname);
	}

	/**
	 * Unlike the other factories this one has no null check on pathname.
	 */
	public static File createFile(String pathname, boolean archiveDirectory,
			long fileSize, long modTime) {
		if (ArchiveFileUtilities.isArchiveFileOrChild(pathname)) {
			return new ArchiveFile(pathname, archiveDirectory, fileSize,
					modTime);
		}
		return new File(pathname);
	}

	public static File createFile(String parent, String child) {
		File file = new File(parent, child);
		if (ArchiveFileUtilities.isArchiveFileOrChild(file.getAbsolutePath())) {
			return new ArchiveFile(parent, child);
		}
		return new File(parent, child);
	}

	public static File createFile(String parent, String child,
			boolean archiveDirectory, long fileSize, long modTime) {
		File file = new File(parent, child);
		if (ArchiveFileUtilities.isArchiveFileOrChild(file.getAbsolutePath())) {
			return new ArchiveFile(parent, child, archiveDirectory, fileSize,
					modTime);
		}
		return new File(parent, child);
	}

	/**
	 * Null means not yet determined; isArchiveDirectory caches the first lookup result here.
	 */
	private Boolean m_isArchiveDirectory = null;

	/**
	 * -1 means unknown; the one-, two- and three-argument constructors leave these at -1, so
	 * lastModified and length then ask the file system.
	 */
	private long m_fileSize = -1;
	private long m_modTime = -1;

	protected ArchiveFile(File file) {
		// A relative path is kept whole, with its parent directories.
		this(file.getPath());
	}

	protected ArchiveFile(File file, boolean archiveDirectory, long fileSize,
			long modTime) {
		this(file.getPath(), archiveDirectory, fileSize, modTime);
	}

	protected ArchiveFile(String pathname) {
		super(pathname);
	}

	protected ArchiveFile(String pathname, boolean archiveDirectory,
			long fileSize, long modTime) {
		this(pathname);
		m_isArchiveDirectory = archiveDirectory;
		m_fileSize = fileSize;
		m_modTime = modTime;
	}

	protected ArchiveFile(String parent, String child) {
		this(parent + File.separatorChar + child);
	}

	protected ArchiveFile(String parent, String child, boolean archiveDirectory,
			long fileSize, long modTime) {
		this(parent + File.separatorChar + child, archiveDirectory, fileSize,
				modTime);
	}

	@Override
	public boolean canRead() {
		if (!ArchiveFileUtilities.isArchiveFileOrChild(getAbsolutePath())) {
			return super.canRead();
		}
		// Archive contents are treated as readable whenever they exist and never as writable.
		return this.exists();
	}

	@Override
	public boolean canWrite() {
		if (!ArchiveFileUtilities.isArchiveFileOrChild(getAbsolutePath())) {
			return super.canWrite();
		}
		return false;
	}
	
	@Override
	public void deleteOnExit() {
		super.deleteOnExit();
	}

	@Override
	public boolean exists() {
		// A real file-system entry counts first; otherwise the archive lookup decides, and any
		// exception from it means the entry does not exist.
		if (super.exists()) {
			return true;
		}
		try {
			// Lookup throws if the entry is not inside the archive
			ArchiveFileUtilities.getFile(this);
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Order matters: existence is tested before type, and normal and archive files are classified
	 * before the archive-directory lookup.
	 */
	protected int getType() {
		if (!exists()) {
			return TYPE_NON_EXISTS;
		}
		if (ArchiveFileUtilities.isNormalFile(getAbsolutePath())) {
			return TYPE_NORMAL;
		}
		if (ArchiveFileUtilities.isArchiveFile(getAbsolutePath())) {
			return TYPE_ARCHIVE;
		}
		if (isArchiveDirectory()) {
			return TYPE_DIRECTORY_IN_ARCHIVE;
		}
		return TYPE_FILE_IN_ARCHIVE;
	}

	protected boolean isArchiveDirectory() {
		// A failed lookup is cached as false, so later calls never retry.
		if (m_isArchiveDirectory == null) {
			try {
				m_isArchiveDirectory = ArchiveFileUtilities.getFile(this).isDirectory();
			} catch (Exception e) {
				m_isArchiveDirectory = false;
			}
		}
		return m_isArchiveDirectory.booleanValue();
	}

	/**
	 * Returns <code>true</code> if and only if the file denoted by the abstract
	 * pathname of this instance both exists and is a directory.
	 * 
	 * @return <code>true</code> if the file denoted by the abstract pathname of
	 *         this instance exists and is a directory; <code>false</code>
	 *         otherwise
	 */
	@Override
	public boolean isDirectory() {
		switch (getType()) {
		case TYPE_NON_EXISTS:
			return false;
		case TYPE_NORMAL:
			return super.isDirectory();
		case TYPE_ARCHIVE:
			return true;
		case TYPE_DIRECTORY_IN_ARCHIVE:
			return true;
		case TYPE_FILE_IN_ARCHIVE:
			return false;
		}
		return false;
	}

	/**
	 * Returns <code>true</code> if and only if the file denoted by the abstract
	 * pathname of this instance both exists and is a file.
	 * 
	 * @return <code>true</code> if the file denoted by the abstract pathname of
	 *         this instance exists and is a file; <code>false</code> otherwise
	 */
	@Override
	public boolean isFile() {
		// The opposite of isDirectory for a path that exists; a path that does not exist returns
		// false here.
		return exists() && !isDirectory();
	}

	@Override
	public long lastModified() {
		return m_modTime == -1 ? super.lastModified() : m_modTime;
	}

	@Override
	public long length() {
		return m_fileSize == -1 ? super.length() : m_fileSize;
	}

	/**
	 * Gives the plain file-system answer, bypassing the archive-aware override above.
	 */
	public boolean superIsDirectory() {
		return super.isDirectory();
	}

}
