package com.selrelin.sweetyheaven.consts;

import java.util.HashMap;

/**
 * Holds string keys for text in several locales. The public constants are the base keys. Each
 * private block repeats the same set with one suffix added, so "rate_desc" becomes "rate_desc_zh",
 * "rate_desc_cn", "rate_desc_kr" or "rate_desc_vn". Adding a base key means adding the matching
 * key to all four blocks to keep them in step. These are compile-time constants, so their values
 * are copied into the classes that use them. A changed value reaches those classes only after they
 * are recompiled.
 */
public class StringsConsts {
	/**
	 * The value reads "favorite_time" while the constant name reads FAVORITE_NAME. Anything that
	 * builds or matches keys goes by the string, and each locale variant repeats the
	 * "favorite_time" spelling. When renaming either the name or the value, keep the string the
	 * same across all five declarations.
	 */
	public static final String PRODUCT_NAME_FAVORITE_NAME_01 = "product_name_favorite_time_01";
	public static final String PRODUCT_NAME_TABLE02 = "product_name_table02";
	public static final String PRODUCT_NAME_TABLE03 = "product_name_table03";
	public static final String PRODUCT_NAME_TABLE04 = "product_name_table04";
	public static final String PRODUCT_NAME_IRONTRAY01 = "product_name_irontray01";
	public static final String PRODUCT_NAME_IRONTRAY02 = "product_name_irontray02";
	public static final String PRODUCT_NAME_IRONTRAY03 = "product_name_irontray03";
	public static final String PRODUCT_NAME_IRONTRAY04 = "product_name_irontray04";
	public static final String PRODUCT_NAME_DRINK_TIME_01 = "product_name_drink_time_01";
	public static final String PRODUCT_NAME_COFFEE_TIME_01 = "product_name_coffee_time_01";
	public static final String PRODUCT_NAME_CUSTOMER_SPEED_01 = "product_name_customer_speed_01";
	public static final String PRODUCT_NAME_IRONTRAY_SPEED_01 = "product_name_irontray_speed_01";

	public static final String PRODUCT_NAME_FAVORITE_COUNT_01 = "product_name_favorite_count_01";
	public static final String PRODUCT_NAME_GAME_TIP = "product_name_game_tip";
	
	public static final String PRODUCT_NAME_WALL01 = "product_name_wall01";
	public static final String PRODUCT_NAME_WALL02 = "product_name_wall02";
	public static final String PRODUCT_NAME_WALL03 = "product_name_wall03";
	public static final String PRODUCT_NAME_WALL04 = "product_name_wall04";

	public static final String PRODUCT_DESP_WALL01 = "product_desp_wall01";
	public static final String PRODUCT_DESP_WALL02 = "product_desp_wall02";
	public static final String PRODUCT_DESP_WALL03 = "product_desp_wall03";
	public static final String PRODUCT_DESP_WALL04 = "product_desp_wall04";
	
	/**
	 * TABLE01 sits apart from TABLE02 to TABLE04 above. Declaration order has no effect on any
	 * value, so these groups can be rearranged freely.
	 */
	public static final String PRODUCT_NAME_TABLE01 = "product_name_table01";
	public static final String PRODUCT_DESP_TABLE01 = "product_desp_table01";
	public static final String PRODUCT_DESP_TABLE02 = "product_desp_table02";
	/**
	 * The _BAK keys are separate entries beside the plain TABLE02 to TABLE04 descriptions. Each
	 * has its own variant in every locale block, so removing one means removing four private keys
	 * as well.
	 */
	public static final String PRODUCT_DESP_TABLE02_BAK = "product_desp_table02_bak";
	public static final String PRODUCT_DESP_TABLE03 = "product_desp_table03";
	public static final String PRODUCT_DESP_TABLE03_BAK = "product_desp_table03_bak";
	public static final String PRODUCT_DESP_TABLE04 = "product_desp_table04";
	public static final String PRODUCT_DESP_TABLE04_BAK = "product_desp_table04_bak";

	public static final String PRODUCT_DESP_IRONTRAY_SPEED_01 = "product_desp_irontray_speed_01";

