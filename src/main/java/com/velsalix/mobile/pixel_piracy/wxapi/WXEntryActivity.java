/*
 * Receives callbacks from the WeChat open SDK: the activity passes each incoming intent to an
 * IWXAPI instance, which then calls onReq or onResp on it. Login and payment responses go to the
 * "WeiXin" auth object held by the running MainActivity, and the activity then closes.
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

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI wxAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // handleIntent parses the launching intent and calls back onReq or onResp on this handler.
        wxAPI.handleIntent(this.getIntent(), this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the activity is reused rather than recreated.
        setIntent(intent);
        wxAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not processed; the activity just closes.
        this.finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Skipped silently if MainActivity is not running or has no "WeiXin" auth; the cast
        // assumes that entry is an AuthWeChat.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            MainActivity mainActivity = MainActivity.getActivity();
            if (mainActivity != null) {
                AuthInstance auth = mainActivity.getAuth("WeiXin");
                if (auth != null) {
                    AuthWeChat wechat = (AuthWeChat) auth;
                    wechat.onResp_SendAuth(resp);
                }
            }
        }

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            MainActivity mainActivity = MainActivity.getActivity();
            if (mainActivity != null) {
                AuthInstance auth = mainActivity.getAuth("WeiXin");
                if (auth != null) {
                    AuthWeChat wechat = (AuthWeChat) auth;
                    wechat.onResp_Payment(resp);
                }
            }
        }

        // Reached for every response type, whether or not it was forwarded.
        this.finish();
    }
}
