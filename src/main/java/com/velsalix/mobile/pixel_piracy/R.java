package com.velsalix.mobile.pixel_piracy;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class anim {
		public static final int mintegral_reward_activity_open = 0x7f040000;
		public static final int mintegral_reward_activity_stay = 0x7f040001;
	}

	public static final class attr {
	}

	public static final class color {
		public static final int mintegral_interstitial_black = 0x7f060000;
		public static final int mintegral_interstitial_white = 0x7f060001;
		public static final int mintegral_reward_black = 0x7f06000a;
		public static final int mintegral_reward_cta_bg = 0x7f060009;
		public static final int mintegral_reward_desc_textcolor = 0x7f060006;
		public static final int mintegral_reward_endcard_hor_bg = 0x7f060003;
		public static final int mintegral_reward_endcard_land_bg = 0x7f060002;
		public static final int mintegral_reward_endcard_line_bg = 0x7f060004;
		public static final int mintegral_reward_endcard_vast_bg = 0x7f060007;
		public static final int mintegral_reward_minicard_bg = 0x7f060008;
		public static final int mintegral_reward_six_black_transparent = 0x7f06000c;
		public static final int mintegral_reward_title_textcolor = 0x7f060005;
		public static final int mintegral_reward_white = 0x7f06000b;
	}

	public static final class drawable {
		public static final int ic_richpush_actionbar_back = 0x7f020000;
		public static final int ic_richpush_actionbar_divider = 0x7f020001;
		public static final int icon = 0x7f020002;
		public static final int mintegral_cm_backward = 0x7f020003;
		public static final int mintegral_cm_backward_disabled = 0x7f020004;
		public static final int mintegral_cm_backward_nor = 0x7f020005;
		public static final int mintegral_cm_backward_selected = 0x7f020006;
		public static final int mintegral_cm_end_animation = 0x7f020007;
		public static final int mintegral_cm_exits = 0x7f020008;
		public static final int mintegral_cm_exits_nor = 0x7f020009;
		public static final int mintegral_cm_exits_selected = 0x7f02000a;
		public static final int mintegral_cm_forward = 0x7f02000b;
		public static final int mintegral_cm_forward_disabled = 0x7f02000c;
		public static final int mintegral_cm_forward_nor = 0x7f02000d;
		public static final int mintegral_cm_forward_selected = 0x7f02000e;
		public static final int mintegral_cm_head = 0x7f02000f;
		public static final int mintegral_cm_highlight = 0x7f020010;
		public static final int mintegral_cm_progress = 0x7f020011;
		public static final int mintegral_cm_refresh = 0x7f020012;
		public static final int mintegral_cm_refresh_nor = 0x7f020013;
		public static final int mintegral_cm_refresh_selected = 0x7f020014;
		public static final int mintegral_cm_tail = 0x7f020015;
		public static final int mintegral_interstitial_close = 0x7f020016;
		public static final int mintegral_interstitial_over = 0x7f020017;
		public static final int mintegral_reward_activity_ad_end_land_des_rl_hot = 0x7f020018;
		public static final int mintegral_reward_close = 0x7f020019;
		public static final int mintegral_reward_end_close_shape_oval = 0x7f02001a;
		public static final int mintegral_reward_end_land_shape = 0x7f02001b;
		public static final int mintegral_reward_end_pager_logo = 0x7f02001c;
		public static final int mintegral_reward_end_shape_oval = 0x7f02001d;
		public static final int mintegral_reward_shape_end_pager = 0x7f02001e;
		public static final int mintegral_reward_shape_progress = 0x7f02001f;
		public static final int mintegral_reward_sound_close = 0x7f020020;
		public static final int mintegral_reward_sound_open = 0x7f020021;
		public static final int mintegral_reward_vast_end_close = 0x7f020022;
		public static final int mintegral_reward_vast_end_ok = 0x7f020023;
		public static final int mintegral_video_common_full_star = 0x7f020024;
		public static final int mintegral_video_common_full_while_star = 0x7f020025;
		public static final int mintegral_video_common_half_star = 0x7f020026;
		public static final int richpush_btn_selector = 0x7f020027;
		public static final int sail_bar_lock = 0x7f020028;
		public static final int ylsdk_ad = 0x7f020029;
		public static final int ylsdk_browser_back = 0x7f02002a;
		public static final int ylsdk_browser_refresh = 0x7f02002b;
		public static final int ylsdk_close_button = 0x7f02002c;
		public static final int ylsdk_logo = 0x7f02002d;
		public static final int ylsdk_reward_close = 0x7f02002e;
		public static final int ylsdk_reward_replay = 0x7f02002f;
		public static final int ylsdk_sound_off = 0x7f020030;
		public static final int ylsdk_sound_on = 0x7f020031;
		public static final int ylsdk_wifi = 0x7f020032;
	}

	public static final class id {
		public static final int linescroll = 0x7f08000a;
		public static final int mButtonClose = 0x7f080001;
		public static final int mButtonCompleted = 0x7f080003;
		public static final int mInputEditText = 0x7f080002;
		public static final int mTextViewTitle = 0x7f080000;
		public static final int mintegral_interstitial_iv_close = 0x7f080009;
		public static final int mintegral_interstitial_pb = 0x7f080007;
		public static final int mintegral_interstitial_rl_close = 0x7f080008;
		public static final int mintegral_interstitial_wv = 0x7f080006;
		public static final int mintegral_iv_adbanner = 0x7f08001d;
		public static final int mintegral_iv_appicon = 0x7f080017;
		public static final int mintegral_iv_close = 0x7f08001f;
		public static final int mintegral_iv_hottag = 0x7f080024;
		public static final int mintegral_iv_icon = 0x7f080026;
		public static final int mintegral_iv_iconbg = 0x7f080025;
		public static final int mintegral_iv_vastclose = 0x7f08002f;
		public static final int mintegral_iv_vastok = 0x7f080030;
		public static final int mintegral_jscommon_checkBox = 0x7f08000d;
		public static final int mintegral_jscommon_okbutton = 0x7f08000b;
		public static final int mintegral_jscommon_webcontent = 0x7f08000c;
		public static final int mintegral_ll_bottomlayout = 0x7f08002b;
		public static final int mintegral_playercommon_ll_loading = 0x7f080010;
		public static final int mintegral_playercommon_ll_sur_container = 0x7f08000f;
		public static final int mintegral_playercommon_rl_root = 0x7f08000e;
		public static final int mintegral_rl_bodycontainer = 0x7f080023;
		public static final int mintegral_rl_bottomcontainer = 0x7f080020;
		public static final int mintegral_rl_content = 0x7f08002c;
		public static final int mintegral_rl_playing_close = 0x7f080034;
		public static final int mintegral_rl_topcontainer = 0x7f08001c;
		public static final int mintegral_sound_switch = 0x7f080033;
		public static final int mintegral_sv_starlevel = 0x7f080028;
		public static final int mintegral_tv_adtag = 0x7f08001e;
		public static final int mintegral_tv_appdesc = 0x7f080029;
		public static final int mintegral_tv_apptitle = 0x7f080027;
		public static final int mintegral_tv_cta = 0x7f080022;
		public static final int mintegral_tv_desc = 0x7f080018;
		public static final int mintegral_tv_install = 0x7f080019;
		public static final int mintegral_tv_sound = 0x7f080032;
		public static final int mintegral_tv_vasttag = 0x7f08002e;
		public static final int mintegral_tv_vasttitle = 0x7f08002d;
		public static final int mintegral_vfpv = 0x7f080031;
		public static final int mintegral_video_templete_container = 0x7f080014;
		public static final int mintegral_video_templete_progressbar = 0x7f080015;
		public static final int mintegral_video_templete_videoview = 0x7f080013;
		public static final int mintegral_video_templete_webview_parent = 0x7f080012;
		public static final int mintegral_view_bottomline = 0x7f080021;
		public static final int mintegral_view_shadow = 0x7f08002a;
		public static final int mintegral_viewgroup_ctaroot = 0x7f080016;
		public static final int mintegral_windwv_close = 0x7f08001b;
		public static final int mintegral_windwv_content = 0x7f08001a;
		public static final int progressBar = 0x7f080011;
		public static final int progressBar1 = 0x7f080004;
		public static final int textView = 0x7f080005;
	}

	public static final class layout {
		public static final int editor_dialog = 0x7f030000;
		public static final int entry = 0x7f030001;
		public static final int loading_alert = 0x7f030002;
		public static final int mintegral_interstitial_activity = 0x7f030003;
		public static final int mintegral_jscommon_authoritylayout = 0x7f030004;
		public static final int mintegral_playercommon_player_view = 0x7f030005;
		public static final int mintegral_reward_activity_video_templete = 0x7f030006;
		public static final int mintegral_reward_clickable_cta = 0x7f030007;
		public static final int mintegral_reward_endcard_h5 = 0x7f030008;
		public static final int mintegral_reward_endcard_native_hor = 0x7f030009;
		public static final int mintegral_reward_endcard_native_land = 0x7f03000a;
		public static final int mintegral_reward_endcard_vast = 0x7f03000b;
		public static final int mintegral_reward_videoview_item = 0x7f03000c;
	}

	public static final class string {
		public static final int ERR_AUTH_DENIED = 0x7f07000a;
		public static final int ERR_AUTH_NOALIPAY = 0x7f07000e;
		public static final int ERR_AUTH_NOWEXIN = 0x7f070009;
		public static final int ERR_AUTH_UNKNOWN = 0x7f07000c;
		public static final int ERR_PAY_JSONERR_WEIXIN = 0x7f07000d;
		public static final int ERR_USER_CANCEL = 0x7f07000b;
		public static final int app_name = 0x7f070006;
		public static final int invalid_channel_name = 0x7f070007;
		public static final int mintegral_reward_appdesc = 0x7f070002;
		public static final int mintegral_reward_apptitle = 0x7f070001;
		public static final int mintegral_reward_clickable_cta_btntext = 0x7f070005;
		public static final int mintegral_reward_endcard_ad = 0x7f070000;
		public static final int mintegral_reward_endcard_vast_notice = 0x7f070004;
		public static final int mintegral_reward_install = 0x7f070003;
		public static final int response_is_null = 0x7f070008;
	}

	public static final class xml {
		public static final int gdt_file_path = 0x7f050000;
	}
}
