/*
 * Stand-in for the WeChat SDK (sign-in, sharing and payment): requests leave for WeChat as
 * Intents and WeChat's answers come back as Intents; nothing is answered here.
 */
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Only one scene constant is kept here; the WeChat SDK also defines the others.
 */
public final class SendMessageToWX {

	public static class Req extends BaseReq {

		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;

		@Override
		public int getType() {
			return ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX;
		}

		@Override
		public void toBundle(Bundle bundle) {
			super.toBundle(bundle);
			bundle.putInt("scene", scene);
			bundle.putString("title", message.title);
			bundle.putString("description", message.description);
			bundle.putByteArray("thumbData", message.thumbData);
			bundle.putString("webpageUrl", message.mediaObject.webpageUrl);
		}
	}
}
