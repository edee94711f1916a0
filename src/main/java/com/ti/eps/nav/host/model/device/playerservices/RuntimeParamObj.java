package com.ti.eps.nav.host.model.device.playerservices;

/**
 * Holds the runtime parameters of a file sent to a device.
 */
public class RuntimeParamObj {
	public static final int MEMORY_TYPE_RAM	= 0;
	public static final int MEMORY_TYPE_ARCHIVE	= 0x80;
	
	public static final int STACKTYPE_SELFASSES = 0;
	public static final int STACKTYPE_EXAM = 1;
	
	public static final boolean ECHO_ON = true;
	public static final boolean ECHO_OFF = false;
	
	public static final int NO_DELETE = 0;
	public static final int DELETE_WITH_NOTICE = 1;
	public static final int DELETE_WITHOUT_NOTICE = 2;

	public static final String DEFAULT_DEVICE_FOLDER = "main";
	
	public static final int QUESTION_ORDER_SEQUENTIAL	= 1;
	public static final int QUESTION_ORDER_RANDOM		= 2;
	
	/**
	 * Boxed options stay null until their setters run, so their getters can return null to mean
	 * not set.
	 */
	Integer mStackType = null;
	Boolean mStackEcho = null;
	Integer mAutoDelete = null;
	String mdevicefolder = null;
	String mInternalName = null;
	String mFileName = null;
	byte memType = MEMORY_TYPE_RAM;

	int mQuestionOrder	= QUESTION_ORDER_SEQUENTIAL;
	
	// if a user is required to login to run the unit - default is false
	private boolean misLoginRequired = false;
	// if we need to send unit to class after creation default is false
	private boolean misSendToClassroom = false;
	
	
	/**
	 * Sets the same defaults as the field initialisers: options unset, RAM memory, sequential
	 * question order, no login, not sent to class.
	 */
	public RuntimeParamObj() {
		mStackType = null;
		mStackEcho = null;
		mAutoDelete = null;
		mdevicefolder = null;
		mInternalName = null;
		mFileName = null;
		memType = MEMORY_TYPE_RAM;

		mQuestionOrder	= QUESTION_ORDER_SEQUENTIAL;
		
		// if a user is required to login to run the unit - default is false
		misLoginRequired = false;
		// by default we don't send unit to class
		misSendToClassroom = false;
	}
	
	/**
	 * @return the memType
	 */
	public Byte getMemoryType() {
		return memType;
	}

	/**
	 * @param memType the memType to set
	 */
	public void setMemoryType(byte memType) {
		this.memType = memType;
	}

	/**
	 * Returns the memory type as an unsigned byte, so after setMemoryLocation(MEMORY_TYPE_ARCHIVE)
	 * this returns 0x80 (128). RAM stays 0.
	 */
	public int getMemoryLocation() {
		return getMemoryType() & 0xFF;
	}
	public void setMemoryLocation(int memLoc) {
		// The cast keeps only the low 8 bits: 0x80 becomes -128, and 0x180 also becomes -128.
		setMemoryType((byte) memLoc);
	}

	public int getAssessmentType() {
		// getStackType returns null until a stack type is set; an int can't hold that, so this
		// then gives STACKTYPE_SELFASSES (0), as an unset int field would.
		return getStackType() == null ? STACKTYPE_SELFASSES : getStackType();
	}
	public void setAssessmentType(int type) {
		setStackType(type);
	}

	public boolean getRequireDeviceLogin() {
		return misLoginRequired;
	}
	public void setRequireDeviceLogin(boolean required) {
		misLoginRequired = required;
	}

	public int getQuestionOrder() {
		return mQuestionOrder;
	}
	public void setQuestionOrder(int order) {
		mQuestionOrder = order;
	}

	public String getDeviceFolder() {
		return mdevicefolder;
	}

	/**
	 * A null folder falls back to "main". Longer names keep their first 8 characters, so
	 * "classroom1" becomes "classroo". Until this runs, getDeviceFolder returns null, since the
	 * constructor leaves the folder unset.
	 */
	public void setDeviceFolder(String folder) {
		if (folder != null) {
			// truncate to max length 8
			if (folder.length() > 8) {
				folder = folder.substring(0, 8);
			}
			mdevicefolder = new String(folder);
		} else {
			mdevicefolder = new String(DEFAULT_DEVICE_FOLDER);
		}
	}
	
	public Integer getStackType() {
		return mStackType;
	}
	
	public void setStackType(int type) {
		mStackType = type;
	}
	
	public Boolean getStackEcho() {
		return mStackEcho;
	}
	public void setStackEcho(boolean echo) {
		mStackEcho = echo;
	}

	/**
	 * @return the mAutoDelete
	 */
	public Integer getDeleteOption() {
		return mAutoDelete;
	}
	public void setDeleteOption(int deleteOption) {
		mAutoDelete = deleteOption;
	}
	
	/**
	 * @param internName the internal name of the file on the unit
	 */
	public void setInternalName(String internName) {
		if (internName != null) {
			mInternalName = new String(internName);
		} else {
			mInternalName = null;
		}
	}

	/**
	 * @return the internal name of the file on the unit
	 */
	public String getInternalName() {
		return mInternalName;
	}

	/**
	 * @param deviceFileName the internal name of the file on the unit
	 */
	public void setDeviceFileName(String deviceFileName) {
		// Alias of setInternalName; both pairs of accessors share the mInternalName field.
		setInternalName(deviceFileName);
	}

	/**
	 * @return the internal name of the file on the unit
	 */
	public String getDeviceFileName() {
		return getInternalName();
	}
	
	/**
	 * @param fileName the mFileName to set
	 */
	public void setFileName(String fileName) {
		if (fileName != null) {
			mFileName = new String (fileName);
		} else {
			mFileName = null;
		}
	}
	
	/**
	 * Get the value of the filename.
	 * 
	 * @return the value of mFileName
	 */
	public String getFileName() {
		return mFileName;
	}

	/**
	 * @return the misSendToClassroom
	 */
	public boolean isSendToClassroom() {
		return misSendToClassroom;
	}

	/**
	 * @param sendToClassroom the misSendToClassroom to set
	 */
	public void setIsSendToClassroom(boolean sendToClassroom) {
		this.misSendToClassroom = sendToClassroom;
	}



}
