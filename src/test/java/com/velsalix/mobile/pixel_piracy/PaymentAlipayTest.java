package com.velsalix.mobile.pixel_piracy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.velsalix.mobile.auth.AuthHelper;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentAlipayTest {

	@Before
	public void setUp() {
		MainActivityTest.launch();
	}

	/** Pays and waits for the worker thread's answer to reach the main looper. */
	private static String pay(int handler, Map<String, String> answer) throws InterruptedException {
		PayTask.setResult(answer);
		int before = ShadowAuthHelper.results.size();
		AuthHelper.payment("AliPay", "t" + handler, "order", handler);
		// 500 rounds of 10 ms come to about five seconds; if no line appears, get(before) throws.
		for (int i = 0; i < 500 && ShadowAuthHelper.results.size() == before; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowAuthHelper.results.get(before);
	}

	@Test
	public void payment() throws InterruptedException {
		assertEquals("payment 1 -1", pay(1, null).substring(0, 12));
		// Status 9000 succeeds, with out_trade_no from the result JSON as remain and an empty
		// message.
		assertEquals("payment 2 0 o-42 ", pay(2, Map.of("resultStatus", "9000",
				"result", "{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"o-42\"}}")));
	}

	@Test
	public void paymentErrors() throws InterruptedException {
		// 6001 gives ret 1 with the memo, and 4000 with an empty memo falls back to sub_msg from
		// the result JSON.
		assertEquals(List.of("payment 1 1 user left null", "payment 2 -1 balance too low null"), List.of(
				pay(1, Map.of("resultStatus", "6001", "memo", "user left")),
				pay(2, Map.of("resultStatus", "4000", "memo", "",
						"result", "{\"alipay_trade_app_pay_response\":{\"sub_msg\":\"balance too low\"}}"))));
	}
}
