/*
 * Login contract that AuthHelper forwards to, with each call selecting a channel by name.
 */
package com.velsalix.mobile.auth;

public interface AuthInterface {

	public void startLoginAuth(String channelName, String extra, int rptr);

	public void endLoginAuth(String channelName, String jsonString);

	public String getSupportChannels();

	public void startLogoutAuth(String channelName, int rptr);
}
