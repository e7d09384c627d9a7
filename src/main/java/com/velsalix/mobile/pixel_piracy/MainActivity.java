/*
 * Hosts the Cocos2d-x game and acts as the single dispatcher for login and payment requests coming
 * from AuthHelper. onCreate registers the channel implementations in two maps keyed by name, with
 * the WeChat object under "WeiXin" in both. Each request looks up the named channel and forwards
 * to it; an unknown name mostly gets -1 with invalid_channel_name. Lifecycle events and activity
 * results are forwarded to TGSDK, and activity results also go to every login channel. getActivity
 * exposes the current instance through a weak reference.
 */
package com.velsalix.mobile.pixel_piracy;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.soulgame.sgsdk.tgsdklib.TGSDK;
import com.velsalix.mobile.auth.AuthHelper;
import com.velsalix.mobile.auth.AuthInstance;
import com.velsalix.mobile.auth.AuthInterface;
import com.velsalix.mobile.auth.PaymentInstance;
import com.velsalix.mobile.auth.PaymentInterface;
import com.velsalix.mobile.tgsdklib.TGSDKCocos2dxHelper;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Set;
import java.util.TreeMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.utils.PSNative;
import org.cocos2dx.utils.PSNetwork;

public class MainActivity extends Cocos2dxActivity implements AuthInterface, PaymentInterface
{
    static
    {
        // Loads the native "game" library when the class is first initialised, before onCreate can
        // run.
        System.loadLibrary("game");
    }

    private TreeMap<String, AuthInstance>					mAuthes = new TreeMap<String, AuthInstance>();
    private TreeMap<String, PaymentInstance>				mPayments = new TreeMap<String, PaymentInstance>();
    /**
     * Held weakly, so this static field does not keep the activity from being collected.
     */
    private static WeakReference<MainActivity> sMainActivity = null;

    /**
     * Throws NullPointerException before the first onCreate, since the reference starts null, and
     * returns null once the activity has been collected.
     */
    public static MainActivity getActivity()
    {
        return sMainActivity.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so any call to getActivity made during the base class setup
        // already gets this instance.
        sMainActivity = new WeakReference<>(this);
        super.onCreate(savedInstanceState);
        PSNative.init(this);
        PSNetwork.init(this);
        TGSDKCocos2dxHelper.setup(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Channels must be registered here before any request arrives; a name that is not
        // registered gets the invalid_channel_name reply.
        AuthHelper.init(this, this);
        mAuthes.put("QQ", new AuthQQ(this));
        AuthWeChat wechat = new AuthWeChat(this);
        mAuthes.put("WeiXin", wechat);
        mPayments.put("WeiXin", wechat);

        mPayments.put("AliPay", new PaymentAlipay(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        TGSDK.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        TGSDK.onStop(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        TGSDK.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        TGSDK.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TGSDK.onDestroy(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        TGSDK.onActivityResult(this, requestCode, resultCode, data);

        Collection<AuthInstance> authes = mAuthes.values();
        for (AuthInstance auth : authes)
        {
            // Every login channel sees every result and must ignore request codes that are not its
            // own; payment channels receive none.
            auth.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setJPushTags(String[] tags)
    {
    }

    public AuthInstance getAuth(String channelName)
    {
        return mAuthes.get(channelName);
    }

    @Override
    public String getSupportChannels()
    {
        // TreeMap iterates its keys in sorted order, so the result is "QQ;WeiXin"; an empty map
        // gives "".
        String strChannels = "";
        Set<String> keys = mAuthes.keySet();
        for (String str : keys)
        {
            if (strChannels.length() != 0)
            {
                strChannels += ";";
            }
            strChannels += str;
        }
        return strChannels;
    }

    @Override
    public void startLoginAuth(String channelName, String randomString, int handler)
    {
        AuthInstance auth = mAuthes.get(channelName);
        if (auth != null)
        {
            auth.startLoginAuth(randomString, handler);
        }else
        {
            String remain = getString(R.string.invalid_channel_name);
            AuthHelper.startLoginResult(handler, -1, remain, null);
        }
    }

    @Override
    public void endLoginAuth(String channelName, String jsonRespone)
    {
        // An unknown channel is ignored here, with no reply to the caller.
        AuthInstance auth = mAuthes.get(channelName);
        if (auth != null)
        {
            auth.endLoginAuth(jsonRespone);
        }
    }

    @Override
    public void startLogoutAuth(String channelName, int handler)
    {
        AuthInstance auth = mAuthes.get(channelName);
        if (auth != null)
        {
            auth.startLogoutAuth(handler);
        }else
        {
            String remain = getString(R.string.invalid_channel_name);
            AuthHelper.startLogoutResult(handler, -1, remain);
        }
    }

    @Override
    public String paymentChannels()
    {
        // Joins the payment channel names the same way as getSupportChannels, giving
        // "AliPay;WeiXin".
        String strChannels = "";
        Set<String> keys = mPayments.keySet();
        for (String str : keys)
        {
            if (strChannels.length() != 0)
            {
                strChannels += ";";
            }
            strChannels += str;
        }
        return strChannels;
    }

    @Override
    public boolean paymentRequireTradeId(String channelName)
    {
        PaymentInstance pay = mPayments.get(channelName);
        // An unknown channel reports false rather than failing.
        return  pay != null ? pay.paymentRequireTradeId() : false;
    }

    @Override
    public void payment(String channelName, String id, String requestData, int handler)
    {
        PaymentInstance pay = mPayments.get(channelName);
        if (pay != null)
        {
            pay.payment(id, requestData, handler);
        }else
        {
            String remain = getString(R.string.invalid_channel_name);
            AuthHelper.paymentResult(handler, -1, remain, null);
        }
    }
}
