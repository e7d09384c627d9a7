/*
 * Stand-in for the Cocos2d-x engine's native helper: there is no native engine here, so init has
 * nothing to set up.
 */
package org.cocos2dx.utils;

import android.app.Activity;

public class PSNative {

	public static void init(Activity activity) {
	}
}
