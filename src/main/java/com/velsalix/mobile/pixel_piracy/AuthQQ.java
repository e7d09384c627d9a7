/*
 * Implements QQ login with the Tencent SDK and reports each outcome through
 * AuthHelper.startLoginResult: 0 for success, 1 for cancel and -1 for failure. startLoginAuth
 * records the caller's handler. It then either answers at once from a still-valid token cached in
 * private SharedPreferences or starts an SDK login, whose outcome arrives in loginListener. On
 * success the full response JSON is cached under "token" for later reuse, and startLogoutAuth
 * removes it. The host activity must pass its activity results to onActivityResult so the SDK can
 * deliver the login outcome.
 */
package com.velsalix.mobile.pixel_piracy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.velsalix.mobile.auth.AuthHelper;
import com.velsalix.mobile.auth.AuthInstance;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthQQ implements AuthInstance
{
    public final static String		APP_ID = "YOUR_QQ_APP_ID";
    private final static String     PREFS_NAME = "AuthQQPrefsFile";

    private Activity				mActivity;
    private Tencent                 mTencent;
    private int                     mLoginAuthHandler;

    /**
     * Reads mLoginAuthHandler when the SDK calls back, so it reports to whichever handler the
     * latest startLoginAuth stored.
     */
    private IUiListener loginListener = new IUiListener() {
        @Override
        public void onCancel()
        {
            AuthHelper.startLoginResult(mLoginAuthHandler, 1, "user canceled", null);
        }

        @Override
        public void onComplete(Object obj)
        {
            if (obj == null)
            {
                String remain = mActivity.getString(R.string.response_is_null);
                AuthHelper.startLoginResult(mLoginAuthHandler, -1, remain, null);
            } else
            {
                // A non-empty response is stored whole, and its access_token is sent along with
                // the raw JSON, so a later startLoginAuth can read expires_time from the same
                // string.
                JSONObject js = (JSONObject) obj;
                if (js != null && js.length() == 0)
                {   // An empty JSON response is treated like a null one
                    String remain = mActivity.getString(R.string.response_is_null);
                    AuthHelper.startLoginResult(mLoginAuthHandler, -1, remain, null);
                } else
                {
                    String access_token = js.optString("access_token");
                    String jsToken = js.toString();

                    SharedPreferences settings = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("token", jsToken);
                    // commit writes synchronously, so the token is saved before the result is
                    // reported.
                    editor.commit();

                    AuthHelper.startLoginResult(mLoginAuthHandler, 0, access_token, jsToken);
                }
            }
        }

        @Override
        public void onError(UiError e)
        {
            AuthHelper.startLoginResult(mLoginAuthHandler, -1, e.errorDetail, null);
        }
    };

    /**
     * Share outcomes are only logged, never forwarded to AuthHelper.
     */
    public IUiListener shareListener = new IUiListener() {
        @Override
        public void onCancel()
        {
            Log.i("qq", "qq share cancel");
        }

        @Override
        public void onComplete(Object obj)
        {
            Log.i("qq", "qq share ok");
        }

        @Override
        public void onError(UiError e)
        {
            Log.i("qq", "qq share err");
        }
    };

    AuthQQ(Activity act)
    {
        mActivity = act;
        mTencent = Tencent.createInstance(APP_ID, mActivity.getApplicationContext());
    }

    public Tencent getTencent()
    {
        return mTencent;
    }

    @Override
    public void startLoginAuth(String randomString, int handler)
    {
        // Stored before either path, so the cached-token reply and loginListener both use this
        // handler.
        mLoginAuthHandler = handler;

        SharedPreferences settings = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String existToken = settings.getString("token", null);
        if (existToken != null)
        {
            try {
                JSONObject js = new JSONObject(existToken);
                long expiredTime = js.optLong("expires_time", 0);
                String access_token = js.optString("access_token", null);
                if (access_token != null)
                {
                    // expires_time is compared in milliseconds with a 10 ms margin. With
                    // expires_time 1,000,010 and a clock of 1,000,000, the test is 1,000,000 >
                    // 1,000,000, which is false, so a fresh login starts. A missing expires_time
                    // defaults to 0 and always fails the test.
                    if ((expiredTime-10) > System.currentTimeMillis())
                    {
                        AuthHelper.startLoginResult(mLoginAuthHandler, 0, access_token, existToken);
                        return;
                    }
                }
            } catch (JSONException e)
            {

            }
        }

        // Reached when no token is cached, or when the cached one is not valid JSON, lacks
        // access_token or is near expiry.
        mTencent.login(mActivity, "get_simple_userinfo,add_topic",  loginListener);
    }

    @Override
    public void endLoginAuth(String jsonRespone)
    {
    }

    @Override
    public void startLogoutAuth(int handler)
    {
        mTencent.logout(mActivity);
        // Removing the cached token stops the next startLoginAuth from reusing it; logout is
        // always reported as success.
        mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().remove("token").commit();
        AuthHelper.startLogoutResult(handler, 0, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Every activity result is handed to the SDK together with loginListener, so a login
        // outcome returned through the activity can reach the listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        mTencent.onActivityResult(requestCode, resultCode,data);
    }
}
