/*
 * Stand-in for the WeChat SDK (sign-in, sharing and payment): requests leave for WeChat as
 * Intents and WeChat's answers come back as Intents; nothing is answered here.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

public final class WXAPIFactory {

	/** WeChat's package, which requests are sent to. */
	public static final String WECHAT_PACKAGE = "com.tencent.mm";

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, true);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WXApi(context, appId, checkSignature);
	}

	private static final class WXApi implements IWXAPI {

		private final Context mContext;
		private String mAppId;
		private final boolean mCheckSignature;

		WXApi(Context context, String appId, boolean checkSignature) {
			mContext = context;
			mAppId = appId;
			mCheckSignature = checkSignature;
		}

		@Override
		public boolean registerApp(String appId) {
			mAppId = appId;
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			try {
				mContext.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (!isWXAppInstalled()) {
				return false;
			}
			// No checkArgs is called here, so an incomplete request is still sent; the WeChat
			// SDK's sendReq returns false for it.
			Bundle extras = new Bundle();
			req.toBundle(extras);
			extras.putString("callerAppId", mAppId);
			mContext.startActivity(new Intent().setPackage(WECHAT_PACKAGE).putExtras(extras)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			Bundle extras = intent.getExtras();
			if (extras == null) {
				return false;
			}
			// With the check on, only an answer that WeChat, installed here, marks as its own is taken.
			if (mCheckSignature && !(WECHAT_PACKAGE.equals(extras.getString("senderPackage")) && isWXAppInstalled())) {
				return false;
			}
			BaseResp resp;
			switch (extras.getInt("type")) {
				case ConstantsAPI.COMMAND_SENDAUTH:
					resp = new SendAuth.Resp();
					break;
				case ConstantsAPI.COMMAND_PAY_BY_WX:
					resp = new PayResp();
					break;
				default:
					return false;
			}
			resp.fromBundle(extras);
			handler.onResp(resp);
			return true;
		}
	}
}
