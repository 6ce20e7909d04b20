package com.selrelin.sweetyheaven.consts;

// String key constants covering game buttons, descriptions, hand tips, map text, menu options and product descriptions.
public class StringsConsts {
	/**
	 * Every public key's value is its constant name in lower case, and each of its four locale
	 * variants appends "_zh", "_kr", "_cn" or "_vn" to that value. For example,
	 * MAIN_JOINMOAICITY_PROMPT + "_zh" equals MAIN_JOINMOAICITY_PROMPT_ZH. These are compile-time
	 * constants, so the Java compiler copies the values into every class that reads them. Changing
	 * a value takes effect only in classes compiled again afterwards.
	 */
	public static final String MAIN_JOINMOAICITY_PROMPT = "main_joinmoaicity_prompt";
	/**
	 * The locale variants are private, so code outside this class can see only the base key. From
	 * outside, a variant's text can be produced only by appending the suffix to the base value, as
	 * in the example above.
	 */
	private static final String MAIN_JOINMOAICITY_PROMPT_ZH = "main_joinmoaicity_prompt_zh";
	private static final String MAIN_JOINMOAICITY_PROMPT_KR = "main_joinmoaicity_prompt_kr";
	private static final String MAIN_JOINMOAICITY_PROMPT_CN = "main_joinmoaicity_prompt_cn";
	private static final String MAIN_JOINMOAICITY_PROMPT_VN = "main_joinmoaicity_prompt_vn";
	
	/**
	 * This is its own key, not a suffix form of MAIN_JOINMOAICITY_PROMPT. Its value is that key's
	 * value with "2" appended, so a startsWith test on "main_joinmoaicity_prompt" matches both
	 * groups. Exact comparison is needed to tell them apart.
	 */
	public static final String MAIN_JOINMOAICITY_PROMPT2 = "main_joinmoaicity_prompt2";
	private static final String MAIN_JOINMOAICITY_PROMPT2_ZH = "main_joinmoaicity_prompt2_zh";
	private static final String MAIN_JOINMOAICITY_PROMPT2_KR = "main_joinmoaicity_prompt2_kr";
	private static final String MAIN_JOINMOAICITY_PROMPT2_CN = "main_joinmoaicity_prompt2_cn";
	private static final String MAIN_JOINMOAICITY_PROMPT2_VN = "main_joinmoaicity_prompt2_vn";	
	
	public static final String GAME_START = "game_start";
	private static final String GAME_START_ZH = "game_start_zh";
	private static final String GAME_START_KR = "game_start_kr";
	private static final String GAME_START_CN = "game_start_cn";
	private static final String GAME_START_VN = "game_start_vn";
	
	public static final String GAME_PAUSE = "game_pause";
	private static final String GAME_PAUSE_ZH = "game_pause_zh";
	private static final String GAME_PAUSE_KR = "game_pause_kr";
	private static final String GAME_PAUSE_CN = "game_pause_cn";
	private static final String GAME_PAUSE_VN = "game_pause_vn";
	
	public static final String GAME_BTN_THEME = "game_btn_theme";
	private static final String GAME_BTN_THEME_ZH = "game_btn_theme_zh";
	private static final String GAME_BTN_THEME_KR = "game_btn_theme_kr";
	private static final String GAME_BTN_THEME_CN = "game_btn_theme_cn";
	private static final String GAME_BTN_THEME_VN = "game_btn_theme_vn";
	
	public static final String GAME_BTN_SAVE = "game_btn_save";
	private static final String GAME_BTN_SAVE_ZH = "game_btn_save_zh";
	private static final String GAME_BTN_SAVE_KR = "game_btn_save_kr";
	private static final String GAME_BTN_SAVE_CN = "game_btn_save_cn";
	private static final String GAME_BTN_SAVE_VN = "game_btn_save_vn";

