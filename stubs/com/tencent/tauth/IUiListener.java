/*
 * Stand-in for the QQ SDK (sign-in and sharing): requests leave for QQ as Intents and QQ's
 * answers come back as activity results; nothing is answered here.
 */
package com.tencent.tauth;

public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
