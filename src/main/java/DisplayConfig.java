/**
 * Every field is implicitly public static final, and each value is a compile-time constant that
 * Java inlines into the classes that read it. After changing any value, recompile every class that
 * uses it, or it keeps the old number.
 */
public interface DisplayConfig {

    // Game UI
    public static final boolean doubleScale = false;
    /**
     * Each anchor value is a distinct bit, so one horizontal and one vertical value can be OR'ed
     * together. For example, G_HCENTER | G_TOP is 1 | 16 = 17.
     */
    final static int G_LEFT = 4;
    final static int G_RIGHT = 8;
    final static int G_HCENTER = 1;

    final static int G_TOP = 16;
    final static int G_BOTTOM = 32;
    final static int G_VCENTER = 2;

    final static int TAILER_H = 29;
    final static int HEADER_H = 20;

    final static int START_X = 9;
    final static int START_Y = 41;

    final static int DIALOG_W = 217;
    final static int DIALOG_H = 182;

    /*Alert Box*/
    final static int ALERT_BOX_W = 227;
    final static int ALERT_BOX_H = 187;
    final static int ALERT_BOX_X = 4;
    final static int ALERT_BOX_Y = 36;

    /*Scroll Bar */
    final static int SCROLL_BAR_X = 232;
    final static int SCROLL_BAR_Y_SPACE = 5;
    final static int SCROLL_BALL_H = 18;

    /*DetailData Row*/
    final static int DETAIL_DATA_ROW_W1 = 110;
    final static int DETAIL_DATA_ROW_W2 = 100;
    final static int DETAIL_DATA_ROW_H = 21;
    final static int DETAIL_DATA_LINE_X = 119;
    final static int DETAIL_DATA_TEXT_Y_OFFSET = 0;
    final static int DETAIL_DATA_ROW_CX1 = 64;
    /**
     * The right edge of the second column equals DIALOG_W (217).
     */
    final static int DETAIL_DATA_ROW_RX2 = 217;
    /**
     * Rows start every 22 px (41, 63, ... 173), and the first row equals START_Y. Each divider
     * sits at a row's Y plus DETAIL_DATA_ROW_H, for example 41 + 21 = 62, one pixel above the next
     * row.
     */
    final static int DETAIL_DATA_ROW_Y1 = 41;
    final static int DETAIL_DATA_ROW_Y2 = 63;
    final static int DETAIL_DATA_ROW_Y3 = 85;
    final static int DETAIL_DATA_ROW_Y4 = 107;
    final static int DETAIL_DATA_ROW_Y5 = 129;
    final static int DETAIL_DATA_ROW_Y6 = 151;
    final static int DETAIL_DATA_ROW_Y7 = 173;
    /**
     * Dividers are the row Y values plus 21 and must move with them. There are six dividers for
     * seven rows.
     */
    final static int DETAIL_DATA_LINE1 = 62;
    final static int DETAIL_DATA_LINE2 = 84;
    final static int DETAIL_DATA_LINE3 = 106;
    final static int DETAIL_DATA_LINE4 = 128;
    final static int DETAIL_DATA_LINE5 = 150;
    final static int DETAIL_DATA_LINE6 = 172;

    /*Display Detail Per Page*/
    public static final int DISPLAY_LINE_PER_PAGE = 8;
    public static final int DISPLAY_DETAIL_PER_PAGE = 8;
    public static final int DETAIL_DATA_CENTER_LINE_X = 9;

    /*Setting Box*/
    final static int SETTING_BOX_W = 230;
    final static int SETTING_BOX_H = 187;
    final static int SETTING_BOX_X = 5;
    final static int SETTING_BOX_Y = 36;
    final static int ARROW_X = 157;
    final static int ARROW_Y1 = 40;
    final static int ARROW_Y2 = 170;
    final static int ARROW_Y3 = 80;