	public static final String GAME_INFO_TOTAL = "game_info_total";
	private static final String GAME_INFO_TOTAL_ZH = "game_info_total_zh";
	private static final String GAME_INFO_TOTAL_KR = "game_info_total_kr";
	private static final String GAME_INFO_TOTAL_CN = "game_info_total_cn";
	private static final String GAME_INFO_TOTAL_VN = "game_info_total_vn";
	
	public static final String GAME_INFO_TARGET = "game_info_target";
	private static final String GAME_INFO_TARGET_ZH = "game_info_target_zh";
	private static final String GAME_INFO_TARGET_KR = "game_info_target_kr";
	private static final String GAME_INFO_TARGET_CN = "game_info_target_cn";
	private static final String GAME_INFO_TARGET_VN = "game_info_target_vn";
	
	public static final String GAME_DESC_DOUGH = "game_desc_dough";
	private static final String GAME_DESC_DOUGH_ZH = "game_desc_dough_zh";
	private static final String GAME_DESC_DOUGH_KR = "game_desc_dough_kr";
	private static final String GAME_DESC_DOUGH_CN = "game_desc_dough_cn";
	private static final String GAME_DESC_DOUGH_VN = "game_desc_dough_vn";
	
	/**
	 * GAME_DESC_CHALLENGE and MENUOPTION_TEXT_CHALLENGE below are distinct keys with distinct
	 * values. Sharing the word "challenge" does not make them interchangeable.
	 */
	public static final String GAME_DESC_CANDY = "game_desc_candy";
	private static final String GAME_DESC_CANDY_ZH = "game_desc_candy_zh";
	private static final String GAME_DESC_CANDY_KR = "game_desc_candy_kr";
	private static final String GAME_DESC_CANDY_CN = "game_desc_candy_cn";
	private static final String GAME_DESC_CANDY_VN = "game_desc_candy_vn";
	
	public static final String GAME_DESC_WASH = "game_desc_wash";
	private static final String GAME_DESC_WASH_ZH = "game_desc_wash_zh";
	private static final String GAME_DESC_WASH_KR = "game_desc_wash_kr";
	private static final String GAME_DESC_WASH_CN = "game_desc_wash_cn";
	private static final String GAME_DESC_WASH_VN = "game_desc_wash_vn";
	
	public static final String GAME_DESC_CHALLENGE = "game_desc_challenge";
	private static final String GAME_DESC_CHALLENGE_ZH = "game_desc_challenge_zh";
	private static final String GAME_DESC_CHALLENGE_KR = "game_desc_challenge_kr";
	private static final String GAME_DESC_CHALLENGE_CN = "game_desc_challenge_cn";
	private static final String GAME_DESC_CHALLENGE_VN = "game_desc_challenge_vn";
	
	public static final String MENUOPTION_TEXT_STORY = "menuoption_text_story";
	private static final String MENUOPTION_TEXT_STORY_ZH = "menuoption_text_story_zh";
	private static final String MENUOPTION_TEXT_STORY_KR = "menuoption_text_story_kr";
	private static final String MENUOPTION_TEXT_STORY_CN = "menuoption_text_story_cn";
	private static final String MENUOPTION_TEXT_STORY_VN = "menuoption_text_story_vn";
	
	public static final String MENUOPTION_TEXT_CHALLENGE = "menuoption_text_challenge";
	private static final String MENUOPTION_TEXT_CHALLENGE_ZH = "menuoption_text_challenge_zh";
	private static final String MENUOPTION_TEXT_CHALLENGE_KR = "menuoption_text_challenge_kr";
	private static final String MENUOPTION_TEXT_CHALLENGE_CN = "menuoption_text_challenge_cn";
	private static final String MENUOPTION_TEXT_CHALLENGE_VN = "menuoption_text_challenge_vn";
	
