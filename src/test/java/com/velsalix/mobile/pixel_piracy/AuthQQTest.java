/*
 * Drives the QQ login, logout and share flows of AuthHelper inside a launched MainActivity,
 * reading the Intent sent to the QQ package and feeding QQ's answer back as an activity result.
 * Results reach the test through ShadowAuthHelper.results, which launch clears, and the saved
 * session is checked in SharedPreferences.
 */
package com.velsalix.mobile.pixel_piracy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velsalix.mobile.auth.AuthHelper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The test plays the native game and QQ: it reads the started Intent and sends QQ's result back. */
@RunWith(RobolectricTestRunner.class)
public class AuthQQTest {

	private MainActivity activity;

	@Before
	public void setUp() {
		activity = MainActivityTest.launch();
	}

	/** Returns QQ's login request; fails when none was started. */
	private Intent loginRequest() {
		// getNext consumes the request, so a later call only sees requests started after it.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.tencent.mobileqq", started.intent.getPackage());
		return started.intent;
	}

	private void answer(int resultCode, Intent data) {
		// Delivers QQ's answer to the most recent login request and consumes that request.
		shadowOf(activity).receiveResult(loginRequest(), resultCode, data);
	}

	private static String token(long expiresTime) {
		// token(5) gives {"access_token":"tok","expires_time":5}; a value of 1, in the past,
		// counts as expired in loginIsCachedUntilExpired.
		return "{\"access_token\":\"tok\",\"expires_time\":" + expiresTime + "}";
	}

	@Test
	public void loginIsCachedUntilExpired() {
		// Expires one minute from now, which keeps it cached for the rest of the test.
		String answer = token(System.currentTimeMillis() + 60000);
		AuthHelper.startLogin("QQ", "x", 1);
		// peek leaves the request queued so that answer can still consume it.
		Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
		assertEquals("get_simple_userinfo,add_topic", request.getStringExtra("scope"));
		answer(Activity.RESULT_OK, new Intent().putExtra("response", answer));

		// With a live cached token, the second login starts no QQ activity and reports the same
		// token and response.
		AuthHelper.startLogin("QQ", "x", 2);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertEquals(List.of("login 1 0 tok " + answer, "login 2 0 tok " + answer), ShadowAuthHelper.results);

		// Replacing the cached token with an expired one forces the next login to ask QQ again;
		// the results stay at two because that request is never answered.
		activity.getSharedPreferences("AuthQQPrefsFile", 0).edit().putString("token", token(1)).commit();
		AuthHelper.startLogin("QQ", "x", 3);
		loginRequest();
		assertEquals(2, ShadowAuthHelper.results.size());
	}

	@Test
	public void loginErrors() {
		AuthHelper.startLogin("QQ", "x", 1);
		answer(Activity.RESULT_CANCELED, null);
		AuthHelper.startLogin("QQ", "x", 2);
		answer(Activity.RESULT_OK, new Intent().putExtra("response", "{}"));
		AuthHelper.startLogin("QQ", "x", 3);
		answer(Activity.RESULT_OK, new Intent().putExtra("error_code", -6).putExtra("error_detail", "bad app id"));

		// A cancel reports ret 1, while an empty JSON response and an error extra both report ret
		// -1, with the response_is_null text or the error detail; each message is null.
		assertEquals(List.of("login 1 1 user canceled null",
				"login 2 -1 " + activity.getString(R.string.response_is_null) + " null", "login 3 -1 bad app id null"),
				ShadowAuthHelper.results);
	}

	@Test
	public void logoutEndsSession() {
		AuthHelper.startLogin("QQ", "x", 1);
		answer(Activity.RESULT_OK, new Intent().putExtra("response", token(System.currentTimeMillis() + 60000)));
		Context app = activity.getApplicationContext();
		// A successful login writes one entry to the session preferences named after the app id,
		// and logout must empty them.
		assertEquals(1, app.getSharedPreferences("tencent_session_" + AuthQQ.APP_ID, 0).getAll().size());

		AuthHelper.startLogout("QQ", 5);

		assertTrue(app.getSharedPreferences("tencent_session_" + AuthQQ.APP_ID, 0).getAll().isEmpty());
		// Logout reports ret 0 with an empty remain, and the next login asks QQ again because
		// nothing is cached.
		assertEquals("logout 5 0 ", ShadowAuthHelper.results.get(1));
		AuthHelper.startLogin("QQ", "x", 6);
		loginRequest();
		assertEquals(2, ShadowAuthHelper.results.size());
	}

	@Test
	public void share() {
		AuthHelper.shareGame("QQ", "title", "describe", "thumb", "image", "https://game.example/", "file");

		// Sharing starts QQ with a plain startActivity, not for a result.
		Intent request = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tencent.mobileqq", request.getPackage());
		assertEquals(1, request.getIntExtra("req_type", 0));
		assertEquals("https://game.example/", request.getStringExtra("targetUrl"));
		assertEquals("title", request.getStringExtra("title"));
		// The image extra is a fixed icon address, not the thumb or image argument.
		assertEquals("http://www.studio.example/piracy/assets/ICON120.png", request.getStringExtra("imageUrl"));
		assertEquals("describe", request.getStringExtra("summary"));
	}
}
