/*
 * Drives WeChat login, logout, payment and timeline sharing through AuthHelper, playing WeChat by
 * reading the Intents sent to its package and answering with Intents that start WXEntryActivity or
 * WXPayEntryActivity. installWeChat must run first, because without the package login fails at
 * once. forge sends answers that lack WeChat's sender package and must produce no result; the
 * results are read from ShadowAuthHelper.
 */
package com.velsalix.mobile.pixel_piracy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.velsalix.mobile.auth.AuthHelper;
import com.velsalix.mobile.pixel_piracy.wxapi.WXEntryActivity;
import com.velsalix.mobile.pixel_piracy.wxapi.WXPayEntryActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The test plays the native game and WeChat: it reads the requests and sends WeChat's answers. */
@RunWith(RobolectricTestRunner.class)
public class AuthWeChatTest {

	/**
	 * The same numbers as ConstantsAPI.COMMAND_SENDAUTH and COMMAND_PAY_BY_WX, which answers carry
	 * in their type extra.
	 */
	private static final int LOGIN = 1;
	private static final int PAY = 5;
	/**
	 * A complete pay order; each field reappears under its SDK name in the request that payment
	 * checks.
	 */
	private static final String PAY_JSON = "{\"appid\":\"wxapp\",\"partnerid\":\"p\",\"prepayid\":\"pre1\","
			+ "\"package\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}";

	private MainActivity activity;

	@Before
	public void setUp() {
		activity = MainActivityTest.launch();
	}

	/**
	 * Registers a package named com.tencent.mm with the shadow package manager, so the app sees
	 * WeChat as installed.
	 */
	private void installWeChat() {
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(activity.getPackageManager()).installPackage(wechat);
	}

	private Intent sentToWeChat() {
		Intent request = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tencent.mm", request.getPackage());
		return request;
	}

	/** WeChat answers by starting the given entry activity; it must finish after one answer. */
	private void answer(Class<? extends Activity> entry, Intent answer) {
		// create alone runs onCreate, where the entry activity must handle the answer and call
		// finish.
		Activity activity = Robolectric.buildActivity(entry, answer).create().get();
		assertTrue(activity.isFinishing());
	}

	private static Intent answer(int type, int errCode) {
		// senderPackage marks the answer as coming from WeChat, and forged answers leave it out.
		return new Intent().putExtra("type", type).putExtra("errCode", errCode).putExtra("senderPackage", "com.tencent.mm");
	}

	/** Another app imitates WeChat's answer; the entry activity must not pass it on. */
	private static void forge(Class<? extends Activity> entry, Intent answer) {
		Robolectric.buildActivity(entry, answer).create();
	}

	@Test
	public void login() {
		// Before the install, login 7 fails at once with ERR_AUTH_NOWEXIN.
		AuthHelper.startLogin("WeiXin", "st1", 7);
		installWeChat();
		AuthHelper.startLogin("WeiXin", "st1", 8);
		Intent request = sentToWeChat();
		assertEquals("snsapi_userinfo", request.getStringExtra("scope"));
		assertEquals("st1", request.getStringExtra("state"));
		// The result's message is a JSON of app id, code and the echoed state.
		answer(WXEntryActivity.class, answer(LOGIN, 0).putExtra("code", "c0de").putExtra("state", "st1"));

		AuthHelper.startLogin("WeiXin", "st2", 9);
		// The forged answer adds no line; the real answer, even through WXPayEntryActivity, still
		// completes login 9.
		forge(WXEntryActivity.class, new Intent().putExtra("type", LOGIN).putExtra("code", "forged"));
		answer(WXPayEntryActivity.class, answer(LOGIN, 0).putExtra("code", "c1").putExtra("state", "st2"));

		assertEquals(List.of("login 7 -1 " + activity.getString(R.string.ERR_AUTH_NOWEXIN) + " null",
				"login 8 0 c0de {\"app\":\"YOUR_WECHAT_APP_ID\",\"code\":\"c0de\",\"state\":\"st1\"}",
				"login 9 0 c1 {\"app\":\"YOUR_WECHAT_APP_ID\",\"code\":\"c1\",\"state\":\"st2\"}"),
				ShadowAuthHelper.results);
	}