    /*Title Bar*/
    final static int TITLE_W = 110;
    final static int TITLE_H = 24;
    /**
     * The title spans 65 to 175, centered on x = 120. MENU_TEXT_X and the indicator centers use
     * the same value.
     */
    final static int TITLE_X = 65;
    final static int TITLE_Y = 2;

    final static int START_GAME_Y_OFFSET = 43;
    final static int NUM_BG_START_X = 5;
    final static int NUM_BG_START_Y = 0;
    final static int TABLE_Y = 122;
    final static int IMAGE_WIND_WORD_WH = 13;
    /* Button Image Size */
    final static int COL_LENGTH_1 = 8;
    /**
     * Widths grow by 2 per step from COL_LENGTH_1, giving 8, 10, 12 and 14. Changing COL_LENGTH_1
     * shifts all four.
     */
    final static int COL_LENGTH_2 = COL_LENGTH_1 + 2;
    final static int COL_LENGTH_3 = COL_LENGTH_1 + 4;
    final static int COL_LENGTH_4 = COL_LENGTH_1 + 6;
    /*CARD_IMAGE SIZE*/
    final static int MAX_THROWED_CARD = 44;

    final static int CARD_P1_HOLD_X = 0;
    final static int CARD_P1_THROW_X = 16;
    final static int CARD_P1_HOLD_Y = 0;
    final static int CARD_P1_HOLD_W = 16;
    final static int CARD_P1_HOLD_H = 26;

    final static int CARD_P3_HOLD_X = 96;
    /**
     * The P3 throw origin is the hold origin plus one P3 card width: 96 + 10 = 106.
     */
    final static int CARD_P3_THROW_X = CARD_P3_HOLD_X + 10;
    final static int CARD_P3_HOLD_Y = 9;
    final static int CARD_P3_HOLD_W = 10;
    final static int CARD_P3_HOLD_H = 17;

    final static int CARD_P2_HOLD_X = 64;
    final static int CARD_P4_HOLD_X = 32;
    final static int CARD_P2_HOLD_Y = 1;
    final static int CARD_P2_HOLD_W = 12;
    final static int CARD_P2_HOLD_H = 25;
    final static int CARD_P2_THROW_X = 44;
    final static int CARD_P2_THROW_Y = 11;
    final static int CARD_P4_THROW_X = 76;
    final static int CARD_P4_THROW_Y = 12;
    final static int CARD_P2_THROW_W = 20;
    final static int CARD_P2_THROW_H = 15;
    final static int CARD_P2_CENTER_HOLD_H = 6;
    final static int CARD_P2_CENTER_THROW_H = 7;
    final static int CARD_P2_CENTER_HOLD_W = 3;

    final static int CARD_TILE_W = 13;
    final static int CARD_TILE_H = 17;
    final static int CARD_TILE_W3 = 10;
    final static int CARD_TILE_H3 = 13;
    final static int CARD_TILE_W2 = 6;
    final static int CARD_TILE_H2 = 19;
    // mahjong pane size
    final static int MJBG_MJ_PANE_W = 12;
    final static int MJBG_MJ_PANE_H = 16;

    final static int startThrowCard_W = 10;
    final static int startThrowCard_H = 13;
    final static int startThrowCard_X = 72;
    final static int startThrowCard_Y = 156;

    /*FACE_IMAGE SIZE*/
    final static int FACE_NORMAL = 0;
    final static int FACE_SMILE = 1;
    final static int FACE_UNHAPPY = 2;

    /*ANIM SIZE*/
    final static int EVENT_PATTERN_X = 59;
    final static int EVENT_PATTERN_Y = 85;
    final static int EVENT_PATTERN_W = 60;
    /**
     * The pattern cells are square, because heights are defined as the widths.
     */
    final static int EVENT_PATTERN_H = EVENT_PATTERN_W;
    /**
     * Colors here and below are 24-bit 0xRRGGBB values with no alpha byte.
     */
    final static int EVENT_PATTERN_COLOR1 = 0xC2E9BA;
    final static int EVENT_PATTERN_W1 = 6;
    final static int EVENT_PATTERN_H1 = EVENT_PATTERN_W1;
    final static int EVENT_PATTERN_COLOR2 = 0x70a067;
    final static int EVENT_PATTERN_W2 = 6;
    final static int EVENT_PATTERN_H2 = EVENT_PATTERN_W2;
    final static int EVENT_PATTERN_COLOR3 = 0x3E7333;

