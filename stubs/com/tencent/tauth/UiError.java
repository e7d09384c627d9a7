/*
 * Stand-in for the QQ SDK (sign-in and sharing): requests leave for QQ as Intents and QQ's
 * answers come back as activity results; nothing is answered here.
 */
package com.tencent.tauth;

public class UiError {

	public int errorCode;
	public String errorMessage;
	public String errorDetail;

	public UiError(int errorCode, String errorMessage, String errorDetail) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.errorDetail = errorDetail;
	}
}
