/*
 * Maps string keys to display text for the game's screens in English and up to four language
 * variants, and picks one variant per lookup from the language the running system reports. A
 * static initializer fills a single private HashMap once, at class initialization. Each entry's
 * key is either a base key equal to one of the public constants, or that base key plus a suffix
 * such as "_zh", "_cn", "_kr" or "_vn", matching the private constants. Callers pass a base key to
 * getText, which runs isCn, isZh and isKr in that order and tries the key with the suffix of the
 * first check that is true, reading the bare key otherwise or on a miss. Some texts are
 * java.util.Formatter patterns with a %1$s slot; they come back unformatted, so formatting is left
 * to the caller.
 */
package com.selrelin.sweetyheaven.consts;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.gdx.utils.SystemIntf;

import java.util.HashMap;

/**
 * String keys for the achievement descriptions and names, the event text, and the game
 * button labels, each with its language variants.
 */
public class StringsConsts {
	
	/**
	 * Public keys like this one are what callers hand to getText. The static block types the same
	 * literal again in its put calls instead of referencing the constant. Changing the value here
	 * without editing every put for that key therefore makes getText return null, because neither
	 * the suffixed nor the bare lookup would find an entry.
	 */
	public static final String GAME_BTN_NEXT = "game_btn_next";
	/**
	 * Each private variant's value is the public key plus an underscore and a language tag, which
	 * is the same string getText builds by concatenation. For this key the simplified Chinese case
	 * gives "game_btn_next" + "_cn" = "game_btn_next_cn", and the static block maps that to the
	 * simplified Chinese label.
	 */
	private static final String GAME_BTN_NEXT_CN = "game_btn_next_cn";
	private static final String GAME_BTN_NEXT_KR = "game_btn_next_kr";
	private static final String GAME_BTN_NEXT_VN = "game_btn_next_vn";
	/**
	 * getText reaches "game_btn_next_zh" only when isCn is false and isZh is true, because the
	 * simplified Chinese check runs first.
	 */
	private static final String GAME_BTN_NEXT_ZH = "game_btn_next_zh";
	
	/**
	 * An existing suffixed entry always wins over the bare key. The static block stores the
	 * English word "Resume" under "game_btn_resume_kr" and "game_btn_resume_vn", so a Korean
	 * device gets that English word through a direct hit on the _kr entry, not through the
	 * fallback.
	 */
	public static final String GAME_BTN_RESUME = "game_btn_resume";
	private static final String GAME_BTN_RESUME_CN = "game_btn_resume_cn";
	private static final String GAME_BTN_RESUME_KR = "game_btn_resume_kr";
	private static final String GAME_BTN_RESUME_VN = "game_btn_resume_vn";
	private static final String GAME_BTN_RESUME_ZH = "game_btn_resume_zh";
	
	/**
	 * Trace on a traditional Chinese device: isCn() is false and isZh() is true.
	 * getText(GAME_BTN_BACKMAP) then looks up "game_btn_backmap_zh", finds the entry set in the zh
	 * block and returns it without ever reading the English "Map".
	 */
	public static final String GAME_BTN_BACKMAP = "game_btn_backmap";
	private static final String GAME_BTN_BACKMAP_CN = "game_btn_backmap_cn";
	private static final String GAME_BTN_BACKMAP_KR = "game_btn_backmap_kr";
	private static final String GAME_BTN_BACKMAP_VN = "game_btn_backmap_vn";
	private static final String GAME_BTN_BACKMAP_ZH = "game_btn_backmap_zh";
	
	/**
	 * The Vietnamese text for this key is written with Unicode escape sequences instead of literal
	 * characters. The compiler turns both spellings into the same String, so either form works as
	 * long as the code points are the intended ones.
	 */
	public static final String GAME_BTN_RETRY = "game_btn_retry";
	private static final String GAME_BTN_RETRY_CN = "game_btn_retry_cn";
	private static final String GAME_BTN_RETRY_KR = "game_btn_retry_kr";
	private static final String GAME_BTN_RETRY_VN = "game_btn_retry_vn";
	private static final String GAME_BTN_RETRY_ZH = "game_btn_retry_zh";
	
	/**
	 * The zh, cn and kr blocks each store a value for this key, so the suffixed lookup succeeds
	 * under any of the three language checks. The English "Change" is used only when all three
	 * checks are false.
	 */
	public static final String GAME_BTN_CHANGETRAY = "game_btn_changetray";
	private static final String GAME_BTN_CHANGETRAY_CN = "game_btn_changetray_cn";
	private static final String GAME_BTN_CHANGETRAY_KR = "game_btn_changetray_kr";
	private static final String GAME_BTN_CHANGETRAY_VN = "game_btn_changetray_vn";
	private static final String GAME_BTN_CHANGETRAY_ZH = "game_btn_changetray_zh";
	
	/**
	 * The Korean and Vietnamese entries hold the same English word as the base entry. The text
	 * shown is identical on an English or a Korean device even though the two lookups read
	 * different keys.
	 */
	public static final String GAME_BTN_EXIT = "game_btn_exit";
	private static final String GAME_BTN_EXIT_CN = "game_btn_exit_cn";
	private static final String GAME_BTN_EXIT_KR = "game_btn_exit_kr";
	private static final String GAME_BTN_EXIT_VN = "game_btn_exit_vn";
	private static final String GAME_BTN_EXIT_ZH = "game_btn_exit_zh";
	
	/**
	 * Join-button key with the base text "Join". Each of the four language blocks stores its own
	 * variant, so changing this value means editing five put calls to keep getText finding an
	 * entry.
	 */
	public static final String GAME_BTN_JOINMOAICITY = "game_btn_joinmoaicity";
	private static final String GAME_BTN_JOINMOAICITY_CN = "game_btn_joinmoaicity_cn";
	private static final String GAME_BTN_JOINMOAICITY_KR = "game_btn_joinmoaicity_kr";
	private static final String GAME_BTN_JOINMOAICITY_VN = "game_btn_joinmoaicity_vn";
	private static final String GAME_BTN_JOINMOAICITY_ZH = "game_btn_joinmoaicity_zh";
	
	/**
	 * The English entry for this key reads "Back". The zh and cn entries are longer phrases, so
	 * the returned string's length depends heavily on the language chosen.
	 */
	public static final String GAME_BTN_BACKMAIN = "game_btn_backmain";
	private static final String GAME_BTN_BACKMAIN_CN = "game_btn_backmain_cn";
	private static final String GAME_BTN_BACKMAIN_KR = "game_btn_backmain_kr";
	private static final String GAME_BTN_BACKMAIN_VN = "game_btn_backmain_vn";
	private static final String GAME_BTN_BACKMAIN_ZH = "game_btn_backmain_zh";
	
	/**
	 * The map holds this key in English and in all four suffixed forms. getText picks one of them
	 * by the language checks and returns it verbatim; no formatting is applied and no slot is
	 * filled.
	 */
	public static final String EVENT_TEXT_FAVORITE = "event_text_favorite";
	private static final String EVENT_TEXT_FAVORITE_CN = "event_text_favorite_cn";
	private static final String EVENT_TEXT_FAVORITE_KR = "event_text_favorite_kr";
	private static final String EVENT_TEXT_FAVORITE_VN = "event_text_favorite_vn";
	private static final String EVENT_TEXT_FAVORITE_ZH = "event_text_favorite_zh";
	
	/**
	 * Achievement name keys pair with the ACHIEVEMENT_DESP_ keys declared further down that share
	 * the same tail, for example the two TOP_CAKE keys. The static block stores both halves of
	 * each pair side by side in every language block.
	 */
	public static final String ACHIEVEMENT_NAME_TOP_SWEETYHEAVEN = "achievement_name_top_sweetyheaven";
	private static final String ACHIEVEMENT_NAME_TOP_SWEETYHEAVEN_CN = "achievement_name_top_sweetyheaven_cn";
	private static final String ACHIEVEMENT_NAME_TOP_SWEETYHEAVEN_KR = "achievement_name_top_sweetyheaven_kr";
	private static final String ACHIEVEMENT_NAME_TOP_SWEETYHEAVEN_VN = "achievement_name_top_sweetyheaven_vn";
	private static final String ACHIEVEMENT_NAME_TOP_SWEETYHEAVEN_ZH = "achievement_name_top_sweetyheaven_zh";
	
	public static final String ACHIEVEMENT_NAME_TOP_DESSERT = "achievement_name_top_dessert";
	private static final String ACHIEVEMENT_NAME_TOP_DESSERT_CN = "achievement_name_top_dessert_cn";
	private static final String ACHIEVEMENT_NAME_TOP_DESSERT_KR = "achievement_name_top_dessert_kr";
	private static final String ACHIEVEMENT_NAME_TOP_DESSERT_VN = "achievement_name_top_dessert_vn";
	private static final String ACHIEVEMENT_NAME_TOP_DESSERT_ZH = "achievement_name_top_dessert_zh";
	
	public static final String ACHIEVEMENT_NAME_TOP_BEVERAGES = "achievement_name_top_beverages";
	private static final String ACHIEVEMENT_NAME_TOP_BEVERAGES_CN = "achievement_name_top_beverages_cn";
	private static final String ACHIEVEMENT_NAME_TOP_BEVERAGES_KR = "achievement_name_top_beverages_kr";
	private static final String ACHIEVEMENT_NAME_TOP_BEVERAGES_VN = "achievement_name_top_beverages_vn";
	private static final String ACHIEVEMENT_NAME_TOP_BEVERAGES_ZH = "achievement_name_top_beverages_zh";
	
	/**
	 * Like every achievement key, this one only selects display text. Any selling count that earns
	 * the medal is written inside the description strings and is neither read nor compared by code
	 * in this class.
	 */
	public static final String ACHIEVEMENT_NAME_TOP_CAKE = "achievement_name_top_cake";
	private static final String ACHIEVEMENT_NAME_TOP_CAKE_CN = "achievement_name_top_cake_cn";
	private static final String ACHIEVEMENT_NAME_TOP_CAKE_KR = "achievement_name_top_cake_kr";
	private static final String ACHIEVEMENT_NAME_TOP_CAKE_VN = "achievement_name_top_cake_vn";
	private static final String ACHIEVEMENT_NAME_TOP_CAKE_ZH = "achievement_name_top_cake_zh";
	
	public static final String ACHIEVEMENT_NAME_TOP_COFFEE = "achievement_name_top_coffee";
	private static final String ACHIEVEMENT_NAME_TOP_COFFEE_CN = "achievement_name_top_coffee_cn";
	private static final String ACHIEVEMENT_NAME_TOP_COFFEE_KR = "achievement_name_top_coffee_kr";
	private static final String ACHIEVEMENT_NAME_TOP_COFFEE_VN = "achievement_name_top_coffee_vn";
	private static final String ACHIEVEMENT_NAME_TOP_COFFEE_ZH = "achievement_name_top_coffee_zh";
	
	public static final String ACHIEVEMENT_NAME_TOP_COTTONCANDY = "achievement_name_top_cottoncandy";
	private static final String ACHIEVEMENT_NAME_TOP_COTTONCANDY_CN = "achievement_name_top_cottoncandy_cn";
	private static final String ACHIEVEMENT_NAME_TOP_COTTONCANDY_KR = "achievement_name_top_cottoncandy_kr";
	private static final String ACHIEVEMENT_NAME_TOP_COTTONCANDY_VN = "achievement_name_top_cottoncandy_vn";
	private static final String ACHIEVEMENT_NAME_TOP_COTTONCANDY_ZH = "achievement_name_top_cottoncandy_zh";

	/**
	 * The challenge achievements form a ladder whose score figures, 1000, 3000, 5000, 9999 and
	 * 99999, exist only inside the description strings. Changing a threshold in game logic means
	 * editing the matching description in each of the five places it is stored.
	 */
	public static final String ACHIEVEMENT_NAME_CHALLENGE_BEGINNER = "achievement_name_challenge_beginner";
	private static final String ACHIEVEMENT_NAME_CHALLENGE_BEGINNER_CN = "achievement_name_challenge_beginner_cn";
	private static final String ACHIEVEMENT_NAME_CHALLENGE_BEGINNER_KR = "achievement_name_challenge_beginner_kr";
	private static final String ACHIEVEMENT_NAME_CHALLENGE_BEGINNER_VN = "achievement_name_challenge_beginner_vn";
	private static final String ACHIEVEMENT_NAME_CHALLENGE_BEGINNER_ZH = "achievement_name_challenge_beginner_zh";
	
	public static final String ACHIEVEMENT_NAME_CHALLENGE_PERFECT = "achievement_name_challenge_perfect";
	private static final String ACHIEVEMENT_NAME_CHALLENGE_PERFECT_CN = "achievement_name_challenge_perfect_cn";
	private static final String ACHIEVEMENT_NAME_CHALLENGE_PERFECT_KR = "achievement_name_challenge_perfect_kr";
	private static final String ACHIEVEMENT_NAME_CHALLENGE_PERFECT_VN = "achievement_name_challenge_perfect_vn";
	private static final String ACHIEVEMENT_NAME_CHALLENGE_PERFECT_ZH = "achievement_name_challenge_perfect_zh";
	
	public static final String ACHIEVEMENT_NAME_CHALLENGE_EXPERT = "achievement_name_challenge_expert";
	private static final String ACHIEVEMENT_NAME_CHALLENGE_EXPERT_CN = "achievement_name_challenge_expert_cn";
	private static final String ACHIEVEMENT_NAME_CHALLENGE_EXPERT_KR = "achievement_name_challenge_expert_kr";
	private static final String ACHIEVEMENT_NAME_CHALLENGE_EXPERT_VN = "achievement_name_challenge_expert_vn";
	private static final String ACHIEVEMENT_NAME_CHALLENGE_EXPERT_ZH = "achievement_name_challenge_expert_zh";
	