    // Char select at home screen.
    /* portrait */
    final static int CHAR_W = 50;
    final static int CHAR_H = 50;
    final static int CHAR_X = 93;
    final static int CHAR_Y = 78;
    /**
     * Selection slots step by 50, the same as CHAR_W, so the portraits sit edge to edge.
     */
    final static int CHAR_SEL_X1 = 4;
    final static int CHAR_SEL_X2 = 54;
    final static int CHAR_SEL_X3 = 104;
    final static int CHAR_SEL_X4 = 154;
    final static int CHAR_SEL_Y = 188;
    /**
     * These are negative offsets, so the selection mask is drawn up and to the left of the slot
     * position.
     */
    final static int CHAR_SEL_MASK_OX = -1;
    final static int CHAR_SEL_MASK_OY = -6;
    /* portrait */
    final static int BIG_CHAR_TAB_X = 5;
    final static int BIG_CHAR_TAB_Y = 35;
    final static int BIG_CHAR_OX = 6;
    final static int BIG_CHAR_OY = 26;
    final static int CHAR_X1 = 71;
    final static int CHAR_Y1 = 138;
    final static int CHAR_X2 = 119;
    final static int CHAR_Y2 = 94;
    final static int CHAR_X3 = 71;
    final static int CHAR_Y3 = 54;

    final static int CHAR_X4 = 20;
    final static int CHAR_Y4 = 94;
    /* event[txt.png] */
    final static int EVENT_WORD_W = 39;
    final static int EVENT_WORD_H = 37;
    final static int EVENT_WORD_X = 100;
    final static int EVENT_WORD_Y = 106;
    /* table[txt.png] */
    final static int TABLE_WORD_X = 37;
    final static int TABLE_WORD_Y = 44;
    /**
     * This is a negative offset of 4, so a selected P1 tile is raised above the rest of the hand.
     */
    final static int P1_SELECTED_HOLD_Y = 0 - 4;
    final static int TABLE_WORD_REMAIN_TIME_X = 67;
    final static int TABLE_WORD_REMAIN_TIME_Y = 47;
    final static int DIGI_W = 8;
    final static int DIGI_H = 11;
    final static int BG_X = 23;
    final static int BG_Y = 105;
    final static int BG_W = 130;
    final static int BG_H = 79;

    /*jong pane*/
    final static int JONG_TEXT_OFFSET = 2;

    final static int FLOWER_W = 13;
    final static int FLOWER_H = 18;

    final static int FLOWER_PLAYER_X1 = 41;
    final static int FLOWER_PLAYER_Y1 = 234;

    final static int P1_HOLD_OFFSET_Y = 7;
    final static int P1_HOLD_OFFSET_X = 1;
    final static int P1_HOLD_OFFSET_SY = 2;

    final static int RESULT_INNER_W = 120;
    final static int RESULT_INNER_H = 150;
    /**
     * The pattern is 24 larger than the inner area in each direction (144 = 120 + 24, 174 = 150 +
     * 24). Centered, this is a 12 px border.
     */
    final static int RESULT_PATTERN_W = 144;
    final static int RESULT_PATTERN_H = 174;
    final static int RESULT_PATTERN_X = 48;
    final static int RESULT_PATTERN_Y = 43;

    final static int WORD_OFFSET_H = 21;

