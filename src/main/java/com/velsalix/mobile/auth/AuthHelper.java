/*
 * Acts as a static bridge from the game side to platform services. init stores weak references to
 * an auth handler and a payment handler, and the login, logout and payment methods forward to them
 * by channel name. Those methods throw if init was never called and do nothing (or return
 * null/false) once a handler has been collected. Share calls route by channel to the WeChat or QQ
 * SDK objects kept by MainActivity. The native methods carry results back, together with the rptr
 * value that was passed in.
 */
package com.velsalix.mobile.auth;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.velsalix.mobile.pixel_piracy.AuthQQ;
import com.velsalix.mobile.pixel_piracy.AuthWeChat;
import com.velsalix.mobile.pixel_piracy.MainActivity;
import com.velsalix.mobile.pixel_piracy.R;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;

public final class AuthHelper {

	/**
	 * Weak references leave the handlers' lifetime to their owner, which must keep a strong
	 * reference or later calls are silently dropped.
	 */
	private static WeakReference<AuthInterface> mInterface;
	private static WeakReference<PaymentInterface> mPayment;

	public static void init(AuthInterface authInterface, PaymentInterface paymentInterface) {
		mInterface = new WeakReference<AuthInterface>(authInterface);
		mPayment = new WeakReference<PaymentInterface>(paymentInterface);
	}

	/**
	 * Returns 0 once the copy is posted to the UI thread, not once it has happened. It returns -1
	 * only if getting the activity or posting fails, and errors inside the Runnable are not caught
	 * here.
	 */
	public static int copyToClipboard(final String text) {
		try {
			final Runnable doit = new Runnable() {
				@Override
				public void run() {
					ClipboardManager clipboard = (ClipboardManager) Cocos2dxActivity
							.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("Copied Text", text);
					clipboard.setPrimaryClip(clip);
				}
			};
			Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
			activity.runOnUiThread(doit);
		} catch (final Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
	}

	/**
	 * rptr is passed to the handler unchanged.
	 */
	public static void startLogin(String channelName, String extra, int rptr) {
		AuthInterface auth = mInterface.get();
		if (auth != null) {
			auth.startLoginAuth(channelName, extra, rptr);
		}
	}

	public static void endLogin(String channelName, String jsonRespone) {
		AuthInterface auth = mInterface.get();
		if (auth != null) {
			auth.endLoginAuth(channelName, jsonRespone);
		}
	}

	public static String getChannels() {
		AuthInterface auth = mInterface.get();
		if (auth != null) {
			return auth.getSupportChannels();
		}
		return null;
	}

	public static void startLogout(String channelName, int rptr) {
		AuthInterface auth = mInterface.get();
		if (auth != null) {
			auth.startLogoutAuth(channelName, rptr);
		}
	}

    public static String paymentChannels() {
        PaymentInterface payment = mPayment.get();
        if (payment != null) {
            return payment.paymentChannels();
        }
        return null;
    }

    /**
     * Reports false when no payment handler is available.
     */
    public static boolean paymentRequireTradeId(String channelName) {
        PaymentInterface payment = mPayment.get();
        if (payment != null) {
            return payment.paymentRequireTradeId(channelName);
        }
        return false;
    }

    public static void payment(String channelName, String tid, String reqData, int rptr) {
        PaymentInterface payment = mPayment.get();
        if (payment != null) {
            payment.payment(channelName, tid, reqData, rptr);
        }
    }

	/**
	 * Channel must be non-null. Names match exactly and case-sensitively, and any other name
	 * shares nothing.
	 */
	public static void shareGame(String channel,String title,String describe,String thumb,String image,String url,String filename) {
        Log.d("share",channel);
		if (channel.equals("WeiXin")) {
			shareGame_Weixin(title,describe,thumb,image,url,filename);
		} else if (channel.equals("QQ")) {
			shareGame_QQ(title,describe,thumb,image,url,filename);
		} else if (channel.equals("facebook")) {
			shareGame_Facebook(title,describe,thumb,image,url,filename);
		}
	}

	// 函数功能：把bmp转成字符byte[]
	public static byte[] bmpToByteArray(final Bitmap bmp,  final boolean needRecycle) {  
		ByteArrayOutputStream output = new ByteArrayOutputStream();    
		// PNG is lossless, so the quality argument of 100 has no effect on the bytes.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);    
		// Recycling happens after compress, so the bitmap must not be used by the caller
		// afterwards.
		if (needRecycle) {    
			bmp.recycle();  
		}    
		byte[] result = output.toByteArray();    
		try {    
			output.close();    
		} catch (Exception e) {    
			e.printStackTrace();    
		}    

		return result;    
	}  
	
	// 函数功能：建立transaction
	public static String buildTransaction(final String type)  {  
		  // Appends the current time in milliseconds to the type, for example "webpage" followed
		  // by the millis, so that repeated requests get distinct transaction strings.
		  return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();  
  	}  

	// 函数功能：分享到微信
	public static void shareGame_Weixin(String cctitle,String ccdescribe,String ccthumb,String ccimage,String ccurl,String filename) {
		// Always uses the app icon as the thumbnail and the WeChat timeline scene. The cctitle,
		// ccthumb, ccimage and filename arguments are not read.
		WXWebpageObject webpage = new WXWebpageObject();
		    webpage.webpageUrl = ccurl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		    msg.title = ccdescribe;
		    msg.description = ccdescribe;
		MainActivity act = MainActivity.getActivity();
		Bitmap th = BitmapFactory.decodeResource(act.getResources(), R.drawable.icon); 
			msg.thumbData =  bmpToByteArray(th, true);
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		    req.transaction = buildTransaction("webpage");
		    req.message = msg;
		    req.scene = SendMessageToWX.Req.WXSceneTimeline;
		// The cast requires getAuth("WeiXin") to return an AuthWeChat, otherwise a
		// ClassCastException is thrown.
		AuthWeChat auth = (AuthWeChat) act.getAuth("WeiXin");
		auth.getAPI().sendReq(req);
		Log.d("share","wx share");
	}

	/**
	 * Implemented in a native library and called with the rptr received by startLogin.
	 */
	public static native void startLoginResult(int rptr, int ret, String remain, String message);

	public static native void startLogoutResult(int rptr, int ret, String remain);

    public static native void paymentResult(int rptr, int ret, String remain, String message);

	// 函数功能：分享到QQ
	public static void shareGame_QQ(String cctitle,String ccdescribe,String ccthumb,String ccimage,String ccurl,String filename) {
		Bundle bundle = new Bundle();
		bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, ccurl);
		bundle.putString(QQShare.SHARE_TO_QQ_TITLE, cctitle);
		// The image is a fixed URL, and ccthumb, ccimage and filename are not read.
		bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "http://www.studio.example/piracy/assets/ICON120.png");
		bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, ccdescribe);
		MainActivity act = MainActivity.getActivity();
		AuthQQ auth = (AuthQQ) act.getAuth("QQ");
		// The outcome of the share goes to the AuthQQ shareListener, not back through this class.
		auth.getTencent().shareToQQ(act, bundle, auth.shareListener);
		Log.d("share","qq share");

	}

	// 函数功能：分享到Facebook
	public static void shareGame_Facebook(String cctitle,String ccdescribe,String ccthumb,String ccimage,String ccurl,String filename) {
		
	}

}