	/**
	 * The key tail says magic, but the English name stored for it is "Challenge Master". Lookups
	 * go only by the key string, so the displayed word can change in the map without touching this
	 * constant.
	 */
	public static final String ACHIEVEMENT_NAME_CHALLENGE_MAGIC = "achievement_name_challenge_magic";
	private static final String ACHIEVEMENT_NAME_CHALLENGE_MAGIC_CN = "achievement_name_challenge_magic_cn";
	private static final String ACHIEVEMENT_NAME_CHALLENGE_MAGIC_KR = "achievement_name_challenge_magic_kr";
	private static final String ACHIEVEMENT_NAME_CHALLENGE_MAGIC_VN = "achievement_name_challenge_magic_vn";
	private static final String ACHIEVEMENT_NAME_CHALLENGE_MAGIC_ZH = "achievement_name_challenge_magic_zh";
	
	public static final String ACHIEVEMENT_NAME_CHALLENGE_TOP = "achievement_name_challenge_top";
	private static final String ACHIEVEMENT_NAME_CHALLENGE_TOP_CN = "achievement_name_challenge_top_cn";
	private static final String ACHIEVEMENT_NAME_CHALLENGE_TOP_KR = "achievement_name_challenge_top_kr";
	private static final String ACHIEVEMENT_NAME_CHALLENGE_TOP_VN = "achievement_name_challenge_top_vn";
	private static final String ACHIEVEMENT_NAME_CHALLENGE_TOP_ZH = "achievement_name_challenge_top_zh";
	
	/**
	 * Name key for the achievement whose stored description asks the player to shout at the phone
	 * on the level map. It resolves through getText with the same cn, zh, kr order as every other
	 * key.
	 */
	public static final String ACHIEVEMENT_NAME_LION_ROAR = "achievement_name_lion_roar";
	private static final String ACHIEVEMENT_NAME_LION_ROAR_CN = "achievement_name_lion_roar_cn";
	private static final String ACHIEVEMENT_NAME_LION_ROAR_KR = "achievement_name_lion_roar_kr";
	private static final String ACHIEVEMENT_NAME_LION_ROAR_VN = "achievement_name_lion_roar_vn";
	private static final String ACHIEVEMENT_NAME_LION_ROAR_ZH = "achievement_name_lion_roar_zh";
	
	/**
	 * Description keys mirror the name keys above, with desp in place of name in both the public
	 * constant and its four private variants. A mistyped prefix would send getText to a key the
	 * map lacks, and the result would be null.
	 */
	public static final String ACHIEVEMENT_DESP_TOP_SWEETYHEAVEN = "achievement_desp_top_sweetyheaven";
	private static final String ACHIEVEMENT_DESP_TOP_SWEETYHEAVEN_CN = "achievement_desp_top_sweetyheaven_cn";
	private static final String ACHIEVEMENT_DESP_TOP_SWEETYHEAVEN_KR = "achievement_desp_top_sweetyheaven_kr";
	private static final String ACHIEVEMENT_DESP_TOP_SWEETYHEAVEN_VN = "achievement_desp_top_sweetyheaven_vn";
	private static final String ACHIEVEMENT_DESP_TOP_SWEETYHEAVEN_ZH = "achievement_desp_top_sweetyheaven_zh";
	
	public static final String ACHIEVEMENT_DESP_TOP_DESSERT = "achievement_desp_top_dessert";
	private static final String ACHIEVEMENT_DESP_TOP_DESSERT_CN = "achievement_desp_top_dessert_cn";
	private static final String ACHIEVEMENT_DESP_TOP_DESSERT_KR = "achievement_desp_top_dessert_kr";
	private static final String ACHIEVEMENT_DESP_TOP_DESSERT_VN = "achievement_desp_top_dessert_vn";
	private static final String ACHIEVEMENT_DESP_TOP_DESSERT_ZH = "achievement_desp_top_dessert_zh";
	
	public static final String ACHIEVEMENT_DESP_TOP_BEVERAGES = "achievement_desp_top_beverages";
	private static final String ACHIEVEMENT_DESP_TOP_BEVERAGES_CN = "achievement_desp_top_beverages_cn";
	private static final String ACHIEVEMENT_DESP_TOP_BEVERAGES_KR = "achievement_desp_top_beverages_kr";
	private static final String ACHIEVEMENT_DESP_TOP_BEVERAGES_VN = "achievement_desp_top_beverages_vn";
	private static final String ACHIEVEMENT_DESP_TOP_BEVERAGES_ZH = "achievement_desp_top_beverages_zh";
	
	public static final String ACHIEVEMENT_DESP_TOP_CAKE = "achievement_desp_top_cake";
	private static final String ACHIEVEMENT_DESP_TOP_CAKE_CN = "achievement_desp_top_cake_cn";
	private static final String ACHIEVEMENT_DESP_TOP_CAKE_KR = "achievement_desp_top_cake_kr";
	private static final String ACHIEVEMENT_DESP_TOP_CAKE_VN = "achievement_desp_top_cake_vn";
	private static final String ACHIEVEMENT_DESP_TOP_CAKE_ZH = "achievement_desp_top_cake_zh";
	
	public static final String ACHIEVEMENT_DESP_TOP_COFFEE = "achievement_desp_top_coffee";
	private static final String ACHIEVEMENT_DESP_TOP_COFFEE_CN = "achievement_desp_top_coffee_cn";
	private static final String ACHIEVEMENT_DESP_TOP_COFFEE_KR = "achievement_desp_top_coffee_kr";
	private static final String ACHIEVEMENT_DESP_TOP_COFFEE_VN = "achievement_desp_top_coffee_vn";
	private static final String ACHIEVEMENT_DESP_TOP_COFFEE_ZH = "achievement_desp_top_coffee_zh";
	
	public static final String ACHIEVEMENT_DESP_TOP_COTTONCANDY = "achievement_desp_top_cottoncandy";
	private static final String ACHIEVEMENT_DESP_TOP_COTTONCANDY_CN = "achievement_desp_top_cottoncandy_cn";
	private static final String ACHIEVEMENT_DESP_TOP_COTTONCANDY_KR = "achievement_desp_top_cottoncandy_kr";
	private static final String ACHIEVEMENT_DESP_TOP_COTTONCANDY_VN = "achievement_desp_top_cottoncandy_vn";
	private static final String ACHIEVEMENT_DESP_TOP_COTTONCANDY_ZH = "achievement_desp_top_cottoncandy_zh";

	/**
	 * In the English and Vietnamese entries the five challenge descriptions differ only in the
	 * score figure. In the Chinese entries some descriptions add extra phrases, so translators
	 * must edit each entry separately instead of copying one template.
	 */
	public static final String ACHIEVEMENT_DESP_CHALLENGE_BEGINNER = "achievement_desp_challenge_beginner";
	private static final String ACHIEVEMENT_DESP_CHALLENGE_BEGINNER_CN = "achievement_desp_challenge_beginner_cn";
	private static final String ACHIEVEMENT_DESP_CHALLENGE_BEGINNER_KR = "achievement_desp_challenge_beginner_kr";
	private static final String ACHIEVEMENT_DESP_CHALLENGE_BEGINNER_VN = "achievement_desp_challenge_beginner_vn";
	private static final String ACHIEVEMENT_DESP_CHALLENGE_BEGINNER_ZH = "achievement_desp_challenge_beginner_zh";
	
	public static final String ACHIEVEMENT_DESP_CHALLENGE_PERFECT = "achievement_desp_challenge_perfect";
	private static final String ACHIEVEMENT_DESP_CHALLENGE_PERFECT_CN = "achievement_desp_challenge_perfect_cn";
	private static final String ACHIEVEMENT_DESP_CHALLENGE_PERFECT_KR = "achievement_desp_challenge_perfect_kr";
	private static final String ACHIEVEMENT_DESP_CHALLENGE_PERFECT_VN = "achievement_desp_challenge_perfect_vn";
	private static final String ACHIEVEMENT_DESP_CHALLENGE_PERFECT_ZH = "achievement_desp_challenge_perfect_zh";
	
	public static final String ACHIEVEMENT_DESP_CHALLENGE_EXPERT = "achievement_desp_challenge_expert";
	private static final String ACHIEVEMENT_DESP_CHALLENGE_EXPERT_CN = "achievement_desp_challenge_expert_cn";
	private static final String ACHIEVEMENT_DESP_CHALLENGE_EXPERT_KR = "achievement_desp_challenge_expert_kr";
	private static final String ACHIEVEMENT_DESP_CHALLENGE_EXPERT_VN = "achievement_desp_challenge_expert_vn";
	private static final String ACHIEVEMENT_DESP_CHALLENGE_EXPERT_ZH = "achievement_desp_challenge_expert_zh";
	
	public static final String ACHIEVEMENT_DESP_CHALLENGE_MAGIC = "achievement_desp_challenge_magic";
	private static final String ACHIEVEMENT_DESP_CHALLENGE_MAGIC_CN = "achievement_desp_challenge_magic_cn";
	private static final String ACHIEVEMENT_DESP_CHALLENGE_MAGIC_KR = "achievement_desp_challenge_magic_kr";
	private static final String ACHIEVEMENT_DESP_CHALLENGE_MAGIC_VN = "achievement_desp_challenge_magic_vn";
	private static final String ACHIEVEMENT_DESP_CHALLENGE_MAGIC_ZH = "achievement_desp_challenge_magic_zh";
	
	public static final String ACHIEVEMENT_DESP_CHALLENGE_TOP = "achievement_desp_challenge_top";
	private static final String ACHIEVEMENT_DESP_CHALLENGE_TOP_CN = "achievement_desp_challenge_top_cn";
	private static final String ACHIEVEMENT_DESP_CHALLENGE_TOP_KR = "achievement_desp_challenge_top_kr";
	private static final String ACHIEVEMENT_DESP_CHALLENGE_TOP_VN = "achievement_desp_challenge_top_vn";
	private static final String ACHIEVEMENT_DESP_CHALLENGE_TOP_ZH = "achievement_desp_challenge_top_zh";
	
	/**
	 * Last of the achievement description keys. The static block stores a value for it in English
	 * and in each of the four suffixed forms.
	 */
	public static final String ACHIEVEMENT_DESP_LION_ROAR = "achievement_desp_lion_roar";
	private static final String ACHIEVEMENT_DESP_LION_ROAR_CN = "achievement_desp_lion_roar_cn";
	private static final String ACHIEVEMENT_DESP_LION_ROAR_KR = "achievement_desp_lion_roar_kr";
	private static final String ACHIEVEMENT_DESP_LION_ROAR_VN = "achievement_desp_lion_roar_vn";
	private static final String ACHIEVEMENT_DESP_LION_ROAR_ZH = "achievement_desp_lion_roar_zh";
	

	// String key constants covering game buttons, descriptions, hand tips, map text, menu options and product descriptions.
	public static final String MAIN_JOINMOAICITY_PROMPT = "main_joinmoaicity_prompt";
	private static final String MAIN_JOINMOAICITY_PROMPT_ZH = "main_joinmoaicity_prompt_zh";
	private static final String MAIN_JOINMOAICITY_PROMPT_KR = "main_joinmoaicity_prompt_kr";
	private static final String MAIN_JOINMOAICITY_PROMPT_CN = "main_joinmoaicity_prompt_cn";
	private static final String MAIN_JOINMOAICITY_PROMPT_VN = "main_joinmoaicity_prompt_vn";
	
	/**
	 * The Korean and Vietnamese entries for this second prompt hold the English sentence. Korean
	 * devices therefore see English text, reached through a direct hit on
	 * "main_joinmoaicity_prompt2_kr" rather than through the fallback.
	 */
	public static final String MAIN_JOINMOAICITY_PROMPT2 = "main_joinmoaicity_prompt2";
	private static final String MAIN_JOINMOAICITY_PROMPT2_ZH = "main_joinmoaicity_prompt2_zh";
	private static final String MAIN_JOINMOAICITY_PROMPT2_KR = "main_joinmoaicity_prompt2_kr";
	private static final String MAIN_JOINMOAICITY_PROMPT2_CN = "main_joinmoaicity_prompt2_cn";
	private static final String MAIN_JOINMOAICITY_PROMPT2_VN = "main_joinmoaicity_prompt2_vn";	
	
	/**
	 * Start label. The static block stores it in English and in the zh, cn, kr and vn forms.
	 */
	public static final String GAME_START = "game_start";
	private static final String GAME_START_ZH = "game_start_zh";
	private static final String GAME_START_KR = "game_start_kr";
	private static final String GAME_START_CN = "game_start_cn";
	private static final String GAME_START_VN = "game_start_vn";
	
	/**
	 * Pause label. Like the start label, every language block in the static block stores a value
	 * for it.
	 */
	public static final String GAME_PAUSE = "game_pause";
	private static final String GAME_PAUSE_ZH = "game_pause_zh";
	private static final String GAME_PAUSE_KR = "game_pause_kr";
	private static final String GAME_PAUSE_CN = "game_pause_cn";
	private static final String GAME_PAUSE_VN = "game_pause_vn";
	
	/**
	 * Theme button key. The English entry is upper case ("THEME"), and the zh and cn entries put a
	 * space between their two characters, which getText returns as stored.
	 */
	public static final String GAME_BTN_THEME = "game_btn_theme";
	private static final String GAME_BTN_THEME_ZH = "game_btn_theme_zh";
	private static final String GAME_BTN_THEME_KR = "game_btn_theme_kr";
	private static final String GAME_BTN_THEME_CN = "game_btn_theme_cn";
	private static final String GAME_BTN_THEME_VN = "game_btn_theme_vn";
	
	/**
	 * Save button key. Each of the four language blocks stores its own variant alongside the
	 * English "Save".
	 */
	public static final String GAME_BTN_SAVE = "game_btn_save";
	private static final String GAME_BTN_SAVE_ZH = "game_btn_save_zh";
	private static final String GAME_BTN_SAVE_KR = "game_btn_save_kr";
	private static final String GAME_BTN_SAVE_CN = "game_btn_save_cn";
	private static final String GAME_BTN_SAVE_VN = "game_btn_save_vn";

	/**
	 * Each stored variant of this label ends with a colon and carries no %1$s slot. getText
	 * therefore returns the label alone, and any figure shown next to it has to be drawn
	 * separately.
	 */
	public static final String GAME_INFO_TOTAL = "game_info_total";
	private static final String GAME_INFO_TOTAL_ZH = "game_info_total_zh";
	private static final String GAME_INFO_TOTAL_KR = "game_info_total_kr";
	private static final String GAME_INFO_TOTAL_CN = "game_info_total_cn";
	private static final String GAME_INFO_TOTAL_VN = "game_info_total_vn";
	
