/*
 * Stand-in for the ad SDK: shows no ads; it logs each call that the game hands it under the tag
 * "TGSDK", so that a run can see the lifecycle and the activity results arrive.
 */
package com.soulgame.sgsdk.tgsdklib;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class TGSDK {

	private static final String TAG = "TGSDK";

	public static void initialize(Activity activity) {
		Log.d(TAG, "initialize " + activity.getLocalClassName());
	}

	public static void onStart(Activity activity) {
		Log.d(TAG, "onStart");
	}

	public static void onStop(Activity activity) {
		Log.d(TAG, "onStop");
	}

	public static void onResume(Activity activity) {
		Log.d(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.d(TAG, "onPause");
	}

	public static void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}
}
