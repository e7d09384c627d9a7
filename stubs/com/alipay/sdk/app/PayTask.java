/*
 * Stand-in for the Alipay SDK (billing): no payment can be made here, so payV2 answers unpaid
 * ("4000", with a memo) unless a test's own call to setResult has set the next answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

	private static Map<String, String> sNextResult;

	public PayTask(Activity activity) {
	}

	/** Sets the answer of the next payV2 call only; for tests. */
	public static synchronized void setResult(Map<String, String> result) {
		sNextResult = result;
	}

	/**
	 * Real payV2 blocks while Alipay runs; this stub returns at once.
	 */
	public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
		Map<String, String> result = new HashMap<String, String>();
		synchronized (PayTask.class) {
			if (sNextResult != null) {
				result.putAll(sNextResult);
				sNextResult = null;
				return result;
			}
		}
		result.put("resultStatus", "4000");
		result.put("memo", "unpaid: no payment can be made with this stand-in");
		result.put("result", "");
		return result;
	}
}
