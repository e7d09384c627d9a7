/*
 * Stand-in for the Cocos2d-x engine's Java side: a plain Activity with the members that this
 * project calls. There is no GL thread here, so GL tasks run on the UI thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

	private static Cocos2dxActivity sContext;

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
	}

	public void runOnGLThread(Runnable task) {
		runOnUiThread(task);
	}

	public void setJPushTags(String[] tags) {
	}
}
