package com.selrelin.billing.twm;

public final class R {
    public static final class anim {
        public static final int toast_in = 0x7f04000b;
        public static final int toast_out = 0x7f04000c;
    }
	
	public static final class bool {
		public static final int ga_reportUncaughtExceptions=0x7f060000;
	}
	
    public static final class drawable {
        public static final int mahjong_game_point_01 = 0x7f020061;
        public static final int mahjong_game_point_02 = 0x7f020062;
        public static final int mahjong_game_point_03 = 0x7f020063;
        public static final int mahjong_game_point_04 = 0x7f020064;
        public static final int mahjong_game_point_05 = 0x7f020065;
        public static final int mahjong_game_point_06 = 0x7f020066;
        public static final int match_market_icon = 0x7f020067;
        public static final int moaicity_icon_prepaid_0 = 0x7f0200be;
        public static final int moaicity_icon_prepaid_1 = 0x7f0200bf;
        public static final int moaicity_icon_prepaid_2 = 0x7f0200c0;
        public static final int moaicity_icon_prepaid_3 = 0x7f0200c1;
        public static final int moaislot_game_point_01 = 0x7f0200d7;
        public static final int moaislot_game_point_02 = 0x7f0200d8;
        public static final int moaislot_game_point_03 = 0x7f0200d9;
        public static final int moaislot_game_point_04 = 0x7f0200da;
        public static final int moaislot_game_point_05 = 0x7f0200db;
        public static final int moaislot_game_point_06 = 0x7f0200dc;
        public static final int progress_vertical = 0x7f0200f4;
        public static final int seek_thumb = 0x7f0200f5;
        public static final int seek_thumb_normal = 0x7f0200f6;
        public static final int seek_thumb_pressed = 0x7f0200f7;
        public static final int seek_thumb_selected = 0x7f0200f8;
    }

    public static final class string {
        public static final int updateutils_downloading = 0x7f070000;

        public static final int purchase_item_key = 0x7f070001;

        public static final int purchase_item_moaicoin = 0x7f070002;

        public static final int purchase_item_moaislots = 0x7f070003;

        public static final int purchase_item_mahjong = 0x7f070004;

        public static final int purchase_item_slambig = 0x7f070005;

        public static final int purchase_item_fruitslots = 0x7f070006;

        public static final int alert_google_purchase_success = 0x7f070007;

        public static final int alert_title = 0x7f070008;

        public static final int alert_network_unavailable = 0x7f070009;

        public static final int alert_buy_title = 0x7f07000a;

        public static final int alert_notify = 0x7f07000b;

        public static final int alert_notify_msg = 0x7f07000c;

        public static final int alert_item_info = 0x7f07000d;

        public static final int alert_key_item_info = 0x7f07000e;

        public static final int alert_twm_login_failure = 0x7f07000f;

        public static final int alert_twm_purchase_failure = 0x7f070010;

        public static final int alert_twm_purchase_success = 0x7f070011;

        public static final int billingtwm_auth_hint_title = 0x7f070012;

        public static final int billingtwm_upgrade_auth_hint_msg = 0x7f070013;

        public static final int billingtwm_loading = 0x7f070014;

        public static final int billingtwm_dialog_purchase_title = 0x7f070015;

        public static final int billingtwm_dialog_paid_msg = 0x7f070016;

        public static final int billingtwm_purchase_key_success = 0x7f070017;
    }
    
    public static final class styleable {
        public static final int[] SeekBar = { 0x01010142, 0x01010143 };
        
        public static final int[] Theme = { 0x01010033 };
        
        public static final int Theme_android_disabledAlpha = 0;
		
        public static final int[] ProgressBar = { 0x0101011f, 0x01010120, 0x01010136, 0x01010137, 0x01010138, 0x0101013c, 0x0101013f, 0x01010140 };
        
        public static final int ProgressBar_android_minWidth = 6;

        public static final int ProgressBar_android_maxWidth = 0;

        public static final int ProgressBar_android_secondaryProgress = 4;

        public static final int ProgressBar_android_minHeight = 7;

        public static final int ProgressBar_android_progressDrawable = 5;

        public static final int ProgressBar_android_max = 2;

        public static final int ProgressBar_android_maxHeight = 1;

        public static final int SeekBar_android_thumb = 0x00000000;

        public static final int ProgressBar_android_progress = 3;

        public static final int SeekBar_android_thumbOffset = 0x00000001;
        
	}
}
