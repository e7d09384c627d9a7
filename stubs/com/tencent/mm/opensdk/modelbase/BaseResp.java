/*
 * Stand-in for the WeChat SDK (sign-in, sharing and payment): requests leave for WeChat as
 * Intents and WeChat's answers come back as Intents; nothing is answered here.
 */
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {

	/**
	 * Real ErrCode also defines -3.
	 */
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;
	public String errStr;

	public abstract int getType();

	/** Reads the answer from the extras of the Intent that WeChat sent back. */
	public void fromBundle(Bundle bundle) {
		errCode = bundle.getInt("errCode");
		errStr = bundle.getString("errStr");
	}
}
