/*
 * Stand-in for the Cocos2d-x engine's network helper: there is no native engine here, so init has
 * nothing to set up.
 */
package org.cocos2dx.utils;

import android.app.Activity;

public class PSNetwork {

	public static void init(Activity activity) {
	}
}