	/**
	 * Target label, built the same way as the totals label above: a word followed by a colon in
	 * each language, with no format slot.
	 */
	public static final String GAME_INFO_TARGET = "game_info_target";
	private static final String GAME_INFO_TARGET_ZH = "game_info_target_zh";
	private static final String GAME_INFO_TARGET_KR = "game_info_target_kr";
	private static final String GAME_INFO_TARGET_CN = "game_info_target_cn";
	private static final String GAME_INFO_TARGET_VN = "game_info_target_vn";
	
	/**
	 * The three mini-game hint texts break lines with embedded newline escapes in the English,
	 * Korean and Vietnamese entries. The traditional and simplified Chinese entries are single
	 * lines, so the number of lines returned depends on the language.
	 */
	public static final String GAME_DESC_DOUGH = "game_desc_dough";
	private static final String GAME_DESC_DOUGH_ZH = "game_desc_dough_zh";
	private static final String GAME_DESC_DOUGH_KR = "game_desc_dough_kr";
	private static final String GAME_DESC_DOUGH_CN = "game_desc_dough_cn";
	private static final String GAME_DESC_DOUGH_VN = "game_desc_dough_vn";
	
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
	
	/**
	 * Challenge-mode hint key. In the zh and cn entries the last sentence follows two newline
	 * escapes in a row, which leaves an empty line in the returned text.
	 */
	public static final String GAME_DESC_CHALLENGE = "game_desc_challenge";
	private static final String GAME_DESC_CHALLENGE_ZH = "game_desc_challenge_zh";
	private static final String GAME_DESC_CHALLENGE_KR = "game_desc_challenge_kr";
	private static final String GAME_DESC_CHALLENGE_CN = "game_desc_challenge_cn";
	private static final String GAME_DESC_CHALLENGE_VN = "game_desc_challenge_vn";
	
	/**
	 * Main menu option labels follow. The English values are mostly upper case, while the other
	 * blocks use their own scripts.
	 */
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
	
	/**
	 * Label key for the menu option tied to the join prompts. The English, Korean and Vietnamese
	 * entries and both Chinese entries all keep the service name in Latin letters.
	 */
	public static final String MENUOPTION_TEXT_MOAICITY = "menuoption_text_moaicity";
	private static final String MENUOPTION_TEXT_MOAICITY_ZH = "menuoption_text_moaicity_zh";
	private static final String MENUOPTION_TEXT_MOAICITY_KR = "menuoption_text_moaicity_kr";
	private static final String MENUOPTION_TEXT_MOAICITY_CN = "menuoption_text_moaicity_cn";
	private static final String MENUOPTION_TEXT_MOAICITY_VN = "menuoption_text_moaicity_vn";
	
	/**
	 * The stored English label reads "GET COIN" although the key ends in more. The display text
	 * follows the map entry, not the key name.
	 */
	public static final String MENUOPTION_TEXT_MORE = "menuoption_text_more";
	private static final String MENUOPTION_TEXT_MORE_ZH = "menuoption_text_more_zh";
	private static final String MENUOPTION_TEXT_MORE_KR = "menuoption_text_more_kr";
	private static final String MENUOPTION_TEXT_MORE_CN = "menuoption_text_more_cn";
	private static final String MENUOPTION_TEXT_MORE_VN = "menuoption_text_more_vn";
	
	/**
	 * Every stored form of this key, English and all four suffixed ones, is the bare pattern
	 * "%1$s". For example, String.format(getText(MONEY_DESC), 250) yields "250" in any language,
	 * so only the argument ever appears.
	 */
	public static final String MONEY_DESC = "money_desc";
	private static final String MONEY_DESC_ZH = "money_desc_zh";
	private static final String MONEY_DESC_KR = "money_desc_kr";
	private static final String MONEY_DESC_CN = "money_desc_cn";
	private static final String MONEY_DESC_VN = "money_desc_vn";

	/**
	 * Unlike the other variant constants, this key's _ZH and _CN forms are public, and no _kr or
	 * _vn entry exists for it. On a Korean device getText(NEWS_MESSAGE1) tries "news_message1_kr",
	 * misses, and returns the English text.
	 */
	public static final String NEWS_MESSAGE1 = "news_message1";
	public static final String NEWS_MESSAGE1_ZH = "news_message1_zh";
	public static final String NEWS_MESSAGE1_CN = "news_message1_cn";
	
	/**
	 * Same message as NEWS_MESSAGE1 but without the newline escapes, so it comes back as one line.
	 * Like that key it has only zh and cn variants besides English.
	 */
	public static final String MOREGAME_MESSAGE1 = "moregame_message1";
	public static final String MOREGAME_MESSAGE1_ZH = "moregame_message1_zh";
	public static final String MOREGAME_MESSAGE1_CN = "moregame_message1_cn";
	
	/**
	 * The pattern has no space before the slot. For example,
	 * String.format(getText(MAP_BTN_PREFIX), 2) gives "MAP2" in English, and the zh and cn
	 * patterns put their word directly before the number in the same way.
	 */
	public static final String MAP_BTN_PREFIX = "map_btn_prefix";
	private static final String MAP_BTN_PREFIX_ZH = "map_btn_prefix_zh";
	private static final String MAP_BTN_PREFIX_KR = "map_btn_prefix_kr";
	private static final String MAP_BTN_PREFIX_CN = "map_btn_prefix_cn";
	private static final String MAP_BTN_PREFIX_VN = "map_btn_prefix_vn";
	
	/**
	 * Stage label pattern with one positional argument. For example, String.format("Level %1$s",
	 * 3) gives "Level 3"; the other languages place their word before the slot in the same way.
	 */
	public static final String MAP_STAGE_TEXT = "map_stage_text";
	private static final String MAP_STAGE_TEXT_ZH = "map_stage_text_zh";
	private static final String MAP_STAGE_TEXT_KR = "map_stage_text_kr";
	private static final String MAP_STAGE_TEXT_CN = "map_stage_text_cn";
	private static final String MAP_STAGE_TEXT_VN = "map_stage_text_vn";
	
	/**
	 * Prompt key whose English, Korean and Vietnamese entries ask a yes-or-no question. Whatever
	 * answers that question is outside this class, which only returns the text.
	 */
	public static final String MAP_PROMPT_UPGRADE = "map_prompt_upgrade";
	private static final String MAP_PROMPT_UPGRADE_ZH = "map_prompt_upgrade_zh";
	private static final String MAP_PROMPT_UPGRADE_KR = "map_prompt_upgrade_kr";
	private static final String MAP_PROMPT_UPGRADE_CN = "map_prompt_upgrade_cn";
	private static final String MAP_PROMPT_UPGRADE_VN = "map_prompt_upgrade_vn";
	
	/**
	 * Prompt key for a stage that cannot be played yet. Each language block stores its own
	 * sentence, and the English and Vietnamese entries break the line after "former".
	 */
	public static final String MAP_PROMPT_LOCK = "map_prompt_lock";
	private static final String MAP_PROMPT_LOCK_ZH = "map_prompt_lock_zh";
	private static final String MAP_PROMPT_LOCK_KR = "map_prompt_lock_kr";
	private static final String MAP_PROMPT_LOCK_CN = "map_prompt_lock_cn";
	private static final String MAP_PROMPT_LOCK_VN = "map_prompt_lock_vn";	
			
	/**
	 * Hand-tip labels follow. Each key has a short English instruction and a variant in every
	 * language block, the Chinese ones being one to five characters long.
	 */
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
	
	/**
	 * The English text for this tip is the single word "CLICK", and the zh and cn entries are one
	 * character each, so this is among the shortest strings the class returns.
	 */
	public static final String HANDTIP_IRONTRAY = "handtip_irontray";
	private static final String HANDTIP_IRONTRAY_ZH = "handtip_irontray_zh";
	private static final String HANDTIP_IRONTRAY_KR = "handtip_irontray_kr";
	private static final String HANDTIP_IRONTRAY_CN = "handtip_irontray_cn";
	private static final String HANDTIP_IRONTRAY_VN = "handtip_irontray_vn";
	
	/**
	 * Unlike the other hand tips, this one is a full sentence in every language, which matters
	 * wherever the tips share a fixed-size area.
	 */
	public static final String HANDTIP_CUSTOMER = "handtip_customer";
	private static final String HANDTIP_CUSTOMER_ZH = "handtip_customer_zh";
	private static final String HANDTIP_CUSTOMER_KR = "handtip_customer_kr";
	private static final String HANDTIP_CUSTOMER_CN = "handtip_customer_cn";
	private static final String HANDTIP_CUSTOMER_VN = "handtip_customer_vn";
	
	/**
	 * Iron tray description keys come in pairs: a plain key and a _BAK key, each with its own
	 * entries in the map. getText treats the _bak part like any other part of the key string.
	 */
	public static final String PRODUCT_DESP_IRONTRAY01 = "product_desp_irontray01";
	private static final String PRODUCT_DESP_IRONTRAY01_ZH = "product_desp_irontray01_zh";
	private static final String PRODUCT_DESP_IRONTRAY01_KR = "product_desp_irontray01_kr";
	private static final String PRODUCT_DESP_IRONTRAY01_CN = "product_desp_irontray01_cn";
	private static final String PRODUCT_DESP_IRONTRAY01_VN = "product_desp_irontray01_vn";

	/**
	 * The language tag comes after _bak. Under traditional Chinese,
	 * getText(PRODUCT_DESP_IRONTRAY02_BAK) builds "product_desp_irontray02_bak" + "_zh" and finds
	 * the entry stored under that name.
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

	public static final String PRODUCT_DESP_IRONTRAY04_BAK = "product_desp_irontray04_bak";
	private static final String PRODUCT_DESP_IRONTRAY04_BAK_ZH = "product_desp_irontray04_bak_zh";
	private static final String PRODUCT_DESP_IRONTRAY04_BAK_KR = "product_desp_irontray04_bak_kr";
	private static final String PRODUCT_DESP_IRONTRAY04_BAK_CN = "product_desp_irontray04_bak_cn";
	private static final String PRODUCT_DESP_IRONTRAY04_BAK_VN = "product_desp_irontray04_bak_vn";

	/**
	 * This key's private variants are not declared here. They sit in the per-language groups
	 * further down, one each among the zh, cn, kr and vn declarations, while the static block
	 * stores all four entries as usual.
	 */
	public static final String PRODUCT_DESP_IRONTRAY04 = "product_desp_irontray04";

	/**
	 * Upgrade-item description keys follow, each with four private variants. The static block's
	 * English and Vietnamese values for these items are identical English sentences.
	 */
	public static final String PRODUCT_DESP_CUSTOMER_SPEED_01 = "product_desp_customer_speed_01";
	private static final String PRODUCT_DESP_CUSTOMER_SPEED_01_ZH = "product_desp_customer_speed_01_zh";
	private static final String PRODUCT_DESP_CUSTOMER_SPEED_01_KR = "product_desp_customer_speed_01_kr";
	private static final String PRODUCT_DESP_CUSTOMER_SPEED_01_CN = "product_desp_customer_speed_01_cn";
	private static final String PRODUCT_DESP_CUSTOMER_SPEED_01_VN = "product_desp_customer_speed_01_vn";

	/**
	 * The key tail says favorite time, and the stored English text speaks of customer waiting
	 * time. Lookup goes purely by the key string.
	 */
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
	 * Description key for the hint item. The traditional Chinese lookup of this key returns a
	 * sentence with a full-width comma, stored as written.
	 */
	public static final String PRODUCT_DESP_GAME_TIP = "product_desp_game_tip";
	private static final String PRODUCT_DESP_GAME_TIP_ZH = "product_desp_game_tip_zh";
	private static final String PRODUCT_DESP_GAME_TIP_KR = "product_desp_game_tip_kr";
	private static final String PRODUCT_DESP_GAME_TIP_CN = "product_desp_game_tip_cn";
	private static final String PRODUCT_DESP_GAME_TIP_VN = "product_desp_game_tip_vn";
	
	/**
	 * Loading label key. The zh, cn and vn entries hold the same English "Loading..." as the base
	 * entry, so only the Korean lookup returns different text.
	 */
	public static final String LOADING_DESC = "loading_desc";
	private static final String LOADING_DESC_ZH = "loading_desc_zh";
	private static final String LOADING_DESC_KR = "loading_desc_kr";
	private static final String LOADING_DESC_CN = "loading_desc_cn";
	private static final String LOADING_DESC_VN = "loading_desc_vn";

	/**
	 * The constant's name says favorite name, but its value is "product_name_favorite_time_01".
	 * That is the key under which the static block stores the "Stalling tactics" texts, and it is
	 * the only constant here whose value reaches that entry.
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
	/**
	 * Name key for the iron tray speed item. Its private variants are declared in the per-language
	 * groups below, not beside it.
	 */
	public static final String PRODUCT_NAME_IRONTRAY_SPEED_01 = "product_name_irontray_speed_01";

	/**
	 * Name keys for the hint and favorite-count items. Their suffixed forms are likewise declared
	 * in the per-language groups below.
	 */
	public static final String PRODUCT_NAME_FAVORITE_COUNT_01 = "product_name_favorite_count_01";
	public static final String PRODUCT_NAME_GAME_TIP = "product_name_game_tip";
	
	/**
	 * Wallpaper name keys, one per wallpaper numbered 01 to 04. The static block stores English
	 * text and a zh, cn, kr and vn variant for each.
	 */
	public static final String PRODUCT_NAME_WALL01 = "product_name_wall01";
	public static final String PRODUCT_NAME_WALL02 = "product_name_wall02";
	public static final String PRODUCT_NAME_WALL03 = "product_name_wall03";
	public static final String PRODUCT_NAME_WALL04 = "product_name_wall04";

