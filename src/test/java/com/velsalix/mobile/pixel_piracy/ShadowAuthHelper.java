/*
 * A Robolectric shadow that replaces AuthHelper's three result callbacks with methods that each
 * append one formatted line to a static list, which tests read in order.
 */
package com.velsalix.mobile.pixel_piracy;

import com.velsalix.mobile.auth.AuthHelper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plays the native game's side of AuthHelper: records each result call as one line,
 * "login|logout|payment handler result remain [message]".
 */
@Implements(AuthHelper.class)
public class ShadowAuthHelper {

	/**
	 * Shared by every test in the JVM and never cleared here, so MainActivityTest.launch clears
	 * it; null arguments appear as the word null.
	 */
	public static final List<String> results = new ArrayList<String>();

	@Implementation
	protected static void startLoginResult(int rptr, int ret, String remain, String message) {
		results.add("login " + rptr + " " + ret + " " + remain + " " + message);
	}

	@Implementation
	protected static void startLogoutResult(int rptr, int ret, String remain) {
		results.add("logout " + rptr + " " + ret + " " + remain);
	}

	@Implementation
	protected static void paymentResult(int rptr, int ret, String remain, String message) {
		results.add("payment " + rptr + " " + ret + " " + remain + " " + message);
	}
}
