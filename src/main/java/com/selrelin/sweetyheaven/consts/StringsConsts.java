package com.selrelin.sweetyheaven.consts;

/**
 * String keys for the achievement descriptions and names, the event text, and the game
 * button labels, each with its language variants.
 */
public class StringsConsts {
	
	/**
	 * Each public key is a compile-time constant, so Java copies its string into every class that
	 * reads it. After changing a value, recompile those classes as well, or they keep the old
	 * string.
	 */
	public static final String GAME_BTN_NEXT = "game_btn_next";
	/**
	 * Every language variant is the base key's string plus an underscore and a lowercase suffix.
	 * For example, "game_btn_next" gives "game_btn_next_cn", "game_btn_next_kr",
	 * "game_btn_next_vn" and "game_btn_next_zh". New groups should keep these four suffixes in
	 * this same order.
	 */
	private static final String GAME_BTN_NEXT_CN = "game_btn_next_cn";
	private static final String GAME_BTN_NEXT_KR = "game_btn_next_kr";
	private static final String GAME_BTN_NEXT_VN = "game_btn_next_vn";
	private static final String GAME_BTN_NEXT_ZH = "game_btn_next_zh";
	
	/**
	 * Each string equals its constant's name in lowercase, as GAME_BTN_RESUME gives
	 * "game_btn_resume". A new constant should follow the same rule so its name and value can be
	 * read from each other.
	 */
	public static final String GAME_BTN_RESUME = "game_btn_resume";
	private static final String GAME_BTN_RESUME_CN = "game_btn_resume_cn";
	private static final String GAME_BTN_RESUME_KR = "game_btn_resume_kr";
	private static final String GAME_BTN_RESUME_VN = "game_btn_resume_vn";
	private static final String GAME_BTN_RESUME_ZH = "game_btn_resume_zh";
	
	/**
	 * BACKMAP and BACKMAIN, further down, are separate keys with separate strings. Their names
	 * differ only in the last letters, so check which one a caller needs.
	 */
	public static final String GAME_BTN_BACKMAP = "game_btn_backmap";
	private static final String GAME_BTN_BACKMAP_CN = "game_btn_backmap_cn";
	private static final String GAME_BTN_BACKMAP_KR = "game_btn_backmap_kr";
	private static final String GAME_BTN_BACKMAP_VN = "game_btn_backmap_vn";
	private static final String GAME_BTN_BACKMAP_ZH = "game_btn_backmap_zh";
	
	public static final String GAME_BTN_RETRY = "game_btn_retry";
	private static final String GAME_BTN_RETRY_CN = "game_btn_retry_cn";
	private static final String GAME_BTN_RETRY_KR = "game_btn_retry_kr";
	private static final String GAME_BTN_RETRY_VN = "game_btn_retry_vn";
	private static final String GAME_BTN_RETRY_ZH = "game_btn_retry_zh";
	
	/**
	 * CHANGETRAY follows the same five-constant shape as the other button groups. Its string is
	 * "game_btn_changetray", with no separator inside "changetray".
	 */
	public static final String GAME_BTN_CHANGETRAY = "game_btn_changetray";
	private static final String GAME_BTN_CHANGETRAY_CN = "game_btn_changetray_cn";
	private static final String GAME_BTN_CHANGETRAY_KR = "game_btn_changetray_kr";
	private static final String GAME_BTN_CHANGETRAY_VN = "game_btn_changetray_vn";
	private static final String GAME_BTN_CHANGETRAY_ZH = "game_btn_changetray_zh";
	
	public static final String GAME_BTN_EXIT = "game_btn_exit";
	private static final String GAME_BTN_EXIT_CN = "game_btn_exit_cn";
	private static final String GAME_BTN_EXIT_KR = "game_btn_exit_kr";
	private static final String GAME_BTN_EXIT_VN = "game_btn_exit_vn";
	private static final String GAME_BTN_EXIT_ZH = "game_btn_exit_zh";
	
	/**
	 * The suffix rule holds for this longer key too, as "game_btn_joinmoaicity" gives
	 * "game_btn_joinmoaicity_zh".
	 */
	public static final String GAME_BTN_JOINMOAICITY = "game_btn_joinmoaicity";
	private static final String GAME_BTN_JOINMOAICITY_CN = "game_btn_joinmoaicity_cn";
	private static final String GAME_BTN_JOINMOAICITY_KR = "game_btn_joinmoaicity_kr";
	private static final String GAME_BTN_JOINMOAICITY_VN = "game_btn_joinmoaicity_vn";
	private static final String GAME_BTN_JOINMOAICITY_ZH = "game_btn_joinmoaicity_zh";
	
