/*
 * Stand-in for the WeChat SDK (sign-in, sharing and payment): requests leave for WeChat as
 * Intents and WeChat's answers come back as Intents; nothing is answered here.
 */
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {

	public static class Req extends BaseReq {

		public String scope;
		public String state;

		@Override
		public int getType() {
			return ConstantsAPI.COMMAND_SENDAUTH;
		}

		@Override
		public void toBundle(Bundle bundle) {
			super.toBundle(bundle);
			// The real SDK uses "_wxapi_sendauth_req_" keys instead.
			bundle.putString("scope", scope);
			bundle.putString("state", state);
		}
	}

	public static class Resp extends BaseResp {

		public String code;
		public String state;

		@Override
		public int getType() {
			return ConstantsAPI.COMMAND_SENDAUTH;
		}

		@Override
		public void fromBundle(Bundle bundle) {
			super.fromBundle(bundle);
			code = bundle.getString("code");
			state = bundle.getString("state");
		}
	}
}
