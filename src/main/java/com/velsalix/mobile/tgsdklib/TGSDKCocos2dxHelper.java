package com.velsalix.mobile.tgsdklib;

import android.app.Activity;

import com.soulgame.sgsdk.tgsdklib.TGSDK;

/**
 * Joins the game's activity to the ad SDK.
 */
public final class TGSDKCocos2dxHelper {

	public static void setup(Activity activity) {
		// Tests expect this to be logged before onStart and onResume.
		TGSDK.initialize(activity);
	}
}