	/**
	 * These keys sit outside the product set, but the same suffix rule applies. For example,
	 * "theme_buy" pairs with "theme_buy_zh", "theme_buy_cn", "theme_buy_kr" and "theme_buy_vn".
	 */
	public static final String RATE_DESC = "rate_desc";
	public static final String RATE_PROMPT = "rate_prompt";
	public static final String STAGE_DESC = "stage_desc";
	public static final String STORE_NAME_STORE = "store_name_store";
	public static final String STORE_NAME_THEME = "store_name_theme";
	public static final String TEXT_LITE_PROMPT = "text_lite_prompt";
	public static final String THEME_BUY = "theme_buy";
	public static final String THEME_MONEY_NOTENOUGH = "theme_money_notenough";
	public static final String UPGRADE_DESC = "upgrade_desc";
	
	/**
	 * This first private block uses the suffix "_zh". Being private, these names are usable only
	 * inside this class, and callers see only the base keys. The "_cn", "_kr" and "_vn" blocks
	 * below list the same keys in the same order, so a key added here belongs in each of them too.
	 */
	private static final String RATE_DESC_ZH = "rate_desc_zh";
	private static final String PRODUCT_DESP_WALL01_ZH = "product_desp_wall01_zh";
	private static final String PRODUCT_NAME_WALL01_ZH = "product_name_wall01_zh";
	private static final String PRODUCT_NAME_WALL02_ZH = "product_name_wall02_zh";
	private static final String PRODUCT_NAME_WALL03_ZH = "product_name_wall03_zh";
	private static final String PRODUCT_NAME_WALL04_ZH = "product_name_wall04_zh";
	private static final String PRODUCT_DESP_WALL02_ZH = "product_desp_wall02_zh";
	private static final String PRODUCT_DESP_WALL03_ZH = "product_desp_wall03_zh";
	private static final String PRODUCT_DESP_WALL04_ZH = "product_desp_wall04_zh";

	private static final String PRODUCT_DESP_TABLE01_ZH = "product_desp_table01_zh";
	private static final String PRODUCT_NAME_TABLE01_ZH = "product_name_table01_zh";
	private static final String PRODUCT_DESP_TABLE02_ZH = "product_desp_table02_zh";
	private static final String PRODUCT_DESP_TABLE03_ZH = "product_desp_table03_zh";
	private static final String PRODUCT_DESP_TABLE04_ZH = "product_desp_table04_zh";
	private static final String PRODUCT_DESP_TABLE02_BAK_ZH = "product_desp_table02_bak_zh";
	private static final String PRODUCT_DESP_TABLE03_BAK_ZH = "product_desp_table03_bak_zh";
	private static final String PRODUCT_DESP_TABLE04_BAK_ZH = "product_desp_table04_bak_zh";
	private static final String PRODUCT_DESP_IRONTRAY_SPEED_01_ZH = "product_desp_irontray_speed_01_zh";
	private static final String PRODUCT_DESP_IRONTRAY04_ZH = "product_desp_irontray04_zh";

	private static final String PRODUCT_NAME_TABLE02_ZH = "product_name_table02_zh";
	private static final String PRODUCT_NAME_TABLE03_ZH = "product_name_table03_zh";
	private static final String PRODUCT_NAME_TABLE04_ZH = "product_name_table04_zh";
	private static final String PRODUCT_NAME_IRONTRAY01_ZH = "product_name_irontray01_zh";
	private static final String PRODUCT_NAME_IRONTRAY02_ZH = "product_name_irontray02_zh";
	private static final String PRODUCT_NAME_IRONTRAY03_ZH = "product_name_irontray03_zh";
	private static final String PRODUCT_NAME_IRONTRAY04_ZH = "product_name_irontray04_zh";
	private static final String PRODUCT_NAME_DRINK_TIME_01_ZH = "product_name_drink_time_01_zh";
	private static final String PRODUCT_NAME_COFFEE_TIME_01_ZH = "product_name_coffee_time_01_zh";
	private static final String PRODUCT_NAME_CUSTOMER_SPEED_01_ZH = "product_name_customer_speed_01_zh";
	private static final String PRODUCT_NAME_IRONTRAY_SPEED_01_ZH = "product_name_irontray_speed_01_zh";
	
	private static final String THEME_BUY_ZH = "theme_buy_zh";
	private static final String THEME_MONEY_NOTENOUGH_ZH = "theme_money_notenough_zh";
	private static final String STAGE_DESC_ZH = "stage_desc_zh";
	private static final String UPGRADE_DESC_ZH = "upgrade_desc_zh";
	private static final String RATE_PROMPT_ZH = "rate_prompt_zh";
	/**
	 * This keeps the "favorite_time" spelling of the base value, not the FAVORITE_NAME wording of
	 * the constant. The same holds in every locale block.
	 */
	private static final String PRODUCT_NAME_FAVORITE_NAME_01_ZH = "product_name_favorite_time_01_zh";

