/*
 * Payment contract for a single channel, without a channel argument.
 */
package com.velsalix.mobile.auth;

public interface PaymentInstance {

	public boolean paymentRequireTradeId();

	public void payment(String tid, String requestData, int rptr);
}