	public static final String MENUOPTION_TEXT_AWARD = "menuoption_text_award";
	private static final String MENUOPTION_TEXT_AWARD_ZH = "menuoption_text_award_zh";
	private static final String MENUOPTION_TEXT_AWARD_KR = "menuoption_text_award_kr";
	private static final String MENUOPTION_TEXT_AWARD_CN = "menuoption_text_award_cn";
	private static final String MENUOPTION_TEXT_AWARD_VN = "menuoption_text_award_vn";
	
	public static final String MENUOPTION_TEXT_SHOP = "menuoption_text_shop";
	private static final String MENUOPTION_TEXT_SHOP_ZH = "menuoption_text_shop_zh";
	private static final String MENUOPTION_TEXT_SHOP_KR = "menuoption_text_shop_kr";
	private static final String MENUOPTION_TEXT_SHOP_CN = "menuoption_text_shop_cn";
	private static final String MENUOPTION_TEXT_SHOP_VN = "menuoption_text_shop_vn";
	
	public static final String MENUOPTION_TEXT_MOAICITY = "menuoption_text_moaicity";
	private static final String MENUOPTION_TEXT_MOAICITY_ZH = "menuoption_text_moaicity_zh";
	private static final String MENUOPTION_TEXT_MOAICITY_KR = "menuoption_text_moaicity_kr";
	private static final String MENUOPTION_TEXT_MOAICITY_CN = "menuoption_text_moaicity_cn";
	private static final String MENUOPTION_TEXT_MOAICITY_VN = "menuoption_text_moaicity_vn";
	
	public static final String MENUOPTION_TEXT_MORE = "menuoption_text_more";
	private static final String MENUOPTION_TEXT_MORE_ZH = "menuoption_text_more_zh";
	private static final String MENUOPTION_TEXT_MORE_KR = "menuoption_text_more_kr";
	private static final String MENUOPTION_TEXT_MORE_CN = "menuoption_text_more_cn";
	private static final String MENUOPTION_TEXT_MORE_VN = "menuoption_text_more_vn";
	
	public static final String MONEY_DESC = "money_desc";
	private static final String MONEY_DESC_ZH = "money_desc_zh";
	private static final String MONEY_DESC_KR = "money_desc_kr";
	private static final String MONEY_DESC_CN = "money_desc_cn";
	private static final String MONEY_DESC_VN = "money_desc_vn";

	/**
	 * Unlike the other groups, this one declares only "_zh" and "_cn" variants, and they are
	 * public, so callers can name them directly. Appending "_kr" or "_vn" to this value gives a
	 * string that no constant in this class declares.
	 */
	public static final String NEWS_MESSAGE1 = "news_message1";
	public static final String NEWS_MESSAGE1_ZH = "news_message1_zh";
	public static final String NEWS_MESSAGE1_CN = "news_message1_cn";
	
	/**
	 * This group follows the same layout as the news message group: public variants, with "_zh"
	 * and "_cn" only.
	 */
	public static final String MOREGAME_MESSAGE1 = "moregame_message1";
	public static final String MOREGAME_MESSAGE1_ZH = "moregame_message1_zh";
	public static final String MOREGAME_MESSAGE1_CN = "moregame_message1_cn";
	
	/**
	 * Apart from the map_ prefix, the three map keys below share no common root. Each must be
	 * matched by its full value.
	 */
	public static final String MAP_BTN_PREFIX = "map_btn_prefix";
	private static final String MAP_BTN_PREFIX_ZH = "map_btn_prefix_zh";
	private static final String MAP_BTN_PREFIX_KR = "map_btn_prefix_kr";
	private static final String MAP_BTN_PREFIX_CN = "map_btn_prefix_cn";
	private static final String MAP_BTN_PREFIX_VN = "map_btn_prefix_vn";
	
	public static final String MAP_STAGE_TEXT = "map_stage_text";
	private static final String MAP_STAGE_TEXT_ZH = "map_stage_text_zh";
	private static final String MAP_STAGE_TEXT_KR = "map_stage_text_kr";
	private static final String MAP_STAGE_TEXT_CN = "map_stage_text_cn";
	private static final String MAP_STAGE_TEXT_VN = "map_stage_text_vn";
	