	@Test
	public void loginErrors() {
		installWeChat();
		String cancel = activity.getString(R.string.ERR_USER_CANCEL);
		AuthHelper.startLogin("WeiXin", "s", 1);
		// -2 gives ret 1 with the cancel text, -4 gives ret -1 with the same text, and -3 falls to
		// ERR_AUTH_UNKNOWN formatted with the code.
		answer(WXEntryActivity.class, answer(LOGIN, -2));
		AuthHelper.startLogin("WeiXin", "s", 2);
		answer(WXPayEntryActivity.class, answer(LOGIN, -4));
		AuthHelper.startLogin("WeiXin", "s", 3);
		answer(WXEntryActivity.class, answer(LOGIN, -3));
		// A further answer after login 3 has already failed adds no result, so only three lines
		// are expected.
		answer(WXEntryActivity.class, answer(LOGIN, 0).putExtra("code", "late"));

		assertEquals(List.of("login 1 1 " + cancel + " null", "login 2 -1 " + cancel + " null",
				"login 3 -1 " + activity.getString(R.string.ERR_AUTH_UNKNOWN, -3) + " null"),
				ShadowAuthHelper.results);
	}

	@Test
	public void logout() {
		// Logout needs no installed WeChat and reports ret 0 with an empty remain.
		AuthHelper.startLogout("WeiXin", 4);
		assertEquals(List.of("logout 4 0 "), ShadowAuthHelper.results);
	}

	@Test
	public void payment() {
		installWeChat();
		// An order missing the other fields fails with ERR_PAY_JSONERR_WEIXIN, and nothing is
		// sent.
		AuthHelper.payment("WeiXin", "t0", "{\"appid\":\"wxapp\"}", 1);
		AuthHelper.payment("WeiXin", "t1", PAY_JSON, 2);
		Intent request = sentToWeChat();
		assertEquals(PAY, request.getIntExtra("type", 0));
		for (String field : Arrays.asList("appId=wxapp", "partnerId=p", "prepayId=pre1", "packageValue=Sign=WXPay",
				"nonceStr=n", "timeStamp=1", "sign=s", "extData=t1")) {
			// Limit 2 splits only at the first "=", so "packageValue=Sign=WXPay" yields the value
			// "Sign=WXPay".
			String[] pair = field.split("=", 2);
			assertEquals(pair[1], request.getStringExtra(pair[0]));
		}
		forge(WXPayEntryActivity.class, new Intent().putExtra("type", PAY).putExtra("prepayId", "forged"));
		// Success reports the prepay id as remain and extData, the trade id t1, as message.
		answer(WXPayEntryActivity.class, answer(PAY, 0).putExtra("prepayId", "pre1").putExtra("extData", "t1"));
		AuthHelper.payment("WeiXin", "t2", PAY_JSON, 3);
		// -2 on a payment gives ret 1 with remain and message null.
		answer(WXPayEntryActivity.class, answer(PAY, -2));

		assertEquals(List.of("payment 1 -1 " + activity.getString(R.string.ERR_PAY_JSONERR_WEIXIN) + " null",
				"payment 2 0 pre1 t1", "payment 3 1 null null"), ShadowAuthHelper.results);
	}

	@Test
	public void shareToTimeline() {
		installWeChat();
		AuthHelper.shareGame("WeiXin", "title", "describe", "thumb", "image", "https://game.example/", "file");

		Intent request = sentToWeChat();
		// Scene 1 is the timeline; both title and description carry the describe argument.
		assertEquals(1, request.getIntExtra("scene", 0));
		assertEquals("https://game.example/", request.getStringExtra("webpageUrl"));
		assertEquals("describe", request.getStringExtra("title"));
		assertEquals("describe", request.getStringExtra("description"));
		byte[] thumb = request.getByteArrayExtra("thumbData");
		// The thumbnail is expected to start with the PNG signature bytes.
		assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(thumb, 4));
	}
}
