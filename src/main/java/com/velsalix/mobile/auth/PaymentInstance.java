package com.velsalix.mobile.auth;

public interface PaymentInstance {

	public boolean paymentRequireTradeId();

	public void payment(String lt, String channel, int rptr);
}
