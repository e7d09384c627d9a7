/*
 * Receives the results WeChat sends back to the app and forwards login and payment responses to
 * the "WeiXin" auth object held by the running main activity, then closes itself. Both onCreate
 * and onNewIntent pass the incoming intent to the WeChat API, which calls back onReq or onResp on
 * this activity.
 */
package com.velsalix.mobile.pixel_piracy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velsalix.mobile.auth.AuthInstance;
import com.velsalix.mobile.pixel_piracy.AuthWeChat;
import com.velsalix.mobile.pixel_piracy.MainActivity;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler
{
	private IWXAPI wxAPI;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		wxAPI.handleIntent(getIntent(), this);

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent in step with the newest callback rather than
		// the launching one.
		setIntent(intent);
		wxAPI.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req)
	{
		// Requests from WeChat are not handled; the activity just closes.
		finish();
	}

	// 当微信应用处理完之后，返回自己的应用时
	@Override
	public void onResp(BaseResp resp)
	{
		// 类型 1 为授权登录回调，类型 5 为支付回调，类型 2 不处理
		if (resp.getType() != ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX)
		{
			if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH)
			{
				// If no main activity is running or no WeiXin auth is registered, the result is
				// dropped without notice.
				MainActivity mainActivity = MainActivity.getActivity();
				if (mainActivity != null)
				{
					AuthInstance auth = mainActivity.getAuth("WeiXin");
					if (auth != null)
					{
						AuthWeChat wechat = (AuthWeChat)auth;
						wechat.onResp_SendAuth(resp);
					}
				}
			}
			else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX)
			{
				MainActivity mainActivity = MainActivity.getActivity();
				if (mainActivity != null)
				{
					AuthInstance auth = mainActivity.getAuth("WeiXin");
					if (auth != null)
					{
						AuthWeChat wechat = (AuthWeChat)auth;
						wechat.onResp_Payment(resp);
					}
				}
			}
		}

		// Runs for every response, including the ignored message-send type, so the activity never
		// stays on screen.
		finish();
	}
}
