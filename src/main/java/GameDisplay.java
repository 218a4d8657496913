/*
 * Draws every screen of a four-seat mahjong game on a 240 by 260 canvas, and prepares each
 * screen's images and shared data when the game moves between states. initState unloads all
 * images, runs the matching init method, which loads that screen's images and resets cursors and
 * page counts in the shared res object, and then records the new gameState. Each frame,
 * drawCanvasCore reads res.gameState and calls the matching draw method, or shows a loading bar
 * while res.isReady is false. Overlay states opened through initErrorState remember the state they
 * cover, and backGameState reloads the table images to return to play. Round money and lifetime
 * statistics are settled in initGameResult.
 */
import com.eltetec.hkmj.MJConfig;
import com.eltetec.hkmj.MJGame;
import com.eltetec.hkmj.MJPlayer;
import com.eltetec.hkmj.ThinkingOrder;
import com.eltetec.lib.MGIECanvas;
import com.eltetec.tools.StringFunction;
import com.eltetec.ui.UIHelper;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Takes state, image, string and layout constants unqualified from the implemented interfaces. The
 * superclass is built from the MIDlet, and its handleKey is called at the end of every state
 * change.
 */
public class GameDisplay extends MGIECanvas implements GameConfig, DisplayString,
		DisplayConfig, MJConfig {

	/**
	 * Shared game state and resources. Every init method writes into it and every draw method
	 * reads from it, so it must be assigned before initState or drawCanvas runs, because neither
	 * checks it for null.
	 */
	public GameResource res;

	/**
	 * Set from System.currentTimeMillis on each drawLoadingBar call, so it holds the time of the
	 * last loading frame.
	 */
	long timer = 0L;
	int dotCount = 0;

	// -------------------------[game ui resource]-------------------------
	
	public static final int[] mainGameImgList = { IMAGE_GAME_BG, IMAGE_MJ_TILE_MID1,
			IMAGE_MJ_TILE_MID2, IMAGE_MJ_TILE_MID3, IMAGE_MJ_TILE_MID4, IMAGE_NUM, IMAGE_ACTIONMASK,
			IMAGE_WU, IMAGE_PON, IMAGE_GON, IMAGE_SHEUNG, IMAGE_BUT_WU_ON, IMAGE_BUT_KONG_ON,
			IMAGE_BUT_PONG_ON, IMAGE_BUT_SHEUNG_ON, IMAGE_TILES_BG, IMAGE_FLOWER, IMAGE_MJBG_MJ,
			IMAGE_MJBG_MJ_PANE, IMAGE_CARD_MASK, IMAGE_SAY_BG, IMAGE_SAY_BG_LEFT,
			IMAGE_SAY_BG_RIGHT, IMAGE_RIGHT_BTN, IMAGE_LEFT_BTN, IMAGE_WIND_BG, IMAGE_WIND_WORD,
			IMAGE_NUM_BG, IMAGE_BUT_BG, IMAGE_H1_1, IMAGE_H1_2, IMAGE_H1_3, IMAGE_H1_4, IMAGE_H2_1,
			IMAGE_H2_2, IMAGE_H2_3, IMAGE_H2_4, IMAGE_H3_1, IMAGE_H3_2, IMAGE_H3_3, IMAGE_H3_4,
			IMAGE_H4_1, IMAGE_H4_2, IMAGE_H4_3, IMAGE_H4_4, IMAGE_DIALOGUE_ARROW1,
			IMAGE_DIALOGUE_ARROW2, IMAGE_POINTER_UP, IMAGE_POINTER, IMAGE_HEAD1, IMAGE_HEAD2,
			IMAGE_HEAD3, IMAGE_HEAD4 };

	/*---------------------------------[mj ui config]-----------------------------------*/
	public boolean tryAndBuy = true;

	/**
	 * Incremented once per drawCanvasCore call, whether or not the current state is ready.
	 */
	private int renderTick = 0;
	
	// -------------------------[alert menu]-------------------------

	public static final int MENU_MAX_SHOW_ROW = 3;
	public static final int MENU_PADY = 3;

	/**
	 * drawSeletePlayer anchors the large portrait by its bottom-left corner at this point, so the
	 * portrait's bottom edge sits at y 165 and its left edge one pixel past the screen's left
	 * edge.
	 */
	public static final int SEL_BIG_HEAD_X = -1;
	public static final int SEL_BIG_HEAD_Y = 165;

	public static final int SEL_PLAYER_NAME_Y = 144;
	public static final int SEL_PLAYER_NAME_W = 80;
	/**
	 * Size of the black highlight box drawn behind the selected face. drawFace centres the head
	 * image inside it, and drawSeletePlayer uses the width to spread four faces across 240 px.
	 */
	public static final int SEL_PLAYER_HEAD_W = 50,
			SEL_PLAYER_HEAD_H = 54;
	public static final int SEL_PLAYER_PANE_Y = 170;
	public static final int SEL_PLAYER_PANE_H = 65;
	public static final int SEL_DIALOG_PANE_X = 80;
	public static final int SEL_DIALOG_PANE_Y = 40;

	public static final int COLOR_GREEN = 0x13762A;

	/**
	 * Size of one title strip in images[IMAGE_TITLE]; drawImageTitle picks strips by y offsets
	 * that are multiples of this height.
	 */
	public static final int TITLE_EACH_WIDTH = 96;
	public static final int TITLE_EACH_HEIGHT = 25;

	/**
	 * Passed unchanged to UIHelper.drawRecord as the markup for the label and value rows of the
	 * detail record list.
	 */
	public static final int[] markupDetailPos = { 1, 1, 20, 0xFFFFFF, 0xFFFFFF,
			217, 1, 24, 0xFFFFFF, 0xFFFFFF };

	/**
	 * Only hands the MIDlet to MGIECanvas; res is not set here and must be assigned before use.
	 */
	public GameDisplay(MIDlet dlet) {
		super(dlet);
	}

	public void drawMGMenuButton(Graphics g, int who, Object name, int x, int y,
			int height, boolean isSel) {

	}

	/**
	 * Centres the loading text plus room for four dots within 239 px, so the text start stays put
	 * as dots are added. With a text width of 60 and a dot width of 4, x is ((239 - 80) >> 1) + 2
	 * = 81. Only the first character of the STRING_DOTDOTDOT text is used as the dot.
	 */
	public void drawLoadingBar(Graphics g) {
		g.setFont(GameResource.font);

		String fullStr = res.iGameText[STRING_LOADING];
		String dotStr =  res.iGameText[STRING_DOTDOTDOT].substring(0, 1);

		int strW = getStringWidth(fullStr, GameResource.font);
		int dotW = getStringWidth(dotStr, GameResource.font);

		int x = ((239 - (strW + dotW * 4 + 4)) >> 1) + 2;
		int y = 119;

		timer = System.currentTimeMillis();
		// dotCount cycles 0, 1, 2, 3, so each call appends zero to three dots to the text.
		dotCount++;
		dotCount %= 4;

		for (int i = 0; i < dotCount; i++) {
			fullStr += dotStr;
		}

		// 0x14 is Graphics.TOP | Graphics.LEFT, which matches the left-edge x computed above.
		drawRoundString(g, fullStr, x, y, 0x14, 0xFFFFFF, COLOR_GREEN);
	}

	/**
	 * Switches screens in a fixed order: remember the old state, block drawing with isReady false,
	 * stop the sound when leaving the main menu, unload every image, run the new screen's init
	 * method, and only then publish the new gameState. If an init method throws, the stack trace
	 * is printed and gameState and backState keep their old values, but isReady is still set to
	 * true at the end.
	 */
	public void initState(int state) {
		res.gameStateOld = res.gameState;
		res.isReady = false;
		res.frameCount = 0;
		res.frameCountDown = 0;
		res.isDraw = false;
		try {
			// Checked before gameState changes, so the sound stops only when the screen being left
			// is the main menu.
			if (res.gameState == STATE_FLOW_MAIN_MENU)
				res.mgsound.stop();

			// All images are dropped before the new screen loads its own set, so a draw method may
			// use only the images its own state's init method loaded.
			MGIECanvas.unloadAllImage();

			switch (state) {
			case STATE_GAME:
				initGamePlay();
				break;
			case STATE_GAME_RESULT:
				initGameResult();
				break;
			case STATE_FLOW_LOGO:
				initLogo();
				break;
			case STATE_FLOW_MAIN_MENU:
				// Going back to the main menu clears the room id and discards the current MJGame,
				// so the next new game in initGamePlay builds a fresh one.
				res.roomID = "-1";
				res.mjGame = null;
				initMainMenu();
				break;
			case STATE_FLOW_INTRODUCTION:
				initIntroduction();
				break;
			case STATE_FLOW_SETTING:
				initSetting();
				break;
			case STATE_FLOW_CREDIT:
				initCredit();
				break;
			case STATE_FLOW_EXIT:
				initExitAlert();
				break;
			case STATE_FLOW_BALANCE:
				initBalance();
				break;
			case STATE_FLOW_SELECTPLAYER:
				initSeletePlayer();
				break;
			case STATE_GAME_RESULT_DRAW:
				initGameResultDraw();
				break;
			case STATE_FLOW_GAME_PAUSE:
				initGamePause();
				break;
			case STATE_FLOW_EXIT_THANKS:
				initGameExitThanks();
				break;
			case STATE_FLOW_DETAIL_RECORD:
				initDetailRecord();
				break;
			case STATE_FLOW_CLOSE_SOUND:
				initCloseSound();
				break;
			case STATE_FLOW_PRESS_ANY_KEY:
				initPressAnyKey();
				break;
			case STATE_FLOW_PLAY_AGAIN:
				initPlayAgain();
				break;
			}

			// backState is where a back action leads: the state saved by initErrorState while an
			// overlay was open, otherwise the state being left.
			res.backState = res.backErrorState;
			if (res.backErrorState == -1)
				res.backState = res.gameState;

			res.gameState = state;

		} catch (Exception e) {
			e.printStackTrace();

		}
		super.handleKey();
		// Set last, so drawCanvasCore keeps drawing the loading bar until the new screen's images
		// and data are in place.
		res.isReady = true;
	}

	/**
	 * Loads the continue prompt images and resets the cursor. pageSize is only raised to 1 when an
	 * earlier screen left it below that.
	 */
	public void initPlayAgain()throws Exception {
		loadImage(new int[] { IMAGE_BACKGROUND_PLAY2, IMAGE_ICON_TICK, IMAGE_ICON_CROSS });
		res.currentIndex = 0;

		if (res.pageSize < 1)
			res.pageSize = 1;
		
	}

	/**
	 * Prepares the score table that drawBalance shows and moves the selection back to the first
	 * entry.
	 */
	public void initBalance() throws Exception {
		loadImage(new int[] { IMAGE_BACKGROUND_PLAY2, IMAGE_ICON_TICK, IMAGE_TITLE, IMAGE_WORD_BG,
				IMAGE_WIND_WORD });

		res.menuIndex = 0;
	}

	/**
	 * Wraps the credit text into 217 px lines and works out how far it can scroll. With eight rows
	 * visible, pageSize counts the possible first rows: 12 wrapped lines give 12 - 8 + 1 = 5, and
	 * any text of eight lines or fewer gives 1.
	 */
	public void initCredit() throws Exception {
		loadImage(new int[] { IMAGE_BACKGROUND_PLAY2, IMAGE_TITLE, IMAGE_ICON_BACK });

		res.displayTexts = StringFunction.stringToDisplayArray(GameResource.font, res.iGameText[STRING_CREDIT], 217);
		res.currentIndex = 0;
		res.pageSize = res.displayTexts.length - 8 + 1;
		if (res.pageSize < 1)
			res.pageSize = 1;
	}

	/**
	 * Loads the tick and cross icons for the yes and no softkeys, and wraps the exit question with
	 * the same 217 px, eight-row page rule as initCredit.
	 */
	public void initExitAlert() throws Exception {

		loadImage(new int[] { IMAGE_BACKGROUND_PLAY2, IMAGE_ICON_TICK, IMAGE_ICON_CROSS });

		res.displayTexts = StringFunction.stringToDisplayArray(GameResource.font, res.iGameText[STRING_EXIT_ALERT], 217);
		res.currentIndex = 0;
		res.pageSize = res.displayTexts.length - 8 + 1;
		if (res.pageSize < 1)
			res.pageSize = 1;

	}

	/**
	 * Same preparation as initExitAlert. It is reached through initErrorState when the player
	 * leaves from play, so the hand in progress stays in res and can be resumed.
	 */
	public void initExitGamePlayAlert() throws Exception {
		loadImage(new int[] { IMAGE_BACKGROUND_PLAY2, IMAGE_ICON_TICK, IMAGE_ICON_CROSS });

		res.displayTexts = StringFunction.stringToDisplayArray(GameResource.font, res.iGameText[STRING_EXIT_ALERT], 217);
		res.currentIndex = 0;
		res.pageSize = res.displayTexts.length - 8 + 1;
		if (res.pageSize < 1)
			res.pageSize = 1;
	}

	/**
	 * Does not wrap any text: pageSize comes from whatever displayTexts the previous screen left,
	 * so displayTexts must be non-null here. frameCountDown starts at 10 frames.
	 */
	public void initGameExitThanks() throws Exception {

		loadImage(new int[] { IMAGE_BACKGROUND_PLAY2, IMAGE_ICON_CROSS });

		res.currentIndex = 0;
		res.pageSize = res.displayTexts.length - 8 + 1;
		if (res.pageSize < 1)
			res.pageSize = 1;

		res.frameCountDown = 10;

	}

	/**
	 * Builds the flat label and value list that drawDetailRecord shows as two-column rows: ten
	 * summary rows, then one row per winning pattern. That makes 42 rows, which fill the 84-slot
	 * array exactly. Percentages are written into totalData 13 to 16 before the rows read them.
	 */
	public void initDetailRecord() throws Exception {
		loadImage(new int[] { IMAGE_BACKGROUND_PLAY2, IMAGE_ICON_BACK, IMAGE_TITLE });

		res.currentIndex = 0;
		res.frameCountDown = 10;
		GameResource.detailRecordList = new String[(32+10) * 2];

		int[] recordData = res.playerRecord.totalData;
		// count is the number of rounds played. It is raised to 1 when zero, so a record with no
		// rounds divides by 1 instead of by zero.
		int count = recordData[5];
		if (count <= 0)
			count = 1;

		// percentages
		recordData[13] = recordData[6] * 100 / count;
		// Integer division truncates: 3 losses in 8 rounds give 300 / 8 = 37, which is shown as 37
		// followed by the percentage text.
		recordData[14] = recordData[8] * 100 / count;
		recordData[15] = recordData[11] * 100 / count;
		recordData[16] = recordData[12] * 100 / count;

		int idx = 0;
		// Each row is a label followed by its value, so even slots hold labels and odd slots hold
		// values, and idx moves on by two per row.
		GameResource.detailRecordList[idx++] = res.iGameText[STRING_RANK_WIN_PAN];
		GameResource.detailRecordList[idx++] = Integer
				.toString(recordData[10]);

		GameResource.detailRecordList[idx++] = res.iGameText[STRING_RANK_SELF_MO];
		GameResource.detailRecordList[idx++] = Integer
				.toString(recordData[11]);

		GameResource.detailRecordList[idx++] = res.iGameText[STRING_TOTAL_ROUND];
		GameResource.detailRecordList[idx++] = Integer
				.toString(recordData[5]);

		GameResource.detailRecordList[idx++] = res.iGameText[STRING_TOTAL_WIN];
		GameResource.detailRecordList[idx++] = Integer
				.toString(recordData[6]);

		GameResource.detailRecordList[idx++] = res.iGameText[STRING_TOTAL_DRAW];
		GameResource.detailRecordList[idx++] = Integer
				.toString(recordData[7]);

		GameResource.detailRecordList[idx++] = res.iGameText[STRING_TOTAL_LOST];
		GameResource.detailRecordList[idx++] = Integer
				.toString(recordData[8]);

		GameResource.detailRecordList[idx++] = res.iGameText[STRING_TOTAL_FULL_SCORE_WIN];
		GameResource.detailRecordList[idx++] = Integer
				.toString(recordData[9]);
		
		GameResource.detailRecordList[idx++] = res.iGameText[STRING_RANK_WO_P];
		GameResource.detailRecordList[idx++] = Integer
				.toString(recordData[13]) + res.iGameText[STRING_PERCENTAGE];

		GameResource.detailRecordList[idx++] = res.iGameText[STRING_RANK_METAIL_P];
		GameResource.detailRecordList[idx++] = Integer
				.toString(recordData[14]) + res.iGameText[STRING_PERCENTAGE];

		GameResource.detailRecordList[idx++] = res.iGameText[STRING_RANK_SELF_MO_P];
		GameResource.detailRecordList[idx++] = Integer
				.toString(recordData[15]) + res.iGameText[STRING_PERCENTAGE];

		// one counter per winning pattern
		for (int i = 0; i < 32; i++) {
			// Pattern i's count is stored at totalData[17 + i], the same offset that
			// initGameResult increments for each pattern in a local win.
			GameResource.detailRecordList[idx++] = MJGame.WO_INFO_NAME[i];
			GameResource.detailRecordList[idx++] = Integer
					.toString(recordData[17 + i]);

		}

		// 84 entries are 42 rows, as rows are pairs, giving 35 scroll positions. drawDetailRecord
		// passes length / 2 to the scroll bar for the same reason.
		res.pageSize = GameResource.detailRecordList.length / 2 - 8 + 1;
		if (res.pageSize < 1)
			res.pageSize = 1;

		res.frameCountDown = 10;
	}

	/**
	 * Prepares the sound-off confirmation with tick and cross icons and the same eight-row page
	 * rule. frameCountDown starts at 15 frames.
	 */
	public void initCloseSound() throws Exception {
		loadImage(new int[] { IMAGE_BACKGROUND_PLAY2, IMAGE_ICON_TICK, IMAGE_ICON_CROSS });

		res.currentIndex = 0;
		res.displayTexts = StringFunction.stringToDisplayArray(GameResource.font, res.iGameText[STRING_CLOSE_SOUND], 217);
		res.pageSize = res.displayTexts.length - 8 + 1;
		if (res.pageSize < 1)
			res.pageSize = 1;

		res.frameCountDown = 15;
	}

	/**
	 * Loads the table images and then either starts a fresh match or goes on to the next hand. A
	 * new match creates or reinitialises the MJGame, reseeds, and resets all four scores to
	 * DEFAULT_SCORE. A following hand keeps the scores and the MJGame, but puts the game back into
	 * the deal state.
	 */
	public void initGamePlay() throws Exception {

		loadImage(mainGameImgList);

		if (res.isNewGame) {
			if (res.mjGame != null)
				res.mjGame.initGame(0, 0);
			else
				res.mjGame = new MJGame();
			res.mjGame.initGame(0, 0);

			GameResource.genGameSeed();
			GameMidlet.resetPlayerCount();
			res.checkTryAndBuy();
			for (int i = 0; i < 4; i++) {
				res.playersScore[i] = DEFAULT_SCORE;
				res.lastOffsetScore[i] = 0;
			}
			// Cleared so that later visits to STATE_GAME, for example after a result screen, take
			// the continue branch and keep the running scores.
			res.isNewGame = false;

		} else {

			// Setting MJ_STATE_DEAL and clearing winPlayer and event to -1 means drawMJGame shows
			// no claim bubble and treats no seat as the winner until the new hand is played.
			res.mjGame.gameState = MJ_STATE_DEAL;
			GameResource.genGameSeed();
			res.playerHoldTime = 0;
			res.mjGame.winPlayer = -1;
			res.mjGame.event = -1;
			GameMidlet.resetPlayerCount();
			res.checkTryAndBuy();
		}
	}

	/**
	 * Settles a finished hand. It counts the round, scores the winner's patterns, updates and
	 * saves the local player's statistics, moves money between seats, and records the highest and
	 * lowest totals. Results other than 1 and 2 clear the patterns and the offsets and leave the
	 * scores as they were.
	 */
	public void initGameResult() throws Exception {

		res.playerRecord.totalData[5]++;
		loadImage(new int[] { IMAGE_BACKGROUND_PLAY2, IMAGE_TILES_BG, IMAGE_MJ_TILE_MID1,
				IMAGE_ICON_TICK, IMAGE_WIND_BG, IMAGE_WIND_WORD, IMAGE_NUM_BG2, IMAGE_WORD_BG,
				IMAGE_TITLE });

		if (res.mjGame.gameResult == 1
				|| res.mjGame.gameResult == 2) {
			// winScore is the sum of WO_INFO_SCORE over the winner's patterns. It is capped at the
			// last index of SCORE_MONEY, so it can index that table directly.
			res.winPattern = res.mjGame.winScore(res.mjGame.winPlayer);
			res.winScore = 0;
			for (int i = 0; i < res.winPattern.length; i++) {
				res.winScore += MJGame.WO_INFO_SCORE[res.winPattern[i]];
			}

			if (res.winScore > MJGame.SCORE_MONEY.length - 1)
				res.winScore = MJGame.SCORE_MONEY.length - 1;

			// Statistics are kept only from the local seat's view. A win updates counts 6, 9, 10
			// and 11 and the pattern counters; a loss is counted only when this seat was the one
			// that paid.
			if (res.mjGame.winPlayer == res.currentPlayerPos) {
				res.mgsound.play(SOUND_WIN, 1,
						res.soundVol * SOUND_VOLUMN_SYSTEM_MAX / SOUND_VOLUMN_MAX);
				// record stat
				if (res.winScore == MJGame.SCORE_MONEY.length - 1)
					res.playerRecord.totalData[9]++;
				for (int i = 0; i < res.winPattern.length; i++) {
					int wpIdx = 17 + res.winPattern[i];
					res.playerRecord.totalData[wpIdx]++;
				}
				res.playerRecord.totalData[6]++;
				res.playerRecord.totalData[10] += res.winScore;

				// A negative loser means no single seat discarded the winning tile, so the win is
				// counted as self-drawn in totalData[11].
				if (res.mjGame.loser < 0)
					res.playerRecord.totalData[11]++;
			} else {
				res.mgsound.play(SOUND_LOSE, 1,
						res.soundVol * SOUND_VOLUMN_SYSTEM_MAX / SOUND_VOLUMN_MAX);
				// record stat
				if (res.mjGame.loser == res.currentPlayerPos)
					res.playerRecord.totalData[8]++;

			}

			res.saveStat();
			// calculate score
			if (res.mjGame.gameResult == 1) {
				for (int i = 0; i < 4; i++)
					res.lastOffsetScore[i] = 0;
				// In result 1 only the loser pays, at double the table amount. If SCORE_MONEY
				// gives 8, the loser gets -16, the winner +16 and the other two seats 0.
				res.lastOffsetScore[res.mjGame.loser] = -2 * MJGame.SCORE_MONEY[res.winScore];
				res.lastOffsetScore[res.mjGame.winPlayer] = 2 * MJGame.SCORE_MONEY[res.winScore];

			} else if (res.mjGame.gameResult == 2) {
				// In result 2 every seat is first set to pay once, and then the winner's entry is
				// overwritten with three times the amount. For 8, three seats get -8 and the
				// winner +24, so the offsets add up to zero.
				for (int i = 0; i < 4; i++)
					res.lastOffsetScore[i] = -1 * MJGame.SCORE_MONEY[res.winScore];
				res.lastOffsetScore[res.mjGame.winPlayer] = MJGame.SCORE_MONEY[res.winScore] * 3;

			}

			else if (res.mjGame.gameResult == 3) {
				for (int i = 0; i < 4; i++)
					res.lastOffsetScore[i] = 0;
			}
			// The offsets stay in lastOffsetScore so that the balance and result screens can show
			// each change next to the running total.
			for (int i = 0; i < 4; i++) {
				res.playersScore[i] += res.lastOffsetScore[i];
			}

			// Starts from seat 0 and scans seats 1 to 3 for the extremes of the new totals.
			res.maxPlayerScore = res.playersScore[0];
			res.minPlayerScore = res.playersScore[0];
			for (int i = 1; i < 4; i++) {
				if (res.playersScore[i] > res.maxPlayerScore)
					res.maxPlayerScore = res.playersScore[i];
				else if (res.playersScore[i] < res.minPlayerScore)
					res.minPlayerScore = res.playersScore[i];
			}

		} else {
			res.winPattern = null;

			for (int i = 0; i < 4; i++)
				res.lastOffsetScore[i] = 0;
		}
		GameResource.genGameSeed();
		res.currentIndex = 0;
		// clamp the stored values
		for (int i = 0; i < res.playerRecord.totalData.length; i++) {
			// Every statistic is capped after the update, so no counter is above MAX_NUM once a
			// result has been handled.
			if (res.playerRecord.totalData[i] > GameResource.MAX_NUM)
				res.playerRecord.totalData[i] = GameResource.MAX_NUM;
		}
	}

	/**
	 * Handles a drawn hand. It plays sound 2, clears every offset so the scores stay the same,
	 * counts both the round and the draw, and saves the record before loading the result images.
	 */
	public void initGameResultDraw() throws Exception {

		res.mgsound.play(2, 1, res.soundVol * SOUND_VOLUMN_SYSTEM_MAX / SOUND_VOLUMN_MAX);
		for (int i = 0; i < 4; i++)
			res.lastOffsetScore[i] = 0;

		res.playerRecord.totalData[7]++;
		res.playerRecord.totalData[5]++;
		// record stat
		res.saveStat();
		loadImage(new int[] { IMAGE_BACKGROUND_PLAY2, IMAGE_ICON_TICK, IMAGE_WORD_BG,
				IMAGE_MJ_TILE_MID1, IMAGE_TILES_BG, IMAGE_TITLE });
	}

	/**
	 * Wraps the offline help text for drawIntroduction, using the 217 px, eight-row page rule.
	 */
	public void initIntroduction() throws Exception {
		loadImage(new int[] { IMAGE_BACKGROUND_PLAY2, IMAGE_ICON_BACK, IMAGE_TITLE });
		res.displayTexts = StringFunction.stringToDisplayArray(GameResource.font, res.iGameText[STRING_INFO_OFFLINE], 217);

		res.currentIndex = 0;
		res.pageSize = res.displayTexts.length - 8 + 1;
		if (res.pageSize < 1)
			res.pageSize = 1;
	}

	public void initLogo() throws Exception {
		loadImage(new int[] { IMAGE_MG_LOGO });
	}

	public void initPressAnyKey() throws Exception {
		loadImage(new int[] { IMAGE_GAMETITLE, IMAGE_LEFT_BTN, IMAGE_RIGHT_BTN });

	}

	/**
	 * Plays the opening music, loads the title and menu images, moves the selection to the first
	 * entry, and rebuilds the menu text for the current activation state.
	 */
	public void initMainMenu() throws Exception {
		res.mgsound.play(SOUND_OPENNING, 1, res.soundVol * SOUND_VOLUMN_SYSTEM_MAX / SOUND_VOLUMN_MAX);
		loadImage(new int[] { IMAGE_GAMETITLE, IMAGE_LEFT_BTN, IMAGE_RIGHT_BTN, IMAGE_ICON_TICK,
				IMAGE_ICON_CROSS, IMAGE_MENU });

		res.menuIndex = 0;

		initMenuString();
	}

	/**
	 * Picks eight entries, including the purchase entry, when the product is not activated.
	 * Otherwise it picks seven entries without it and clears tryAndBuy. menuString then holds the
	 * text for each index in menuStringIdx in the same order, so menuIndex selects from both
	 * arrays.
	 */
	public void initMenuString() {
		if (!GameMidlet.productIsActivated()) {
			res.menuStringIdx = new int[] { STRING_MENU_SINGLE_PLAY, STRING_MENU_DETAIL_RECORD,
					STRING_MENU_INFO, STRING_MENU_SETTING, STRING_MENU_CREDIT, STRING_PURCHASE,
					STRING_MORE_GAMES, STRING_MENU_EXIT };
		} else {
			tryAndBuy = false;
			res.menuStringIdx = new int[] { STRING_MENU_SINGLE_PLAY, STRING_MENU_DETAIL_RECORD,
					STRING_MENU_INFO, STRING_MENU_SETTING, STRING_MENU_CREDIT, STRING_MORE_GAMES,
					STRING_MENU_EXIT };
		}
		res.menuString = new String[res.menuStringIdx.length];
		for (int i = 0; i < res.menuStringIdx.length; i++) {
			res.menuString[i] = res.iGameText[res.menuStringIdx[i]];
		}

	}

	public void initSetting() throws Exception {
		res.currentIndex = 0;
		loadImage(new int[] { IMAGE_BACKGROUND_PLAY2, IMAGE_TITLE, IMAGE_ICON_BACK });

		res.currentIndex = 0;

	}

	/**
	 * Paints a black 240 by 23 bar across the top and centres the text at x 120; 0x11 is
	 * Graphics.TOP | Graphics.HCENTER.
	 */
	public void drawTitleMessage(Graphics g, String str) {
		fillRect(g, 0, 0, 240, 23, 0);
		drawString(g, str, 120, 1, 0x11, 0xFFFFFF);

	}

	/**
	 * isDraw is true only while a frame is being drawn, and backGameState polls it so it never
	 * reloads images in the middle of a frame. Drawing exceptions are printed and the flag is
	 * cleared anyway.
	 */
	public void drawCanvas(Graphics g) {
		try {
			res.isDraw = true;

			drawCanvasCore(g);
		} catch (Exception e) {
			e.printStackTrace();

		}
		res.isDraw = false;
	}

	/**
	 * Dispatches on res.gameState only when isReady is true. While a state change is loading, the
	 * loading bar is drawn instead, so no draw method runs against images that are not loaded. A
	 * state with no case here draws nothing.
	 */
	public void drawCanvasCore(Graphics g) {
		renderTick ++;
		g.setFont(GameResource.font);

		if (res.isReady) {
			switch (res.gameState) {
			case STATE_GAME:
				drawMJGame(g);
				// The quick chat message can appear only while playerHoldTime is below
				// TIME_FOR_QUICK_NOTIFY_END, and drawQuickMessage itself waits until
				// TIME_FOR_QUICK_NOTIFY.
				if (res.playerHoldTime < TIME_FOR_QUICK_NOTIFY_END)
					drawQuickMessage(g);
				break;
			case STATE_GAME_RESULT:
				drawMJGameResult(g);
				break;
			case STATE_FLOW_LOGO:
				drawLogo(g);
				break;
			case STATE_FLOW_MAIN_MENU:
				drawMainMenu(g);
				break;
			case STATE_FLOW_INTRODUCTION:
				drawIntroduction(g);
				break;
			case STATE_FLOW_SETTING:
				drawSetting(g);
				break;
			case STATE_FLOW_CREDIT:
				drawCredit(g);
				break;
			case STATE_FLOW_EXIT:
				drawExitAlert(g);
				break;
			// The in-play exit overlay reuses the same page as the exit from the menu.
			case STATE_FLOW_EXIT_GAMEPLAY:
				drawExitAlert(g);
				break;
			case STATE_FLOW_BALANCE:
				drawBalance(g);
				break;
			case STATE_FLOW_SELECTPLAYER:
				drawSeletePlayer(g);
				break;
			case STATE_GAME_RESULT_DRAW:
				drawGameResultDraw(g);
				break;
			case STATE_FLOW_GAME_PAUSE:
				drawGamePause(g);
				break;
			case STATE_FLOW_EXIT_THANKS:
				drawGameExitThanks(g);
				break;
			case STATE_FLOW_DETAIL_RECORD:
				drawDetailRecord(g);
				break;
			case STATE_FLOW_CLOSE_SOUND:
				drawCloseSound(g);
				break;
			case STATE_FLOW_PRESS_ANY_KEY:
				drawPressAnyKey(g);
				break;
			case STATE_FLOW_PLAY_AGAIN:
				drawPlayAgain(g);
				break;
			// This state only blanks the whole screen to black.
			case STATE_PAS_MAGIC_KEY:
				fillRect(g, 0, 0, 240, 260, 0x0);
				break;
			}
			// The clip is reset after every state, so each frame ends without a clip region.
			resetClip(g);
		} else
			drawLoadingBar(g);

	}
	
	
	/**
	 * Continue prompt, with the tick at the bottom-left corner and the cross at the bottom-right
	 * corner.
	 */
	void drawPlayAgain(Graphics g) {
		drawImage(g, images[IMAGE_BACKGROUND_PLAY2], 0, 0, Graphics.TOP | Graphics.LEFT);

		drawString(g, res.iGameText[STRING_CONTINUE], 120, 120, Graphics.TOP | Graphics.HCENTER, 0xFFFFFF); 
		
		drawImage(g, images[IMAGE_ICON_TICK], 0, 260,
				Graphics.BOTTOM | Graphics.LEFT);

		drawImage(g, images[IMAGE_ICON_CROSS], 240,
				260, Graphics.BOTTOM | Graphics.RIGHT);
	}

	/**
	 * Turns an absolute seat into its order counted from the starting seat; adding 4 keeps the
	 * left side of % non-negative. For seat 1 with starter 3, (1 - 3 + 4) % 4 = 2.
	 */
	public int getWindPos(int pos) {
		return (pos - res.mjGame.gameStarter + 4) % 4;
	}

	/**
	 * Draws a black box with a 1 px white border around centred text. x is the text centre, the
	 * box is at least minWidth wide, and it is 21 px tall plus the border.
	 */
	public void drawBoxString(Graphics g, int x, int y, String windName,
			int stringColor, int minWidth) {
		int rectWidth = Math.max(minWidth, getStringWidth(windName,
				g.getFont()));
		int rectHeight = 21;
		fillRect(g, x - rectWidth / 2 - 2, y - 2, rectWidth + 4, rectHeight + 4,
				0xFFFFFF);
		fillRect(g, x - rectWidth / 2 - 1, y - 1, rectWidth + 2, rectHeight + 2,
				0);

		drawString(g, windName, x, y, Graphics.TOP | Graphics.HCENTER, stringColor);
	}

	void drawIntroduction(Graphics g) {
		drawAlertPage(g, 0);

		drawButton(g, 1);
	}

	/**
	 * Fills the whole 240 by 260 screen with white, 0xFF in each of the three colour bytes, and
	 * centres the logo at (120, 130).
	 */
	void drawLogo(Graphics g) {
		fillRect(g, 0, 0, 240, 260, 0xFF << 16 | 0xFF << 8
				| 0xFF);
		drawImage(g, images[IMAGE_MG_LOGO], 120,
				130, Graphics.VCENTER | Graphics.HCENTER);

	}
	
	/**
	 * frameCount / 2 % 3 repeats every six frames. The prompt is hidden only when that value is 1,
	 * so frames 2 and 3 of each cycle skip it and the other four show it.
	 */
	void drawPressAnyKey(Graphics g){
		drawImage(g, images[IMAGE_GAMETITLE], 0, 0,Graphics.LEFT | Graphics.TOP);
		
		// blink the prompt
		if(res.frameCount / 2 % 3 != 1)
			drawRoundString(g, res.iGameText[STRING_PRESS_ANY_KEY], 120, 209,
                    0x11, 0xFFFFFF, COLOR_GREEN);
     }

	void drawMainMenu(Graphics g) {
		drawMenu(g, res.menuString);
	}

	/**
	 * Only the selected entry is drawn, between a left arrow and a right arrow, so the menu is
	 * browsed one label at a time.
	 */
	void drawMenu(Graphics g, String[] menu) {
		// draw backgroud
		drawImage(g, images[IMAGE_GAMETITLE], 0, 0, Graphics.LEFT
				| Graphics.TOP);

		 drawMainMenuCore(g, menu, res.menuIndex);

		 // Centres the arrows vertically on the label line at y 208 by splitting the difference
		 // between the font height and the arrow image height.
		 int arrowY = 208 + (getStringHeight(g.getFont()) -
		 getImageHeight(images[IMAGE_LEFT_BTN])) / 2;

		drawImage(g, images[IMAGE_LEFT_BTN], 60, arrowY, Graphics.TOP
				| Graphics.HCENTER);
		drawImage(g, images[IMAGE_RIGHT_BTN], 180, arrowY, Graphics.TOP
						| Graphics.HCENTER);

	}

	/**
	 * Uses the pre-drawn label strip in images[IMAGE_MENU] when it can, clipping the 70 by 22 px
	 * row for the selected entry at (85, 205). Otherwise it falls back to outlined text at y 208.
	 */
	private void drawMainMenuCore(Graphics g, String[] menu, int idx) {
		try {
			// row of the menu label in the menu font image
			int labelRow = -1;
			// Labels have 22 px rows in images[IMAGE_MENU]. Index 168 maps to row 1, so the clip
			// starts at y 22. Indices not listed fall back to drawing the text.
			switch (res.menuStringIdx[res.menuIndex]) {
			case STRING_MENU_SINGLE_PLAY:
				labelRow = 0;
				break;
			case STRING_MENU_INFO:
				labelRow = 4;
				break;
			case STRING_MENU_DETAIL_RECORD:
				labelRow = 3;
				break;
			case STRING_MENU_SETTING:
				labelRow = 5;
				break;
			case STRING_MENU_CREDIT:
				labelRow = 6;
				break;
			case STRING_MENU_EXIT:
				labelRow = 7;
				break;
			case STRING_PURCHASE:
				labelRow = 1;
				break;
			case STRING_MORE_GAMES:
				labelRow = 2;
				break;
			}
			if (labelRow != -1) {
				drawClipImage(g, images[IMAGE_MENU], 85, 205, 0,
						22 * labelRow, 70, 22);

				resetClip(g);
			} else {
				drawRoundString(g, menu[res.menuIndex],
						120, 208,
						0x11, 0xFFFFFF, 0x8EE052);
			}
		} catch (RuntimeException re) {
			// A RuntimeException, such as menuIndex falling outside menuStringIdx, resets the
			// selection to the first entry for the next frame.
			res.menuIndex = 0;
		}
	}

	/**
	 * Loads the selection pane, portraits and faces, puts the cursor on the first visible face
	 * with no scroll offset, sets selectedPlayer to 1, and fixes seat 0 to player 0.
	 */
	public void initSeletePlayer() throws Exception {
		loadImage(new int[] { IMAGE_BACKGROUND_PLAY2, IMAGE_SELECT_PANE1, IMAGE_SELECT_PANE2,
				IMAGE_SELECT_PANE3, IMAGE_SELECT_PANE4, IMAGE_ICON_TICK, IMAGE_ICON_CROSS,
				IMAGE_HEAD1, IMAGE_HEAD2, IMAGE_HEAD3, IMAGE_HEAD4, IMAGE_SELECT_PLAYER, IMAGE_H1_4,
				IMAGE_H2_4, IMAGE_H3_4, IMAGE_H4_4 });

		res.currentIndex = 0;
		res.menuIndex = 0;
		res.selectedPlayer = 1;
		res.players[0] = 0;

	}

	/**
	 * menuIndex is the highlighted column among four faces and currentIndex is the scroll offset
	 * into the player list, so playerIdx is the player whose line is shown under the portrait.
	 */
	private void drawSeletePlayer(Graphics g) {

		drawImage(g, images[IMAGE_BACKGROUND_PLAY2], 0, 0,Graphics.LEFT | Graphics.TOP);
		
		// draw large avater and corner
		drawImage(g, images[IMAGE_SELECT_PLAYER], 120, 0, Graphics.TOP | Graphics.HCENTER);
		
		// The large portrait and the dialogue pane are chosen from menuIndex alone.
		// images[IMAGE_SELECT_PANE1 + menuIndex] only works if the four pane constants are
		// consecutive.
		drawImage(g, images[GameResource.PLAYER_HEAD_IMAGE[res.menuIndex][2][0]], SEL_BIG_HEAD_X,
				SEL_BIG_HEAD_Y, Graphics.LEFT | Graphics.BOTTOM);

		drawImage(g, images[IMAGE_SELECT_PANE1 + res.menuIndex], SEL_DIALOG_PANE_X,
				SEL_DIALOG_PANE_Y, Graphics.TOP | Graphics.LEFT);

		int playerIdx = res.menuIndex + res.currentIndex;

		// draw large player's name and its background
		fillRect(g, 0, SEL_PLAYER_NAME_Y, SEL_PLAYER_NAME_W, getStringHeight(g.getFont())
				+ 4, COLOR_GREEN);
		drawString(g, res.playerInfos[playerIdx].stringMessage1, 40,
				SEL_PLAYER_NAME_Y + 2, Graphics.TOP | Graphics.HCENTER, 0xFFFFFF);

		// draw all faces
		int col = 4;
		int x = 240 / col;
		// 240 / 4 gives 60 px per column. Subtraction binds tighter than the shift, so padX is (60
		// - 50) >> 1 = 5 and the faces start at x 5, 65, 125 and 185.
		int padX = x - SEL_PLAYER_HEAD_W >> 1;
		fillRect(g, 0, SEL_PLAYER_PANE_Y, 240, SEL_PLAYER_PANE_H,
				COLOR_GREEN);
		for (int i = 0; i < col; i++) {
			drawFace(g, res.currentIndex + i, x * i + padX,
					SEL_PLAYER_PANE_Y + 5,
					(res.menuIndex == i));
		}
		drawButton(g, 0);
		
		drawButton(g, 2);

	}

	/**
	 * Faces are looked up as IMAGE_HEAD1 + idx, so the head constants must be consecutive. For the
	 * selected face, a black 50 by 54 box is placed so the image sits centred in it: a face 40 px
	 * wide moves the box (50 - 40) >> 1 = 5 px left of x.
	 */
	private void drawFace(Graphics g, int idx, int x, int y, boolean select) {
		if (select) {
			fillRect(g, 
					x - ( ( SEL_PLAYER_HEAD_W - getImageWidth(images[idx + IMAGE_HEAD1]) ) >> 1 ) ,
					y - ( ( SEL_PLAYER_HEAD_H - getImageHeight(images[idx + IMAGE_HEAD1]) ) >> 1 ) ,				
					50, 54, 0);
		}
		drawImage(g, images[idx + IMAGE_HEAD1], x, y, 0);
	}

	/**
	 * Shows a speech box for each opponent seat that has text and skips seat 0. Seat 1 uses
	 * alignment 8 and the other seats use 9.
	 */
	private void drawPlayerDialog(Graphics g) {
		for (int i = 1; i < res.playerInfos.length; i++) {
			if (res.playerDialogString[i] != null) {
				drawDialogueSection(g, res.startXForPlayerDialogue[i],
						res.startYForPlayerDialogue[i],
						res.playerDialogString[i], 0xFFFFFF, 0, (i == 1) ? 8
								: 9);
			}
		}
	}

	/**
	 * x is the box centre and y its top edge. The centre is moved inward when half the width would
	 * cross a screen edge: for x 20 and a 60 px text, centerX becomes 30.
	 */
	private void drawDialogueSection(Graphics g, int x, int y, String s,
			int stringColor, int minWidth, int align) {
		int rectWidth = Math.max(minWidth, getStringWidth(s, g.getFont()));
		int rectHeight = 21;

		// keep the box inside the screen
		int centerX = x;
		if (centerX - rectWidth / 2 < 0)
			centerX = rectWidth / 2;
		else if (centerX + rectWidth / 2 > 240)
			centerX = 240 - rectWidth / 2;

		fillRoundRect(g, centerX - rectWidth / 2 - 2, y - 2, rectWidth + 4,
				rectHeight + 4, 5, 5, res.THEME_DIALOGUE_SECTION_BORDER_COLOR);
		fillRoundRect(g, centerX - rectWidth / 2 - 1, y - 1, rectWidth + 2,
				rectHeight + 2, 5, 5, res.THEME_DIALOGUE_SECTION_COLOR);

		// Alignment 8 puts ARROW1 at the box's right edge, half way down. Alignment 9 puts ARROW2
		// below the box at its horizontal middle. Any other value draws no arrow.
		if (align == 8) {
			drawImage(g, images[IMAGE_DIALOGUE_ARROW1], x - rectWidth / 2 - 2
					+ rectWidth + 2, y - 2 + ((rectHeight + 4) / 2),
					Graphics.TOP | Graphics.LEFT);
		} else if (align == 9) {
			drawImage(g, images[IMAGE_DIALOGUE_ARROW2], x - rectWidth / 2 - 2
					+ (rectWidth + 4) / 2, y - 2 + rectHeight + 2,
					Graphics.TOP | Graphics.LEFT);
		}

		drawString(g, s, centerX, y, Graphics.TOP | Graphics.HCENTER, stringColor);

	}

	/**
	 * Draws the three opponent portraits; seat 0 is the local player and has none. temp turns the
	 * event's absolute seat into a seat relative to the local player. For example, local seat 2
	 * and event seat 1 give (4 - 2 + 1) % 4 = 3, and that portrait switches to its second image
	 * and position while a claim event is shown.
	 */
	private void drawPlayer(Graphics g) {

		if (res.mjGame.event != -1) {
			int temp = (4 - res.currentPlayerPos + res.mjGame.eventPlayer) % 4;
			for (int i = 1; i < 4; i++) {
				if (i == temp)
					drawImage(g, images[GameResource.PLAYER_HEAD_IMAGE[res.players[i]][0][1]],
							GameResource.PLAYER_HEAD_X[res.players[i]][i - 1][1],
							GameResource.PLAYER_HEAD_Y[res.players[i]][i - 1][1], Graphics.TOP
									| Graphics.LEFT);
				else
					drawImage(g, images[GameResource.PLAYER_HEAD_IMAGE[res.players[i]][i - 1][0]],
							GameResource.PLAYER_HEAD_X[res.players[i]][i - 1][0],
							GameResource.PLAYER_HEAD_Y[res.players[i]][i - 1][0], Graphics.TOP | Graphics.LEFT);

			}

		} else {
			for (int i = 1; i < 4; i++) {
				drawImage(g, images[GameResource.PLAYER_HEAD_IMAGE[res.players[i]][i - 1][0]],
						GameResource.PLAYER_HEAD_X[res.players[i]][i - 1][0],
						GameResource.PLAYER_HEAD_Y[res.players[i]][i - 1][0], Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	/**
	 * Builds the table in layers: the background and counters, the discards in the centre, the
	 * four hands, the portraits, then either the claim bubble for a pending event or the local
	 * claim panel, and finally an arrow at the seat whose turn it is. Seats are placed relative to
	 * currentPlayerPos: offset 0 at the bottom, 1 on the right, 2 at the top and 3 on the left, as
	 * the bubble and pointer coordinates show.
	 */
	public void drawMJGame(Graphics g) {
		drawMJGameBG(g);
		MJPlayer tempPlayer;
		// temp starts as the seat holding the draw token and is replaced by the pending order's
		// seat when the claim panel branch runs. It decides where the turn pointer points.
		int temp = res.mjGame.getCardToken;

		// only the last 44 thrown cards fit on the table
		int first = 0;
		if (res.mjGame.throwCardLength > MAX_THROWED_CARD)
			first = res.mjGame.throwCardLength - MAX_THROWED_CARD;

		int x = 0;
		int y = 0;

		int startX = 72;
		int startY = 156;
		int step = 12;
		int shown = 0;
		// Discards fill four centred rows of 8, 10, 12 and 14 tiles, each row starting 12 px
		// further left and 16 px lower. For example, the tenth tile shown (shown = 9) is the
		// second tile of row two, at x 60 + 12 = 72 and y 172.
		for (int i = first; i < res.mjGame.throwCardLength; i++) {
			if (shown < 8) {
				y = 0;
				x = shown % 8;
			} else if (shown < 18) {
				y = 1;
				x = (shown - 8) % 10;
				startX = 60;
			} else if (shown < 30) {
				y = 2;
				x = (shown - 8 - 10) % 12;
				startX = 48;
			} else if (shown < MAX_THROWED_CARD) {
				y = 3;
				x = (shown - 8 - 10 - 12) % 14;
				startX = 36;
			}

			drawThrowCardCenter(g, startX + step * x, startY + y * 16,
					res.mjGame.throwedCard[i]);
			shown++;
		}

		// draw player 3,2,4,1
		tempPlayer = res.mjGame.mjPlayers[(res.currentPlayerPos + 2) % 4];
		// The top seat is drawn first and the local hand last, so the local tiles are painted over
		// anything from the other hands that overlaps them.
		drawMJGamePlayer3(g, tempPlayer);

		tempPlayer = res.mjGame.mjPlayers[(res.currentPlayerPos + 1) % 4];
		drawMJGamePlayer2(g, tempPlayer);

		tempPlayer = res.mjGame.mjPlayers[(res.currentPlayerPos + 3) % 4];
		drawMJGamePlayer4(g, tempPlayer);

		tempPlayer = res.mjGame.mjPlayers[(res.currentPlayerPos + 0) % 4];
		drawMJGamePlayer1(g, tempPlayer);

		drawPlayer(g);

		if (res.mjGame.event != -1) {

			resetClip(g);

			int img = -1;
			int imgAni = 0;// animation frame
			// The event image holds two frames, each 37 px tall, stacked vertically. Odd frames
			// show the lower one, so the word alternates every frame.
			if (res.frameCount % 2 == 1)
				imgAni = 37;

			switch (res.mjGame.event) {
			case MJ_EVENT_CHOW:
				img = IMAGE_SHEUNG;
				break;
			case MJ_EVENT_PUNG:
				img = IMAGE_PON;
				break;
			case MJ_EVENT_KONG:
				img = IMAGE_GON;
				break;
			case MJ_EVENT_WIN:
				img = IMAGE_WU;
				break;
			}

			if (img != -1) {

				// who is the event seat relative to the local player, and it chooses where the
				// speech panel appears next to that seat's hand.
				int who = (4 - res.currentPlayerPos + res.mjGame.eventPlayer) % 4;

				int panelX = 0;
				int panelY = 0;
				int curerentTargetX = 0;
				int targetY = 0;
				int frameValue = 1;// 1 - arrow from the left, 0 - from the right
				int baseX = 0;
				int baseY = 0;

				int op_CardWidth = 70;
				int op_CardHeight = 130;
				int opWidth = getImageWidth(images[IMAGE_SAY_BG]);
				int opHeight = getImageHeight(images[IMAGE_SAY_BG]);

				int selfWidth = getImageWidth(images[IMAGE_SAY_BG_LEFT]);
				int selfHeight = getImageHeight(images[IMAGE_SAY_BG_LEFT]);

				int eventWidth = getImageWidth(images[img]);
				int eventHeight = getImageHeight(images[img]) / 2;
				switch (who) {
				case 0:
					// Subtraction binds tighter than the shift, so baseX is (240 - 70) >> 1 = 85,
					// which centres a 70 px area. The side cases likewise give a baseY of (260 -
					// 130) >> 1 = 65.
					baseX = 240 - op_CardWidth >> 1;
					baseY = 260 - opHeight;
					frameValue = 1;
					panelX = baseX + op_CardWidth - opWidth / 3;
					panelY = baseY - opHeight / 5;
					curerentTargetX = panelX + 5;
					targetY = panelY + opHeight - selfHeight;
					break;
				case 1:
					baseX = 240 - op_CardWidth;
					baseY = 260 - op_CardHeight >> 1;
					frameValue = 0;
					panelX = baseX - opWidth * 2 / 3;
					panelY = baseY - opHeight / 5;
					curerentTargetX = panelX + opWidth - selfWidth - 5;
					targetY = panelY + opHeight - selfHeight;
					break;
				case 2:
					baseX = 240 - op_CardWidth >> 1;
					baseY = 0;
					frameValue = 0;
					panelX = baseX - opWidth * 2 / 3;
					panelY = baseY + opHeight * 1 / 5;
					curerentTargetX = panelX + opWidth - selfWidth - 5;
					targetY = panelY + opHeight - selfHeight;
					break;
				case 3:
					baseX = 0;
					baseY = 260 - op_CardHeight >> 1;
					frameValue = 1;
					panelX = baseX + op_CardWidth - opWidth / 3;
					panelY = baseY - opHeight / 5;
					curerentTargetX = panelX + 5;
					targetY = panelY + opHeight - selfHeight;
					break;
				}

				drawImage(g, images[IMAGE_SAY_BG], panelX, panelY, Graphics.LEFT | Graphics.TOP);
				drawImage(g, images[(frameValue != 0) ? IMAGE_SAY_BG_LEFT : IMAGE_SAY_BG_RIGHT],
						curerentTargetX, targetY + 10, Graphics.LEFT | Graphics.TOP);
				// The word is centred in the panel using half the image height, because only one
				// of its two frames is shown.
				int eventX = panelX + (opWidth - eventWidth) / 2;
				int eventY = panelY + (opHeight - eventHeight) / 2;

				drawClipImage(g, images[img], eventX, eventY, 0, imgAni, 39, 37);
				resetClip(g);
			}

		} else if (res.mjGame.reply == -2
				&& res.mjGame.processingThinkingOrder != null
				&& res.mjGame.processingThinkingOrder.size() > res.mjGame.replyThinkingIndex
				&& res.mjGame.replyThinkingIndex >= 0) {
			// The local claim panel appears only when reply is -2 and replyThinkingIndex is inside
			// processingThinkingOrder. showOptionItem groups the indices of all offered orders by
			// the button that would carry them, and a button with no entries gets masked.
			Vector[] showOptionItem = new Vector[4];
			for (int already = 0; already < 4; already++) {
				showOptionItem[already] = new Vector();
			}
			ThinkingOrder order = (ThinkingOrder) res.mjGame.processingThinkingOrder.elementAt(res.mjGame.replyThinkingIndex);
			int selectedButton = -1;
			// Both switches map action codes to buttons the same way: 0 to 2 go to button 1
			// (IMAGE_BUT_SHEUNG_ON), 3 to button 0 (IMAGE_BUT_PONG_ON), 4 and 7 to 15 to button 2
			// (IMAGE_BUT_KONG_ON), and 5, 16 and 20 to button 3 (IMAGE_BUT_WU_ON). Other codes,
			// such as 21, select no button.
			switch (order.iActionIndex) {
			case 0:
			case 1:
			case 2:
				selectedButton = 1;
				break;
			case 3:
				selectedButton = 0;
				break;
			case 4:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
				selectedButton = 2;
				break;
			case 5:
			case 16:
			case 20:
				selectedButton = 3;
				break;
			}

			// group the available actions by button
			for (int i = 0; i < res.mjGame.processingThinkingOrder.size(); i++) {
				ThinkingOrder order2 = (ThinkingOrder) res.mjGame.processingThinkingOrder.elementAt(i);

				switch (order2.iActionIndex) {
				case 0:
				case 1:
				case 2:
					showOptionItem[1].addElement(new Integer(i));
					break;
				case 3:
					showOptionItem[0].addElement(new Integer(i));
					break;
				case 4:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
					showOptionItem[2].addElement(new Integer(i));
					break;
				case 5:
				case 16:
				case 20:
					showOptionItem[3].addElement(new Integer(i));
					break;
				}
			}

			int stringOption = 0;
			int[] selectedPlayer = new int[3];

			temp = order.iIndexPlayer;

			// The tile preview and the buttons are drawn only when the pending order belongs to
			// the local seat.
			if (order.iIndexPlayer == res.currentPlayerPos) {

				int selectedChi = -1;
				switch (order.iActionIndex) {
				// For codes 0 to 2 the three tiles are four card ids apart, one tile type each,
				// because a card id divided by 4 gives its type. The start is shifted back so that
				// the claimed tile lands at index selectedChi: code 0 with refCard 48 gives 40, 44
				// and 48, and index 2 is outlined.
				case 0:
					stringOption = 0;
					selectedChi = 2;
					selectedPlayer[0] = order.iRefCard - 8;
					selectedPlayer[1] = selectedPlayer[0] + 4;
					selectedPlayer[2] = selectedPlayer[0] + 8;
					break;
				case 1:
					stringOption = 0;
					selectedChi = 1;
					selectedPlayer[0] = order.iRefCard - 4;
					selectedPlayer[1] = selectedPlayer[0] + 4;
					selectedPlayer[2] = selectedPlayer[0] + 8;
					break;
				case 2:
					stringOption = 0;
					selectedChi = 0;
					selectedPlayer[0] = order.iRefCard;
					selectedPlayer[1] = selectedPlayer[0] + 4;
					selectedPlayer[2] = selectedPlayer[0] + 8;
					break;
				case 3:
					stringOption = 40;
					selectedChi = 0;
					selectedPlayer[0] = order.iRefCard;
					selectedPlayer[1] = selectedPlayer[0];
					selectedPlayer[2] = selectedPlayer[0];
					break;
				case 4:
					selectedChi = 0;
					stringOption = 80;
					selectedPlayer = new int[4];
					selectedPlayer[0] = order.iRefCard;
					selectedPlayer[1] = selectedPlayer[0];
					selectedPlayer[2] = selectedPlayer[0];
					selectedPlayer[3] = selectedPlayer[0];
					break;
				// Codes 5 and 16 show only the reference tile, in the middle slot. The -1 entries
				// are skipped when drawing but still take up their width.
				case 5:
				case 16:
					selectedChi = 1;
					selectedPlayer[0] = -1;
					selectedPlayer[1] = order.iRefCard;
					selectedPlayer[2] = -1;
					stringOption = 120;
					break;
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
					selectedChi = 0;
					stringOption = 80;
					selectedPlayer = new int[4];
					// For codes 7 to 15 the reference value carries an offset of MJ_TOTAL_CARD,
					// which is removed here to get the card id that is shown four times.
					selectedPlayer[0] = order.iRefCard - MJ_TOTAL_CARD;
					selectedPlayer[1] = selectedPlayer[0];
					selectedPlayer[2] = selectedPlayer[0];
					selectedPlayer[3] = selectedPlayer[0];
					break;
				case 20:
					selectedPlayer = new int[0];
					stringOption = 120;
					break;
				case 21:
					// When isCancelGetCardAction is set, code 21 gives a negative stringOption,
					// and that skips the whole panel.
					if (res.mjGame.isCancelGetCardAction) {
						stringOption = -1;
						break;
					}
					stringOption = 160;
					break;
				}

				resetClip(g);

				drawPlayerDialog(g);
				// The panel is drawn for any stringOption of zero or more.
				if (stringOption >= 0) {
					// draw mj playing background
					drawImage(g, images[IMAGE_BUT_BG], MJ_DIA_X, MJ_DIA_Y, Graphics.TOP
							| Graphics.LEFT);

					drawRect(g, MJ_DIA_MJ_X, MJ_DIA_MJ_Y, MJ_DIA_MJ_W, MJ_DIA_MJ_H, 1, 1, 0);
					fillRect(g, 89, 72, 82, 28, 0x444444);

					/* [buttons below] */
					int btnY = actionY;
					for (int i = 0; i < 4; i++) {
						int mode = IMAGE_PON;
						if (i == 0)
							mode = IMAGE_BUT_PONG_ON;
						else if (i == 1)
							mode = IMAGE_BUT_SHEUNG_ON;
						else if (i == 2)
							mode = IMAGE_BUT_KONG_ON;
						else if (i == 3)
							mode = IMAGE_BUT_WU_ON;

						drawImage(g, images[mode], actionX, btnY, 0);

						// A button with no matching action is covered by images[IMAGE_ACTIONMASK].
						// The side labels are drawn only beside the button for the pending order.
						if (showOptionItem[i].size() > 0) {
							if (i == selectedButton) {
								drawRoundString(g, res.iGameText[STRING_YES],
										wordX1, btnY + 1, 0, 0xFFFFFF, COLOR_GREEN);
								drawRoundString(g, res.iGameText[STRING_NO],
										wordX2, btnY + 1, 0, 0xFFFFFF, COLOR_GREEN);
							}
						} else {
							// action not available
							drawImage(g, images[IMAGE_ACTIONMASK], actionX, btnY, 0);
						}

						btnY += actionYDiff;
					}

					// Centres the tiles, 16 px each, in an 84 px slot that starts at x 88. Three
					// tiles start at 88 + 18 = 106 and four at 98; an empty array leaves cardX at
					// 130 and draws nothing.
					int cardX = 88 + ((84 - selectedPlayer.length
							* 16) >> 1);
					for (int i = 0; i < selectedPlayer.length; i++) {
						if (selectedPlayer[i] >= 0) {
							drawP1HoldCard(g, cardX, 73, selectedPlayer[i]);
							// The red outline marks the tile at selectedChi, which is the tile
							// being claimed.
							if (i == selectedChi) {
								drawRect(g, cardX, 73, 16, 26, 1, 1,
										0xFF0000);
							}
						}
						cardX += 16;
					}

					for (int i = 0; i < 4; i++)
						showOptionItem[i].removeAllElements();
				}
			}
		}

		// flag is the turn seat relative to the local player. A value of 0 means it is the local
		// turn, and no pointer is drawn.
		int flag = (temp - res.currentPlayerPos + 4) % 4;

		if (flag != 0) {
			int imgWo = IMAGE_POINTER;
			int px = 120;
			int py = 248;
			int offsetX = 0;
			int offsetY = 0;

			// imgAni is 0 for frames 0 to 2 of every six and 1 for frames 3 to 5, so the arrow
			// sits 4 px further out for three frames and then moves back for three.
			int imgAni = (res.frameCount % 6) / 3;

			switch (flag) {
			case 1:
				imgWo = IMAGE_RIGHT_BTN;
				px = 228;
				py = 130;
				if (imgAni == 0)
					offsetX = 4;
				break;
			case 2:
				imgWo = IMAGE_POINTER_UP;
				px = 120;
				py = 12;
				if (imgAni == 0)
					offsetY = -4;
				break;
			case 3:
				imgWo = IMAGE_LEFT_BTN;
				px = 12;
				py = 130;
				if (imgAni == 0)
					offsetX = -4;
				break;
			}

			int imgW = getImageWidth(images[imgWo]);
			int imgH = getImageHeight(images[imgWo]);

			// The px and py positions are the arrow's centre, so half the image size is taken off
			// to get its top-left corner.
			drawImage(g, images[imgWo], px + offsetX - (imgW >> 1), py
					+ offsetY - (imgH >> 1), Graphics.TOP | Graphics.LEFT);
		}
	}

	/* [draw mj score background] */
	void drawMJGameBG(Graphics g) {
		// Draws the status strip at the top-left: the round wind, the starter's wind, a fixed
		// cell, and the number of tiles left in the wall.
		resetClip(g);
		drawImage(g, images[IMAGE_GAME_BG], 0, 0, Graphics.LEFT | Graphics.TOP);

		// draw wind and dealer position
		int cellWidth = getImageWidth(images[IMAGE_WIND_WORD]) / 9;
		// images[IMAGE_WIND_WORD] is split into nine equal cells. One cell is picked from gameWind,
		// one from 4 + gameStarter, and cell 8 is always shown.
		int propX = 5;
		int frameHeight = getImageHeight(images[IMAGE_NUM_BG]);
		int propY = 0;
		int propSpace = 4;

		int x = propX + 9;
		drawImage(g, images[IMAGE_NUM_BG], propX, propY, Graphics.LEFT | Graphics.TOP);
		// The round wind is clipped with a fixed 13 px stride and cell size, while the next two
		// cells use cellWidth, one ninth of the image's width.
		drawClipImage(g, images[IMAGE_WIND_WORD], x, propY + 5, 13 * res.mjGame.gameWind, 0, 13, 13);
		x += cellWidth + propSpace;

		int handsHeight = getImageHeight(images[IMAGE_WIND_WORD]);
		// Subtraction binds before the shift, so tempY is (frameHeight - handsHeight) >> 1, which
		// centres the wind cells in the frame.
		int tempY = frameHeight - handsHeight >> 1;

		drawClipImage(g, images[IMAGE_WIND_WORD], x, propY + tempY,
				(4 + res.mjGame.gameStarter) * cellWidth, 0, cellWidth,
				handsHeight);
		x += cellWidth + 1;
		drawClipImage(g, images[IMAGE_WIND_WORD], x, propY + tempY, 8
				* cellWidth, 0, cellWidth, handsHeight);
		x += cellWidth + propSpace * 3;
		resetClip(g);

		// draw digital frame for display number
		int digitFrameWidth = 10;
		drawClipImage(g, images[IMAGE_TILES_BG], x, propY + (frameHeight - 17) / 2, 96, 9, 10, 17);
		x += digitFrameWidth + 1;

		int digY = (frameHeight - getImageHeight(images[IMAGE_NUM])) / 2;

		drawClipImage(g, images[IMAGE_NUM], x, propY + digY, 80, 0, 8, 11);
		// The tiles left in the wall are MJ_TOTAL_CARD minus nextCard, drawn right-aligned by
		// drawTableDig.
		drawTableDig(g, x + propSpace, propY + digY, MJ_TOTAL_CARD - res.mjGame.nextCard);

		resetClip(g);
		
	}

	/**
	 * Draws the local hand from left to right: exposed melds face up first, then the concealed
	 * tiles in cardDisplayHolding order. While this seat is not the winner, a hand of 3n + 2
	 * tiles, such as 14, has just drawn a tile; the tile at replyCardIndex is raised 4 px and the
	 * last tile is set 1 px apart. holdingLength must be at least 1, because the last tile is
	 * drawn outside the loop.
	 */
	void drawMJGamePlayer1(Graphics g, MJPlayer player) {
		int sCx = -1;
		int cardCounter = 0;
		int controlWidth = START_X_P1;
		int controlHeight = START_Y_P1;
		int step = 16;

		for (int cardSetCount = 0; cardSetCount < player.cardPatternIndex.size(); cardSetCount++) {
			// draw 3 cards
			int cardPatternType = ((Integer) player.cardPatternIndex.elementAt(cardSetCount)).intValue();
			for (int i = 0; i < 3; i++) {
				drawThrowCard(g, controlWidth,
						controlHeight, player.cardShow[cardCounter]);
				cardCounter++;
				controlWidth = controlWidth + step;
			}

			// draw the fourth card of a gang on top
			if (cardPatternType == MJ_MELD_KONG) {
				// The fourth kong tile is drawn 32 px back and 5 px up, on top of the middle one
				// of the three tiles just placed.
				drawThrowCard(g, controlWidth - 32,
						controlHeight - 5, player.cardShow[cardCounter]);
				cardCounter++;
			}
		}

		// A one-pixel gap separates the melds from the concealed tiles.
		controlWidth = controlWidth + 1;

		if (res.mjGame.winPlayer != player.position) {
			if (player.holdingLength % 3 == 2)
				sCx = res.mjGame.replyCardIndex;

			int nCount;
			// draw cards that players hold
			for (nCount = 0; nCount < player.holdingLength - 1; nCount++) {
				int temp;
				if (sCx == nCount)
					temp = -4;
				else
					temp = 0;
				drawP1HoldCard(g, controlWidth,
						controlHeight + temp, player.cardHolding[player.cardDisplayHolding[nCount]]);
				controlWidth = controlWidth + step;
			}

			// add more x space;
			if (player.holdingLength % 3 == 2)
				controlWidth++;

			int temp;
			if (sCx == nCount)
				temp = -4;
			else
				temp = 0;

			drawP1HoldCard(g, controlWidth,
					controlHeight + temp, player.cardHolding[player.cardDisplayHolding[nCount]]);

		} else {
			// The winner's concealed tiles are shown face up in cardHolding order, with no raised
			// tile.
			for (int i = 0; i < player.holdingLength; i++) {
				drawThrowCard(g, controlWidth, controlHeight,
						player.cardHolding[i]);
				controlWidth = controlWidth + step;
			}
		}

	}

	/**
	 * Draws a side hand as a diagonal stack, each back 6 px lower and 3 px right and each face-up
	 * tile 7 px lower, followed by the melds. A hand that is not the winner shows backs only; the
	 * winner's tiles are shown face up.
	 */
	void drawMJGamePlayer2(Graphics g, MJPlayer player) {

		int controlHeight = START_Y_P2;
		int controlWidth = START_HOLD_X_P2;

		/* [indicator] */
		int a;
		// A hand plus three tiles per meld above 13 means this seat holds an extra drawn tile. The
		// back drawn here is balanced by starting a at 2, so the hand shows holdingLength backs
		// either way: for 14 tiles, 1 + 1 + 11 + 1 = 14.
		if (player.holdingLength + player.cardPatternIndex.size() * 3 > 13) {
			if (res.mjGame.winPlayer != player.position) {
				drawClipImage(g, images[IMAGE_TILES_BG], controlWidth,
						controlHeight, 64, 1, 12, 25);
				a = 2;
			} else {
				a = 1;
			}
		} else {
			a = 1;
		}

		controlHeight += 6;
		controlWidth += 3;

		if (res.mjGame.winPlayer != player.position) {

			drawClipImage(g, images[IMAGE_TILES_BG], controlWidth,
					controlHeight, 64, 1, 12, 25);
			controlHeight += 6;
			controlWidth += 3;
			for (; a < player.holdingLength - 1; a++) {
				drawClipImage(g, images[IMAGE_TILES_BG], controlWidth,
						controlHeight, 64, 1, 12, 25);
				controlHeight += 6;
				controlWidth += 3;
			}

			if (player.holdingLength % 3 == 2) {
				drawClipImage(g, images[IMAGE_TILES_BG], controlWidth,
						controlHeight, 64, 1, 12, 25);
			} else if (player.holdingLength > 1) {
				drawClipImage(g, images[IMAGE_TILES_BG], controlWidth,
						controlHeight, 64, 1, 12, 25);
			}
			controlHeight += 12;
			controlHeight += 3;
			controlWidth += 3;
			resetClip(g);

		} else {
			// draw each card from first card to last card
			for (int i = 0; i < player.holdingLength; i++) {
				drawThrowCard2(g, controlWidth,
						controlHeight, player.cardHolding[i], false);
				controlHeight = controlHeight + 7;
				controlWidth += 3;
			}

		}

		int count = 0;

		// count is the number of meld tiles in cardShow, three per meld and four per kong.
		// cardSetCount starts at the last of them, so the melds are drawn from the end backwards.
		for (int j = 0; j < player.cardPatternIndex.size(); j++) {
			if (((Integer) player.cardPatternIndex.elementAt(j)).intValue() == MJ_MELD_KONG)
				count += 4;
			else
				count += 3;
		}

		int cardSetCount = count - 1;

		for (int eachPattern = player.cardPatternIndex.size() - 1; eachPattern >= 0; eachPattern--) {

			int cardPatternType = ((Integer) player.cardPatternIndex.elementAt(eachPattern)).intValue();
			int i = 0;
			// The first meld tile drawn, which is the last one in cardShow, is handled before the
			// loop and counts as one of the three.
			if (cardSetCount == count - 1) {
				drawThrowCard2(g, controlWidth,
						controlHeight,
						player.cardShow[cardSetCount], true);
				controlHeight = controlHeight + 7;
				controlWidth += 3;
				cardSetCount--;
				i = 1;
			}
			for (; i < 3; i++) {
				drawThrowCard2(g, controlWidth,
						controlHeight, player.cardShow[cardSetCount], false);
				controlHeight = controlHeight + 7;
				controlWidth += 3;
				cardSetCount--;
			}

			// draw gang panel
			if (cardPatternType == MJ_MELD_KONG) {
				// The kong's fourth tile sits 5 px left and 22 px up, on top of the tiles just
				// drawn.
				drawThrowCard2(g, controlWidth
						- 5,
						controlHeight - 22, player.cardShow[cardSetCount], true);
				cardSetCount--;
			}
		}
	}

	/**
	 * Draws the opposite hand from right to left in 10 px steps. Melds come first, face up, with a
	 * kong's fourth tile raised 4 px over the middle tile. Then come holdingLength backs, with a 2
	 * px gap before the last one when the hand holds 3n + 2 tiles, or the winner's tiles face up.
	 */
	void drawMJGamePlayer3(Graphics g, MJPlayer player) {

		int counterCard = 0;
		int controlWidth = START_X_P3;
		int controlHeight = START_Y_P3;

		for (int cardSetCount = 0; cardSetCount < player.cardPatternIndex.size(); cardSetCount++) {
			int cardPatternType = ((Integer) player.cardPatternIndex.elementAt(cardSetCount)).intValue();

			for (int i = 0; i < 3; i++) {
				drawThrowCard3(g, controlWidth,
						controlHeight, player.cardShow[counterCard]);
				counterCard = counterCard + 1;
				controlWidth -= 10;
			}

			if (cardPatternType == MJ_MELD_KONG) {
				drawThrowCard3(g, controlWidth + 20,
						controlHeight - 4, player.cardShow[counterCard]);
				counterCard = counterCard + 1;
			}
		}

		controlWidth -= 2;

		if (res.mjGame.winPlayer != player.position) {
			int temp;
			temp = player.holdingLength;
			for (int nCount = 0; nCount < temp - 1; nCount++) {
				drawClipImage(g, images[IMAGE_TILES_BG], controlWidth,
						controlHeight, 96, 9, 10, 17);
				controlWidth = controlWidth - 10;
			}

			if (player.holdingLength % 3 == 2) {
				controlWidth -= 2;
			}

			drawClipImage(g, images[IMAGE_TILES_BG], controlWidth,
					controlHeight, 96, 9, 10, 17);
			resetClip(g);

		} else {
			for (int i = 0; i < player.holdingLength; i++) {
				drawThrowCard3(g, controlWidth,
						controlHeight, player.cardHolding[i]);
				controlWidth = controlWidth - 10;
			}

		}

	}

	/**
	 * Draws the remaining side hand downward and to the left, 7 px down and 3 px left per face-up
	 * tile and 6 px down per back. Melds come first, then all holdingLength backs or the winner's
	 * tiles face up.
	 */
	void drawMJGamePlayer4(Graphics g, MJPlayer player) {
		int counter = 0;
		int controlHeight = START_Y_P4;
		int controlWidth = START_HOLD_X_P4;

		for (int cardSetCount = 0; cardSetCount < player.cardPatternIndex.size(); cardSetCount++) {
			int cardPatternType = ((Integer) player.cardPatternIndex.elementAt(cardSetCount)).intValue();

			for (int i = 0; i < 3; i++) {
				if (cardSetCount == player.cardPatternIndex.size() - 1
						&& i == 2) {
					drawThrowCard4(g, controlWidth,
							controlHeight,
							player.cardShow[counter], true);
				} else
					drawThrowCard4(g, controlWidth,
							controlHeight,
							player.cardShow[counter], false);
				counter++;
				controlHeight += 7;
				controlWidth -= 3;
			}

			if (cardPatternType == MJ_MELD_KONG) {
				drawThrowCard4(g, controlWidth + 5,
						controlHeight - 22, player.cardShow[counter], true);
				counter++;
			}
		}

		if (res.mjGame.winPlayer != player.position) {

			int temp = player.holdingLength;
			for (int nCount = 0; nCount < temp; nCount++) {
				drawClipImage(g, images[IMAGE_TILES_BG], controlWidth,
						controlHeight, 32, 1, 12, 25);
				controlHeight = controlHeight + 6;
				controlWidth -= 3;
			}
		} else {

			for (int nCount = 0; nCount < player.holdingLength; nCount++) {
				drawThrowCard4(g, controlWidth,
						controlHeight, player.cardHolding[nCount], true);
				controlHeight = controlHeight + 7;
				controlWidth -= 3;
			}
		}

	} /* drawMJGamePlayer4 */

	/**
	 * Shows the winning seat's wind, trimmed name, score change and new total, then the winner's
	 * tiles, up to five winning pattern names, and the total fan.
	 */
	void drawMJGameResult(Graphics g) {
		resetClip(g);
		drawImage(g, images[IMAGE_BACKGROUND_PLAY2], 0, 0, Graphics.LEFT | Graphics.TOP);
		drawImageTitle(g, 1);

		int x = WO_START_X;
		int y = WO_START_Y;
		drawImage(g, images[IMAGE_WORD_BG], 0, y, Graphics.LEFT | Graphics.TOP);
		
		
		drawImage(g, images[IMAGE_WIND_BG], 0, y + 2, Graphics.TOP | Graphics.LEFT);

		// The wind cell is picked by winPlayer, the winner's absolute seat, at 13 px per cell.
		drawClipImage(g, images[IMAGE_WIND_WORD], 8, y + 9, 13 * res.mjGame.winPlayer, 0, 13, 13);
		resetClip(g);

		// draw name
		int winPlayerPos = res.mjGame.winPlayer;
		int winPlayerID = res.players[winPlayerPos];
		int textOffY = 6;

		g.setFont(F_SMALL);

		x += getImageWidth(images[IMAGE_WIND_BG]) + 4;
		drawString(g, GameResource.trimString(res.getPlayername(winPlayerID), GameResource.font, 120), x, y + textOffY, 0, 0xFFFFFF);
		x += getStringWidth(GameResource.trimString(res.getPlayername(winPlayerID), GameResource.font, 120), F_SMALL) + 20;

		String offset = res.iGameText[STRING_ADD_TXT] + res.lastOffsetScore[winPlayerPos];
		drawRoundString(g, offset,
				x, y + textOffY, Graphics.TOP | Graphics.LEFT, 0xFFFFFF, 0x0000FF);
		x += getStringWidth(offset, F_SMALL) + 10;

		drawRoundString(g, String.valueOf(
				res.playersScore[res.mjGame.winPlayer]),
				x, y + textOffY, Graphics.TOP | Graphics.LEFT, 0xFFFFFF, COLOR_GREEN);

		x = WO_START_X;
		y += getImageHeight(images[IMAGE_WIND_BG]) + 4;

		// The tiles come from mjPlayers[res.winPlayer]. Melds are laid out first, and then the
		// rest of cardShow up to showLength.
		MJPlayer player = res.mjGame.mjPlayers[res.winPlayer];
		int j = 0;
		for (int i = 0; i < player.cardPatternIndex.size(); i++) {
			switch (((Integer) player.cardPatternIndex.elementAt(i)).intValue()) {
			case MJ_MELD_CHOW:
			case MJ_MELD_PUNG:
				for (int a = 0; a < 3; a++) {
					drawThrowCard(g, x, y, player.cardShow[j]);
					x = x + 16;
					j++;
				}
				break;
			case MJ_MELD_KONG:
				for (int a = 0; a < 3; a++) {
					drawThrowCard(g, x, y, player.cardShow[j]);
					x = x + 16;
					j++;
				}
				drawThrowCard(g, x - 31, y - 5,
						player.cardShow[j]);
				j++;
				break;
			}
		}
		while (j < player.showLength) {
			drawThrowCard(g, x, y, player.cardShow[j]);
			x += 16;
			j++;
		}

		// winning patterns in two columns
		int startY;
		int startX;
		// Patterns alternate between columns centred at x 60 and x 180, with 22 px per row
		// starting at y 119. The loop stops after the first pattern at y 159 or below, which is
		// index 4 at y 163, so at most five names are shown.
		for (int i = 0; i < res.winPattern.length; i++) {
			if (0 == (i & 1))
				startX = 60;
			else
				startX = 180;
			startY = (i >> 1) * 22 + 89 + 30;
			drawRoundString(
					g,
					MJGame.WO_INFO_NAME[res.winPattern[i]],
					startX, startY, Graphics.TOP | Graphics.HCENTER, 0xFFFFFF, COLOR_GREEN);
			if(startY >= 159){
				break;
			}

		}

		y = 180;

		int img = IMAGE_NUM_BG2;

		int imgHeight = getImageHeight(images[img]);
		int correct = (imgHeight - F_SMALL.getHeight()) / 2;
		// correct centres the small-font line vertically inside the background image drawn behind
		// the total.
		drawImage(g, images[img], 283, y + 1 - correct, Graphics.TOP | Graphics.RIGHT);
		drawString(g, res.iGameText[STRING_TOTAL_SCORE] + res.winScore, 238, y + 1,
				Graphics.TOP | Graphics.RIGHT, 0xFFFFFF);
		drawButton(g, 0);
	}

	/**
	 * Card ids come four per tile type: showCard >> 2 is the type, type / 9 picks the sheet row
	 * and type % 9 the column. Card 45 gives type 11, row 1 and column 2, clipped at (26, 17) in
	 * IMAGE_MJ_TILE_MID1 and placed on the 16 by 26 front frame.
	 */
	void drawP1HoldCard(Graphics g, int posx, int posy, int showCard) {
		int cType = showCard >> 2; // div 4
		int CId = cType / 9;
		cType = cType % 9;
		drawClipImage(g, images[IMAGE_TILES_BG], posx, posy, 0, 0, 16, 26);
		drawClipImage(g, images[IMAGE_MJ_TILE_MID1], posx + 1, posy + 7, cType * 13, CId * 17, 13, 17);
		
		resetClip(g);
	}

	public int getSettingColor(int menuIndex, int settingIndex) {

		if (menuIndex == settingIndex) {
			return COLOR_GREEN;
		}

		return 0xffffff;

	}

	void drawSetting(Graphics g) {
		drawImage(g, images[IMAGE_BACKGROUND_PLAY2], 0, 0, Graphics.LEFT | Graphics.TOP);

		int x = 110;
		int clr = getSettingColor(res.currentIndex, 0);
		drawRoundString(g, res.iGameText[STRING_SOUND_SETTING], x, 90, 0x18, 0xFFFFFF, clr);

		int sx = SETTING_SOUND_BAR_X1, level = res.soundVol, sy = SETTING_SOUND_Y;

		// volume bars, falling through to fill all lower levels
		switch (level) {
		// Each case falls into the next one. Level 3 enters at case 3 and fills bars 3, 2 and 1,
		// while level 0 or any value above 5 fills none.
		case 5:
			fillRect(g, sx + 52, sy - 12, 12, 25, SOUND_VOLUMN_COLOR5);

		case 4:
			fillRect(g, sx + 39, sy - 9, 12, 22, SOUND_VOLUMN_COLOR4);

		case 3:
			fillRect(g, sx + 26, sy - 6, 12, 19, SOUND_VOLUMN_COLOR3);

		case 2:
			fillRect(g, sx + 13, sy - 3, 12, 16, SOUND_VOLUMN_COLOR2);

		case 1:
			fillRect(g, sx, sy, 12, 13, SOUND_VOLUMN_COLOR1);
			break;
		}

		// Outlines for all five bars are drawn at every level, so empty bars still show.
		drawRect(g, sx + 52, sy - 12, 12, 25, 1, 1, 0xFFFFFF);
		drawRect(g, sx + 39, sy - 9, 12, 22, 1, 1, 0xFFFFFF);
		drawRect(g, sx + 26, sy - 6, 12, 19, 1, 1, 0xFFFFFF);
		drawRect(g, sx + 13, sy - 3, 12, 16, 1, 1, 0xFFFFFF);
		drawRect(g, sx, sy, 12, 13, 1, 1, 0xFFFFFF);

		drawImageTitle(g, 2);
		drawButton(g, 1);

	}

	/**
	 * Draws up to three digits 9 px apart, hiding leading zeros but keeping their space so numbers
	 * stay right-aligned. For 7, only the third digit is drawn, at posx + 18. For 105, all three
	 * are drawn because dig1 is non-zero. Values above 999 would put a dig1 of 10 or more into the
	 * clip offset.
	 */
	void drawTableDig(Graphics g, int posx, int posy, int number) {
		final int temp = 8;
		
		int dig1 = number / 100;
		int dig2 = (number % 100) / 10;
		int dig3 = (number % 10);
		
		if (dig1 > 0)
			drawClipImage(g, images[IMAGE_NUM], posx, posy, dig1 * temp, 0,
					temp, 11);
		posx += temp + 1;
		if (dig1 > 0 || dig2 > 0)
			drawClipImage(g, images[IMAGE_NUM], posx, posy, dig2 * temp, 0, temp,
					11);

		posx += temp + 1;
		drawClipImage(g, images[IMAGE_NUM], posx, posy, dig3 * temp, 0, temp, 11);

		resetClip(g);
	}

	/**
	 * Uses the small 10 by 13 faces from IMAGE_MJBG_MJ, with the same type, row and column split
	 * as drawP1HoldCard.
	 */
	void drawThrowCardCenter(Graphics g, int posx, int posy, int showCard) {
		// values from 200 mark the highlighted card
		boolean highlighted = false;
		if (showCard >= 200) {
			highlighted = true;
			showCard %= 200;
		}
		int cType = showCard >> 2; // div 4
		int CId = cType / 9;
		cType = cType % 9;
		drawImage(g, images[IMAGE_MJBG_MJ_PANE], posx, posy, Graphics.TOP | Graphics.LEFT);
		drawClipImage(g, images[IMAGE_MJBG_MJ], posx + 1, posy + 2, cType * 10, CId * 13, 10, 13);
		resetClip(g);

		if (highlighted)
			drawImage(g, images[IMAGE_CARD_MASK], posx, posy, Graphics.TOP | Graphics.LEFT);
	}

	void drawThrowCard(Graphics g, int posx, int posy, int showCard) {
		boolean highlighted = false;
		// Values of 200 and above are reduced modulo 200 and get the card mask drawn over them:
		// 213 draws card 13 with the mask on top.
		if (showCard >= 200) {
			highlighted = true;
			showCard %= 200;
		}
		int cType = showCard >> 2; // div 4
		int CId = cType / 9;
		cType = cType % 9;
		drawClipImage(g, images[IMAGE_TILES_BG], posx, posy, 16, 0, 16,
				26);

		drawClipImage(g, images[IMAGE_MJ_TILE_MID1], posx + 1,
				posy + 1, cType * 13, CId * 17, 13, 17);
		
		resetClip(g);
		if (highlighted)
			drawImage(g, images[IMAGE_CARD_MASK], posx, posy, Graphics.TOP
					| Graphics.LEFT);

		resetClip(g);
	}

	/**
	 * Sideways tiles are 19 by 6 px in IMAGE_MJ_TILE_MID2. The sheet row picks the column at CId *
	 * 19, and the column index is reversed into the row as (8 - cType) * 6.
	 */
	void drawThrowCard2(Graphics g, int posx, int posy, int showCard, boolean self) {
		int cType = showCard >> 2; // div 4
		int CId = cType / 9;
		cType = cType % 9;
		drawClipImage(g, images[IMAGE_TILES_BG], posx, posy, 11 * 4, 11, 20,
				13 + 2);
		drawClipImage(g, images[IMAGE_MJ_TILE_MID2], posx + 1, posy + 1,
				CId * 19, (8 - cType) * 6, 19, 6);

		resetClip(g);
	}

	void drawThrowCard3(Graphics g, int posx, int posy, int showCard) {
		int cType = showCard >> 2; // div 4
		// The opposite seat's sheet is flipped in both directions: card 45, type 11, uses row 3 -
		// 1 = 2 and column 8 - 2 = 6.
		int CId = 3 - cType / 9;
		cType = 8 - cType % 9;
		drawClipImage(g, images[IMAGE_TILES_BG], posx, posy, 106, 9, 10, 17);
		drawClipImage(g, images[IMAGE_MJ_TILE_MID3], posx + 0, posy + 0, cType * 10, CId * 13, 10,
				13);

		resetClip(g);
	}

	void drawThrowCard4(Graphics g, int posx, int posy, int showCard, boolean self) {
		int cType = showCard >> 2; // div 4
		// Same flip as drawThrowCard3, but the (8 - cType) below undoes the column flip, so card
		// 45 is read from x 2 * 19 = 38 and y 2 * 6 = 12.
		int CId = 3 - cType / 9;
		cType = 8 - cType % 9;

		// Draw Small Frame
		drawClipImage(g, images[IMAGE_TILES_BG], posx, posy, 76, 12, 20, 15);
		// Draw the Card
		drawClipImage(g, images[IMAGE_MJ_TILE_MID4], posx + 0, posy + 1, CId * 19, (8 - cType) * 6, 19, 6);

		resetClip(g);
	}

	/**
	 * Draws a text title centred on the 240 px width at y 3. A state with no case gets an empty
	 * title. The Graphics font is left as F_SMALL and the colour as white for later calls.
	 */
	void drawTitle(Graphics g, int state) {
		String sFontTitle = "";
		int startX = 120, startY = 3;
		switch (state) {
		case 0:
			sFontTitle = res.iGameText[STRING_MENU_INFO];
			break;
		case 1:
			sFontTitle = res.iGameText[STRING_FAN_SMALL];
			break;

		case 2:
			sFontTitle = res.iGameText[STRING_MENU_SETTING];
			break;
		case 3:
			sFontTitle = res.iGameText[STRING_MENU_CREDIT];
			break;
		case 4:
			sFontTitle = res.iGameText[STRING_TOTAL_DRAW];
			break;
		case 5:
			sFontTitle = res.iGameText[STRING_MENU_DETAIL_RECORD];
			break;
		case 6:
			sFontTitle = res.iGameText[STRING_BALANCE];
			break;
		}
		// Change font and color
		g.setFont(F_SMALL);
		g.setColor(0xFFFFFF);

		g.drawString(sFontTitle, (240 - F_SMALL.stringWidth(sFontTitle)) / 2,
				startY, Graphics.TOP | Graphics.LEFT);

	}

	/**
	 * Picks a 96 by 25 strip of images[IMAGE_TITLE] by its y offset and draws it at (72, 3), which
	 * centres 96 px on 240. Index 4 has no case and keeps offset 0, the same strip as index 6.
	 */
	private void drawImageTitle(Graphics g, int index) {
		int x = 72;
		int y = 3;
		// row of the title in the title image
		int offY = 0;
		switch (index) {
		case 0:
			offY = 25;
			break;
		case 1:
			offY = 125;
			break;
		case 2:
			offY = 50;
			break;
		case 3:
			offY = 75;
			break;
		case 5:
			offY = 100;
			break;
		case 6:
			offY = 0;
			break;
		}
		drawClipImage(g, images[IMAGE_TITLE], x, y, 0, offY, TITLE_EACH_WIDTH, TITLE_EACH_HEIGHT);
		resetClip(g);
	}

	/**
	 * Splits the space between y 29 and the bottom button row into four rows, one per seat: (260 -
	 * 29 - 21 - 4) / 4 = 51 px each.
	 */
	void drawBalance(Graphics g) {
		drawImage(g, images[IMAGE_BACKGROUND_PLAY2], 0, 0, Graphics.LEFT | Graphics.TOP);
		drawImageTitle(g, 6);

		int y = 29;
		int itemHeight = 260 - y - 21
				- 4;
		int itemWidth = 240;
		itemHeight = itemHeight / 4;
		try {
			drawBalancePlayer(g, 0, 0, y, itemWidth, itemHeight);
			drawBalancePlayer(g, 1, 0, y + itemHeight, itemWidth, itemHeight);
			drawBalancePlayer(g, 2, 0, y + 2 * itemHeight, itemWidth,
					itemHeight);
			drawBalancePlayer(g, 3, 0, y + 3 * itemHeight, itemWidth,
					itemHeight);

		} catch (Exception e) {
			e.printStackTrace();
		}
		drawButton(g, 0);
		
	} /*
	 * drawBalance */

	void drawBalancePlayer(Graphics g, int who, int x, int y, int itemWidth,
			int itemHeight) {

		// Puts one seat's name, change and total on a single line, with the total right-aligned at
		// x 235 and the change at x 160.
		String s = GameResource.trimString(res.playerInfos[res.players[who]].stringName, GameResource.font, 120);
		int offsetY = (getImageHeight(images[IMAGE_WORD_BG]) - 21) / 2;
		drawString(g, s, 10, y + offsetY, 0x14, 0xFFFFFF);
		int score = res.playersScore[who];
		int offsetScore = res.lastOffsetScore[who];
		drawRoundString(g, Integer.toString(score), 235, y + offsetY,
				Graphics.TOP | Graphics.RIGHT, 0xFFFFFF, 0xff0000);
		// A change of zero or more gets the add text as a prefix. A negative change gets the minus
		// text and its magnitude, so -16 shows the minus text followed by 16.
		if (offsetScore >= 0)
			s = res.iGameText[STRING_BALANCE_ADD] + offsetScore;
		else
			s = res.iGameText[STRING_BALANCE_MIN] + -1 * offsetScore;

		drawRoundString(g, s, 160,
				y + offsetY, Graphics.TOP | Graphics.RIGHT, 0xFFFFFF,
				0x0000ff);
	}

	/**
	 * Seat 0's name comes from the local nickname, trimmed to 120 px; other seats use the stored
	 * name at that index. The face is drawn 21 px below the name.
	 */
	void drawBigFaceWithName(Graphics g, int who, int x, int y) {
		drawImage(g, images[who + IMAGE_HEAD1], x, y + 21, 0);
		if (who == 0)
			drawBigTabString(g,
					GameResource.trimString(res.playerInfo.nickname, GameResource.font, 120), x, y,
					0, 0xFFFFFF);
		else
			drawBigTabString(g, res.playerInfos[who].stringName, x, y,
					0, 0xFFFFFF);
	}

	/**
	 * Looks up a text by its string index and draws it the same way as the String overload, as
	 * outlined text anchored at its top-left.
	 */
	void drawBigTabString(Graphics g, int index, int x, int y, int textColor,
			int outlineColor) {
		String s = res.iGameText[index];
		drawBigTabString(g, s, x, y, textColor, outlineColor);
	}

	void drawBigTabString(Graphics g, String s, int x, int y, int textColor,
			int outlineColor) {
		drawRoundString(g, s, x, y, Graphics.TOP | Graphics.LEFT,
				textColor, outlineColor);
	}

	/**
	 * Draws the 5 px frame from drawBoxOutSide, then fills the area inside it with white.
	 */
	void drawBox(Graphics g, int x, int y, int width, int height) {
		drawBoxOutSide(g, x, y, width, height);
		fillRect(g, x + 5, y + 5, width - 10, height - 10, 0xFFFFFF);
	}

	/**
	 * Five nested 1 px outlines, black on the outside, then grey, white and two light greys, give
	 * the box a bevelled edge.
	 */
	void drawBoxOutSide(Graphics g, int x, int y, int width, int height) {
		drawRect(g, x, y, width, height, 1, 1, 0);

		drawRect(g, x + 1, y + 1, width - 2, height - 2, 1, 1, 0x7a7a7a);

		drawRect(g, x + 2, y + 2, width - 4, height - 4, 1, 1, 0xffffff);

		drawRect(g, x + 3, y + 3, width - 6, height - 6, 1, 1, 0xa9a9a9);

		drawRect(g, x + 4, y + 4, width - 8, height - 8, 1, 1, 0xa9a9a9);

	}

	/**
	 * Softkey icons: mode 0 is the tick at the bottom-left, 1 the back icon and 2 the cross, both
	 * at the bottom-right. Any other mode draws nothing. The icon must be among the images loaded
	 * by the current state.
	 */
	void drawButton(Graphics g, int mode) {
		switch (mode) {
		case 0:
			drawImage(g, images[IMAGE_ICON_TICK], 0, 260, Graphics.LEFT | Graphics.BOTTOM);
			break;
		case 1:
			drawImage(g, images[IMAGE_ICON_BACK], 240, 260, Graphics.RIGHT | Graphics.BOTTOM);
			break;
		case 2:
			drawImage(g, images[IMAGE_ICON_CROSS], 240, 260, Graphics.RIGHT | Graphics.BOTTOM);
			break;
		}
	}

	void drawCredit(Graphics g) {
		drawAlertPage(g, 3);
		drawButton(g, 1);
	}

	/**
	 * Draws the record rows into a 217 by 187 region at (9, 41), 21 px per row, with currentIndex
	 * as the first row. The scroll bar is sized in rows, which is half the list length.
	 */
	void drawDetailRecord(Graphics g) {
		drawImage(g, images[IMAGE_BACKGROUND_PLAY2], 0, 0, Graphics.LEFT | Graphics.TOP);

		if (GameResource.detailRecordList == null
				|| GameResource.detailRecordList.length == 0) {
			drawLoading(g);
		}

		UIHelper.setDrawRegion(9, 41, 217, 187);
		UIHelper.drawRecord(g, GameResource.detailRecordList, res.currentIndex,
				2/* offset */, 21/* spacing */, markupDetailPos, null);

		drawScrollBar(g, res.currentIndex, GameResource.detailRecordList.length / 2, 21);
		
		drawImageTitle(g, 5);
		resetClip(g);
		drawButton(g, 1);
	}

	public void drawLoading(Graphics g) {
		drawLoadingBar(g);
	}

	void drawFaceBG(Graphics g, int who, int x, int y) {
		drawImage(g, images[who + IMAGE_HEAD1 - 1], x, y, 0);
	}

	/**
	 * Draws a seat's flower tiles in a row starting at (x, y). Each tile is 13 by 18 px, picked
	 * from IMAGE_FLOWER at 13 px per flower index. Nothing is drawn when the seat has no flowers.
	 */
	void drawFlower(Graphics g, int player, int x, int y) {
		MJPlayer p = res.mjGame.mjPlayers[player];

		if (p.flowerLength > 0) {
			int imgStartX = 0;
			int imgStartY = 0;
			int imgW = 13;
			int imgH = 18;
			int imgGapX = 13;
			int imgGapY = 0;

			for (int i = 0; i < p.flowerLength; i++) {
				// flower cards are numbered from 136
				int c = p.cardFlower[i] - MJ_FIRST_FLOWER;

				drawClipImage(g, images[IMAGE_FLOWER], x, y,
						imgStartX + imgGapX * c, imgStartY + imgGapY * c, imgW, imgH);
				x += imgGapX;
				y += imgGapY;
			}
			resetClip(g);
		}
	}

	void drawExitAlert(Graphics g) {
		drawImage(g, images[IMAGE_BACKGROUND_PLAY2], 0, 0, Graphics.LEFT | Graphics.TOP);

		drawString(g, res.iGameText[STRING_EXIT_ALERT], 120, 120, Graphics.TOP | Graphics.HCENTER, 0xFFFFFF); 
		
		drawButton(g, 0);
		drawButton(g, 2);
	}

	void drawCloseSound(Graphics g) {
		drawImage(g, images[IMAGE_BACKGROUND_PLAY2], 0, 0, Graphics.LEFT | Graphics.TOP);

		drawString(g, res.iGameText[STRING_CLOSE_SOUND], 120, 120, Graphics.TOP | Graphics.HCENTER, 0xFFFFFF); 
		
		drawButton(g, 0);
		drawButton(g, 2);
	}

	/**
	 * Divides the 209 px between y 26 and the button row into four rows. The integer steps place
	 * them at y 26, 78, 130 and 182, each row 52 px tall.
	 */
	void drawGameResultDraw(Graphics g) {
		drawImage(g, images[IMAGE_BACKGROUND_PLAY2], 0, 0, Graphics.LEFT | Graphics.TOP);
		drawImageTitle(g, 4);

		int drawAreaY = 26;
		int drawAreaH = 260 - drawAreaY - 21 - 4;
		int drawAreaW = 240;

		for (int p = 0; p < 4; p++) {
			drawGameResultDrawPlayer(g, p, 0, drawAreaY + drawAreaH * p / 4, drawAreaW,
					drawAreaH / 4);
		}
		resetClip(g);
		drawButton(g, 0);
	}

	public int getPausecolor(int index) {
		if (res.menuIndex == index)
			return 0xFFFFFF;
		return 0xFFFFFF;
	}

	/**
	 * Loads the pause screen images, including the faces and flowers for the four seat rows, and
	 * selects the first tab.
	 */
	public void initGamePause() throws Exception {
		loadImage(new int[] { IMAGE_BACKGROUND_PLAY2, IMAGE_FLOWER, IMAGE_HEAD1, IMAGE_HEAD2,
				IMAGE_HEAD3, IMAGE_HEAD4, IMAGE_PAUSE_MENU_1, IMAGE_PAUSE_MENU_2,
				IMAGE_PAUSE_MENU_3, IMAGE_PAUSE_MENU_PANE });
		res.menuIndex = 0;
	}

	/**
	 * Shows each seat's face, name, score and flowers, then three tabs 80 px apart at x 3, 83 and
	 * 163.
	 */
	void drawGamePause(Graphics g) {
		drawImage(g, images[IMAGE_BACKGROUND_PLAY2], 0, 0, Graphics.LEFT | Graphics.TOP);
		drawGamePausePlayer(g, 0, GAME_PAUSE_PLAYER_X, GAME_PAUSE_PLAYER_Y1);
		drawGamePausePlayer(g, 1, GAME_PAUSE_PLAYER_X, GAME_PAUSE_PLAYER_Y2);
		drawGamePausePlayer(g, 2, GAME_PAUSE_PLAYER_X, GAME_PAUSE_PLAYER_Y3);
		drawGamePausePlayer(g, 3, GAME_PAUSE_PLAYER_X, GAME_PAUSE_PLAYER_Y4);
		int a = 80;
		int y = GAME_PAUSE_TAB_Y;
		for (int p = 0; p < 3; p++) {
			int x = 3 + a * p;
			int img = 0;
			switch (p) {
			case 0:
				img = IMAGE_PAUSE_MENU_1;
				break;
			case 1:
				img = IMAGE_PAUSE_MENU_2;
				break;
			case 2:
				img = IMAGE_PAUSE_MENU_3;
				break;

			}
			// Draw button, upper half when selected
			int imgWidth = getImageWidth(images[img]);
			int imgHeight = getImageHeight(images[img]);
			drawImage(g, images[IMAGE_PAUSE_MENU_PANE], x, y, Graphics.TOP
					| Graphics.LEFT);
			// Each tab image holds two halves. The top half is shown for the tab at menuIndex and
			// the bottom half for the others, drawn 3 px up and left of the pane.
			if (p == res.menuIndex)
				drawClipImage(g, images[img], x - 3, y - 3, 0, 0, imgWidth,
						imgHeight >> 1);
			else
				drawClipImage(g, images[img], x - 3, y - 3, 0, imgHeight >> 1, imgWidth,
						imgHeight >> 1);
			resetClip(g);
		}

	}

	void drawGameExitThanks(Graphics g) {
		drawImage(g, images[IMAGE_BACKGROUND_PLAY2], 0, 0, Graphics.LEFT | Graphics.TOP);

		// The separator passed is the two characters backslash and n, not a newline. Each
		// resulting line is centred at x 120, 21 px apart, starting at y 109.
		String[] msg = StringFunction.split(res.iGameText[STRING_EXIT_THANKS], "\\n");
		int y = 109;
		for (int i = 0; i < msg.length; i++) {
			drawString(g, msg[i], 120, y, Graphics.TOP | Graphics.HCENTER, 0xFFFFFF);
			y += 21;
		}
	}

	/**
	 * Draws displayTexts from currentIndex in a 227 by 187 region at (9, 41) with 22 px rows, plus
	 * a scroll bar over all lines. displayTexts must have been filled by the state's init method.
	 */
	void drawAlertPage(Graphics g, int titleIndex) {
		drawImage(g, images[IMAGE_BACKGROUND_PLAY2], 0, 0, Graphics.LEFT | Graphics.TOP);
		UIHelper.setDrawRegion(9, 41, 227, 187);
		g.setColor(0xFFFFFF);
		UIHelper.drawText(g, res.displayTexts, res.currentIndex, 22, 20, null);
		drawScrollBar(g, res.currentIndex, res.displayTexts.length, 22, 187, 36);
		drawImageTitle(g, titleIndex);
		resetClip(g);
	}

	/**
	 * Uses the alert page's track, 187 px tall starting at y 36.
	 */
	public void drawScrollBar(Graphics g, int index, int total, int rowHeight) {
		drawScrollBar(g, index, total, rowHeight, 187, 36);
	}

	/**
	 * The bar takes a 6 px column at x 234, along the right edge of the 240 px screen.
	 */
	public void drawScrollBar(Graphics g, int index, int total, int rowHeight, int height, int y) {
		UIHelper.setDrawRegion(234, y, 6, height);
		UIHelper.drawScrollBar(g, total, index, rowHeight, 0, 0x8B5419, 0xFFFFCC, 0xFFFFCC, false, 10);
	}

	/**
	 * Pausing and resuming only set GameMidlet.isPaused.
	 */
	public void canvasPaused() {
		GameMidlet.isPaused = true;
	}

	public void canvasResumed() {
		GameMidlet.isPaused = false;
	}

	// [draw playing box]
	void drawGamePausePlayer(Graphics g, int p, int x, int y) {
		// p is a seat and id is the player shown there. The face sits at the left edge, the name
		// 55 px right of x, the score right-aligned 4 px inside 240 - x, and the flowers along the
		// bottom of the 50 px row.
		int id = res.players[p];
		drawImage(g, images[IMAGE_HEAD1 + id], 0, y, Graphics.LEFT
				| Graphics.TOP);
		int score = res.playersScore[p];

		int nameX = x + 50 + 5;

		drawString(g, GameResource.trimString(res.getPlayername(id), GameResource.font, 120), nameX, y + 2, Graphics.TOP | Graphics.LEFT, 0xFFFFFF);
		drawString(g, Integer.toString(score), 240 - x - 4, y + 4, Graphics.TOP | Graphics.RIGHT, 0xFFFFFF);
		// draw player flower at game pause state
		drawFlower(g, p, nameX, y + 50 - getImageHeight(images[IMAGE_FLOWER]));
	}

	/**
	 * Draws one seat's row on the drawn-hand screen: name, total and change, then the melds face
	 * up and every held tile in cardHolding order along the bottom 26 px of the row.
	 */
	void drawGameResultDrawPlayer(Graphics g, int p, int x, int y, int width,
			int areaHeight) {
		drawImage(g, images[IMAGE_WORD_BG], 0, y, 20);
		int id = res.players[p];

		String s = GameResource.trimString(res.playerInfos[id].stringName, GameResource.font, 120);
		int offY = 5;
		drawString(g, s, 10, y + offY, Graphics.TOP | Graphics.LEFT, 0xFFFFFF);

		// draw player socre
		int score = res.playersScore[p];
		int offsetScore = res.lastOffsetScore[p];

		drawRoundString(g, Integer.toString(score), 235, y + offY,
				Graphics.TOP | Graphics.RIGHT, 0xFFFFFF, 0xff0000);
		if (offsetScore >= 0)
			s = res.iGameText[STRING_BALANCE_ADD] + offsetScore;
		else
			s = res.iGameText[STRING_BALANCE_MIN] + -1 * offsetScore;

		drawRoundString(g, s, 160, y + offY, Graphics.TOP
				| Graphics.RIGHT, 0xFFFFFF, 0x0000ff);

		MJPlayer player = res.mjGame.mjPlayers[p];
		int cardY = y + areaHeight - 26;
		int cardX = x + 5;

		int j = 0;
		for (int i = 0; i < player.cardPatternIndex.size(); i++) {
			int cardPatternType = ((Integer) player.cardPatternIndex.elementAt(i)).intValue();
			for (int a = 0; a < 3; a++) {
				drawThrowCard(g, cardX, cardY, player.cardShow[j]);
				j++;
				cardX = cardX + 16;
			}
			if (cardPatternType == MJ_MELD_KONG) {
				drawThrowCard(g, cardX - 31, cardY - 5, player.cardShow[j]);
				j++;
			}
		}
		cardX += 1;
		for (int i = 0; i < player.holdingLength; i++) {

			drawThrowCard(g, cardX, cardY, player.cardHolding[i]);
			cardX = cardX + 16;
		}
		resetClip(g);
	}

	/**
	 * Opens an overlay on top of the current state without the bookkeeping that initState does.
	 * The images are replaced and the covered state is stored in backErrorState, which initState
	 * later uses as backState. Only the in-play exit alert and the pause screen have init work
	 * here; other states just switch. isReady is set to true even if loading throws.
	 */
	void initErrorState(int state) {
		res.isReady = false;
		try {
			MGIECanvas.unloadAllImage();
			switch (state) {
			case STATE_FLOW_EXIT_GAMEPLAY:
				initExitGamePlayAlert();
				break;
			case STATE_FLOW_GAME_PAUSE:
				initGamePause();
				break;
			}
			res.backErrorState = res.gameState;
			res.gameState = state;
		} catch (Exception e) {
			e.printStackTrace();

		}
		res.isReady = true;
	}

	/**
	 * Returns from an overlay straight to play by reloading only the table images. The MJGame and
	 * the scores are kept because no init method runs, and load failures are ignored.
	 */
	void backGameState() {
		res.isReady = false;
		// wait for the current frame to finish
		while (res.isDraw)
			res.customSleep(50);

		int[] list = mainGameImgList;
		try {
			loadImage(list);

		} catch (Exception e) {

		}
		res.gameState = STATE_GAME;

		res.isReady = true;
	}

	/**
	 * playerIndex 0 to 2 picks which opponent speaks, at seat (playerIndex + 1 + currentPlayerPos)
	 * % 4, so with the local seat at 3 and playerIndex 1 it is seat 1. messageIndex 0 or 1 picks
	 * the line and any other value gives an empty one. The box layout follows playerIndex.
	 */
	public void drawQuickMessage(Graphics g) {
		if (res.playerHoldTime >= TIME_FOR_QUICK_NOTIFY) {
			int playerId = (res.playerIndex + 1 + res.currentPlayerPos) % 4;
			int msgIdx = res.messageIndex;
			int playerIdx = res.players[playerId];
			String msg = "";
			switch (msgIdx) {
			case 0:
				msg = res.playerInfos[playerIdx].stringMessage1;
				break;
			case 1:
				msg = res.playerInfos[playerIdx].stringMessage2;
				break;
			}

			switch (res.playerIndex) {
			case 0:
				drawMessageWithBox1(g, playerIdx, msg, playerId);
				break;
			case 1:
				drawMessageWithBox2(g, playerIdx, msg, playerId);
				break;
			case 2:
				drawMessageWithBox3(g, playerIdx, msg, playerId);
				break;
			}
		}
	}

	/**
	 * Layout anchored at the top-left: face at (0, 0), message box to its right, name box below
	 * the face.
	 */
	public void drawMessageWithBox2(Graphics g, int faceIndex, String message,
			int nPlayerSetting) {
		drawMessageBoxPhoto(g, res.playerInfos[faceIndex].imageFaceIndex, 0, 0, 0xFFF0F0, 0xFF0000);
		drawMessageBoxMessage(g, message, 42, 8, 0xFFF0F0, 0xFF0000, 0x860000);
		String boxNamePlayer = res.getPlayername(res.players[nPlayerSetting]);
		boxNamePlayer = GameResource.trimString(boxNamePlayer, GameResource.font, 80);
		drawMessageBoxName(g, boxNamePlayer, 0, 46, 0xFFF0F0, 0xFF0000, 0x860000);
	}

	/**
	 * Layout on the right side: face at (198, 45), message box below it at (127, 91), name box to
	 * the left of the face.
	 */
	public void drawMessageWithBox1(Graphics g, int faceIndex, String message,
			int nPlayerSetting) {
		drawMessageBoxPhoto(g, res.playerInfos[faceIndex].imageFaceIndex, 198, 45, 0xFFFFFF, 0xFFFFFF);
		drawMessageBoxMessage(g, message, 127, 91, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF);
		String boxNamePlayer = res.getPlayername(res.players[nPlayerSetting]);
		boxNamePlayer = GameResource.trimString(boxNamePlayer, GameResource.font, 80);
		drawMessageBoxName(g, boxNamePlayer, 118, 54, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF);
	}

	/**
	 * Layout on the left side: face at (0, 109), message box below it, name box to the right of
	 * the face.
	 */
	public void drawMessageWithBox3(Graphics g, int faceIndex, String message,
			int nPlayerSetting) {
		drawMessageBoxPhoto(g, res.playerInfos[faceIndex].imageFaceIndex, 0, 109, 0xFFEDDC, 0xE94700);
		drawMessageBoxMessage(g, message, 0, 155, 0xFFEDDC, 0xE94700, 0x804B00);
		String boxNamePlayer = res.getPlayername(res.players[nPlayerSetting]);
		boxNamePlayer = GameResource.trimString(boxNamePlayer, GameResource.font, 80);
		drawMessageBoxName(g, boxNamePlayer, 42, 118, 0xFFEDDC, 0xE94700, 0x804B00);
	}

	/**
	 * Draws a 42 by 46 rounded box with a 1 px inner border and centres the face at (x + 21, y +
	 * 23). faceIndex counts from IMAGE_HEAD1.
	 */
	public void drawMessageBoxPhoto(Graphics g, int faceIndex, int x, int y, int boxColor, int borderColor) {
		fillRoundRect(g, x, y, 42, 46, 4, 4, boxColor);
		drawRoundRect(g, x + 1, y + 1, 40, 44, 4, 4, 1, 1, borderColor);
		drawImage(g, images[faceIndex + IMAGE_HEAD1], x + 21, y + 23, Graphics.VCENTER | Graphics.HCENTER);
	}

	/**
	 * Draws a 113 by 29 rounded box with the message centred at x + 56; the message is drawn on
	 * one line as given.
	 */
	public void drawMessageBoxMessage(Graphics g, String message, int x, int y, int boxColor, int borderColor, int textColor) {
		fillRoundRect(g, x, y, 113, 29, 4, 4, boxColor);
		drawRoundRect(g, x + 1, y + 1, 111, 27, 4, 4, 1, 1, borderColor);
		drawString(g, message, x + 56, y + 4, Graphics.TOP | Graphics.HCENTER, textColor);
	}

	/**
	 * Draws an 80 by 27 rounded box with the name centred at x + 40. The callers trim names to 80
	 * px so they fit.
	 */
	public void drawMessageBoxName(Graphics g, String message, int x, int y, int boxColor, int borderColor, int textColor) {
		fillRoundRect(g, x, y, 80, 27, 4, 4, boxColor);
		drawRoundRect(g, x + 1, y + 1, 78, 25, 4, 4, 1, 1, borderColor);
		drawString(g, message, x + 40, y + 3, Graphics.TOP | Graphics.HCENTER,
				textColor);
	}

	/**
	 * Wraps text to the full 240 px width with the game font; the overload below uses 227 px, the
	 * width of the alert text region.
	 */
	public String[] breakStringToDisplayArrayFullScreen(String s) {
		return StringFunction.stringToDisplayArray(GameResource.font, s, 240);
	}

	public String[] breakStringToDisplayArray(String s) {
		return StringFunction.stringToDisplayArray(GameResource.font, s, 227);
	}

	public void loadImage() {
	}

} // end of class