	private static final String PRODUCT_NAME_FAVORITE_COUNT_01_ZH = "product_name_favorite_count_01_zh";
	private static final String PRODUCT_NAME_GAME_TIP_ZH = "product_name_game_tip_zh";
	private static final String TEXT_LITE_PROMPT_ZH = "text_lite_prompt_zh";
	
	private static final String STORE_NAME_STORE_ZH = "store_name_store_zh";
	private static final String STORE_NAME_THEME_ZH = "store_name_theme_zh";
	
	/**
	 * The "_cn" block mirrors the "_zh" block key for key.
	 */
	private static final String RATE_DESC_CN = "rate_desc_cn";
	private static final String PRODUCT_DESP_WALL01_CN = "product_desp_wall01_cn";
	private static final String PRODUCT_NAME_WALL01_CN = "product_name_wall01_cn";
	private static final String PRODUCT_NAME_WALL02_CN = "product_name_wall02_cn";
	private static final String PRODUCT_NAME_WALL03_CN = "product_name_wall03_cn";
	private static final String PRODUCT_NAME_WALL04_CN = "product_name_wall04_cn";
	private static final String PRODUCT_DESP_WALL02_CN = "product_desp_wall02_cn";
	private static final String PRODUCT_DESP_WALL03_CN = "product_desp_wall03_cn";
	private static final String PRODUCT_DESP_WALL04_CN = "product_desp_wall04_cn";

	private static final String PRODUCT_DESP_TABLE01_CN = "product_desp_table01_cn";
	private static final String PRODUCT_NAME_TABLE01_CN = "product_name_table01_cn";
	private static final String PRODUCT_DESP_TABLE02_CN = "product_desp_table02_cn";
	private static final String PRODUCT_DESP_TABLE03_CN = "product_desp_table03_cn";
	private static final String PRODUCT_DESP_TABLE04_CN = "product_desp_table04_cn";
	private static final String PRODUCT_DESP_TABLE02_BAK_CN = "product_desp_table02_bak_cn";
	private static final String PRODUCT_DESP_TABLE03_BAK_CN = "product_desp_table03_bak_cn";
	private static final String PRODUCT_DESP_TABLE04_BAK_CN = "product_desp_table04_bak_cn";
	private static final String PRODUCT_DESP_IRONTRAY_SPEED_01_CN = "product_desp_irontray_speed_01_cn";
	private static final String PRODUCT_DESP_IRONTRAY04_CN = "product_desp_irontray04_cn";

	private static final String PRODUCT_NAME_TABLE02_CN = "product_name_table02_cn";
	private static final String PRODUCT_NAME_TABLE03_CN = "product_name_table03_cn";
	private static final String PRODUCT_NAME_TABLE04_CN = "product_name_table04_cn";
	private static final String PRODUCT_NAME_IRONTRAY01_CN = "product_name_irontray01_cn";
	private static final String PRODUCT_NAME_IRONTRAY02_CN = "product_name_irontray02_cn";
	private static final String PRODUCT_NAME_IRONTRAY03_CN = "product_name_irontray03_cn";
	private static final String PRODUCT_NAME_IRONTRAY04_CN = "product_name_irontray04_cn";
	private static final String PRODUCT_NAME_DRINK_TIME_01_CN = "product_name_drink_time_01_cn";
	private static final String PRODUCT_NAME_COFFEE_TIME_01_CN = "product_name_coffee_time_01_cn";
	private static final String PRODUCT_NAME_CUSTOMER_SPEED_01_CN = "product_name_customer_speed_01_cn";
	private static final String PRODUCT_NAME_IRONTRAY_SPEED_01_CN = "product_name_irontray_speed_01_cn";
		
	private static final String THEME_BUY_CN = "theme_buy_cn";
	private static final String THEME_MONEY_NOTENOUGH_CN = "theme_money_notenough_cn";
	private static final String STAGE_DESC_CN = "stage_desc_cn";
	private static final String UPGRADE_DESC_CN = "upgrade_desc_cn";
	private static final String RATE_PROMPT_CN = "rate_prompt_cn";
	private static final String PRODUCT_NAME_FAVORITE_NAME_01_CN = "product_name_favorite_time_01_cn";

	private static final String PRODUCT_NAME_FAVORITE_COUNT_01_CN = "product_name_favorite_count_01_cn";
	private static final String PRODUCT_NAME_GAME_TIP_CN = "product_name_game_tip_cn";
	private static final String TEXT_LITE_PROMPT_CN = "text_lite_prompt_cn";
	