	public static final String GAME_BTN_BACKMAIN = "game_btn_backmain";
	private static final String GAME_BTN_BACKMAIN_CN = "game_btn_backmain_cn";
	private static final String GAME_BTN_BACKMAIN_KR = "game_btn_backmain_kr";
	private static final String GAME_BTN_BACKMAIN_VN = "game_btn_backmain_vn";
	private static final String GAME_BTN_BACKMAIN_ZH = "game_btn_backmain_zh";
	
	/**
	 * The event text is a single group, but it keeps the same five-constant shape as the button
	 * and achievement groups. It has one public base key and four private variants.
	 */
	public static final String EVENT_TEXT_FAVORITE = "event_text_favorite";
	private static final String EVENT_TEXT_FAVORITE_CN = "event_text_favorite_cn";
	private static final String EVENT_TEXT_FAVORITE_KR = "event_text_favorite_kr";
	private static final String EVENT_TEXT_FAVORITE_VN = "event_text_favorite_vn";
	private static final String EVENT_TEXT_FAVORITE_ZH = "event_text_favorite_zh";
	
	/**
	 * The top achievements come in six groups in this order: sweetyheaven, dessert, beverages,
	 * cake, coffee, cottoncandy. The matching description groups below repeat the same order,
	 * which makes a missing partner easy to spot.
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
	
	/**
	 * Like "joinmoaicity", "cottoncandy" is written as one word in both the constant name and the
	 * string. Its description key, "achievement_desp_top_cottoncandy", spells it the same way.
	 */
	public static final String ACHIEVEMENT_NAME_TOP_COTTONCANDY = "achievement_name_top_cottoncandy";
	private static final String ACHIEVEMENT_NAME_TOP_COTTONCANDY_CN = "achievement_name_top_cottoncandy_cn";
	private static final String ACHIEVEMENT_NAME_TOP_COTTONCANDY_KR = "achievement_name_top_cottoncandy_kr";
	private static final String ACHIEVEMENT_NAME_TOP_COTTONCANDY_VN = "achievement_name_top_cottoncandy_vn";
	private static final String ACHIEVEMENT_NAME_TOP_COTTONCANDY_ZH = "achievement_name_top_cottoncandy_zh";

	/**
	 * The challenge achievements come in five groups in this order: beginner, perfect, expert,
	 * magic, top. The lion roar group that follows stands on its own. Their description groups
	 * below keep the same order.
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
	 * Lion roar is the only achievement outside the top and challenge sets. Its name and
	 * description keys still follow the same name/desp pairing and suffix rule.
	 */
	public static final String ACHIEVEMENT_NAME_LION_ROAR = "achievement_name_lion_roar";
	private static final String ACHIEVEMENT_NAME_LION_ROAR_CN = "achievement_name_lion_roar_cn";
	private static final String ACHIEVEMENT_NAME_LION_ROAR_KR = "achievement_name_lion_roar_kr";
	private static final String ACHIEVEMENT_NAME_LION_ROAR_VN = "achievement_name_lion_roar_vn";
	private static final String ACHIEVEMENT_NAME_LION_ROAR_ZH = "achievement_name_lion_roar_zh";
	
	/**
	 * Each description group mirrors a name group above, with "desp" in place of "name". For
	 * example, "achievement_name_top_cake" pairs with "achievement_desp_top_cake". Adding or
	 * renaming an achievement means touching both groups, which is ten constants in all.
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
	 * The challenge description groups run in the same order as the challenge name groups:
	 * beginner, perfect, expert, magic, top. Keep the two lists aligned when adding a challenge.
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
	 * This is the last group. In total there are eight button groups, one event group, and twelve
	 * name and twelve description groups, each of five constants: 40 + 5 + 120 = 165 strings.
	 */
	public static final String ACHIEVEMENT_DESP_LION_ROAR = "achievement_desp_lion_roar";
	private static final String ACHIEVEMENT_DESP_LION_ROAR_CN = "achievement_desp_lion_roar_cn";
	private static final String ACHIEVEMENT_DESP_LION_ROAR_KR = "achievement_desp_lion_roar_kr";
	private static final String ACHIEVEMENT_DESP_LION_ROAR_VN = "achievement_desp_lion_roar_vn";
	private static final String ACHIEVEMENT_DESP_LION_ROAR_ZH = "achievement_desp_lion_roar_zh";
	
}
