/*
 * Login contract for one channel, matching AuthInterface without the channel argument, plus a hook
 * for activity results.
 */
package com.velsalix.mobile.auth;

import android.content.Intent;

public interface AuthInstance {

	public void onActivityResult(int requestCode, int resultCode, Intent data);

	public void startLoginAuth(String extra, int rptr);

	public void endLoginAuth(String jsonResponse);

	public void startLogoutAuth(int rptr);
}