	/**
	 * Wallpaper description keys, numbered to match the name keys above, so the 03 name and the 03
	 * description belong to the same wallpaper.
	 */
	public static final String PRODUCT_DESP_WALL01 = "product_desp_wall01";
	public static final String PRODUCT_DESP_WALL02 = "product_desp_wall02";
	public static final String PRODUCT_DESP_WALL03 = "product_desp_wall03";
	public static final String PRODUCT_DESP_WALL04 = "product_desp_wall04";
	
	/**
	 * Table name and description keys. Three of the descriptions also have a _BAK form, and here
	 * those _BAK forms are public like the plain keys.
	 */
	public static final String PRODUCT_NAME_TABLE01 = "product_name_table01";
	public static final String PRODUCT_DESP_TABLE01 = "product_desp_table01";
	public static final String PRODUCT_DESP_TABLE02 = "product_desp_table02";
	/**
	 * The public _BAK keys resolve like the iron tray ones: the language tag is appended after
	 * _bak, giving "product_desp_table02_bak_kr" on a Korean device.
	 */
	public static final String PRODUCT_DESP_TABLE02_BAK = "product_desp_table02_bak";
	public static final String PRODUCT_DESP_TABLE03 = "product_desp_table03";
	public static final String PRODUCT_DESP_TABLE03_BAK = "product_desp_table03_bak";
	public static final String PRODUCT_DESP_TABLE04 = "product_desp_table04";
	public static final String PRODUCT_DESP_TABLE04_BAK = "product_desp_table04_bak";

	/**
	 * Description key for the iron tray speed item. Its variants are declared with the rest of
	 * their language further down.
	 */
	public static final String PRODUCT_DESP_IRONTRAY_SPEED_01 = "product_desp_irontray_speed_01";

	/**
	 * Base keys for the rate, stage, store, theme, upgrade and lite prompts. Their variants are
	 * grouped by language below rather than placed next to each key, so adding a key means adding
	 * one declaration in each of the four groups.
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
	 * Start of the traditional Chinese variants for the keys declared above. Each value is its
	 * base key plus "_zh", the string getText builds when isZh decides.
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
	/**
	 * Suffixed variant of PRODUCT_DESP_IRONTRAY04, placed here with the other traditional Chinese
	 * names rather than beside the public key.
	 */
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
	 * The suffixed form keeps the "favorite_time" spelling of the base value, so it matches what
	 * getText builds from PRODUCT_NAME_FAVORITE_NAME_01 plus "_zh".
	 */
	private static final String PRODUCT_NAME_FAVORITE_NAME_01_ZH = "product_name_favorite_time_01_zh";

	private static final String PRODUCT_NAME_FAVORITE_COUNT_01_ZH = "product_name_favorite_count_01_zh";
	private static final String PRODUCT_NAME_GAME_TIP_ZH = "product_name_game_tip_zh";
	private static final String TEXT_LITE_PROMPT_ZH = "text_lite_prompt_zh";
	
	private static final String STORE_NAME_STORE_ZH = "store_name_store_zh";
	private static final String STORE_NAME_THEME_ZH = "store_name_theme_zh";
	
	/**
	 * Simplified Chinese variants, in the same order as the traditional group. getText reads keys
	 * of this form first whenever isCn is true.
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
	/**
	 * Simplified Chinese form of PRODUCT_DESP_IRONTRAY04, declared here as its traditional
	 * counterpart is.
	 */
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
	/**
	 * Keeps the same "favorite_time" spelling as the base value, which is what getText builds
	 * under simplified Chinese.
	 */
	private static final String PRODUCT_NAME_FAVORITE_NAME_01_CN = "product_name_favorite_time_01_cn";

	private static final String PRODUCT_NAME_FAVORITE_COUNT_01_CN = "product_name_favorite_count_01_cn";
	private static final String PRODUCT_NAME_GAME_TIP_CN = "product_name_game_tip_cn";
	private static final String TEXT_LITE_PROMPT_CN = "text_lite_prompt_cn";
	
	private static final String STORE_NAME_STORE_CN = "store_name_store_cn";
	private static final String STORE_NAME_THEME_CN = "store_name_theme_cn";

	/**
	 * Korean variants. getText reads keys of this form when isKr is true and neither Chinese check
	 * is.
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
	/**
	 * Korean form of PRODUCT_DESP_IRONTRAY04, following the placement used in the two Chinese
	 * groups.
	 */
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
	 * Vietnamese variants. Their values end in "_vn", a suffix getText does not append itself.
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
	/**
	 * Vietnamese form of PRODUCT_DESP_IRONTRAY04, matching the pattern of the other three groups.
	 */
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
	
	
	/**
	 * Vietnamese store and theme names, the last of the private variant keys; the static block
	 * stores entries for both.
	 */
	private static final String STORE_NAME_STORE_VN = "store_name_store_vn";
	private static final String STORE_NAME_THEME_VN = "store_name_theme_vn";
	

	/**
	 * Static table of localized text keys and the helpers that pick a text for the current language.
	 */

	private static HashMap<String, String> texts = new HashMap<String, String>();

