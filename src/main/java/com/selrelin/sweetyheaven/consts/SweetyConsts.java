/*
 * Holds the game's shared constants: the preferences file and its keys, integer message codes,
 * scene types, analytics strings, bundle keys, level indices, evaluation indices, mask colour
 * values and award codes. Several strings are Formatter patterns with one positional argument
 * %1$s, so they only become full keys or labels after String.format fills them in. Nothing here
 * keeps state; every member is static final.
 */
package com.selrelin.sweetyheaven.consts;

public class SweetyConsts {
	// SharedPreferences file name
	public static final String PREFERENCES_FILENAME = "MoaiCityActivity.prefs";

	// preference keys
	public static final String PREF_KEY_SOUND = "sound_enable";
	/**
	 * These keys are looked up in the file named by PREFERENCES_FILENAME, so changing a key string
	 * orphans any value already saved under the old one.
	 */
	public static final String PREF_KEY_MUSIC = "music_enable";
	public static final String PREF_KEY_LEVELINDEX = "level_index";
	public static final String PREF_KEY_MAPINDEX = "map_index";
	public static final String PREF_KEY_CHALLENGEMODE_DESC = "challengemode_desc";
	public static final String PREF_KEY_JOINDIALOG = "main_join_dialog";
	public static final String PREF_KEY_RATE = "have_rate";
	/**
	 * Pattern for a per-argument preference key: formatting with 3 gives AD3, so each distinct
	 * argument gets its own stored key.
	 */
	public static final String PREF_KEY_ADCLICK_PREFIX = "AD%1$s";
	public static final String PREF_KEY_SHOW_BUY = "showBuy";

	/**
	 * 自訂 Message.<br>
	 * 0 為遊戲結束
	 */
	public static final int MSG_MAINGAMEOVER = 0;
	/**
	 * Message codes are plain ints compared by value, so every code must stay distinct; they take
	 * 0 and 2 through 22, and are not declared in numeric order.
	 */
	public static final int MSG_NEXT_LEVEL = 3;
	public static final int MSG_AGAIN = 2;
	public static final int MSG_PLAY = 4;
	public static final int MSG_GO_THEME = 5;
	public static final int MSG_GO_MAP = 6;
	public static final int MSG_GO_STORE = 7;
	public static final int MSG_GO_AWARD = 8;
	public static final int MSG_GO_CHALLENGE = 9;
	public static final int MSG_GO_MOAICITY = 10;
	public static final int MSG_GO_MOREGAME = 11;
	public static final int MSG_GO_FACEBOOK = 12;
	public static final int MSG_GET_AWARD = 13;
	public static final int MSG_SET_AWARD_COUNT = 14;
	public static final int MSG_SET_CHALLENGE_AWARD_COUNT = 15;
	public static final int MSG_GO_MARKET = 16;
	public static final int MSG_AD_SHOW = 17;
	public static final int MSG_GAMERESULT_AD_SHOW = 18;
	public static final int MSG_AD_HIDE = 19;
	public static final int MSG_GO_MAIN = 20;
	public static final int MSG_GO_RATE = 21;
	public static final int MSG_GO_POCKETCHANGE = 22;

	/**
	 * Font names.
	 */
	public static final String FONT_NAME_COOPERBLACK = "CooperBlackStd.ttf";

	/**
	 * Scene type values.
	 */
	public static final int SCENE_TYPE_HOME = 0;
	/**
	 * Scene types run 0 to 7 in declaration order, so a new type needs a value that is not already
	 * taken.
	 */
	public static final int SCENE_TYPE_MAP = 1;
	public static final int SCENE_TYPE_MAINGAME = 2;
	public static final int SCENE_TYPE_MAINGAME_HELP = 3;
	public static final int SCENE_TYPE_SMALLGAME_DOUGH = 4;
	public static final int SCENE_TYPE_SMALLGAME_WASH = 5;
	public static final int SCENE_TYPE_SMALLGAME_COTTONCANDY = 6;
	public static final int SCENE_TYPE_CHALLENGE_GAME = 7;