    final static int MENU_TEXT_WIDTH = 94;
    final static int MENU_TEXT_HEIGHT = 22;
    final static int MENU_TEXT_X = 120;
    final static int MENU_TEXT_BOX_Y = 163;
    final static int MENU_TEXT_BOX_H = 20;
    /**
     * Menu text is drawn at the top of its box, because the two values are the same field.
     */
    final static int MENU_TEXT_Y = MENU_TEXT_BOX_Y;

    // ICON IMAGE
    final static int ICON_BACK_W = 11;
    final static int ICON_CROSS_W = 14;
    final static int ICON_TICK_W = 15;

    final static int ICON_H = 12;

    /*Action Display*/
    final static int ACTION_DISPLAY_PONG = 0;
    final static int ACTION_DISPLAY_SHEUNG = 1;
    final static int ACTION_DISPLAY_KONG = 2;
    final static int ACTION_DISPLAY_WIN = 3;
    /**
     * This is the count of ACTION_DISPLAY_ values, one past the last index 3. Keep it in step if
     * an action is added.
     */
    final static int TOTAL_ACTION = 4;

    /**
     * These alias the full-size P1 hold origin, so changing CARD_P1_HOLD_X or CARD_P1_HOLD_Y moves
     * the small variant too.
     */
    final static int CARD_P1_HOLD_SX = CARD_P1_HOLD_X;
    final static int CARD_P1_HOLD_SY = CARD_P1_HOLD_Y;
    final static int CARD_P1_HOLD_SW = 9;
    final static int CARD_P1_HOLD_SH = 15;
    final static int CARD_TILE_SW = 7;
    final static int CARD_TILE_SH = 11;

    final static int RESULT_X1 = 6;
    final static int RESULT_X2 = 123;
    final static int RESULT_Y1 = 89;
    final static int RESULT_Y2 = 123;
    final static int RESULT_Y3 = 157;

    final static int BIG_DIGIT_W = 7;
    final static int BIG_DIGIT_H = 9;
    final static int BIG_DIGIT_P = 10;

    //=================================================
    public final static int EXIT_DIALOG_X = 0;
    public final static int EXIT_DIALOG_Y = 54;
    public final static int EXIT_DIALOG_W = 240;
    public final static int EXIT_DIALOG_H = 152;

    public final static int GAME_PAUSE_PLAYER_H = 55;
    public final static int GAME_PAUSE_PLAYER_DIF = 2;
    public final static int GAME_PAUSE_PLAYER_X = 0;
    public final static int GAME_PAUSE_PLAYER_Y1 = 0;
    /**
     * Each pause row is one row height plus the gap below the previous one: Y2 = 0 + 55 + 2 = 57,
     * Y3 = 114, Y4 = 171.
     */
    public final static int GAME_PAUSE_PLAYER_Y2 = GAME_PAUSE_PLAYER_Y1 + GAME_PAUSE_PLAYER_H + GAME_PAUSE_PLAYER_DIF;
    public final static int GAME_PAUSE_PLAYER_Y3 = GAME_PAUSE_PLAYER_Y2 + GAME_PAUSE_PLAYER_H + GAME_PAUSE_PLAYER_DIF;
    public final static int GAME_PAUSE_PLAYER_Y4 = GAME_PAUSE_PLAYER_Y3 + GAME_PAUSE_PLAYER_H + GAME_PAUSE_PLAYER_DIF;

    public final static int GAME_PAUSE_TAB_Y = 235;
    public final static int GAME_CONTINUSE_TAB_X = 4;
    public final static int GAME_BACK_MENU_TAB_X = 60;
    public final static int GAME_EXIT_TAB_X = 116;
    public final static int GAME_SMALE_TAB_W = 55;
    public final static int GAME_SMALE_TAB_H = 20;
    public final static int GAME_SMALE_TAB_X_DIF = 2;
    public final static int GAME_SMALE_TAB_Y_DIF = 2;
    /**
     * The colored fill is 4 smaller than the tab in each direction (51 x 16). Centered, this
     * leaves a 2 px edge on every side.
     */
    public final static int GAME_SMALE_TAB_COLOR_W = GAME_SMALE_TAB_W - 4;
    public final static int GAME_SMALE_TAB_COLOR_H = GAME_SMALE_TAB_H - 4;

