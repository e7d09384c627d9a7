/*
 * Runs Alipay payments. payment stores the caller's handler, calls the blocking PayTask.payV2 on a
 * new thread, and sends the result map to mHandler. mHandler reads and clears the pending handler
 * and passes the map to paymentResult. paymentResult turns resultStatus into 0 with the trade
 * number, 1 with the memo, or -1 with an error text. Every result reaches AuthHelper.paymentResult
 * through postResult on the GL thread.
 */
package com.velsalix.mobile.pixel_piracy;

import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.velsalix.mobile.auth.AuthHelper;
import com.velsalix.mobile.auth.PaymentInstance;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentAlipay implements PaymentInstance
{
    private static final int SDK_PAY_FLAG = 1;
    private static final boolean	RUN_IN_THREAD = true;
    private Cocos2dxActivity		mActivity;
    /**
     * Zero means no payment is pending. Only one is tracked, so a second payment replaces the
     * handler of the first.
     */
    private int 					mPaymentHandler = 0;
    /**
     * Created with the no-argument Handler constructor, so it runs messages on the Looper of the
     * thread that builds this object.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case SDK_PAY_FLAG:
                    if (mPaymentHandler != 0)
                    {
                        // Clearing the field first means a repeated message for the same payment
                        // is dropped.
                        int handler = mPaymentHandler;
                        mPaymentHandler = 0;
                        @SuppressWarnings("unchecked")
                        Map<String, String> result = (Map<String, String>) msg.obj;
                        paymentResult(handler, result);
                    }
                    break;
            }
        }

    };

    public PaymentAlipay(Cocos2dxActivity act)
    {
        mActivity = act;
    }

    private void postResult(final int handler, final int result, final String remain, final String out_trade_no)
    {
        mActivity.runOnGLThread(new Runnable()
        {
            @Override
            public void run()
            {
                AuthHelper.paymentResult(handler, result, remain, out_trade_no);
            }
        });
    }

    private void paymentResult(int handler, Map<String, String> result)
    {
        String resultStatus = result.get("resultStatus");
        // "9000" is the status handled as success. The trade number is read from
        // alipay_trade_app_pay_response inside the result JSON and sent as the message, with an
        // empty out_trade_no argument.
        if (resultStatus.equals("9000"))
        {
            String resultJson = result.get("result");
            try
            {
                JSONObject js = new JSONObject(resultJson);
                // If the nested response object is absent, getJSONObject throws JSONException.
                JSONObject alipay_trade_app_pay_response = js.getJSONObject("alipay_trade_app_pay_response");
                String out_trade_no = alipay_trade_app_pay_response.getString("out_trade_no");
                {
                    postResult(handler, 0, out_trade_no, "");
                }
            } catch (JSONException e)
            {
                postResult(handler, -1, "Invalid result", null);
            }
        } else if (resultStatus.equals("6001"))
        {
            // cancel
            String remain = result.get("memo");
            postResult(handler, 1, remain, null);
        }else
        {
            String remain = result.get("memo");
            if (remain == null || remain.isEmpty())
            {
                // Without a memo, the text falls back to sub_msg from the response JSON, and stays
                // "Invalid result" if that cannot be parsed.
                remain = "Invalid result";
                try {
                    String resultJson = result.get("result");
                    JSONObject js = new JSONObject(resultJson);
                    JSONObject alipay_trade_app_pay_response = js.getJSONObject("alipay_trade_app_pay_response");
                    remain = alipay_trade_app_pay_response.getString("sub_msg");
                } catch (JSONException e)
                {

                }
            }
            postResult(handler, -1, remain, null);
        }
    }

    @Override
    public boolean paymentRequireTradeId()
    {
        return true;
    }

    @Override
    public void payment(final String id, final String orderInfo, int handler)
    {
        // Set before the thread starts, so it is in place before the result message can arrive.
        mPaymentHandler = handler;
        Runnable payRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // Adds the caller's id to the result map under "__id__".
                result.put("__id__", id);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Sending to mHandler moves result processing off the payment thread.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
