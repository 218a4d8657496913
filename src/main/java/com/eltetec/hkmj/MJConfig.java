package com.eltetec.hkmj;

/**
 * Constants of the Hong Kong mahjong engine. Every name starts with MJ_ so none clashes with the
 * constants of the other interfaces the game classes implement.
 */
public interface MJConfig {

	/** Tiles in the set; 136 to 143 are the eight flowers. */
	public static final int MJ_TOTAL_CARD = 144;
	public static final int MJ_FIRST_FLOWER = 136;
	/** Tile types: 0-26 the three suits, 27-30 the winds, 31-33 the dragons. */
	public static final int MJ_TYPES = 34;
	public static final int MJ_FIRST_WIND = 27;
	public static final int MJ_FIRST_DRAGON = 31;

	/**
	 * gameState. 2 to 6 wait for an answer (reply == -2); 3 and 4 are the token holder's turn with
	 * a win or kong offered, which back declines with -1.
	 */
	public static final int MJ_STATE_DEAL = 0;
	public static final int MJ_STATE_DRAW = 1;
	public static final int MJ_STATE_THROW = 2;
	public static final int MJ_STATE_DRAWN_OPTION = 3;
	public static final int MJ_STATE_CLAIMED_OPTION = 4;
	public static final int MJ_STATE_ASK_DISCARD = 5;
	public static final int MJ_STATE_ASK_ROB = 6;
	public static final int MJ_STATE_AFTER_CLAIM = 7;
	public static final int MJ_STATE_AFTER_KONG = 8;
	public static final int MJ_STATE_OVER = 9;

	/** ThinkingOrder.iActionIndex */
	public static final int MJ_ACT_CHOW_HIGH = 0;
	public static final int MJ_ACT_CHOW_MIDDLE = 1;
	public static final int MJ_ACT_CHOW_LOW = 2;
	public static final int MJ_ACT_PUNG = 3;
	public static final int MJ_ACT_KONG = 4;
	public static final int MJ_ACT_WIN = 5;
	public static final int MJ_ACT_SELF_KONG = 7;
	public static final int MJ_ACT_LAST_SELF_KONG = 15;
	public static final int MJ_ACT_SELF_WIN = 16;
	public static final int MJ_ACT_THROW = 21;

	/** event */
	public static final int MJ_EVENT_CHOW = 0;
	public static final int MJ_EVENT_PUNG = 1;
	public static final int MJ_EVENT_KONG = 2;
	public static final int MJ_EVENT_WIN = 3;

	/** cardPatternIndex */
	public static final int MJ_MELD_CHOW = 0;
	public static final int MJ_MELD_PUNG = 1;
	public static final int MJ_MELD_KONG = 2;

	/** Pattern indexes (WO_INFO_NAME, mj.dat lines). */
	public static final int MJ_WO_ONE_DRAGON = 0;
	public static final int MJ_WO_TWO_DRAGONS = 1;
	public static final int MJ_WO_SEAT_WIND = 2;
	public static final int MJ_WO_PREVAILING_WIND = 3;
	public static final int MJ_WO_ALL_CHOWS = 4;
	public static final int MJ_WO_SELF_DRAWN = 5;
	public static final int MJ_WO_ROB_KONG = 6;
	public static final int MJ_WO_LAST_TILE = 7;
	public static final int MJ_WO_KONG_REPLACEMENT = 8;
	public static final int MJ_WO_ALL_PUNGS = 9;
	public static final int MJ_WO_MIXED_SUIT = 10;
	public static final int MJ_WO_MIXED_TERMINALS = 11;
	public static final int MJ_WO_SMALL_DRAGONS = 12;
	public static final int MJ_WO_PURE_SUIT = 13;
	public static final int MJ_WO_ALL_HONOURS = 14;
	public static final int MJ_WO_HEAVENLY = 15;
	public static final int MJ_WO_EARTHLY = 16;
	public static final int MJ_WO_SEVEN_PAIRS = 17;
	public static final int MJ_WO_GREAT_DRAGONS = 18;
	public static final int MJ_WO_SMALL_WINDS = 19;
	public static final int MJ_WO_GREAT_WINDS = 20;
	public static final int MJ_WO_ORPHANS = 21;
	public static final int MJ_WO_ALL_TERMINALS = 22;
	public static final int MJ_WO_FOUR_KONGS = 23;
	public static final int MJ_WO_CONCEALED_PUNGS = 24;
	public static final int MJ_WO_NINE_GATES = 25;
	public static final int MJ_WO_NO_FLOWER = 26;
	public static final int MJ_WO_OWN_FLOWER = 27;
	public static final int MJ_WO_TWO_OWN_FLOWERS = 28;
	public static final int MJ_WO_FLOWER_SET = 29;
	public static final int MJ_WO_ALL_FLOWERS = 30;
	public static final int MJ_WO_NO_SCORE = 31;
}
