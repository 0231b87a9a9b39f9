/*
 * Checked exception with an optional errorInfo string that the no-argument constructor leaves
 * null. getMessage is not overridden, so the text is read through getErrorInfo.
 */
package org.albetia.ampa.shared.exceptions;

import java.io.Serializable;

public class UnAuthorizedException extends Exception implements Serializable {

	private static final long serialVersionUID = 2277863794297121164L;
	private String errorInfo;

	public UnAuthorizedException() {
	}

	public UnAuthorizedException(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	public String getErrorInfo() {
		return errorInfo;
	}
}