	public static final String MAP_PROMPT_UPGRADE = "map_prompt_upgrade";
	private static final String MAP_PROMPT_UPGRADE_ZH = "map_prompt_upgrade_zh";
	private static final String MAP_PROMPT_UPGRADE_KR = "map_prompt_upgrade_kr";
	private static final String MAP_PROMPT_UPGRADE_CN = "map_prompt_upgrade_cn";
	private static final String MAP_PROMPT_UPGRADE_VN = "map_prompt_upgrade_vn";
	
	public static final String MAP_PROMPT_LOCK = "map_prompt_lock";
	private static final String MAP_PROMPT_LOCK_ZH = "map_prompt_lock_zh";
	private static final String MAP_PROMPT_LOCK_KR = "map_prompt_lock_kr";
	private static final String MAP_PROMPT_LOCK_CN = "map_prompt_lock_cn";
	private static final String MAP_PROMPT_LOCK_VN = "map_prompt_lock_vn";	
			
	public static final String HANDTIP_TRASHCAN = "handtip_trashcan";
	private static final String HANDTIP_TRASHCAN_ZH = "handtip_trashcan_zh";
	private static final String HANDTIP_TRASHCAN_KR = "handtip_trashcan_kr";
	private static final String HANDTIP_TRASHCAN_CN = "handtip_trashcan_cn";
	private static final String HANDTIP_TRASHCAN_VN = "handtip_trashcan_vn";	
	
	public static final String HANDTIP_COMBINE = "handtip_combine";
	private static final String HANDTIP_COMBINE_ZH = "handtip_combine_zh";
	private static final String HANDTIP_COMBINE_KR = "handtip_combine_kr";
	private static final String HANDTIP_COMBINE_CN = "handtip_combine_cn";
	private static final String HANDTIP_COMBINE_VN = "handtip_combine_vn";
	
	public static final String HANDTIP_IRONTRAY = "handtip_irontray";
	private static final String HANDTIP_IRONTRAY_ZH = "handtip_irontray_zh";
	private static final String HANDTIP_IRONTRAY_KR = "handtip_irontray_kr";
	private static final String HANDTIP_IRONTRAY_CN = "handtip_irontray_cn";
	private static final String HANDTIP_IRONTRAY_VN = "handtip_irontray_vn";
	
	public static final String HANDTIP_CUSTOMER = "handtip_customer";
	private static final String HANDTIP_CUSTOMER_ZH = "handtip_customer_zh";
	private static final String HANDTIP_CUSTOMER_KR = "handtip_customer_kr";
	private static final String HANDTIP_CUSTOMER_CN = "handtip_customer_cn";
	private static final String HANDTIP_CUSTOMER_VN = "handtip_customer_vn";
	
	public static final String PRODUCT_DESP_IRONTRAY01 = "product_desp_irontray01";
	private static final String PRODUCT_DESP_IRONTRAY01_ZH = "product_desp_irontray01_zh";
	private static final String PRODUCT_DESP_IRONTRAY01_KR = "product_desp_irontray01_kr";
	private static final String PRODUCT_DESP_IRONTRAY01_CN = "product_desp_irontray01_cn";
	private static final String PRODUCT_DESP_IRONTRAY01_VN = "product_desp_irontray01_vn";