    public final static int EXIT_THANKS_DIALOG_X = 0;
    public final static int EXIT_THANKS_DIALOG_Y = 74;
    public final static int EXIT_THANKS_DIALOG_W = 240;
    public final static int EXIT_THANKS_DIALOG_H = 112;

    // ============================= <<GamePause_1>> =================================
    // ========= <<ME>> ==============
    public final static int PAUSE_PLAYER_NAME_X_DIF = 47;
    public final static int PAUSE_PLAYER_NAME_Y_DIF = 5;
    public final static int PAUSE_PLAYER_SCORE_RX_DIF = 166;
    public final static int PAUSE_PLAYER_FLOWER_X_DIF = 40;
    public final static int PAUSE_PLAYER_FLOWER_Y_DIF = 24;
    // ========= SelectPlayer ==============
    public final static int SELECT_PLAYER_BOX_X = 0;
    public final static int SELECT_PLAYER_BOX_Y = 140;
    public final static int SELECT_PLAYER_BOX_W = 240;
    public final static int SELECT_PLAYER_BOX_H = 52;
    public final static int SELECT_PLAYER_ICON_Y = 127;
    // ============================= <<Setting>> =================================
    public final static int SETTING_TAB_X = 11;
    public final static int SETTING_YES_X = 129;
    public final static int SETTING_NO_X = 144;
    public final static int SETTING_SPACE = 27;

    /**
     * Setting rows step by 27, matching SETTING_SPACE only by value. With tabs 25 high, this
     * leaves a 2 px gap between rows.
     */
    public final static int SETTING_SOUND_Y = 90;
    public final static int SETTING_NICKNAME_Y = 117;
    public final static int SETTING_LOCATION_Y = 144;
    public final static int SETTING_ID_Y = 171;
    public final static int SETTING_TAB_H = 25;
    public final static int SETTING_TAB_TEXT_Y_DIF = 2;
    public final static int SETTING_SOUND_BAR_W = 12;
    public final static int SETTING_SOUND_BAR_X_DIF = 13;
    /**
     * The X steps use the literal 13, not SETTING_SOUND_BAR_X_DIF, so editing that field alone
     * moves nothing. X1..X5 are 129, 142, 155, 168 and 181, and with bars 12 wide this leaves a 1
     * px gap between them.
     */
    public final static int SETTING_SOUND_BAR_X1 = 129;
    public final static int SETTING_SOUND_BAR_X2 = SETTING_SOUND_BAR_X1 + 13;
    public final static int SETTING_SOUND_BAR_X3 = SETTING_SOUND_BAR_X2 + 13;
    public final static int SETTING_SOUND_BAR_X4 = SETTING_SOUND_BAR_X3 + 13;
    public final static int SETTING_SOUND_BAR_X5 = SETTING_SOUND_BAR_X4 + 13;
    public final static int SETTING_SOUND_BAR_Y_DIF = 3;
    /**
     * Each bar starts 3 higher than the one before (90, 87, 84, 81, 78) while its height grows by
     * 3 (13, 16, 19, 22, 25). All five therefore end at 103, so the bars share a baseline. Change
     * the Y step and the height step together or the bottoms go ragged.
     */
    public final static int SETTING_SOUND_BAR_Y1 = 90;
    public final static int SETTING_SOUND_BAR_Y2 = SETTING_SOUND_BAR_Y1 - 3;
    public final static int SETTING_SOUND_BAR_Y3 = SETTING_SOUND_BAR_Y2 - 3;
    public final static int SETTING_SOUND_BAR_Y4 = SETTING_SOUND_BAR_Y3 - 3;
    public final static int SETTING_SOUND_BAR_Y5 = SETTING_SOUND_BAR_Y4 - 3;
    /**
     * Heights step by a literal 3, which matches SETTING_SOUND_BAR_Y_DIF but is not derived from
     * it.
     */
    public final static int SETTING_SOUND_BAR_H1 = 13;
    public final static int SETTING_SOUND_BAR_H2 = SETTING_SOUND_BAR_H1 + 3;
    public final static int SETTING_SOUND_BAR_H3 = SETTING_SOUND_BAR_H2 + 3;
    public final static int SETTING_SOUND_BAR_H4 = SETTING_SOUND_BAR_H3 + 3;
    public final static int SETTING_SOUND_BAR_H5 = SETTING_SOUND_BAR_H4 + 3;