	/**
	 * Analytics tracking information.
	 */
	public static final String ANALYTICS_CATEGORY_LEVEL_MONEY = "01_LevelMoney";
	public static final String ANALYTICS_CATEGORY_LEVEL_RATE = "02_Rate";
	public static final String ANALYTICS_CATEGORY_LEVEL_SCORE = "00_LevelScore";
	public static final String ANALYTICS_CATEGORY_CHALLENGE = "03_Challenge";
	public static final String ANALYTICS_CATEGORY_AD = "04_Ad";
	public static final String ANALYTICS_CATEGORY_MOREGAME = "05_MoreGame";
	/**
	 * Action and label patterns take one argument: Level%1$s_Money with 5 gives Level5_Money, and
	 * Score_%1$s with 1200 gives Score_1200.
	 */
	public static final String ANALYTICS_ACTION_LEVEL_MONEY = "Level%1$s_Money";
	public static final String ANALYTICS_ACTION_RATE_DIALOG = "RateDialog";
	public static final String ANALYTICS_ACTION_JOIN_DIALOG = "JoinDialog";
	public static final String ANALYTICS_ACTION_LEVEL_PREFIX = "Level%1$s_Score";
	public static final String ANALYTICS_ACTION_AD_CLICK = "AdClick";
	public static final String ANALYTICS_ACTION_LOADING = "Loading";
	public static final String ANALYTICS_LABEL_LEVEL_PREFIX = "Level%1$s";
	public static final String ANALYTICS_LABEL_SCORE_PREFIX = "Score_%1$s";
	public static final String ANALYTICS_LABEL_MAP = "Map";
	public static final String ANALYTICS_LABEL_CLICK_MOREGAME = "ClickMoreGame";
	public static final String ANALYTICS_PAGE_MAIN = "00_MainPage";
	public static final String ANALYTICS_PAGE_MAP = "01_MapPage";
	public static final String ANALYTICS_PAGE_THEME = "02_ThemePage";
	public static final String ANALYTICS_PAGE_CHALLENGE_GAME = "04_CHALLENGE_GAME";
	public static final String ANALYTICS_LABEL_MONEY_PREFIX = "Money_%1$s";
	public static final String ANALYTICS_LABEL_GAMERESULT = "GameResult";
	public static final String ANALYTICS_LABEL_RATE_OK = "RateOK";
	public static final String ANALYTICS_LABEL_JOINMOAICITY_OK = "Join";

	/**
	 * 傳遞參數
	 */
	public static final String BUNDLE_SCORE = "score";
	/**
	 * 傳遞參數
	 */
	public static final String BUNDLE_LEVEL_ID = "levelId";
	/**
	 * Bundle keys name the values put into and read from a Bundle, so the sending and receiving
	 * code must use the same constant.
	 */
	public static final String BUNDLE_GAMERESULT_BTNY = "gameresultBtnY";

	/** 第一次選關的提示 */
	public static final int GAME_TIP_LEVEL_INDEX = 9;
	/**
	 * 免費關卡
	 */
	public static final int LEVEL_FREE_INDEX = 17;

	/**
	 * 關卡成績檢查
	 */
	/** 陰影 */
	public static final int LEVEL_EVALUATE_THUMBINDEX_OPEN = 0;
	/** 鎖 */
	public static final int LEVEL_EVALUATE_THUMBINDEX_LOCK = 1;
	/** 未完成 */
	public static final int LEVEL_EVALUATE_THUMBINDEX_FAIL = 2;
	/** 過關 */
	public static final int LEVEL_EVALUATE_THUMBINDEX_CLEARED = 3;
	/** 滿分 */
	public static final int LEVEL_EVALUATE_THUMBINDEX_EXPERT = 4;
	/** 完美 */
	public static final int LEVEL_EVALUATE_THUMBINDEX_PERFECT = 5;
	/** 平板比例 */
	public static final float TABLET_RATE = 2.25f;
	/** Facebook 粉絲頁網址 */
	public static final String FACEBOOK_FAN_URL = "http://www.facebook.com/example";
	/** 評分網址 */
	public static final String RATING_URL_PREFIX = "market://details?id=%1$s";

	/** 調色盤 */
	public static final float MASK_ALPHA = 0.6F;
	/**
	 * Colour components are floats from 0 to 1, so alpha 0.6 with red, green and blue each at 0.2
	 * gives a dark, partly transparent grey.
	 */
	public static final float MASK_RED = 0.2F;
	public static final float MASK_BLUE = 0.2F;
	public static final float MASK_GREEN = 0.2F;

	/** 圈圈牌代碼 */
	public static final String[] AWARD_CODE = { "lion_roar", "top_beverages",
			"top_coffee", "top_cottoncandy", "top_cake", "top_dessert",
			"top_sweetyheaven" };
	/** 每個圈圈牌的提示訊息 */
	public static final String PRODUCT_DESP_PREFIX = "product_desp_%1$s";
	/** 圈圈牌 */
	public static final String BUNDLE_AWARD_CODE = "awardCode";
	/**
	 * The seven award codes fill PRODUCT_DESP_PREFIX to form a description key; for example,
	 * top_cake gives product_desp_top_cake.
	 */
	public static final String BUNDLE_COUNT_DRINK = "drinkCount";
	public static final String BUNDLE_COUNT_COFFEE = "coffeeCount";
	public static final String BUNDLE_COUNT_CANDY_COTTON = "candyCottonCount";
	public static final String BUNDLE_COUNT_CAKE = "cakeCount";
	public static final String BUNDLE_COUNT_DESSERT = "dessertCount";
}