	/**
	 * The "_bak" part sits between the tray number and the locale suffix. So
	 * "product_desp_irontray02" + "_zh" always gives the plain tray 02 variant, never one from
	 * this group. Because "product_desp_irontray02_bak" starts with "product_desp_irontray02", a
	 * prefix test on the plain key also matches this group.
	 */
	public static final String PRODUCT_DESP_IRONTRAY02_BAK = "product_desp_irontray02_bak";
	private static final String PRODUCT_DESP_IRONTRAY02_BAK_ZH = "product_desp_irontray02_bak_zh";
	private static final String PRODUCT_DESP_IRONTRAY02_BAK_KR = "product_desp_irontray02_bak_kr";
	private static final String PRODUCT_DESP_IRONTRAY02_BAK_CN = "product_desp_irontray02_bak_cn";
	private static final String PRODUCT_DESP_IRONTRAY02_BAK_VN = "product_desp_irontray02_bak_vn";

	public static final String PRODUCT_DESP_IRONTRAY02 = "product_desp_irontray02";
	private static final String PRODUCT_DESP_IRONTRAY02_ZH = "product_desp_irontray02_zh";
	private static final String PRODUCT_DESP_IRONTRAY02_KR = "product_desp_irontray02_kr";
	private static final String PRODUCT_DESP_IRONTRAY02_CN = "product_desp_irontray02_cn";
	private static final String PRODUCT_DESP_IRONTRAY02_VN = "product_desp_irontray02_vn";
	
	/**
	 * This group has the same layout as the tray 02 "_bak" group: the "_bak" part comes before the
	 * locale suffix.
	 */
	public static final String PRODUCT_DESP_IRONTRAY03_BAK = "product_desp_irontray03_bak";
	private static final String PRODUCT_DESP_IRONTRAY03_BAK_ZH = "product_desp_irontray03_bak_zh";
	private static final String PRODUCT_DESP_IRONTRAY03_BAK_KR = "product_desp_irontray03_bak_kr";
	private static final String PRODUCT_DESP_IRONTRAY03_BAK_CN = "product_desp_irontray03_bak_cn";
	private static final String PRODUCT_DESP_IRONTRAY03_BAK_VN = "product_desp_irontray03_bak_vn";
	
	public static final String PRODUCT_DESP_IRONTRAY03 = "product_desp_irontray03";
	private static final String PRODUCT_DESP_IRONTRAY03_ZH = "product_desp_irontray03_zh";
	private static final String PRODUCT_DESP_IRONTRAY03_KR = "product_desp_irontray03_kr";
	private static final String PRODUCT_DESP_IRONTRAY03_CN = "product_desp_irontray03_cn";
	private static final String PRODUCT_DESP_IRONTRAY03_VN = "product_desp_irontray03_vn";

	/**
	 * This group has the same layout as the other "_bak" groups. It has all four locale variants
	 * even though the plain tray 04 key below declares none.
	 */
	public static final String PRODUCT_DESP_IRONTRAY04_BAK = "product_desp_irontray04_bak";
	private static final String PRODUCT_DESP_IRONTRAY04_BAK_ZH = "product_desp_irontray04_bak_zh";
	private static final String PRODUCT_DESP_IRONTRAY04_BAK_KR = "product_desp_irontray04_bak_kr";
	private static final String PRODUCT_DESP_IRONTRAY04_BAK_CN = "product_desp_irontray04_bak_cn";
	private static final String PRODUCT_DESP_IRONTRAY04_BAK_VN = "product_desp_irontray04_bak_vn";

	/**
	 * Only the base key is declared for tray 04. Appending a locale suffix here gives a string
	 * such as "product_desp_irontray04_zh", which no constant in this class names.
	 */
	public static final String PRODUCT_DESP_IRONTRAY04 = "product_desp_irontray04";

	/**
	 * These keys put an underscore before their number ("_01"), while the tray keys run the digits
	 * straight on ("irontray01"). A key built as prefix + number fits only one of the two styles.
	 */
	public static final String PRODUCT_DESP_CUSTOMER_SPEED_01 = "product_desp_customer_speed_01";
	private static final String PRODUCT_DESP_CUSTOMER_SPEED_01_ZH = "product_desp_customer_speed_01_zh";
	private static final String PRODUCT_DESP_CUSTOMER_SPEED_01_KR = "product_desp_customer_speed_01_kr";
	private static final String PRODUCT_DESP_CUSTOMER_SPEED_01_CN = "product_desp_customer_speed_01_cn";
	private static final String PRODUCT_DESP_CUSTOMER_SPEED_01_VN = "product_desp_customer_speed_01_vn";