    // ============================= <<RankPane>> ===============================
    public final static int RANK_PANE_DX = 10;
    public final static int RANK_PANE_DY = 3;
    public final static int RANK_PANE_DW = 38;
    // SOUND_VOLUMN
    public final static int SOUND_VOLUMN_COLOR1 = 0xffc280;
    public final static int SOUND_VOLUMN_COLOR2 = 0xffa748;
    public final static int SOUND_VOLUMN_COLOR3 = 0xff890a;
    public final static int SOUND_VOLUMN_COLOR4 = 0xf66e00;
    public final static int SOUND_VOLUMN_COLOR5 = 0xd25400;

    // 4Player
    public final static int ShowPlayer = 4;

    // THEME
    final static int THEME_TEXT_TITLE = 0xffffff;
    final static int THEME_TEXT_COLOR = 0xffffff;
    final static int THEME_TEXT_COLOR_2 = 0x13762a;
    final static int THEME_TEXT_COLOR_DIM = 0xFFFFFF;
    final static int THEME_BG_COLOR = 0xffffff;

    public final static int SELECT_BG_X = 0;
    public final static int SELECT_BG_Y = 260;
    public final static int BIG_4_X = 95;
    public final static int BIG_4_Y = 37;
    public final static int BIG_4_TEXT_X = 15;
    public final static int BIG_4_TEXT_Y = 140;
    public final static int SELECT_PANE_X = 0;
    public final static int SELECT_PANE_Y = 185;

    public final static int SELECT_FLOW_X = 120;
    public final static int SELECT_FLOW_Y = 45;
    public final static int SELECTING_WORD_H = 40;
    public final static int SELECTING_CARD_X = 100;
    public final static int SELECTING_CARD_Y = 73;
    public final static int SELECTING_CARD_X2 = 91;
    public final static int wordX1 = 80;
    public final static int wordX2 = 163;
    public final static int actionX = 103;
    public final static int actionY = 110;
    public final static int actionYDiff = 23;
    public final static int heightDIff = 1;

    public final static int MJ_DIA_X = 64;
    public final static int MJ_DIA_Y = 60;
    public final static int MJ_DIA_W = 111;
    public final static int MJ_DIA_H = 135;
    public final static int MJ_DIA_MJ_X = 88;
    public final static int MJ_DIA_MJ_Y = 71;
    public final static int MJ_DIA_MJ_W = 84;
    public final static int MJ_DIA_MJ_H = 30;
    // ----- P1 -----
    public final static int KONG_OFFSET_X_P1 = -31;
    public final static int KONG_OFFSET_Y_P1 = -5;
    public final static int START_X_P1 = 7;
    public final static int START_Y_P1 = 233;
    public final static int GET_OFFSET_X_P1 = 1;
    // ----- P2 -----
    public final static int START_SHOW_X_P2 = 214;
    public final static int START_Y_P2 = 133;
    public final static int START_HOLD_X_P2 = 188;
    public final static int KONG_OFFSET_X_P2 = 5;
    public final static int KONG_OFFSET_Y_P2 = 22;
    public final static int HOLD_OFFSET_Y_P2 = 7;
    // ----- P3 -----
    public final static int START_X_P3 = 179;
    public final static int START_Y_P3 = 126;
    public final static int KONG_OFFSET_X_P3 = 31;
    public final static int KONG_OFFSET_Y_P3 = -4;
    public final static int GET_OFFSET_X_P3 = -2;
    // ----- P4 -----
    public final static int START_SHOW_X_P4 = 4;
    public final static int START_Y_P4 = 133;
    public final static int START_HOLD_X_P4 = 40;
    public final static int HOLD_OFFSET_Y_P4 = 7;
    public final static int THROW_CARD_DIF_Y2 = 6;
    public final static int THROW_CARD_DIF_Y4 = 6;
    public final static int KONG_OFFSET_Y_P4 = -22;
    public final static int KONG_OFFSET_X_P4 = 5;
    public final static int WO_START_X = 1;
    public final static int WO_START_RX = 238;
    public final static int WO_START_Y = 52;
    public final static int RESULT_TEXT_OFFSET_Y = 4;
    public final static int RESULT_SCORE_Y = 170;