	static {

		// This block runs once, when the class is first initialized, and fills the private texts
		// map that getText reads. The public String constants are compile-time constants that
		// callers inline, so referring to them alone does not trigger the block; the first call to
		// getText or a language check does. Keys are typed here as literals, not taken from the
		// constants, and a second put with the same key would silently replace the first value.
		texts.put("game_info_total", "Money:");
		texts.put("game_info_target", "Target:");

		// English button labels. An English entry is what getText returns on devices where no
		// language check holds, and also when a suffixed entry is missing.
		texts.put("game_btn_backmap", "Map");
		texts.put("game_btn_backmain", "Back");
		texts.put("game_btn_retry", "Retry");
		texts.put("game_btn_next", "Next");
		texts.put("game_btn_exit", "Exit");
		texts.put("game_btn_resume", "Resume");
		texts.put("game_btn_theme", "THEME");
		texts.put("game_btn_save", "Save");
		texts.put("game_btn_changetray", "Change");
		texts.put("game_btn_joinmoaicity", "Join");

		// Pause and start labels, stored once in English here and once in each language block
		// below.
		texts.put("game_pause", "Pause");
		texts.put("game_start", "Start");

		// The rate label here and the loading label below have English values that several
		// language blocks copy unchanged.
		texts.put("upgrade_desc", "Upgrade");
		texts.put("rate_desc", "Rate");
		texts.put("loading_desc", "Loading...");
		// The sentence is split into three lines by newline escapes inside a concatenated literal.
		// getText returns the joined string, with the line breaks included.
		texts.put("text_lite_prompt",
				"Thank you for downloading \nSweetyHeaven. You can play more \nstages by upgrading to full version.");

		// English menu labels. Keys and values are independent, so the key ending in more is shown
		// as "GET COIN".
		texts.put("menuoption_text_story", "STORY");
		texts.put("menuoption_text_challenge", "CHALLENGE");
		texts.put("menuoption_text_shop", "SHOP");
		texts.put("menuoption_text_award", "AWARD");
		texts.put("menuoption_text_moaicity", "MoaiCity");
		texts.put("menuoption_text_more", "GET COIN");

		// English mini-game hints. Each has one or two newline escapes, which the caller receives
		// as part of the string.
		texts.put("game_desc_dough", "Hit the button in the screen speedily, \nmake the dough softer.");
		texts.put("game_desc_wash", "Blow out a breath to the screen, \nmake the sully on the drink \nmachines disappear with it.");
		texts.put("game_desc_candy", "Shaking your phone, \ntry to control the hand \nto sting the cotton candy.");

		// Four-line English challenge hint. The newline escapes separate the sentences as stored.
		texts.put("game_desc_challenge", "This is challenge mode,\nYou must avoid guests run away\nIf any guests run away\nthe game will over.");

		// Positional Formatter pattern; %1$s takes the first argument, so
		// String.format(getText(MAP_STAGE_TEXT), 5) gives "Level 5" on an English device.
		texts.put("map_stage_text", "Level %1$s");

		// theme and item names
		texts.put("store_name_theme", "THEME");
		// Store section names. The theme name has the same upper-case value as the theme button
		// label but is a separate key.
		texts.put("store_name_store", "Item");

		// IRON TRAY
		texts.put("product_name_irontray01", "Normal iron plate");
		// English iron tray names, numbered 01 to 04 in step with the description keys below.
		texts.put("product_name_irontray02", "Stainless steel plate");
		texts.put("product_name_irontray03", "Chocolate plate");
		texts.put("product_name_irontray04", "Limited edition plate");

		// TABLE
		texts.put("product_name_table01", "Normal table");
		// English table names. The zh, cn, kr and vn blocks each store names for the same four
		// keys.
		texts.put("product_name_table02", "Exclusive square table");
		texts.put("product_name_table03", "Eco-round table");
		texts.put("product_name_table04", "Magic round table");

		// WALL PAPER
		texts.put("product_name_wall01", "Normal wallpaper");
		// English wallpaper names, one per numbered key declared above.
		texts.put("product_name_wall02", "Versailles wallpaper");
		texts.put("product_name_wall03", "Eco-wallpaper");
		texts.put("product_name_wall04", "Candy house wallpaper");

		// Desp. IRON TRAY
		texts.put("product_desp_irontray01", "The most normal iron plate, \nwhich without any special function.");
		// English iron tray descriptions. Each plain entry sits next to its _bak entry, and both
		// stay in the map; which one appears depends only on which key the caller passes.
		texts.put("product_desp_irontray02", "Hard stainless steel plate.");
		texts.put("product_desp_irontray02_bak", "Hard stainless steel plate, \nwhich can extends the open time of shop.");
		texts.put("product_desp_irontray03", "Chocolate plates, \nfull of rich chocolate smell.");
		texts.put("product_desp_irontray03_bak", "Chocolate plates, \nfull of rich chocolate smell \nwhich can make customers be more patient.");
		texts.put("product_desp_irontray04", "Pink iron plate of limit edition.\nIt is said that there is only \nthree people have the special\nplate.");
		texts.put("product_desp_irontray04_bak", "Pink iron plate of limit edition. \nIt can increase double income of dessert.");

		// Desp. TABLE
		texts.put("product_desp_table01", "Normal table,\nIt looks insecurely.");
		// Unlike the %1$s keys, some of these table texts contain a bare percent sign. They are
		// meant to be shown as returned, because passing them to String.format would make the
		// percent sign start a conversion.
		texts.put("product_desp_table02", "Square table which stronger\nthan the normal one.");
		texts.put("product_desp_table02_bak", "Square table which stronger than the normal one.\nIt can raise additional 10% of open time.");
		texts.put("product_desp_table03", "Eco-round table, \nbuild by the eco-materials.");
		texts.put("product_desp_table03_bak","Eco-round table,\nbuild by the environment protection materials.\nTiny and durable, it can raise additional 20% of open time.");
		texts.put("product_desp_table04", "Magic round table, \nyou can ask anything to god by it.");
		texts.put("product_desp_table04_bak", "Magic round table, \nyou can ask anything to god by it.\nIt can raise additional 30% of open time.");

		// Desp. WALL PAPER
		texts.put("product_desp_wall01", "Normal wallpaper \nIt is stained easily by cooking oil\nfumes and really hard to clean.");
		// English wallpaper descriptions. Each breaks into lines with newline escapes and contains
		// no format slot.
		texts.put("product_desp_wall02", "Fake Versailles wallpaper \nCooking oil fumes is hard\nto stain with the wallpaper.");
		texts.put("product_desp_wall03", "Eco-wallpaper \nIt’s helpful for eyes by the\ngreen organic materials.");
		texts.put("product_desp_wall04", "Candy house wallpaper\nWe can promise that it is truly\nsame as the wallpaper in the\nreal candy house.");

		// game tip
		texts.put("product_name_game_tip", "Hint");
		// English names for the upgrade items. The key favorite_time_01 here is reached through
		// PRODUCT_NAME_FAVORITE_NAME_01.
		texts.put("product_name_customer_speed_01", "Customer speed");
		texts.put("product_name_favorite_time_01", "Stalling tactics");
		texts.put("product_name_drink_time_01", "Higher speed Beverage machine");
		texts.put("product_name_coffee_time_01", "Higher speed Coffee machine");
		texts.put("product_name_irontray_speed_01", "Crazy Iron tray");
		texts.put("product_name_favorite_count_01", "Feeling heart quantities.");

		// Desp. game tip
		texts.put("product_desp_game_tip", "When made wrong dessert, will appear Drag to trash can hint.");
		// English descriptions for the upgrade items. The customer speed text is stored with a
		// leading space, and getText returns it that way.
		texts.put("product_desp_customer_speed_01", " Increase customer come and out speed.");
		texts.put("product_desp_favorite_time_01", "Increase the customer waiting time.");
		texts.put("product_desp_drink_time_01", "Increase the speed of making drink.");
		texts.put("product_desp_coffee_time_01", "Increase the speed of making Coffee.");
		texts.put("product_desp_irontray_speed_01", "Increase irontray change speed.");
		texts.put("product_desp_favorite_count_01", "Add more feeling hearts for the customer.");

		// Achievement
		texts.put("achievement_name_lion_roar", "Loud speaker");
		// English achievement names and descriptions, stored pair by pair with the name put
		// immediately before its description.
		texts.put("achievement_desp_lion_roar", "Roar at the cell phone in the level map, god will answer your request.");
		texts.put("achievement_name_top_beverages", "Drinks medal");
		texts.put("achievement_desp_top_beverages", "You will be awarded with the drinks metal once you sell more than100 cups of drinks.");
		texts.put("achievement_name_top_coffee", "Coffee medal");
		texts.put("achievement_desp_top_coffee", "You will be awarded with the coffee metal once you sell more than 100 cups of coffee.");
		texts.put("achievement_name_top_cottoncandy", "Cotton candy medal");
		texts.put("achievement_desp_top_cottoncandy", "You will be awarded with the cotton candy metal once you sell more than 500 cotton candies.");
		texts.put("achievement_name_top_cake", "Cake medal");
		texts.put("achievement_desp_top_cake", "You will be awarded with the cake metal once you sell more than 200 cakes.");
		texts.put("achievement_name_top_dessert", "Snack medal");
		texts.put("achievement_desp_top_dessert", "It’s honor if you can sell more than 4000 snacks. It also means that you got the snack of medal.");
		texts.put("achievement_name_top_sweetyheaven", "SweetyHeaven");
		texts.put("achievement_desp_top_sweetyheaven", "The highest honor of dessert world, you must sell more than 10000 snacks for get it.");

		texts.put("achievement_name_challenge_beginner", "Challenge Beginner");
		// The challenge descriptions hold the score figures as plain digits inside the sentences.
		texts.put("achievement_desp_challenge_beginner", "In the challenge mode,accumulative score more than 1000");
		texts.put("achievement_name_challenge_expert", "Challenge Expert");
		texts.put("achievement_desp_challenge_expert", "In the challenge mode,accumulative score more than 3000");
		texts.put("achievement_name_challenge_perfect", "Challenge Perfect");
		texts.put("achievement_desp_challenge_perfect", "In the challenge mode,accumulative score more than 5000");
		texts.put("achievement_name_challenge_magic", "Challenge Master");
		texts.put("achievement_desp_challenge_magic", "In the challenge mode,accumulative score more than 9999");
		texts.put("achievement_name_challenge_top", "Challenge Top");
		texts.put("achievement_desp_challenge_top", "In the challenge mode,accumulative score more than 99999");

		// hand tips
		texts.put("handtip_irontray", "CLICK");
		// English hand-tip texts, one per HANDTIP_ key declared above.
		texts.put("handtip_trashcan", "Drag to Here");
		texts.put("handtip_combine", "Drag");
		texts.put("handtip_customer", "Touch coins to receive money");

		// record
		texts.put("map_btn_prefix", "MAP%1$s");

		// Stage selection heading. It is plain text with no slot, unlike the map button and stage
		// label keys.
		texts.put("stage_desc", "Select a stage");

		// The English entry is the bare %1$s pattern, like every other stored form of this key.
		texts.put("money_desc", "%1$s");

		// Purchase button text and the message for too little money, both returned as stored.
		texts.put("theme_buy", "BUY");
		texts.put("theme_money_notenough", "Oops! You don’t have enough money!");
		
		// The English lock prompt breaks its line before "level" with a newline escape.
		texts.put("map_prompt_lock", "You must pass the former \nlevel before this!");
		texts.put("map_prompt_upgrade", "Thank you for downloaded the \ngame ‘SweetyHeaven.’ You can \nplay more by download\nthe full version, Want to see it?");

		// Two prompts about joining the service named in the menu labels, each split into two
		// lines.
		texts.put("main_joinmoaicity_prompt", "Please join or login MoaiCity\nto play this mode.");
		texts.put("main_joinmoaicity_prompt2", "Join MoaiCity will give 1000 coin\nand can play challenge mode.");

		// Rating prompt, two lines separated by a newline escape.
		texts.put("rate_prompt", "If you like SweetyHeaven\nPlease rate for us");
		
		// English event text. It is a single line, and its suffixed forms exist in all four
		// language blocks.
		texts.put("event_text_favorite", "Join or login MoaiCity in 9/23~9/29, get a time limited item");

		// ============================================================
		// ** news and moregame **
		// ============================================================
		texts.put("news_message1", "Download more \ngame will get\nmore coin!");
		// Same sentence as news_message1 without line breaks. The static block keeps both keys so
		// that each caller can choose its layout.
		texts.put("moregame_message1", "Download more game will get more coin!");
		
		
		// ============================================================
		// *** 中文(zh) ***
		// ============================================================
		
		texts.put("game_info_total_zh", "收入:");
		// Traditional Chinese block. These entries are stored under base key plus "_zh", which
		// getText reads when isZh is true and isCn is false; any key this block omits falls back
		// to the English entry.
		texts.put("game_info_target_zh", "目標:");

		// These button labels match the English group key for key, so a missing put here would
		// show up as English text only on traditional Chinese devices.
		texts.put("game_btn_backmap_zh", "返回地圖");
		texts.put("game_btn_backmain_zh", "返回選單");
		texts.put("game_btn_retry_zh", "再試一次");
		texts.put("game_btn_next_zh", "下個關卡");
		texts.put("game_btn_exit_zh", "離開");
		texts.put("game_btn_resume_zh", "繼續");
		texts.put("game_btn_theme_zh", "佈 景");
		texts.put("game_btn_save_zh", "儲存");
		texts.put("game_btn_changetray_zh", "換盤子");
		texts.put("game_btn_joinmoaicity_zh", "馬上加入");
		
		texts.put("game_pause_zh", "暫停");
		texts.put("game_start_zh", "開始");

		texts.put("upgrade_desc_zh", "升級");
		// These two entries hold the same Latin text as the English entries, so the traditional
		// Chinese lookup succeeds but shows words that are not translated.
		texts.put("rate_desc_zh", "Rate");
		texts.put("loading_desc_zh", "Loading...");
		// The same sentence is stored again under map_prompt_upgrade_zh further down. The two keys
		// are independent entries, and editing one leaves the other as it was.
		texts.put("text_lite_prompt_zh", "感謝你下載甜點天堂. \n升級成正式版本可以遊玩更多關卡\n及解鎖更多甜點,心動不如馬上行動！");

		//遊戲提示
        texts.put("menuoption_text_story_zh", "開始遊戲");
        texts.put("menuoption_text_challenge_zh", "挑戰模式");
        texts.put("menuoption_text_shop_zh", "商 店");
        texts.put("menuoption_text_award_zh", "成 就");
        texts.put("menuoption_text_moaicity_zh", "Moaicity");
        texts.put("menuoption_text_more_zh", "拿金幣");
        // Unlike the English versions, these mini-game hints contain no newline escapes, so each
        // comes back as a single line.
        texts.put("game_desc_dough_zh", "快速連打螢幕上的按鈕，讓麵糰更柔軟");
        texts.put("game_desc_wash_zh", "對著螢幕吹氣，將飲料機上的髒汙吹掉");
        texts.put("game_desc_candy_zh", "晃動手機,控制手去串棉花糖");
		// Two newline escapes in a row before the last sentence leave an empty line in the
		// returned text.
		texts.put("game_desc_challenge_zh", "這是挑戰模式,你必須盡可能的服務到每個人\n避免客人跑掉.\n如果有客人跑掉了,那麼遊戲將結束\n\n*此模式極困難,建議先完成一般模式再來挑戰");

		// 地圖提示
		texts.put("map_stage_text_zh", "關卡 %1$s");

		// theme and item names
		texts.put("store_name_theme_zh", "佈景");
		// Store section names for the traditional Chinese block, under the same keys as the
		// English ones.
		texts.put("store_name_store_zh", "道具");

		// IRON TRAY
		texts.put("product_name_irontray01_zh", "普通鐵盤");
		// Iron tray names numbered like their English counterparts, so each number refers to the
		// same item in both languages.
		texts.put("product_name_irontray02_zh", "不鏽鋼鐵盤");
		texts.put("product_name_irontray03_zh", "巧克力鐵盤");
		texts.put("product_name_irontray04_zh", "限量版鐵盤");

		// TABLE
		texts.put("product_name_table01_zh", "普通桌子");
		texts.put("product_name_table02_zh", "高級方桌");
		texts.put("product_name_table03_zh", "環保圓桌");
		texts.put("product_name_table04_zh", "神奇圓桌");

		// WALL PAPER
		texts.put("product_name_wall01_zh", "一般壁紙");
		texts.put("product_name_wall02_zh", "凡爾賽壁紙");
		texts.put("product_name_wall03_zh", "環保壁紙");
		texts.put("product_name_wall04_zh", "糖果屋壁紙");

		// Desp. IRON TRAY
		texts.put("product_desp_irontray01_zh", "最普通的鐵盤,沒有特殊功能.");
		// The plain and _bak descriptions are both stored here too. The suffix order is key, then
		// _bak, then the language tag.
		texts.put("product_desp_irontray02_zh", "堅固的不鏽鋼鐵盤,耐操又耐用");
		texts.put("product_desp_irontray02_bak_zh", "堅固的不鏽鋼鐵盤,營業時間可以更久一些");
		texts.put("product_desp_irontray03_zh", "巧克力鐵盤,甜點在上面烤\n會更容易引發香味");
		texts.put("product_desp_irontray03_bak_zh", "巧克力鐵盤,可以增加客人的耐心");
		texts.put("product_desp_irontray04_zh", "限量版粉紅色鐵盤\n傳說只有三個人得到過");
		texts.put("product_desp_irontray04_bak_zh", "限量版粉紅色鐵盤\n可以增加甜點收入兩成\n傳說只有三個人得到過");

		// Desp. TABLE
		texts.put("product_desp_table01_zh", "普通的桌子\n看起來不太堅固");
		// Like the English _bak texts, these table descriptions end in a bare percent sign, so
		// they must not be passed to String.format as patterns.
		texts.put("product_desp_table02_zh", "比一般桌子還要堅固一點的方桌\n耐重力較佳");
		texts.put("product_desp_table02_bak_zh", "比一般桌子還要堅固一點的方桌\n營業時間增加10%");
		texts.put("product_desp_table03_zh", "環保圓桌\n採用環保材質製成\n輕巧又耐用");
		texts.put("product_desp_table03_bak_zh", "環保圓桌\n採用環保材質製成\n輕巧又耐用,營業時間增加20%");
		texts.put("product_desp_table04_zh", "神秘的神奇圓桌\n傳說裡面住了一個桌神,有求必應");
		texts.put("product_desp_table04_bak_zh", "神秘的神奇圓桌\n營業時間增加30%");

		// Desp. WALL PAPER
		texts.put("product_desp_wall01_zh", "普通的壁紙\n容易沾滿油煙,且不好清洗");
		texts.put("product_desp_wall02_zh", "山寨版凡爾賽宮的壁紙\n油煙無法附著在上面");
		texts.put("product_desp_wall03_zh", "環保材質製成的壁紙\n綠色有機材質看久了對眼睛有幫助");
		texts.put("product_desp_wall04_zh", "從糖果屋空運來的壁紙\n保證跟糖果屋裡面的壁紙一模一樣");

		// game tip
		texts.put("product_name_game_tip_zh", "遊戲提示");
		// Traditional Chinese names for the upgrade items, each stored under its base key plus
		// "_zh".
		texts.put("product_name_customer_speed_01_zh", "客人加速器");
		texts.put("product_name_favorite_time_01_zh", "拖延戰術");
		texts.put("product_name_drink_time_01_zh", "飲料機加速器");
		texts.put("product_name_coffee_time_01_zh", "咖啡加速器");
		texts.put("product_name_irontray_speed_01_zh", "暴走鐵盤");
		texts.put("product_name_favorite_count_01_zh", "增加客人的好感度");

		// Desp. game tip
		texts.put("product_desp_game_tip_zh", "當做錯甜點時，出現移到垃圾筒的提示");
		texts.put("product_desp_customer_speed_01_zh", "加快客人進出的速度");
		texts.put("product_desp_favorite_time_01_zh", "延長客人的好感度時間");
		texts.put("product_desp_drink_time_01_zh", "加快飲料機的速度");
		texts.put("product_desp_coffee_time_01_zh", "加快咖啡製作的速度");
		texts.put("product_desp_irontray_speed_01_zh", "加快換盤子的速度");
		texts.put("product_desp_favorite_count_01_zh", "增加客人好感度的心數");

		// Achievement
		texts.put("achievement_name_lion_roar_zh", "獅吼功");
		// Achievement texts. Each name entry is followed by its description entry, as in the
		// English block.
		texts.put("achievement_desp_lion_roar_zh", "在選關地圖中對著手機大叫,天神會感應到你的聲音.");
		texts.put("achievement_name_top_beverages_zh", "飲料勳章");
		texts.put("achievement_desp_top_beverages_zh", "賣出一百杯飲料 將得到此勳章");
		texts.put("achievement_name_top_coffee_zh", "咖啡勳章");
		texts.put("achievement_desp_top_coffee_zh", "想拿到咖啡勳章,必須賣出一百杯咖啡唷.");
		texts.put("achievement_name_top_cottoncandy_zh", "棉花糖勳章");
		texts.put("achievement_desp_top_cottoncandy_zh", "串到500隻棉花糖就可以得到此勳章");
		texts.put("achievement_name_top_cake_zh", "蛋糕勳章");
		texts.put("achievement_desp_top_cake_zh", "賣出2000份蛋糕,將頒發蛋糕勳章給你");
		texts.put("achievement_name_top_dessert_zh", "甜點勳章");
		texts.put("achievement_desp_top_dessert_zh", "能賣出4000份甜點是份殊榮,那也代表著你得到了甜點勳章");
		texts.put("achievement_name_top_sweetyheaven_zh", "甜點天堂");
		texts.put("achievement_desp_top_sweetyheaven_zh", "甜點界最高榮耀,只有賣出10000份甜點才能獲得.");

		// Challenge achievement names and descriptions, with the score figures written as digits.
		texts.put("achievement_name_challenge_beginner_zh", "挑戰者");
		texts.put("achievement_desp_challenge_beginner_zh", "在挑戰模式中,累積分數達到1000分以上.");
		texts.put("achievement_name_challenge_expert_zh", "挑戰獵人");
		texts.put("achievement_desp_challenge_expert_zh", "在挑戰模式中,累積分數達到3000分以上.");
		texts.put("achievement_name_challenge_perfect_zh", "挑戰狂人");
		texts.put("achievement_desp_challenge_perfect_zh", "這真是太瘋狂了,在挑戰模式中,累積分數達到5000分以上.");
		texts.put("achievement_name_challenge_magic_zh", "挑戰魔人");
		texts.put("achievement_desp_challenge_magic_zh", "在挑戰模式中,累積分數達到9999分以上.");
		texts.put("achievement_name_challenge_top_zh", "挑戰達人");
		texts.put("achievement_desp_challenge_top_zh", "不可能有人能達到,在挑戰模式中,累積分數達到99999分以上.");

		// hand tips
		texts.put("handtip_irontray_zh", "按");
		// Hand-tip texts. Three of them are one to three characters long.
		texts.put("handtip_trashcan_zh", "拖到這");
		texts.put("handtip_combine_zh", "拖");
		texts.put("handtip_customer_zh", "按金幣收錢");

		// record
		texts.put("map_btn_prefix_zh", "地圖%1$s");

		texts.put("stage_desc_zh", "請選擇一個關卡");

		// Traditional Chinese form of the money pattern, identical to the English one.
		texts.put("money_desc_zh", "%1$s");

		texts.put("theme_buy_zh", "我要買");
		texts.put("theme_money_notenough_zh", "糟糕，錢不夠喔!");

		// Traditional Chinese lock prompt. It is one line, whereas the English entry has a line
		// break.
		texts.put("map_prompt_lock_zh", "你必須解開之前的關卡才能遊玩喔!");
		texts.put("map_prompt_upgrade_zh", "感謝你下載甜點天堂. \n升級成正式版本可以遊玩更多關卡\n及解鎖更多甜點,心動不如馬上行動！");

		// Join prompts. The second one contains a newline escape, the first does not.
		texts.put("main_joinmoaicity_prompt_zh", "只要加入MoaiCity就可以玩這個模式唷!!");
		texts.put("main_joinmoaicity_prompt2_zh", "加入MoaiCity就贈送1000元遊戲幣\n並且可以馬上玩挑戰模式喔!!");
		
		texts.put("rate_prompt_zh", "如果你喜歡甜點天堂\n求求你幫我評個五顆星吧！");
		
		texts.put("event_text_favorite_zh", "9/23~9/29，加入會員送隱藏版道具！");
		
		// Traditional Chinese news and more-game texts. Besides English, these two keys have only
		// this form and the simplified one.
		texts.put("news_message1_zh", "下載更多遊戲可以\n拿到更多金幣喔!!");
		texts.put("moregame_message1_zh", "下載更多遊戲可以拿到更多金幣喔!!");


		// ============================================================
		// *** 中文（cn）
		// ============================================================

		texts.put("game_info_total_cn", "收入:");
		// Simplified Chinese block. Its entries are stored under base key plus "_cn" and are read
		// whenever isCn is true, since getText tests that first.
		texts.put("game_info_target_cn", "目标:");

		texts.put("game_btn_backmap_cn", "返回地图");
		texts.put("game_btn_backmain_cn", "返回选单");
		texts.put("game_btn_retry_cn", "再试一次");
		texts.put("game_btn_next_cn", "下个关卡");
		texts.put("game_btn_exit_cn", "离开");
		texts.put("game_btn_resume_cn", "继续");
		texts.put("game_btn_theme_cn", "布 景");
		texts.put("game_btn_save_cn", "储存");
		texts.put("game_btn_changetray_cn", "换盘子");
		texts.put("game_btn_joinmoaicity_cn", "马上加入");

		texts.put("game_pause_cn", "暂停");
		texts.put("game_start_cn", "开始");

		texts.put("upgrade_desc_cn", "升级");
		// Like their traditional counterparts, these two entries store the English text under the
		// "_cn" keys.
		texts.put("rate_desc_cn", "Rate");
		texts.put("loading_desc_cn", "Loading...");
		// The same sentence is stored again as map_prompt_upgrade_cn. The two are separate map
		// entries and must be edited separately.
		texts.put("text_lite_prompt_cn", "感谢你下载甜点天堂. \n升级成正式版本可以游玩更多关卡\n及解锁更多甜点,心动不如马上行动！");

		// 遊戲提示
		texts.put("menuoption_text_story_cn", "开始游戏");
		// Menu labels for the simplified Chinese block, with the same spaced shop and award labels
		// as the traditional block.
		texts.put("menuoption_text_challenge_cn", "挑战模式");
		texts.put("menuoption_text_shop_cn", "商 店");
		texts.put("menuoption_text_award_cn", "成 就");
		texts.put("menuoption_text_moaicity_cn", "Moaicity");
		texts.put("menuoption_text_more_cn", "拿金币");
        // These single-line hints match the traditional Chinese layout, with no newline escapes.
        texts.put("game_desc_dough_cn", "快速连打屏幕上的按钮，让面团更柔软");
        texts.put("game_desc_wash_cn", "对着屏幕吹气，将饮料机上的脏污吹掉");
        texts.put("game_desc_candy_cn", "晃动手机,控制手去串棉花糖");
        texts.put("game_desc_challenge_cn", "这是挑战模式,你必须尽可能的服务到每个人\n避免客人跑掉.\n如果有客人跑掉了,那么游戏将结束\n\n*此模式极困难,建议先完成一般模式再来挑战");

		// 地圖提示
		texts.put("map_stage_text_cn", "关卡 %1$s");

		// theme and item names
		texts.put("store_name_theme_cn", "布景");
		texts.put("store_name_store_cn", "道具");

		// IRON TRAY
		texts.put("product_name_irontray01_cn", "普通铁盘");
		// Simplified Chinese iron tray names, keyed like the other languages.
		texts.put("product_name_irontray02_cn", "不锈钢铁盘");
		texts.put("product_name_irontray03_cn", "巧克力铁盘");
		texts.put("product_name_irontray04_cn", "限量版铁盘");

		// TABLE
		texts.put("product_name_table01_cn", "普通桌子");
		texts.put("product_name_table02_cn", "高级方桌");
		texts.put("product_name_table03_cn", "环保圆桌");
		texts.put("product_name_table04_cn", "神奇圆桌");

		// WALL PAPER
		texts.put("product_name_wall01_cn", "一般壁纸");
		texts.put("product_name_wall02_cn", "凡尔赛壁纸");
		texts.put("product_name_wall03_cn", "环保壁纸");
		texts.put("product_name_wall04_cn", "糖果屋壁纸");

		// Desp. IRON TRAY
		texts.put("product_desp_irontray01_cn", "最普通的铁盘,没有特殊功能.");
		// Plain and _bak iron tray descriptions. The _bak key and the language tag are joined as
		// "product_desp_irontray02_bak_cn".
		texts.put("product_desp_irontray02_cn", "坚固的不锈钢铁盘,耐操又耐用");
		texts.put("product_desp_irontray02_bak_cn", "坚固的不锈钢铁盘,营业时间可以更久一些");
		texts.put("product_desp_irontray03_cn", "巧克力铁盘,甜点在上面烤\n会更容易引发香味");
		texts.put("product_desp_irontray03_bak_cn", "巧克力铁盘,可以增加客人的耐心");
		texts.put("product_desp_irontray04_cn", "限量版粉红色铁盘\n传说只有三个人得到过");
		texts.put("product_desp_irontray04_bak_cn", "限量版粉红色铁盘\n可以增加甜点收入两成\n传说只有三个人得到过");

		// Desp. TABLE
		texts.put("product_desp_table01_cn", "普通的桌子\n看起来不太坚固");
		// Table descriptions. The _bak entries again end in a bare percent sign.
		texts.put("product_desp_table02_cn", "比一般桌子还要坚固一点的方桌\n耐重力较佳");
		texts.put("product_desp_table02_bak_cn", "比一般桌子还要坚固一点的方桌\n营业时间增加10%");
		texts.put("product_desp_table03_cn", "环保圆桌\n采用环保材质制成\n轻巧又耐用");
		texts.put("product_desp_table03_bak_cn", "环保圆桌\n采用环保材质制成\n轻巧又耐用,营业时间增加20%");
		texts.put("product_desp_table04_cn", "神秘的神奇圆桌\n传说里面住了一个桌神,有求必应");
		texts.put("product_desp_table04_bak_cn", "神秘的神奇圆桌\n营业时间增加30%");

		// Desp. WALL PAPER
		texts.put("product_desp_wall01_cn", "普通的壁纸\n容易沾满油烟,且不好清洗");
		texts.put("product_desp_wall02_cn", "山寨版凡尔赛宫的壁纸\n油烟无法附着在上面");
		texts.put("product_desp_wall03_cn", "环保材质制成的壁纸\n绿色有机材质看久了对眼睛有帮助");
		texts.put("product_desp_wall04_cn", "从糖果屋空运来的壁纸\n保证跟糖果屋里面的壁纸一模一样");

		// game tip
		texts.put("product_name_game_tip_cn", "游戏提示");
		// Upgrade item names under the "_cn" suffix.
		texts.put("product_name_customer_speed_01_cn", "客人加速器");
		texts.put("product_name_favorite_time_01_cn", "拖延战术");
		texts.put("product_name_drink_time_01_cn", "饮料机加速器");
		texts.put("product_name_coffee_time_01_cn", "咖啡加速器");
		texts.put("product_name_irontray_speed_01_cn", "暴走铁盘");
		texts.put("product_name_favorite_count_01_cn", "增加客人的好感度");

		// Desp. game tip
		texts.put("product_desp_game_tip_cn", "当做错甜点时，出现移到垃圾筒的提示");
		texts.put("product_desp_customer_speed_01_cn", "加快客人进出的速度");
		texts.put("product_desp_favorite_time_01_cn", "延长客人的好感度时间");
		texts.put("product_desp_drink_time_01_cn", "加快饮料机的速度");
		texts.put("product_desp_coffee_time_01_cn", "加快咖啡制作的速度");
		texts.put("product_desp_irontray_speed_01_cn", "加快换盘子的速度");
		texts.put("product_desp_favorite_count_01_cn", "增加客人好感度的心数");

		// Achievement
		texts.put("achievement_name_lion_roar_cn", "狮吼功");
		// Achievement names and descriptions, paired as in the other blocks.
		texts.put("achievement_desp_lion_roar_cn", "在选关地图中对着手机大叫,天神会感应到你的声音.");
		texts.put("achievement_name_top_beverages_cn", "饮料勋章");
		texts.put("achievement_desp_top_beverages_cn", "卖出一百杯饮料 将得到此勋章");
		texts.put("achievement_name_top_coffee_cn", "咖啡勋章");
		texts.put("achievement_desp_top_coffee_cn", "想拿到咖啡勋章,必须卖出一百杯咖啡唷.");
		texts.put("achievement_name_top_cottoncandy_cn", "棉花糖勋章");
		texts.put("achievement_desp_top_cottoncandy_cn", "串到500只棉花糖就可以得到此勋章");
		texts.put("achievement_name_top_cake_cn", "蛋糕勋章");
		texts.put("achievement_desp_top_cake_cn", "卖出2000份蛋糕,将颁发蛋糕勋章给你");
		texts.put("achievement_name_top_dessert_cn", "甜点勋章");
		texts.put("achievement_desp_top_dessert_cn", "能卖出4000份甜点是份殊荣,那也代表着你得到了甜点勋章");
		texts.put("achievement_name_top_sweetyheaven_cn", "甜点天堂");
		texts.put("achievement_desp_top_sweetyheaven_cn", "甜点界最高荣耀,只有卖出10000份甜点才能获得.");

		// Challenge ladder texts with the same score figures as the traditional block.
		texts.put("achievement_name_challenge_beginner_cn", "挑战者");
		texts.put("achievement_desp_challenge_beginner_cn", "在挑战模式中,累积分数达到1000分以上.");
		texts.put("achievement_name_challenge_expert_cn", "挑战猎人");
		texts.put("achievement_desp_challenge_expert_cn", "在挑战模式中,累积分数达到3000分以上.");
		texts.put("achievement_name_challenge_perfect_cn", "挑战狂人");
		texts.put("achievement_desp_challenge_perfect_cn", "这真是太疯狂了,在挑战模式中,累积分数达到5000分以上.");
		texts.put("achievement_name_challenge_magic_cn", "挑战魔人");
		texts.put("achievement_desp_challenge_magic_cn", "在挑战模式中,累积分数达到9999分以上.");
		texts.put("achievement_name_challenge_top_cn", "挑战达人");
		texts.put("achievement_desp_challenge_top_cn", "不可能有人能达到,在挑战模式中,累积分数达到99999分以上.");

		// hand tips
		texts.put("handtip_irontray_cn", "按");
		// Hand tips, again one to three characters for the first three keys.
		texts.put("handtip_trashcan_cn", "拖到这");
		texts.put("handtip_combine_cn", "拖");
		texts.put("handtip_customer_cn", "按金币收钱");

		// record
		texts.put("map_btn_prefix_cn", "地图%1$s");

		// The stage heading and the money pattern below follow the same layout as in the
		// traditional block.
		texts.put("stage_desc_cn", "请选择一个关卡");

		texts.put("money_desc_cn", "%1$s");

		texts.put("theme_buy_cn", "我要买");
		texts.put("theme_money_notenough_cn", "糟糕，钱不够喔!");

		texts.put("map_prompt_lock_cn", "你必须解开之前的关卡才能游玩喔!");
		// Holds the same sentence as text_lite_prompt_cn above, as a separate entry.
		texts.put("map_prompt_upgrade_cn", "感谢你下载甜点天堂. \n升级成正式版本可以游玩更多关卡\n及解锁更多甜点,心动不如马上行动！");

		texts.put("main_joinmoaicity_prompt_cn", "只要加入MoaiCity就可以玩这个模式唷!!");
		texts.put("main_joinmoaicity_prompt2_cn", "加入MoaiCity就赠送1000元游戏币\n并且可以马上玩挑战模式喔!!");
		
		texts.put("rate_prompt_cn", "如果你喜欢甜点天堂\n求求你帮我评个五颗星吧！");
		
		texts.put("event_text_favorite_cn", "9/23~9/29，加入会员送隐藏版道具！");
		
		// Simplified Chinese news and more-game texts, the last entries of this block.
		texts.put("news_message1_cn", "下载更多游戏可以\n拿到更多金币喔!!");
		texts.put("moregame_message1_cn", "下载更多游戏可以拿到更多金币喔!!");
		
		
		// ============================================================
		// *** 한국어 (kr) ***
		// ============================================================

		texts.put("game_info_total_kr", "판매:");
		// Korean block. Its entries are stored under base key plus "_kr" and are read when isKr
		// holds and both Chinese checks are false; that includes the channel case inside isKr.
		texts.put("game_info_target_kr", "목표:");

		texts.put("game_btn_backmap_kr", "맵");
		texts.put("game_btn_backmain_kr", "뒤로");
		texts.put("game_btn_retry_kr", "재도전");
		texts.put("game_btn_next_kr", "다음");
		// The Korean exit and resume entries hold English words, so on a Korean device these
		// labels come back in English through a direct hit.
		texts.put("game_btn_exit_kr", "Exit");
		texts.put("game_btn_resume_kr", "Resume");
		texts.put("game_btn_theme_kr", "테마");
		texts.put("game_btn_save_kr", "저장");
		texts.put("game_btn_changetray_kr", "변경");
		texts.put("game_btn_joinmoaicity_kr", "가입");

		texts.put("game_pause_kr", "멈춤");
		texts.put("game_start_kr", "시작");

		texts.put("upgrade_desc_kr", "업그레이드");
		texts.put("rate_desc_kr", "등급");
		texts.put("loading_desc_kr", "로딩중...");
		// This Korean entry holds the English lite prompt unchanged.
		texts.put("text_lite_prompt_kr", "Thank you for downloading \nSweetyHeaven. You can play more \nstages by upgrading to full version.");
        
        // Korean menu labels. Nothing here is spaced out the way the Chinese shop and award labels
        // are.
        texts.put("menuoption_text_story_kr", "스토리모드");
        texts.put("menuoption_text_challenge_kr", "도전모드");
        texts.put("menuoption_text_shop_kr", "상점");
        texts.put("menuoption_text_award_kr", "보상");
        texts.put("menuoption_text_moaicity_kr", "MoaiCity");
        texts.put("menuoption_text_more_kr", "코인 얻기");
        
        // Korean mini-game hints. Like the English ones they use newline escapes, so they span
        // several lines.
        texts.put("game_desc_dough_kr", "스크린을 빠르게 터치하여, \n도우를 더 부드럽게 만드세요.");
        texts.put("game_desc_wash_kr", "스크린에 입으로 바람을 불어서, \n드링크 머신의 지저분한 것들을 \n날려버리세요.");
        texts.put("game_desc_candy_kr", "당신의 핸드폰을 기울여서, \n손을 컨드롤해서 떨어지는 \n솜사탕을 쌓아주세요.");
        texts.put("game_desc_challenge_kr", "챌린지 모드를 시작합니다, \n어떤 손님이라도 떠나버리면 \n게임에서 패배하게되니 \n주의하세요.");

		// 地圖提示
		texts.put("map_stage_text_kr", "레벨 %1$s");

		// theme and item names
		texts.put("store_name_theme_kr", "테마");
		texts.put("store_name_store_kr", "아이템");

		// IRON TRAY
		texts.put("product_name_irontray01_kr", "평범한 철 식판");
		// Korean iron tray names, numbered like the other languages.
		texts.put("product_name_irontray02_kr", "스테인리스 철 식판");
		texts.put("product_name_irontray03_kr", "초콜렛 식판");
		texts.put("product_name_irontray04_kr", "한정판 식판");

		// TABLE
		texts.put("product_name_table01_kr", "평범한 테이블");
		texts.put("product_name_table02_kr", "격자무늬 테이블");
		texts.put("product_name_table03_kr", "친환경 테이블");
		texts.put("product_name_table04_kr", "마법의 원형 테이블");

		// WALL PAPER
		texts.put("product_name_wall01_kr", "평범한 벽지");
		texts.put("product_name_wall02_kr", "베르사유 벽지");
		texts.put("product_name_wall03_kr", "친환경 벽지");
		texts.put("product_name_wall04_kr", "캔디 하우스 벽지");

		// Desp. IRON TRAY
        texts.put("product_desp_irontray01_kr", "많이 사용하는 철 식판으로, \n다른 특별한 기능이 없습니다.");
        // Plain and _bak iron tray descriptions for the Korean block.
        texts.put("product_desp_irontray02_kr", "스테인리스 식판.");
        texts.put("product_desp_irontray02_bak_kr", "단단한 스테인리스 식판으로, \n상점의 영업시간을 늘려줍니다.");
        texts.put("product_desp_irontray03_kr", "초콜렛 식판으로, \n초콜렛 냄새가 가득합니다.");
        texts.put("product_desp_irontray03_bak_kr", "초콜렛 식판으로, \n초콜렛 냄새가 가득하며 \n손님의 대기시간을 좀 더 늘려줍니다.");
        texts.put("product_desp_irontray04_kr", "한정판 핑크색 식판.\n단지 3명안이 이 특별한 \n식판을 가지고 있다고 \n전해집니다.");
        texts.put("product_desp_irontray04_bak_kr", "한정판 핑크색 식판. \n디저트의 수입을 두배로 올려줍니다.");

		// Desp. TABLE
		texts.put("product_desp_table01_kr", "평범한 테이블로,\n별다른건 없어보입니다.");
		// Table descriptions. The _bak entries contain percent signs in the middle of the
		// sentence.
		texts.put("product_desp_table02_kr", "평범한 테이블보다 \n강해보이는 격자무늬 테이블입니다.");
		texts.put("product_desp_table02_bak_kr", "평범한 테이블보다 강한 격자무늬 테이블입니다.\n영업시간을 추가로 10% 늘려줍니다.");
		texts.put("product_desp_table03_kr", "친환경 테이블로, \n친환경 용품을 사용하여 만들었습니다.");
		texts.put("product_desp_table03_bak_kr", "친환경 테이블로,\n환경보호 물질로 만들었습니다.\n작고 영구적이며, 영업시간을 추가로 20% 늘려줍니다.");
		texts.put("product_desp_table04_kr", "마법의 테이블로, \n테이블에 소원을 빌어보세요.");
		texts.put("product_desp_table04_bak_kr", "마법의 테이블로, \n테이블에 소원을 빌 수 있습니다.\n영업시간을 추가로 30% 늘려줍니다.");

		// Desp. WALL PAPER
		texts.put("product_desp_wall01_kr", "평범한 벽지 \n요리용 오일에 쉽게 지저분 해지며 \n잘 닦이지 않습니다.");
		texts.put("product_desp_wall02_kr", "베르사유 벽지 \n요리용 오일에 쉽게 더러워지지 않습니다.");
		texts.put("product_desp_wall03_kr", "친환경 벽지 \n녹색의 벽지로 눈이 쉽게 \n피로해 지지 않습니다.");
		texts.put("product_desp_wall04_kr", "캔디 하우스 벽지 \n진짜 캔디 하우스의 벽지와 \n 아주 똑같다는 걸 약속드립니다.");

		// game tip
		texts.put("product_name_game_tip_kr", "힌트");
		// Korean names for the upgrade items.
		texts.put("product_name_customer_speed_01_kr", "고객 반응속도");
		texts.put("product_name_favorite_time_01_kr", "주문 순서");
		texts.put("product_name_drink_time_01_kr", "속도 빠른 음료 기계");
		texts.put("product_name_coffee_time_01_kr", "속도 빠른 커피 기계");
		texts.put("product_name_irontray_speed_01_kr", "빠른 철 받침대");
		texts.put("product_name_favorite_count_01_kr", "손님 대기 카운트.");

		// Desp. game tip
		texts.put("product_desp_game_tip_kr", "다른 디저트를 만들면, 휴지통에 버리기 힌트가 나타납니다.");
		texts.put("product_desp_customer_speed_01_kr", " 손님의 방문 속도를 올립니다.");
		texts.put("product_desp_favorite_time_01_kr", "손님의 대기시간을 올립니다.");
		texts.put("product_desp_drink_time_01_kr", "음료를 만드는 시간을 올려줍니다.");
		texts.put("product_desp_coffee_time_01_kr", "커피를 만드는 시간을 올려줍니다.");
		texts.put("product_desp_irontray_speed_01_kr", "철 받침대의 교체 속도를 올려줍니다.");
		texts.put("product_desp_favorite_count_01_kr", "손님의 대기 카운트를 늘려줍니다.");

		// Achievement
		texts.put("achievement_name_lion_roar_kr", "목소리 큰 플레이어");
		// Korean achievement names and descriptions, paired like the others.
		texts.put("achievement_desp_lion_roar_kr", "레벨 맵에서 폰에 대고 소원을 비세요, 신이 당신에게 답해주실겁니다.");
		texts.put("achievement_name_top_beverages_kr", "드링크 메달");
		texts.put("achievement_desp_top_beverages_kr", "100잔 이상의 음료를 팔면 드링크 메달이 보상으로 주어집니다.");
		texts.put("achievement_name_top_coffee_kr", "커피 메달");
		texts.put("achievement_desp_top_coffee_kr", "100잔 이상의 커피를 팔면 커피 메달이 보상으로 주어집니다.");
		texts.put("achievement_name_top_cottoncandy_kr", "솜사탕 메달");
		texts.put("achievement_desp_top_cottoncandy_kr", "500개의 솜사탕을 팔면 솜사탕 메달이 보상으로 주어집니다.");
		texts.put("achievement_name_top_cake_kr", "케익 메달");
		texts.put("achievement_desp_top_cake_kr", "200개 이상의 케익을 팔면 케익 메달이 보상으로 주어집니다.");
		texts.put("achievement_name_top_dessert_kr", "스낵 메달");
		texts.put("achievement_desp_top_dessert_kr", "4000개의 스낵을 팔다면 명예로울 것입니다. 또한 스낵 메달이 보상으로 주어집니다.");
		texts.put("achievement_name_top_sweetyheaven_kr", "스위티헤븐");
		texts.put("achievement_desp_top_sweetyheaven_kr", "디저트 월드의 가장 영예로운 업적입니다. 10000개의 스낵을 팔면 주어집니다.");

		texts.put("achievement_name_challenge_beginner_kr", "초급 도전자");
		// Challenge ladder descriptions with the same score figures.
		texts.put("achievement_desp_challenge_beginner_kr", "도전모드에서 1000점 이상 획득하세요");
		texts.put("achievement_name_challenge_expert_kr", "전문 도전자");
		texts.put("achievement_desp_challenge_expert_kr", "도전모드에서 3000점 이상 획득하세요");
		texts.put("achievement_name_challenge_perfect_kr", "완벽한 도전자");
		texts.put("achievement_desp_challenge_perfect_kr", "도전모드에서 5000점 이상 획듣하세요");
		texts.put("achievement_name_challenge_magic_kr", "마스터 도전자");
		texts.put("achievement_desp_challenge_magic_kr", "도전모드에서 9999점 이상 획득하세요");
		texts.put("achievement_name_challenge_top_kr", "최고의 도전자");
		texts.put("achievement_desp_challenge_top_kr", "도전모드에서 99999점 이상 획득하세요");

		// hand tips
		texts.put("handtip_irontray_kr", "클릭");
		// Korean hand tips.
		texts.put("handtip_trashcan_kr", "이곳을 드래그 하세요");
		texts.put("handtip_combine_kr", "드래그");
		texts.put("handtip_customer_kr", "코인을 클릭하여 돈을 받습니다");

		// record
		texts.put("map_btn_prefix_kr", "맵%1$s");

		// Stage heading, followed by the Korean money pattern, identical to the English one.
		texts.put("stage_desc_kr", "스테이지 선택");

		texts.put("money_desc_kr", "%1$s");

		texts.put("theme_buy_kr", "구입");
		texts.put("theme_money_notenough_kr", "어머나! 돈이 충분하지 않습니다!");

		texts.put("map_prompt_lock_kr", "이 스테이지는 이전의 스테이지를 \n클리어 하셔야 실행됩니다!");
		// Korean upgrade prompt, broken into four lines by newline escapes.
		texts.put("map_prompt_upgrade_kr", "‘SweetyHeaven.’ 을 다운로드 \n해주셔서 감사합니다. 풀버젼을 \n다운로드 하셔야 계속 플레이 할 수 있습니다. \n마켓으로 이동하시겠습니까?");

		texts.put("main_joinmoaicity_prompt_kr", "현재 모드를 플레이하기 위해서는 \n모아이시티에 가입하거나 로그인하세요.");
		// This Korean entry stores the English sentence for the second join prompt.
		texts.put("main_joinmoaicity_prompt2_kr", "Join MoaiCity will give 1000 coin\nand can play challenge mode.");
		
		// Korean rating prompt.
		texts.put("rate_prompt_kr", "SweetyHeaven 이 맘에 드신다면 \n별점을 남겨주세요");
		
		// Last Korean entry. The block stores no news_message1_kr or moregame_message1_kr, so
		// getText on a Korean device falls back to the English texts for those two keys.
		texts.put("event_text_favorite_kr", "9/23~9/29 사이에 가입하시거나 로그인하시면, 아이템을 획득하실 수 있습니다.");

		// ============================================================
		// *** Tiếng Việt ***
		// ============================================================
		texts.put("game_info_total_vn", "Tiền:");
		// Vietnamese block, stored under base key plus "_vn". getText appends only the cn, zh or
		// kr tag, so these entries come back when a caller passes the full "_vn" key; the bare-key
		// lookup then finds it directly, or after the suffixed lookup misses.
		texts.put("game_info_target_vn", "Mục tiêu:");
		
		texts.put("game_btn_backmap_vn", "Bản đồ");
		texts.put("game_btn_backmain_vn", "Trở lại");
		// Written with Unicode escape sequences, which the compiler translates before parsing. The
		// resulting String is the same as if the characters were typed directly.
		texts.put("game_btn_retry_vn", "Th\u01b0\u0309 l\u1ea1i");
		texts.put("game_btn_next_vn", "Tiếp");
		// Like the Korean block, the Vietnamese exit and resume entries hold the English words.
		texts.put("game_btn_exit_vn", "Exit");
		texts.put("game_btn_resume_vn", "Resume");
		texts.put("game_btn_theme_vn", "Chủ đề");
		texts.put("game_btn_save_vn", "Lưu");
		texts.put("game_btn_changetray_vn", "Thay đổi");
		texts.put("game_btn_joinmoaicity_vn", "Tham gia");
		
		texts.put("game_pause_vn", "Tạm dừng");
		texts.put("game_start_vn", "Bắt đầu");
		
		texts.put("upgrade_desc_vn", "Nâng cấp");
		// The loading text stays English, while the rate label has its own Vietnamese value.
		texts.put("rate_desc_vn", "Giá");
		texts.put("loading_desc_vn", "Loading...");
		texts.put("text_lite_prompt_vn", "Thank you for downloading \nSweetyHeaven. You can play more \nstages by upgrading to full version.");

		// Vietnamese menu labels.
		texts.put("menuoption_text_story_vn", "Câu chuyện");
		texts.put("menuoption_text_challenge_vn", "Thách thức");
		texts.put("menuoption_text_shop_vn", "Cửa hàng");
		texts.put("menuoption_text_award_vn", "Giải thưởng");
		texts.put("menuoption_text_moaicity_vn", "MoaiCity");
		texts.put("menuoption_text_more_vn", "Nhận tiền");

		// Mini-game hints split with newline escapes, like the English entries.
		texts.put("game_desc_dough_vn", "Nhấn nút trên màn hình nhanh chóng,\nđể làm bột mềm hơn.");
		texts.put("game_desc_wash_vn","Chà mạnh vào màn hình,\nlàm cho các vết dơ ở\nmáy biến mất.");
		texts.put("game_desc_candy_vn","Lắc điện thoại của bạn,\nCố gắng điều khiển tay\nđể làm kẹo bông.");
		texts.put("game_desc_challenge_vn","Đây là phần thách thức,\nbạn phải tránh khiến khách bỏ đi\nnếu khách bỏ đi\ntrò chơi sẽ kết thúc.");
		
		// 地圖提示
		texts.put("map_stage_text_vn", "Cấp %1$s");
		
		// theme and item names
		texts.put("store_name_theme_vn", "Chủ đề");
		texts.put("store_name_store_vn", "Vật phẩm");
		
		// IRON TRAY
		texts.put("product_name_irontray01_vn", "Sắt tấm bình thường");
		// Vietnamese iron tray names.
		texts.put("product_name_irontray02_vn", "Thép tấm không rỉ");
		texts.put("product_name_irontray03_vn", "Thanh socola");
		texts.put("product_name_irontray04_vn", "Phiên bản giới hạn");
		
		// TABLE
		texts.put("product_name_table01_vn", "Bàn bình thường");
		texts.put("product_name_table02_vn", "Bàn vuông");
		texts.put("product_name_table03_vn", "Bàn tròn");
		texts.put("product_name_table04_vn", "Bàn ma thuật");
		
		// WALL PAPER
		texts.put("product_name_wall01_vn", "Hình nền trung bình");
		texts.put("product_name_wall02_vn", "Hình nền Versailles");
		texts.put("product_name_wall03_vn", "Hình nền sinh thái");
		texts.put("product_name_wall04_vn", "Hình nền ngôi nhà kẹo");
		
		// Desp. IRON TRAY
		texts.put("product_desp_irontray01_vn", "Các tấm sắt bình thường nhất,\nthứ mà không có bất kỳ chức năng đặc biệt.");
		// Plain and _bak iron tray descriptions, suffixed in the order _bak then _vn.
		texts.put("product_desp_irontray02_vn", "Tấm thép không gỉ cứng.");
		texts.put("product_desp_irontray02_bak_vn", "Tấm thép không gỉ cứng,\n nó có thể kéo dài thời gian mở cửa hàng.");
		texts.put("product_desp_irontray03_vn", "Thanh socola,\nđầy đủ các mùi.");
		texts.put("product_desp_irontray03_bak_vn", "Các thanh socola,\nđầy mùi vị\n nó có thể làm cho khách hàng chờ lâu hơn.");
		texts.put("product_desp_irontray04_vn", "Tấm sắt màu hồng.\nNgười ta nói rằng chỉ có\nba người có đặc biệt.\n nó.");
		texts.put("product_desp_irontray04_bak_vn", "Tấm sắt màu hồng của phiên bản giới hạn.\nNó có thể làm tăng gấp đôi thu nhập của món tráng miệng.");
		
		// Desp. TABLE
		texts.put("product_desp_table01_vn", "Bàn bình thường,\nCó vẻ không an toàn.");
		// Table descriptions. The _bak ones contain percent signs mid-sentence.
		texts.put("product_desp_table02_vn", "Bàn vuông mạng mẽ \nhơn bình thường.");
		texts.put("product_desp_table02_bak_vn", "Bàn vuông mạnh mẽ hơn bàn thường.\nNó có thể tăng thêm 10% thời gian mở cửa.");
		texts.put("product_desp_table03_vn", "Bàn tròn, \nxây dựng bằng các vật liệu sinh thái.");
		texts.put("product_desp_table03_bak_vn", "Bàn tròn,\nxây dựng bằng các vật liệu bảo vệ môi trường.\nĐẹp và bền, nó có thể tăng thêm 20% thời gian mở cửa.");
		texts.put("product_desp_table04_vn", "Bàn trò ma thuật, \nbạn có thể yêu cầu bất cứ điều gì với nó.");
		texts.put("product_desp_table04_bak_vn", "Bàn tròn ma thuật, \nbạn có thể yêu cầu bất cứ điều gì với nó.\nNó có thể tăng thêm 30% thời gian mở cửa.");
		
		// Desp. WALL PAPER
		texts.put("product_desp_wall01_vn", "HÌnh nền bình thường \nNó có thể dễ bị bẩn bởi dầu ăn và \nkhói và khó có thể làm sạch.");
		// Vietnamese wallpaper descriptions, each broken into lines with newline escapes.
		texts.put("product_desp_wall02_vn", "Fake Versailles wallpaper \nNấu ăn khói dầu là khó khăn\nvết ố với hình nền.");
		texts.put("product_desp_wall03_vn", "Hình nền sinh thái \nNó rất hữu ích cho mắt.\nVật liệu màu xanh lá cây hữu cơ.");
		texts.put("product_desp_wall04_vn", "Hình nền nhà kẹo\nChúng tôi có thể hứa rằng nó thực sự\ngiống như hình nền trong\nthực sự của ngôi nhà kẹo.");
	
		// game tip
		texts.put("product_name_game_tip_vn", "Hint");
		// From here the Vietnamese block stores English texts for the upgrade items, achievements
		// and hand tips.
		texts.put("product_name_customer_speed_01_vn", "Customer speed");
		texts.put("product_name_favorite_time_01_vn", "Stalling tactics");
		texts.put("product_name_drink_time_01_vn", "Higher speed Beverage machine");
		texts.put("product_name_coffee_time_01_vn", "Higher speed Coffee machine");
		texts.put("product_name_irontray_speed_01_vn", "Crazy Iron tray");
		texts.put("product_name_favorite_count_01_vn", "Feeling heart quantities.");
		// Desp. game tip
		texts.put("product_desp_game_tip_vn", "When made wrong dessert_VN,will appear Drag to trash can hint.");
		texts.put("product_desp_customer_speed_01_vn", " Increase customer come and out speed.");
		texts.put("product_desp_favorite_time_01_vn", "Increase the customer waiting time.");
		texts.put("product_desp_drink_time_01_vn", "Increase the speed of making drink.");
		texts.put("product_desp_coffee_time_01_vn", "Increase the speed of making Coffee.");
		texts.put("product_desp_irontray_speed_01_vn", "Increase irontray change speed.");
		texts.put("product_desp_favorite_count_01_vn", "Add more feeling hearts for the customer.");
		// Achievement
		texts.put("achievement_name_lion_roar_vn", "Loud speaker");
		// English achievement texts under "_vn" keys.
		texts.put("achievement_desp_lion_roar_vn", "Roar at the cell phone in the level map_VN,god will answer your request.");
		texts.put("achievement_name_top_beverages_vn", "Drinks medal");
		texts.put("achievement_desp_top_beverages_vn", "You will be awarded with the drinks metal once you sell more than100 cups of drinks.");
		texts.put("achievement_name_top_coffee_vn", "Coffee medal");
		texts.put("achievement_desp_top_coffee_vn", "You will be awarded with the coffee metal once you sell more than 100 cups of coffee.");
		texts.put("achievement_name_top_cottoncandy_vn", "Cotton candy medal");
		texts.put("achievement_desp_top_cottoncandy_vn", "You will be awarded with the cotton candy metal once you sell more than 500 cotton candies.");
		texts.put("achievement_name_top_cake_vn", "Cake medal");
		texts.put("achievement_desp_top_cake_vn", "You will be awarded with the cake metal once you sell more than 200 cakes.");
		texts.put("achievement_name_top_dessert_vn", "Snack medal");
		texts.put("achievement_desp_top_dessert_vn", "It’s honor if you can sell more than 4000 snacks. It also means that you got the snack of medal.");
		texts.put("achievement_name_top_sweetyheaven_vn", "SweetyHeaven");
		texts.put("achievement_desp_top_sweetyheaven_vn", "The highest honor of dessert world_VN,you must sell more than 10000 snacks for get it.");
		// Challenge ladder descriptions, matching the English entries word for word.
		texts.put("achievement_name_challenge_beginner_vn", "Challenge Beginner");
		texts.put("achievement_desp_challenge_beginner_vn", "In the challenge mode,accumulative score more than 1000");
		texts.put("achievement_name_challenge_expert_vn", "Challenge Expert");
		texts.put("achievement_desp_challenge_expert_vn", "In the challenge mode,accumulative score more than 3000");
		texts.put("achievement_name_challenge_perfect_vn", "Challenge Perfect");
		texts.put("achievement_desp_challenge_perfect_vn", "In the challenge mode,accumulative score more than 5000");
		texts.put("achievement_name_challenge_magic_vn", "Challenge Master");
		texts.put("achievement_desp_challenge_magic_vn", "In the challenge mode,accumulative score more than 9999");
		texts.put("achievement_name_challenge_top_vn", "Challenge Top");
		texts.put("achievement_desp_challenge_top_vn", "In the challenge mode,accumulative score more than 99999");
		// hand tips
		texts.put("handtip_irontray_vn", "CLICK");
		// English hand tips under "_vn" keys.
		texts.put("handtip_trashcan_vn", "Drag to Here");
		texts.put("handtip_combine_vn", "Drag");
		texts.put("handtip_customer_vn", "Touch coins to receive money");
		// record
		texts.put("map_btn_prefix_vn", "MAP%1$s");
		// The stage heading and the money pattern match the English entries.
		texts.put("stage_desc_vn", "Select a stage");
		texts.put("money_desc_vn", "%1$s");
		texts.put("theme_buy_vn", "BUY");
		texts.put("theme_money_notenough_vn", "Oops! You don’t have enough money!");
		texts.put("map_prompt_lock_vn", "You must pass the former \nlevel before this!");
		// English upgrade prompt under the "_vn" key.
		texts.put("map_prompt_upgrade_vn", "Thank you for downloaded the \ngame ‘SweetyHeaven.’ You can \nplay more by download\nthe full version_VN,Want to see it?");
		texts.put("main_joinmoaicity_prompt_vn", "Please join or login MoaiCity\nto play this mode.");
		texts.put("main_joinmoaicity_prompt2_vn", "Join MoaiCity will give 1000 coin\nand can play challenge mode.");
		texts.put("rate_prompt_vn", "If you like SweetyHeaven\nPlease rate for us");
		// Last entry of the static block. After this the map receives no further put calls in this
		// class.
		texts.put("event_text_favorite_vn", "Join or login MoaiCity in 9/23~9/29_VN,get a time limited item");
	}



