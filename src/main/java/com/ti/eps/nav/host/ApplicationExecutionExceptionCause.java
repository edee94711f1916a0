/*
 * Lists startup failure causes, each pairing a message key with the arguments for that message.
 * The arguments are built once, when the enum class is initialized, so the looked-up title and the
 * temp folder path are fixed at that moment.
 */
package com.ti.eps.nav.host;

import com.ti.education.utils.files.FileUtilsGen;

public enum ApplicationExecutionExceptionCause {
	NAVNET_LIB_NOT_FOUND("error.connectivity.libsMissing", new Object[]{MessageUtils.lookupMessage("title")}), 
	NAVNET_LIB_INCOMPATIBLE_VERSION_RUNNING("error.connectivity.incompatibleAppRunning", new Object[]{MessageUtils.lookupMessage("title")}), 
	NAVNET_LIB_UNABLE_TO_START_SERVER("error.connectivity.serverDoesNotStart", new Object[]{MessageUtils.lookupMessage("title")}),
	TMP_FOLDER_NOT_ACCESSIBLE("error.tmpfolder.notAccessible",  new Object[]{FileUtilsGen.getNspireTempFolder().getAbsolutePath()});
	
	private String errorKey;
	private Object[] errorMsgArguments;

	private ApplicationExecutionExceptionCause(final String errorKey, final Object[] errorMsgArguments){
		this.errorKey = errorKey;
		this.errorMsgArguments = errorMsgArguments;
	}
	
	public String getErrorKey() {
		return errorKey;
	}
	
	/**
	 * Returns the stored array itself, so every caller shares the same instance.
	 */
	public Object[] getErrorMsgArguments(){
		return errorMsgArguments;
	}
}
