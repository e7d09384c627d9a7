/*
 * Launches MainActivity as the launcher would and checks its setup: lifecycle calls handed to the
 * ad SDK, read back from the TGSDK log tag, the keep-screen-on flag, the login and payment channel
 * lists, failures on an unknown channel and clipboard copying. The other test classes also use
 * launch, which clears ShadowAuthHelper.results so each test sees only its own calls.
 */
package com.velsalix.mobile.pixel_piracy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import com.velsalix.mobile.auth.AuthHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static List<String> adSdkCalls() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TGSDK")) {
			calls.add(item.msg);
		}
		return calls;
	}

	/** Starts the game as Android's launcher does. */
	static MainActivity launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup runs create, start, postCreate and resume, which yields the three ad SDK calls
		// checked below.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		// results is static, so lines left by earlier tests are dropped here.
		ShadowAuthHelper.results.clear();
		return activity;
	}

	@Test
	public void startRegistersChannelsAndHandsLifecycleToAdSdk() {
		MainActivity activity = launch();

		// Exactly these calls in this order, so the result forwarded below becomes index 3.
		assertEquals(List.of("initialize MainActivity", "onStart", "onResume"), adSdkCalls());
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertEquals("QQ;WeiXin", AuthHelper.getChannels());
		assertEquals("AliPay;WeiXin", AuthHelper.paymentChannels());
		assertTrue(AuthHelper.paymentRequireTradeId("AliPay"));
		assertTrue(AuthHelper.paymentRequireTradeId("WeiXin"));
		assertFalse(AuthHelper.paymentRequireTradeId("PayPal"));

		shadowOf(activity).callOnActivityResult(42, Activity.RESULT_OK, null);
		assertEquals("onActivityResult 42 -1", adSdkCalls().get(3));
	}

	@Test
	public void unknownChannelFails() {
		MainActivity activity = launch();
		String invalid = activity.getString(R.string.invalid_channel_name);

		AuthHelper.startLogin("Facebook", "", 1);
		AuthHelper.startLogout("Facebook", 2);
		AuthHelper.payment("Facebook", "t", "{}", 3);

		// Logout lines have no message field, so the invalid text is their last word, while login
		// and payment end with null.
		assertEquals(List.of("login 1 -1 " + invalid + " null", "logout 2 -1 " + invalid,
				"payment 3 -1 " + invalid + " null"), ShadowAuthHelper.results);
	}

	@Test
	public void copyToClipboard() {
		MainActivity activity = launch();

		assertEquals(0, AuthHelper.copyToClipboard("treasure map"));
		// Runs anything the copy posted to the main thread before the clipboard is read.
		shadowOf(Looper.getMainLooper()).idle();

		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("treasure map", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}
}