	// ************************************************************************
	// public methods
	// ************************************************************************


	public static boolean isZh(){
		// Delegates entirely to SelrelinGdx.system. getText asks isCn before this, so a device for
		// which both checks report true is served simplified Chinese.
		return SelrelinGdx.system.isTraditionalChinese();
	}

	/**
	 * Reports whatever SelrelinGdx.system.isSimplifiedChinese returns. getText tests this check
	 * first, so it takes priority over the other two.
	 */
	public static boolean isCn(){
		return SelrelinGdx.system.isSimplifiedChinese();
	}

	/**
	 * True when the system reports Korean, or when getChannel returns the CHANNEL constant named
	 * on the next line.
	 */
	public static boolean isKr(){
		// The channel comparison runs only when isKorean returns false, because || short-circuits.
		// == matches only the identical constant, so on that channel the Korean entries are used
		// whatever the device language, as long as neither Chinese check is true.
		return SelrelinGdx.system.isKorean() || SystemIntf.CHANNEL.Ubinuri == SelrelinGdx.system.getChannel();
	}

	/**
	 * Resolves a base key to display text. It appends the suffix of the first language check that
	 * holds, in the order cn, zh, kr, and falls back to the bare key when that suffixed entry is
	 * missing. Example on a Korean device: getText(NEWS_MESSAGE1) tries "news_message1_kr", finds
	 * nothing, and returns the English base text. If neither entry exists the result is null.
	 */
	public static String getText(String key){
		// Starts as null, so a key absent from the map in every form is returned as null rather
		// than as some default string.
		String tmp = null;
		
		// No language is cached here: each call runs the checks again through SelrelinGdx.system,
		// so the choice follows whatever the system reports at call time.
		if (StringsConsts.isCn()) {
			// With a null key the concatenation yields "null_cn", which the map does not hold. The
			// fallback then looks up null, which also misses, so the method returns null.
			tmp = texts.get(key + "_cn");
			// Fallback example: getText(NEWS_MESSAGE1_ZH) on a simplified Chinese device tries
			// "news_message1_zh_cn", misses, and returns the traditional Chinese entry stored
			// under the key that was passed.
			if(tmp == null) tmp = texts.get(key);
		} else if (StringsConsts.isZh()) {
			// Reached only when isCn is false. A base key with a "_zh" entry yields traditional
			// Chinese text here.
			tmp = texts.get(key + "_zh");
			// A key without a "_zh" entry gets its English text on traditional Chinese devices
			// through this line.
			if(tmp == null) tmp = texts.get(key);
		} else if (StringsConsts.isKr()) {
			// Reached only when both Chinese checks are false, which covers the channel case
			// inside isKr as well as a Korean device language.
			tmp = texts.get(key + "_kr");
			// Falls back the same way, as with the news and more-game keys traced above.
			if(tmp == null) tmp = texts.get(key);
		} else {
			// When all three checks are false the key is read unchanged. This is also the path by
			// which a caller passing a full "_vn" or "_bak" key gets that exact entry.
			tmp = texts.get(key);
		}
		
		// The result may be null, as traced above. Nothing here fills %1$s slots, so callers run
		// String.format on the result for keys whose text carries one.
		return tmp;
	}
	
}
