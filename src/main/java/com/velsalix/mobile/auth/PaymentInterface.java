/*
 * Payment contract that AuthHelper forwards to, with each call selecting a channel by name.
 */
package com.velsalix.mobile.auth;

public interface PaymentInterface {

	public boolean paymentRequireTradeId(String channelName);

	public void payment(String channelName, String tid, String requestData, int rptr);

	public String paymentChannels();

}