    public final static int AP_THROW_OFFX = 1;
    public final static int AP_THROW_OFFY = 2;

    public final static int P1_THROW_OFFY = 1;
    public final static int P1_THROW_OFFX = 1;

    public final static int P2_THROW_OFFY = 1;
    public final static int P2_THROW_OFFX = 1;

    public final static int P3_THROW_OFFY = 0;
    public final static int P3_THROW_OFFX = 0;

    public final static int P4_THROW_OFFY = 1;
    public final static int P4_THROW_OFFX = 0;

    public final static int result_endY = 180;

    public final static int MY_DIR_X = 176;
    public final static int MY_DIR_Y = 205;

    public final static int MESSAGE_BOX_W = 113;
    public final static int MESSAGE_BOX_H = 29;
    /**
     * Each LINE size is the box size minus 2, giving 111 x 27 here. The same rule applies to the
     * photo box (40 x 44) and the name box (78 x 25).
     */
    public final static int MESSAGE_BOX_LINE_W = MESSAGE_BOX_W - 2;
    public final static int MESSAGE_BOX_LINE_H = MESSAGE_BOX_H - 2;

    public final static int PHOTO_BOX_W = 42;
    public final static int PHOTO_BOX_H = 46;
    public final static int PHOTO_BOX_LINE_W = PHOTO_BOX_W - 2;
    public final static int PHOTO_BOX_LINE_H = PHOTO_BOX_H - 2;

    public final static int NAME_BOX_W = 80;
    public final static int NAME_BOX_H = 27;
    public final static int NAME_BOX_LINE_W = NAME_BOX_W - 2;
    public final static int NAME_BOX_LINE_H = NAME_BOX_H - 2;

    public final static int COLOR_WORD = 0xffffff;
    public final static int COLOR_BG = 0xffffff;
    public final static int COLOR_LINE = 0xffffff;

    public final static int INDICATOR_DIFF = 4;
    /**
     * The four indicator centers sit around (120, 130): bottom (120, 248), right (228, 130), top
     * (120, 12) and left (12, 130).
     */
    public final static int INDICATOR_CX1 = 120;
    public final static int INDICATOR_CX2 = 228;
    public final static int INDICATOR_CX3 = 120;
    public final static int INDICATOR_CX4 = 12;
    public final static int INDICATOR_CY1 = 248;
    public final static int INDICATOR_CY2 = 130;
    public final static int INDICATOR_CY3 = 12;
    public final static int INDICATOR_CY4 = 130;
    public final static int THEME_TEXT_COLOR_BORDER = 0xffffff;
    public final static int START_Y_FOR_MAIN_MENU = 208;
    public final static int START_Y_FOR_MAIN_MENU_OFFSET = -3;
    public final static int START_X_FOR_MAIN_MENU_LEFT_ARROW = 60;
    public final static int IMAGE_MENU_W  = 70;
    public final static int IMAGE_MENU_H = 22;
}