	public static final String PRODUCT_DESP_FAVORITE_TIME_01 = "product_desp_favorite_time_01";
	private static final String PRODUCT_DESP_FAVORITE_TIME_01_ZH = "product_desp_favorite_time_01_zh";
	private static final String PRODUCT_DESP_FAVORITE_TIME_01_KR = "product_desp_favorite_time_01_kr";
	private static final String PRODUCT_DESP_FAVORITE_TIME_01_CN = "product_desp_favorite_time_01_cn";
	private static final String PRODUCT_DESP_FAVORITE_TIME_01_VN = "product_desp_favorite_time_01_vn";

	public static final String PRODUCT_DESP_FAVORITE_COUNT_01 = "product_desp_favorite_count_01";
	private static final String PRODUCT_DESP_FAVORITE_COUNT_01_ZH = "product_desp_favorite_count_01_zh";
	private static final String PRODUCT_DESP_FAVORITE_COUNT_01_KR = "product_desp_favorite_count_01_kr";
	private static final String PRODUCT_DESP_FAVORITE_COUNT_01_CN = "product_desp_favorite_count_01_cn";
	private static final String PRODUCT_DESP_FAVORITE_COUNT_01_VN = "product_desp_favorite_count_01_vn";

	public static final String PRODUCT_DESP_COFFEE_TIME_01 = "product_desp_coffee_time_01";
	private static final String PRODUCT_DESP_COFFEE_TIME_01_ZH = "product_desp_coffee_time_01_zh";
	private static final String PRODUCT_DESP_COFFEE_TIME_01_KR = "product_desp_coffee_time_01_kr";
	private static final String PRODUCT_DESP_COFFEE_TIME_01_CN = "product_desp_coffee_time_01_cn";
	private static final String PRODUCT_DESP_COFFEE_TIME_01_VN = "product_desp_coffee_time_01_vn";

	public static final String PRODUCT_DESP_DRINK_TIME_01 = "product_desp_drink_time_01";
	private static final String PRODUCT_DESP_DRINK_TIME_01_ZH = "product_desp_drink_time_01_zh";
	private static final String PRODUCT_DESP_DRINK_TIME_01_KR = "product_desp_drink_time_01_kr";
	private static final String PRODUCT_DESP_DRINK_TIME_01_CN = "product_desp_drink_time_01_cn";
	private static final String PRODUCT_DESP_DRINK_TIME_01_VN = "product_desp_drink_time_01_vn";

	/**
	 * This is grouped with the product descriptions by its "product_desp_" prefix but carries no
	 * number. A loop over numbered product keys will not reach it.
	 */
	public static final String PRODUCT_DESP_GAME_TIP = "product_desp_game_tip";
	private static final String PRODUCT_DESP_GAME_TIP_ZH = "product_desp_game_tip_zh";
	private static final String PRODUCT_DESP_GAME_TIP_KR = "product_desp_game_tip_kr";
	private static final String PRODUCT_DESP_GAME_TIP_CN = "product_desp_game_tip_cn";
	private static final String PRODUCT_DESP_GAME_TIP_VN = "product_desp_game_tip_vn";
	
	/**
	 * This is the last group in the class and follows the common layout: a public base key with
	 * four private locale variants.
	 */
	public static final String LOADING_DESC = "loading_desc";
	private static final String LOADING_DESC_ZH = "loading_desc_zh";
	private static final String LOADING_DESC_KR = "loading_desc_kr";
	private static final String LOADING_DESC_CN = "loading_desc_cn";
	private static final String LOADING_DESC_VN = "loading_desc_vn";
}