	private static final String STORE_NAME_STORE_CN = "store_name_store_cn";
	private static final String STORE_NAME_THEME_CN = "store_name_theme_cn";

	/**
	 * The "_kr" block mirrors the "_zh" block key for key.
	 */
	private static final String RATE_DESC_KR = "rate_desc_kr";
	private static final String PRODUCT_DESP_WALL01_KR = "product_desp_wall01_kr";
	private static final String PRODUCT_NAME_WALL01_KR = "product_name_wall01_kr";
	private static final String PRODUCT_NAME_WALL02_KR = "product_name_wall02_kr";
	private static final String PRODUCT_NAME_WALL03_KR = "product_name_wall03_kr";
	private static final String PRODUCT_NAME_WALL04_KR = "product_name_wall04_kr";
	private static final String PRODUCT_DESP_WALL02_KR = "product_desp_wall02_kr";
	private static final String PRODUCT_DESP_WALL03_KR = "product_desp_wall03_kr";
	private static final String PRODUCT_DESP_WALL04_KR = "product_desp_wall04_kr";

	private static final String PRODUCT_DESP_TABLE01_KR = "product_desp_table01_kr";
	private static final String PRODUCT_NAME_TABLE01_KR = "product_name_table01_kr";
	private static final String PRODUCT_DESP_TABLE02_KR = "product_desp_table02_kr";
	private static final String PRODUCT_DESP_TABLE03_KR = "product_desp_table03_kr";
	private static final String PRODUCT_DESP_TABLE04_KR = "product_desp_table04_kr";
	private static final String PRODUCT_DESP_TABLE02_BAK_KR = "product_desp_table02_bak_kr";
	private static final String PRODUCT_DESP_TABLE03_BAK_KR = "product_desp_table03_bak_kr";
	private static final String PRODUCT_DESP_TABLE04_BAK_KR = "product_desp_table04_bak_kr";
	private static final String PRODUCT_DESP_IRONTRAY_SPEED_01_KR = "product_desp_irontray_speed_01_kr";
	private static final String PRODUCT_DESP_IRONTRAY04_KR = "product_desp_irontray04_kr";
	
	private static final String PRODUCT_NAME_TABLE02_KR = "product_name_table02_kr";
	private static final String PRODUCT_NAME_TABLE03_KR = "product_name_table03_kr";
	private static final String PRODUCT_NAME_TABLE04_KR = "product_name_table04_kr";
	private static final String PRODUCT_NAME_IRONTRAY01_KR = "product_name_irontray01_kr";
	private static final String PRODUCT_NAME_IRONTRAY02_KR = "product_name_irontray02_kr";
	private static final String PRODUCT_NAME_IRONTRAY03_KR = "product_name_irontray03_kr";
	private static final String PRODUCT_NAME_IRONTRAY04_KR = "product_name_irontray04_kr";
	private static final String PRODUCT_NAME_DRINK_TIME_01_KR = "product_name_drink_time_01_kr";
	private static final String PRODUCT_NAME_COFFEE_TIME_01_KR = "product_name_coffee_time_01_kr";
	private static final String PRODUCT_NAME_CUSTOMER_SPEED_01_KR = "product_name_customer_speed_01_kr";
	private static final String PRODUCT_NAME_IRONTRAY_SPEED_01_KR = "product_name_irontray_speed_01_kr";
	
	private static final String THEME_BUY_KR = "theme_buy_kr";
	private static final String THEME_MONEY_NOTENOUGH_KR = "theme_money_notenough_kr";
	private static final String STAGE_DESC_KR = "stage_desc_kr";
	private static final String UPGRADE_DESC_KR = "upgrade_desc_kr";
	private static final String RATE_PROMPT_KR = "rate_prompt_kr";
	private static final String PRODUCT_NAME_FAVORITE_NAME_01_KR = "product_name_favorite_time_01_kr";

	private static final String PRODUCT_NAME_FAVORITE_COUNT_01_KR = "product_name_favorite_count_01_kr";
	private static final String PRODUCT_NAME_GAME_TIP_KR = "product_name_game_tip_kr";
	private static final String TEXT_LITE_PROMPT_KR = "text_lite_prompt_kr";
	
	private static final String STORE_NAME_STORE_KR = "store_name_store_kr";
	private static final String STORE_NAME_THEME_KR = "store_name_theme_kr";

