/**
 * Holds the shared int and string settings: a step time, ids for 72 images and for sounds, audio
 * types, screen states, player kinds, buttons, titles, default score and timing, volume limits,
 * setting slots and record ids. GameMidlet implements the interface and uses STATE_TC,
 * STATE_FLOW_CLOSE_SOUND and STATE_FLOW_LOGO unqualified to pick the first screen on start. Most
 * groups give each name its own value, but the sound group does not.
 */
public interface GameConfig {

	public static final int RUN_STEP_TIME = 200;	
	
	/**
	 * Image ids run from 0 to 71 with no gap or repeat, one per image.
	 */
	public static final int IMAGE_ACTIONMASK			=0;
	public static final int IMAGE_BACKGROUND_PLAY2		=1;
	public static final int IMAGE_BUT_BG				=2;
	public static final int IMAGE_BUT_KONG_ON			=3;
	public static final int IMAGE_BUT_PONG_ON			=4;
	public static final int IMAGE_BUT_SHEUNG_ON			=5;
	public static final int IMAGE_BUT_WU_ON				=6;
	public static final int IMAGE_CARD_MASK				=7;
	public static final int IMAGE_DIALOGUE_ARROW1		=8;
	public static final int IMAGE_DIALOGUE_ARROW2		=9;
	public static final int IMAGE_FLOWER				=10;

	public static final int IMAGE_GAME_BG				=11;
	public static final int IMAGE_GAMETITLE				=12;
	public static final int IMAGE_GON					=13;
	/**
	 * The sixteen IMAGE_Ha_b ids form a 4 by 4 block starting at 14, so IMAGE_Ha_b is 14 + 4(a -
	 * 1) + (b - 1); IMAGE_H3_2 is 14 + 8 + 1 = 23.
	 */
	public static final int IMAGE_H1_1					=14;	
	public static final int IMAGE_H1_2					=15;	
	public static final int IMAGE_H1_3					=16;	
	public static final int IMAGE_H1_4					=17;	
	public static final int IMAGE_H2_1					=18;	
	public static final int IMAGE_H2_2					=19;	
	public static final int IMAGE_H2_3					=20;	
	public static final int IMAGE_H2_4					=21;	
	public static final int IMAGE_H3_1					=22;	
	public static final int IMAGE_H3_2					=23;	
	public static final int IMAGE_H3_3					=24;	
	public static final int IMAGE_H3_4					=25;	
	public static final int IMAGE_H4_1					=26;	
	public static final int IMAGE_H4_2					=27;	
	public static final int IMAGE_H4_3					=28;	
	public static final int IMAGE_H4_4					=29;	
	/**
	 * Heads 1 to 4 take 30 to 33, so head n is 29 + n.
	 */
	public static final int IMAGE_HEAD1					=30;
	public static final int IMAGE_HEAD2					=31;
	public static final int IMAGE_HEAD3					=32;
	public static final int IMAGE_HEAD4					=33;
	public static final int IMAGE_ICON_BACK				=34;
	public static final int IMAGE_ICON_CROSS			=35;	
	public static final int IMAGE_ICON_TICK				=36;
	public static final int IMAGE_LEFT_BTN				=37;
	public static final int IMAGE_MENU					=38;
	public static final int IMAGE_MG_LOGO				=39;	
	public static final int IMAGE_MJ_TILE_MID1			=40;
	public static final int IMAGE_MJ_TILE_MID2			=41;
	public static final int IMAGE_MJ_TILE_MID3			=42;
	public static final int IMAGE_MJ_TILE_MID4			=43;
	public static final int IMAGE_MJBG_MJ				=44;
	public static final int IMAGE_MJBG_MJ_PANE          =45;
	public static final int IMAGE_NUM					=46;
	public static final int IMAGE_NUM_BG				=47;
	public static final int IMAGE_NUM_BG2				=48;
	public static final int IMAGE_PAUSE_MENU_1			=49;
	public static final int IMAGE_PAUSE_MENU_2			=50;
	public static final int IMAGE_PAUSE_MENU_3			=51;
	public static final int IMAGE_PAUSE_MENU_PANE		=52;
	public static final int IMAGE_POINTER				=53;
	public static final int IMAGE_POINTER_UP			=54;
	public static final int IMAGE_PON					=55;
	public static final int IMAGE_RIGHT_BTN				=56;
	public static final int IMAGE_SAY_BG            	=57;
	public static final int IMAGE_SAY_BG_LEFT			=58;
	public static final int IMAGE_SAY_BG_RIGHT			=59;
	public static final int IMAGE_SELECT_PANE1			=60;
	public static final int IMAGE_SELECT_PANE2			=61;
	public static final int IMAGE_SELECT_PANE3			=62;
	public static final int IMAGE_SELECT_PANE4			=63;
	public static final int IMAGE_SELECT_PLAYER			=64;
	public static final int IMAGE_SHEUNG				=65;
	public static final int IMAGE_TILES_BG				=66;
	public static final int IMAGE_TITLE					=67;
	public static final int IMAGE_WIND_BG				=68;
	public static final int IMAGE_WIND_WORD				=69;
	public static final int IMAGE_WORD_BG				=70;
	public static final int IMAGE_WU					=71;	
	
	
	/**
	 * Eight sound names share three values: EAT, KONG, PUNGUP, SELF and UP are all 0, OPENNING is
	 * 1, and LOSE and WIN are both 2. Names that share a value select the same sound.
	 */
	public static final int SOUND_EAT		= 0;
	public static final int SOUND_KONG    	= 0;
	public static final int SOUND_LOSE    	= 2;
	public static final int SOUND_OPENNING  = 1;
	public static final int SOUND_PUNGUP  	= 0;
	public static final int SOUND_SELF    	= 0;
	public static final int SOUND_UP    	= 0;
	public static final int SOUND_WIN    	= 2;

