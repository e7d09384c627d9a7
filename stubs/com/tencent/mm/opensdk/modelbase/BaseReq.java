/*
 * Stand-in for the WeChat SDK (sign-in, sharing and payment): requests leave for WeChat as
 * Intents and WeChat's answers come back as Intents; nothing is answered here.
 */
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {

	public String transaction;

	public abstract int getType();

	/** Writes the request into the extras of the Intent that goes to WeChat. */
	public void toBundle(Bundle bundle) {
		// Plain keys, unlike the real SDK's "_wxapi_" ones.
		bundle.putInt("type", getType());
		bundle.putString("transaction", transaction);
	}
}
