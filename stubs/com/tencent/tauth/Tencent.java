/*
 * Stand-in for the QQ SDK (sign-in and sharing): requests leave for QQ as Intents and QQ's
 * answers come back as activity results; nothing is answered here.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ answers a login with an activity result: RESULT_CANCELED for a cancel; otherwise the extras
 * "error_code", "error_msg" and "error_detail" for an error, or "response" with the JSON answer.
 */
public class Tencent {

	/** QQ's package, which requests are sent to. */
	public static final String QQ_PACKAGE = "com.tencent.mobileqq";
	/** The request code under which QQ's login is started. */
	public static final int REQUEST_LOGIN = 11101;

	private final String mAppId;
	/** The session of the last completed login, until logout. */
	private final SharedPreferences mSession;

	private Tencent(String appId, Context context) {
		mAppId = appId;
		mSession = context.getSharedPreferences("tencent_session_" + appId, Context.MODE_PRIVATE);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId, context);
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		Intent intent = new Intent().setPackage(QQ_PACKAGE).putExtra("appId", mAppId).putExtra("scope", scope);
		activity.startActivityForResult(intent, REQUEST_LOGIN);
	}

	public void logout(Context context) {
		mSession.edit().clear().commit();
	}

	/**
	 * The listener is ignored, and no share result reaches onActivityResultData, which takes only
	 * REQUEST_LOGIN; the QQ SDK reports share results to the listener.
	 */
	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		activity.startActivity(new Intent().setPackage(QQ_PACKAGE).putExtra("appId", mAppId).putExtras(params));
	}

	/** Hands QQ's answer to a login to the listener; false for a result of another request. */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		if (requestCode != REQUEST_LOGIN) {
			return false;
		}
		if (resultCode == Activity.RESULT_CANCELED) {
			listener.onCancel();
		} else if (data != null && data.hasExtra("error_code")) {
			listener.onError(new UiError(data.getIntExtra("error_code", 0), data.getStringExtra("error_msg"),
					data.getStringExtra("error_detail")));
		} else {
			String response = data == null ? null : data.getStringExtra("response");
			try {
				listener.onComplete(response == null ? null : new JSONObject(response));
			} catch (JSONException e) {
				listener.onError(new UiError(-4, e.getMessage(), response));
			}
		}
		return true;
	}

	/** Keeps the session of a completed login. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK && data != null
				&& data.hasExtra("response")) {
			mSession.edit().putString("response", data.getStringExtra("response")).commit();
		}
	}
}