	// audio	
	public static final int AUDIO_TYPE_MUSIC=0;
	public static final int AUDIO_TYPE_EFFECT=1;
	
	// game state
	public static final int STATE_GAME=1; 
	public static final int STATE_GAME_RESULT=2;
	public static final int STATE_FLOW_LOGO=5;
	public static final int STATE_FLOW_MAIN_MENU=7;
	public static final int STATE_FLOW_INTRODUCTION=10;
	public static final int STATE_FLOW_SETTING =11;
	public static final int STATE_FLOW_CREDIT =12;
	public static final int STATE_FLOW_EXIT   =13;
	public static final int STATE_FLOW_EXIT_GAMEPLAY   =14;
	public static final int STATE_FLOW_BALANCE   =15;
	public static final int STATE_FLOW_SELECTPLAYER  =16;
	public static final int STATE_GAME_RESULT_DRAW=17;
	public static final int STATE_FLOW_GAME_PAUSE=18;
	public static final int STATE_FLOW_EXIT_THANKS=19;
	public static final int STATE_FLOW_DETAIL_RECORD=20;
	public static final int STATE_FLOW_CLOSE_SOUND=21;
	
	public static final int STATE_FLOW_PRESS_ANY_KEY=31;	
	public static final int STATE_TC = 32;
	public static final int STATE_FLOW_PLAY_AGAIN = 33;
	public static final int STATE_PAS_MAGIC_KEY = 34;
	
	
	/**
	 * The three player kinds take 0 to 2 and MAIN_PLAYER_TOTAL is their count, so valid indices
	 * run from 0 to MAIN_PLAYER_TOTAL - 1.
	 */
	public static final int MAIN_PLAYER_ME = 0;
	public static final int MAIN_PLAYER_AI = 1;
	public static final int MAIN_PLAYER_OTHER = 2;
	public static final int MAIN_PLAYER_TOTAL = 3;
	
	/**
	 * Button ids take 0 to 6, one each.
	 */
	public static final int BUTTON_OK=0;
	public static final int BUTTON_BACK=1;	
	public static final int BUTTON_CANCEL=2;
	public static final int BUTTON_ON=3;
	public static final int BUTTON_OFF=4;
	public static final int BUTTON_GAME_OK=5;
	public static final int BUTTON_GAME_CANCEL=6;	
	
	
	/**
	 * Title ids take 0 to 6, one each.
	 */
	public static final int TITLE_INFO=0;
	public static final int TITLE_RESULT=1;
	public static final int TITLE_SETTING=2;
	public static final int TITLE_CREDIT=3;
	public static final int TITLE_SELECT_PLAYER=4;
	public static final int TITLE_DATA=5;
	public static final int TITLE_RESULT_SMALL=6;
	
	public static final int DEFAULT_SCORE = 1000;
	
	/**
	 * The refresh time equals RUN_STEP_TIME at 200, and 200 times the frame rate of 5 gives 1000.
	 */
	public static final int DEFAULT_REFRESH_TIME = 200;
	public static final int DEFAULT_FRAME_RATE = 5;
	
	/**
	 * The user volume goes up to 5 and the system volume up to 100, a ratio of 20 between the two
	 * maxima.
	 */
	public static final int SOUND_VOLUMN_MAX = 5;
	public static final int SOUND_VOLUMN_SYSTEM_MAX = 100;
	/**
	 * The three setting slots take 0 to 2 and SETTING_TOTAL is their count.
	 */
	public static final int SETTING_SOUND_INDEX = 0;
	public static final int SETTING_NICKNAME_INDEX = 1;
	public static final int SETTING_LOCATION_INDEX = 2;
		
	public static final int SETTING_TOTAL = 3;
	public static final String PARSE_CHAR = "|";
			
	/**
	 * Record ids start at 1 because RMS numbers the records of a store from 1.
	 * RS_GAME_TOTAL_RECORD equals the count of the three ids here.
	 */
	public static final int RS_SETTING_ID = 1;
	public static final int RS_STAT_ID = 2;
	public static final int RS_NAME_ID = 3;	
	
	public static final int RS_GAME_TOTAL_RECORD = 3;
	
	/**
	 * The quick-notify window runs from 65 to 75, which is 10 units wide and ends before the
	 * auto-throw time of 100.
	 */
	public static final int TIME_FOR_AUTO_THROW = 100;
	
	public static final int TIME_FOR_QUICK_NOTIFY = 65;
	
	public static final int TIME_FOR_QUICK_NOTIFY_END = 75;
	
	public static final int SOUND_SETTING_DIF = 1;
	

}