	/**
	 * The "_vn" block mirrors the "_zh" block key for key.
	 */
	private static final String RATE_DESC_VN = "rate_desc_vn";
	private static final String PRODUCT_DESP_WALL01_VN = "product_desp_wall01_vn";
	private static final String PRODUCT_NAME_WALL01_VN = "product_name_wall01_vn";
	private static final String PRODUCT_NAME_WALL02_VN = "product_name_wall02_vn";
	private static final String PRODUCT_NAME_WALL03_VN = "product_name_wall03_vn";
	private static final String PRODUCT_NAME_WALL04_VN = "product_name_wall04_vn";
	private static final String PRODUCT_DESP_WALL02_VN = "product_desp_wall02_vn";
	private static final String PRODUCT_DESP_WALL03_VN = "product_desp_wall03_vn";
	private static final String PRODUCT_DESP_WALL04_VN = "product_desp_wall04_vn";

	private static final String PRODUCT_DESP_TABLE01_VN = "product_desp_table01_vn";
	private static final String PRODUCT_NAME_TABLE01_VN = "product_name_table01_vn";
	private static final String PRODUCT_DESP_TABLE02_VN = "product_desp_table02_vn";
	private static final String PRODUCT_DESP_TABLE03_VN = "product_desp_table03_vn";
	private static final String PRODUCT_DESP_TABLE04_VN = "product_desp_table04_vn";
	private static final String PRODUCT_DESP_TABLE02_BAK_VN = "product_desp_table02_bak_vn";
	private static final String PRODUCT_DESP_TABLE03_BAK_VN = "product_desp_table03_bak_vn";
	private static final String PRODUCT_DESP_TABLE04_BAK_VN = "product_desp_table04_bak_vn";
	private static final String PRODUCT_DESP_IRONTRAY_SPEED_01_VN = "product_desp_irontray_speed_01_vn";
	private static final String PRODUCT_DESP_IRONTRAY04_VN = "product_desp_irontray04_vn";
	
	private static final String PRODUCT_NAME_TABLE02_VN = "product_name_table02_vn";
	private static final String PRODUCT_NAME_TABLE03_VN = "product_name_table03_vn";
	private static final String PRODUCT_NAME_TABLE04_VN = "product_name_table04_vn";
	private static final String PRODUCT_NAME_IRONTRAY01_VN = "product_name_irontray01_vn";
	private static final String PRODUCT_NAME_IRONTRAY02_VN = "product_name_irontray02_vn";
	private static final String PRODUCT_NAME_IRONTRAY03_VN = "product_name_irontray03_vn";
	private static final String PRODUCT_NAME_IRONTRAY04_VN = "product_name_irontray04_vn";
	private static final String PRODUCT_NAME_DRINK_TIME_01_VN = "product_name_drink_time_01_vn";

	private static final String PRODUCT_NAME_COFFEE_TIME_01_VN = "product_name_coffee_time_01_vn";
	private static final String PRODUCT_NAME_CUSTOMER_SPEED_01_VN = "product_name_customer_speed_01_vn";
	private static final String PRODUCT_NAME_IRONTRAY_SPEED_01_VN = "product_name_irontray_speed_01_vn";
	
	private static final String THEME_BUY_VN = "theme_buy_vn";
	private static final String THEME_MONEY_NOTENOUGH_VN = "theme_money_notenough_vn";
	private static final String STAGE_DESC_VN = "stage_desc_vn";
	private static final String UPGRADE_DESC_VN = "upgrade_desc_vn";
	private static final String RATE_PROMPT_VN = "rate_prompt_vn";
	private static final String PRODUCT_NAME_FAVORITE_NAME_01_VN = "product_name_favorite_time_01_vn";
	
	private static final String PRODUCT_NAME_FAVORITE_COUNT_01_VN = "product_name_favorite_count_01_vn";
	private static final String PRODUCT_NAME_GAME_TIP_VN = "product_name_game_tip_vn";
	private static final String TEXT_LITE_PROMPT_VN = "text_lite_prompt_vn";
	
	
	private static final String STORE_NAME_STORE_VN = "store_name_store_vn";
	private static final String STORE_NAME_THEME_VN = "store_name_theme_vn";
	
	/**
	 * This is one map shared by the whole class for the life of the process, since it is static.
	 * HashMap does no locking of its own, so writes made while another thread reads need outside
	 * synchronization. get returns null for any key with no entry, which includes a locale key
	 * that was never put in. The field is not final, so reassigning it replaces every entry at
	 * once for all callers.
	 */
	private static HashMap<String, String> texts = new HashMap<String, String>();

}
