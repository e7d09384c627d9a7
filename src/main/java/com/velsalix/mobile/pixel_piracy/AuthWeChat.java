/*
 * Bridges WeChat login and payment to AuthHelper through the SDK's IWXAPI. startLoginAuth and
 * payment first check that WeChat is installed, then store the caller's handler in a static field
 * and send a request. The SDK's answer must then be passed to onResp_SendAuth or onResp_Payment.
 * These read and clear that field and map the error code to 0 for success, 1 for cancel or -1 for
 * failure. Most payment results are posted to the GL thread, while login results are reported on
 * the calling thread. Logout makes no SDK call and always succeeds.
 */
package com.velsalix.mobile.pixel_piracy;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velsalix.mobile.auth.AuthHelper;
import com.velsalix.mobile.auth.AuthInstance;
import com.velsalix.mobile.auth.PaymentInstance;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthWeChat implements AuthInstance, PaymentInstance
{
    public final static String				APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Zero means no login is pending. Being static, the value is shared by every instance, so
     * whichever instance receives the response can answer it.
     */
    private static int 			    sLoginAuthHandler = 0;
    private static int 				sPaymentHandler = 0;

    private IWXAPI					api;
    private Cocos2dxActivity		mActivity;

    public AuthWeChat(Cocos2dxActivity act)
    {
        mActivity = act;
        api = WXAPIFactory.createWXAPI(mActivity, APP_ID);
        // Registers the app id with the SDK once, at construction, before startLoginAuth or
        // payment send any request.
        api.registerApp(APP_ID);
    }
    public IWXAPI getAPI()
    {
        return api;
    }

    public void onResp_SendAuth(BaseResp baseresp)
    {
        // A response that arrives with no pending handler is ignored. The field is cleared before
        // reporting, so a repeated response is not reported twice.
        if (sLoginAuthHandler != 0)
        {
            SendAuth.Resp respone = (SendAuth.Resp) baseresp;
            int handler = sLoginAuthHandler;
            sLoginAuthHandler = 0;
            switch (respone.errCode) {
                case BaseResp.ErrCode.ERR_OK: {
                    // Use respone.code
                    JSONObject js = new JSONObject();
                    try {
                        // On success the JSON carries the app id, the one-time code and the echoed
                        // state, which is the randomString given to startLoginAuth; the code
                        // itself is passed as the token.
                        js.put("app", APP_ID);
                        js.put("code", respone.code);
                        js.put("state", respone.state);

                        String access_token = respone.code;
                        String jsToken = js.toString();

                        AuthHelper.startLoginResult(handler, 0, access_token, jsToken);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AuthHelper.startLoginResult(handler, -1, "had exception", null);
                    }
                }
                break;
                // A denied authorization uses the cancel message but reports -1, whereas a user
                // cancel reports 1.
                case BaseResp.ErrCode.ERR_AUTH_DENIED: {
                    String errStr = mActivity.getString(R.string.ERR_USER_CANCEL);
                    AuthHelper.startLoginResult(handler, -1, errStr, null);
                }
                break;
                case BaseResp.ErrCode.ERR_USER_CANCEL: {
                    String errStr = mActivity.getString(R.string.ERR_USER_CANCEL);
                    AuthHelper.startLoginResult(handler, 1, errStr, null);
                }
                break;
                default: {
                    String errStr = respone.errStr;
                    if (errStr == null) {
                        errStr = mActivity.getString(R.string.ERR_AUTH_UNKNOWN);
                        // With no error text from the SDK, the numeric errCode is formatted into
                        // the ERR_AUTH_UNKNOWN resource string.
                        errStr = String.format(errStr, respone.errCode);
                    }
                    AuthHelper.startLoginResult(handler, -1, errStr, null);
                }
                break;
            }
        }
    }

    private void postResult(final int handler, final int result, final String remain, final String out_trade_no)
    {
        // Posts the callback so AuthHelper.paymentResult runs on the Cocos2d-x GL thread instead
        // of the caller's thread.
        mActivity.runOnGLThread(new Runnable()
        {
            @Override
            public void run()
            {
                AuthHelper.paymentResult(handler, result, remain, out_trade_no);
            }
        });
    }
    public void onResp_Payment(BaseResp baseresp)
    {
        if (sPaymentHandler != 0)
        {
            PayResp respone = (PayResp)baseresp;
            int handler = sPaymentHandler;
            sPaymentHandler = 0;
            switch (respone.errCode)
            {
                case BaseResp.ErrCode.ERR_OK:
                    // On success the prepay id is sent as the message. extData, which payment set
                    // to the caller's id, comes back as the trade number.
                    postResult(handler, 0, respone.prepayId, respone.extData);
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                {
                    String errStr = mActivity.getString(R.string.ERR_USER_CANCEL);
                    postResult(handler, -1, errStr, null);
                }
                break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    // Cancel reports 1 with the SDK's own errStr, and is not routed through
                    // postResult.
                    AuthHelper.paymentResult(handler, 1, respone.errStr, null);
                    break;
                default:
                {
                    String errStr = respone.errStr;
                    if (errStr == null)
                    {
                        errStr = mActivity.getString(R.string.ERR_AUTH_UNKNOWN);
                        errStr = String.format(errStr, respone.errCode);
                    }
                    postResult(handler, -1, errStr, null);
                }
                break;
            }
        }
    }

    @Override
    public void startLoginAuth(String randomString, int handler)
    {
        // Fails at once with ERR_AUTH_NOWEXIN when WeChat is not installed, leaving any pending
        // handler unchanged.
        if (!api.isWXAppInstalled())
        {
            String errStr = mActivity.getString(R.string.ERR_AUTH_NOWEXIN);
            AuthHelper.startLoginResult(handler, -1, errStr, null);
        }else
        {
            sLoginAuthHandler = handler;

            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = randomString;
            api.sendReq(req);
        }
    }

    @Override
    public void endLoginAuth(String jsonRespone)
    {

    }

    @Override
    public void startLogoutAuth(int handler)
    {
        AuthHelper.startLogoutResult(handler, 0, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resutCode, Intent data)
    {
    }

    @Override
    public boolean paymentRequireTradeId()
    {
        // Always true, so callers supply an id that payment places in extData.
        return true;
    }

    @Override
    public void payment(String id, String requestData, int handler)
    {
        if (!api.isWXAppInstalled())
        {
            String errStr = mActivity.getString(R.string.ERR_AUTH_NOWEXIN);
            AuthHelper.paymentResult(handler, -1, errStr, null);
        }else
        {
            sPaymentHandler = handler;

            try
            {
                // requestData must hold all seven keys below as strings; getString throws on any
                // missing key, which leads to the catch.
                JSONObject js = new JSONObject(requestData);
                PayReq request = new PayReq();
                request.appId = js.getString("appid");
                request.partnerId = js.getString("partnerid");
                request.prepayId= js.getString("prepayid");
                request.packageValue = js.getString("package");
                request.nonceStr = js.getString("noncestr");
                request.timeStamp = js.getString("timestamp");
                request.sign = js.getString("sign");
                request.extData = id;
                api.sendReq(request);
            }catch (JSONException e)
            {
                // Clearing the pending handler means no later response is reported for this failed
                // request.
                sPaymentHandler = 0;
                String errStr = mActivity.getString(R.string.ERR_PAY_JSONERR_WEIXIN);
                AuthHelper.paymentResult(handler, -1, errStr, null);
            }
        }
    }
}
