/*
 * Holds the game's shared state: data tables read from resource files, the player record and
 * settings kept in a record store, network room and player tables, and the LCDUI widgets used for
 * text input. The constructor publishes the instance through the static res field, and the static
 * trimString reads text through it, so an instance must be built and initAll run before that
 * helper is used. initAll reads every data file and then calls loadAllRecordStore, which either
 * restores the saved setting, stats and nickname or creates the store with defaults. saveStat,
 * saveSetting and saveName later overwrite one record each.
 */
import com.eltetec.hkmj.MJConfig;
import com.eltetec.hkmj.MJGame;
import com.eltetec.hkmj.MJPlayerRecord;
import com.eltetec.hkmj.PlayerInfo;
import com.eltetec.lib.MGIECanvas;
import com.eltetec.lib.MGIESoundAdvance;
import com.eltetec.netroom.GamePlayer;
import com.eltetec.netroom.GameRoom;
import com.eltetec.tools.StringFunction;
import com.eltetec.ui.UIHelper;

import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class GameResource implements GameConfig, MJConfig, DisplayString, DisplayConfig {
	public int game_credit = 0;
	public static final int MAX_ROUND = 2;
	public int round_count = 0;
	public int accumulatedMark = 0;
	public boolean isScoreUpload = false;
	public boolean isFirstOpenGame = false;

	public static final boolean DEBUG = false;

	public static final boolean isNetworkPlay = false;
	public static final int MAX_NUM = 999999999;

	public static final int MAX_CONNECT_RANK = 100;
	public static boolean showNetworkFlow = false;
		
	public static final int MAX_TEXT_LEN = 8;
	public static final String GAME_TYPE = "1002";
	// 0:mobile-player, 1:pc-player, 7:player waiting, 8:disconnected, 9:AI
	public static final char TYPE_MOBILE_PLAYER_EXIST = '0', TYPE_PC_PLAYER_EXIST = '1', TYPE_PLAYER_WAITING = '7',
			TYPE_DISCONNECTED = '8', TYPE_AI = '9';

	/**
	 * Marks playerID and roomID as not yet assigned.
	 */
	public static final String NON_INIT_ID = "-1";
	public static final int TOTAL_PLAYER_SELECT = 4;
	public String playerID = NON_INIT_ID;
	public String roomID = NON_INIT_ID;
	public String[] locationConstant = new String[] {};
	public Vector vStringStep = new Vector();
	public boolean isGotToken = false;
	public String gameSeed = "";
	public boolean showPlayName = false;
	public int showPlayNameCount;
	/**
	 * htGameRoom is looked up by roomID in getPlayername, and htGamePlayer is keyed by player ID
	 * through getGamePlayer.
	 */
	public Hashtable htGameRoom = new Hashtable();
	public Hashtable htGamePlayer = new Hashtable();
	public GamePlayer playerInfo = new GamePlayer();

	public int currentPlayerPos = 0;
	public static String[] detailRecordList = new String[] {};

	public static int defaultImage = 0;

	public List locationList = new List("location", List.EXCLUSIVE);
	/**
	 * Each TextBox is capped at MAX_TEXT_LEN characters, while acceptName separately counts wide
	 * characters as two units against the same limit.
	 */
	public TextBox inputPassword = new TextBox("GameRoom Password", "", MAX_TEXT_LEN, TextField.PASSWORD);
	public TextBox inputName = new TextBox("Nick Name", "", MAX_TEXT_LEN, TextField.ANY);
	public TextBox inputScreen = new TextBox("GameRoom Name", "", MAX_TEXT_LEN, TextField.ANY);
	public Command okCMD = new Command("OK", Command.OK, 1);
	public Command backCMD = new Command("Back", Command.ITEM, 2);
	public Form cannotCreateForm = new Form("Cannot Create", new Item[] { new StringItem("Cannot Create Game Room", "") });

	public MGIESoundAdvance mgsound;
	public int selectedPlayer;
	public int winScore;
	public static final Font font = MGIECanvas.F_SMALL;
	public String[] iGameText;
	public GameDisplay display;
	public GameRuntime concept;
	public GameMidlet midlet;
	public int soundVol;
	public int[] playerStat;
	public int iVolumn;

	public boolean isReady;
	public boolean isDraw;
	public boolean isQuit;
	public boolean isNewGame;

	public int frameCount;
	public int frameCountDown;

	public MJGame mjGame;
	public MJPlayerRecord playerRecord;
	public int backState;
	public int backErrorState;
	public int gameState, gameStateOld;
	public int maxPlayerScore, minPlayerScore;
	public int[] players, playersScore, lastOffsetScore;
	public short[] winPattern;
	public int[] keyPressed, keyHolding;
	public PlayerInfo[] playerInfos;
	public String[] displayTexts, menuString;
	public int[] menuStringIdx;
	public int currentIndex, pageSize, displayScorePerPage, menuIndex;
	public int playerHoldTime, playerIndex, messageIndex;

	
	/**
	 * Seeded from the current time, so each launch gives a different sequence.
	 */
	public static Random randomObj = new Random(System.currentTimeMillis());
	public static GameResource res;
	/**
	 * Resource paths: all but sound.dat are read by initAll through GameDisplay.readFile,
	 * converted to UTF and split on newlines, and sound.dat goes to
	 * MGIESoundAdvance.initSoundBuffer.
	 */
	static final String SOUND_DAT ="/sound.dat";
	static final String CS_DAT = "/cs.dat";
	static final String SCORE_DAT = "/score.dat";
	static final String TEXT_DAT = "/text.dat";
	static final String MJ_DAT = "/mj.dat";
	static final String DIALOG_DAT = "/dialog.dat";
	
	public int THEME_DIALOGUE_SECTION_BORDER_COLOR = 0xFFFFFF;
	public int THEME_DIALOGUE_SECTION_COLOR = 0x000000;
	/**
	 * One start coordinate per seat, index 0 to 3, matching the TOTAL_PLAYER_SELECT entries of
	 * playerDialogString.
	 */
	public int[] startXForPlayerDialogue = new int[] { 101, 140, 130, 60 };
	public int[] startYForPlayerDialogue = new int[] { 215, 130, 20, 63 };
	public String[][] GameDialogString;
	public String[] playerDialogString = new String[TOTAL_PLAYER_SELECT];
	public int currentPlayer = 0;
	public int lastTalkPlayer = 0;
	public long currentPlayerStartTime = 0;
	public int winPlayer = 0;
	public static final int TALK_UPDATE_TIME = 2000;
	
	/**
	 * Four rows, whose inner groups hold two, one and one image ids.
	 */
	public static final int[][][] PLAYER_HEAD_IMAGE = {
		{{IMAGE_H1_3, IMAGE_H1_2}, {IMAGE_H1_1}, {IMAGE_H1_4}},
		{{IMAGE_H2_3, IMAGE_H2_2}, {IMAGE_H2_1}, {IMAGE_H2_4}},
		{{IMAGE_H3_3, IMAGE_H3_2}, {IMAGE_H3_1}, {IMAGE_H3_4}},
		{{IMAGE_H4_3, IMAGE_H4_2}, {IMAGE_H4_1}, {IMAGE_H4_4}}
	};
	
	/**
	 * Four rows, each with three triples of offsets, laid out like PLAYER_HEAD_Y.
	 */
	public static final int[][][] PLAYER_HEAD_X = {
		{{188,175,184},{85,85,85},{-7,-1,-1}},
		{{195,170,184},{85,85,85},{-12,-1,-1}},
		{{198,170,184},{85,85,85},{-15,-1,-1}},
		{{192,170,184},{85,85,85},{-7,-1,-1}}
	};
	
	public static final int[][][] PLAYER_HEAD_Y = {
		{{60,60,60},{23,21,21},{65,65,46}},
		{{60,60,60},{21,21,21},{65,65,46}},
		{{60,60,60},{15,15,21},{65,65,46}},
		{{65,60,60},{20,21,21},{65,65,46}}
	};

	/**
	 * Filled on first use by getPlayername with four numbered names, the AI label followed by " 1"
	 * to " 4".
	 */
	public String[] ai4Buffer;

	/**
	 * Advances the game by one tick before the trial check, so the check sees the state after this
	 * tick.
	 */
	public void checkTryAndBuy() {
		mjGame.gameTick();
		// Only when mjGame reports state 1 with getCardToken at 0 and the product is not
		// activated: a negative playerCount opens the buy page, any other value is decremented.
		if (mjGame.gameState == 1 && mjGame.getCardToken == 0 && !GameMidlet.productIsActivated()) {
			if(GameMidlet.playerCount<0){
				GameMidlet.showBuyPage();
			}
			else{
				GameMidlet.deductPlayerCount();	
			}
		}
	}

	/**
	 * Stores this instance in the static res field that the other methods and the static helpers
	 * read from.
	 */
	public GameResource() {
		res = this;
		
	}

	/**
	 * Any exception stops the rest of initialisation and is only printed, so fields set after the
	 * failing step stay null.
	 */
	public void initAll() {
		try {
			MGIESoundAdvance.initSoundBuffer(SOUND_DAT);

			players = new int[TOTAL_PLAYER_SELECT];
			playersScore = new int[TOTAL_PLAYER_SELECT];
			lastOffsetScore = new int[TOTAL_PLAYER_SELECT];

			String[] characterLines = StringFunction.split(StringFunction
					.convertToUTF(GameDisplay.readFile(CS_DAT)), "\n");
			int len = characterLines.length;
			String[][] characterFields = new String[len][];
			playerInfos = new PlayerInfo[len];
			// Each cs.dat line must hold at least three "|" fields (name, then two messages), and
			// the line index becomes the face image index.
			for (int i = 0; i < len; i++) {
				characterFields[i] = StringFunction.split(characterLines[i], "|");
				playerInfos[i] = new PlayerInfo();
				playerInfos[i].imageFaceIndex = i;
				playerInfos[i].stringName = characterFields[i][0];
				playerInfos[i].stringMessage1 = characterFields[i][1];
				playerInfos[i].stringMessage2 = characterFields[i][2];
			}
			String[] dialogLines = StringFunction
					.split(StringFunction.convertToUTF(GameDisplay.readFile(DIALOG_DAT)), "\n");
			int dialogCount = dialogLines.length;
			GameDialogString = new String[dialogCount][];
			for (int i = 0; i < dialogCount; i++) {
				GameDialogString[i] = StringFunction.split(dialogLines[i], "|");
			}

			String[] moneyLines = StringFunction
					.split(StringFunction.convertToUTF(GameDisplay.readFile(SCORE_DAT)), "\n");
			// One integer per score.dat line, and a non-numeric line throws and ends initAll.
			MJGame.SCORE_MONEY = new int[moneyLines.length];
			for (int i = 0; i < moneyLines.length; i++)
				MJGame.SCORE_MONEY[i] = Integer.parseInt(moneyLines[i]);

			playerRecord = new MJPlayerRecord();

			iGameText = StringFunction.split(StringFunction
					.convertToUTF(GameDisplay.readFile(TEXT_DAT)), "\n");

			String[] patternLines = StringFunction
					.split(StringFunction.convertToUTF(GameDisplay.readFile(MJ_DAT)), "\n");
			MJGame.WO_INFO_NAME = new String[patternLines.length];
			MJGame.WO_INFO_SCORE = new int[patternLines.length];
			// A mj.dat line is used only if it splits into exactly two ":" fields, for example
			// "name:8"; other lines leave a null name and a score of 0 at that index.
			for (int i = 0; i < patternLines.length; i++) {
				String[] splited = StringFunction.split(patternLines[i], ":");
				if (splited.length == 2) {
					MJGame.WO_INFO_NAME[i] = splited[0];
					MJGame.WO_INFO_SCORE[i] = Integer.parseInt(splited[1]);
				}
			}

			// The menu shows text entries by index, so its order follows this array.
			menuStringIdx = new int[] { STRING_MENU_SINGLE_PLAY, STRING_MENU_DETAIL_RECORD,
					STRING_MENU_INFO, STRING_MENU_SETTING, STRING_MENU_CREDIT, STRING_MENU_EXIT };
			menuString = new String[menuStringIdx.length];
			for (int i = 0; i < menuStringIdx.length; i++)
				menuString[i] = iGameText[menuStringIdx[i]];

			mgsound = new MGIESoundAdvance();
			// The default nickname is set before the store is loaded so that a saved name can
			// replace it, or on first run the default is written.
			res.playerInfo.nickname = iGameText[STRING_EMPTY];
			loadAllRecordStore();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Record slots 0, 1 and 2 hold the setting, stats and nickname in both the read and the create
	 * path.
	 */
	void loadAllRecordStore() {
		if (StringFunction.isRSExist(GAME_TYPE)) {
			try {
				String[] recordBuffer = StringFunction.readStrRecs(GAME_TYPE, new int[] { RS_SETTING_ID, RS_STAT_ID, RS_NAME_ID });
				importSetting(recordBuffer[0]);// soundVol
				playerRecord.importRecord(recordBuffer[1]);
				if (recordBuffer[2] != null)
					res.playerInfo.nickname = recordBuffer[2];
				return;
			} catch (Exception e) {
				e.printStackTrace();
				StringFunction.deleteRS(GAME_TYPE);
			}
		}
		// Reached only when no usable store exists, which is why it flags a first launch.
		isFirstOpenGame = true;
		soundVol = SOUND_VOLUMN_MAX;
		StringFunction.createRS(GAME_TYPE);
		// The buffer has RS_GAME_TOTAL_RECORD slots, and only the first three are filled here.
		String[] recordBuffer = new String[RS_GAME_TOTAL_RECORD];
		recordBuffer[0] = exportSetting();// soundVol
		recordBuffer[1] = playerRecord.exportRecord();
		recordBuffer[2] = res.playerInfo.nickname;
		StringFunction.addStrRecs(GAME_TYPE, recordBuffer);
	}

	/**
	 * Reloads only the stats record, and any failure leaves playerRecord unchanged without a
	 * message.
	 */
	void loadStat() {
		try {
			if (StringFunction.isRSExist(GAME_TYPE)) {
				String stringBuffer = new String(loadBuffer(GAME_TYPE, RS_STAT_ID));
				playerRecord.importRecord(stringBuffer);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns record id of the store. Returns an empty array, never null, when the store is missing
	 * or reading fails.
	 */
	public static byte[] loadBuffer(String name, int id) {
		try {
			if (StringFunction.isRSExist(name)) {
				// Passes a single-id array and takes the first returned record.
				byte[][] outcomeBuffer = StringFunction.readRecs(name, new int[] { id });
				return outcomeBuffer[0];
			}
		} catch (Exception e) {
		}
		return (new byte[0]);
	}

	/**
	 * saveStat, saveSetting and saveName each overwrite one record in place, and failures are
	 * ignored.
	 */
	void saveStat() {
		try {
			StringFunction.setStrRecs(GAME_TYPE, new String[] { playerRecord.exportRecord() }, new int[] { RS_STAT_ID });
		} catch (Exception e) {
		}
	}

	void saveSetting() {
		try {
			StringFunction.setStrRecs(GAME_TYPE, new String[] { exportSetting() }, new int[] { RS_SETTING_ID });
		} catch (Exception e) {
		}
	}
	
	public void saveName(){
		try {
			StringFunction.setStrRecs(GAME_TYPE, new String[] {res.playerInfo.nickname}, new int[] { RS_NAME_ID });
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Reads only the first "|" field, so "5|0" sets soundVol to 5.
	 */
	public void importSetting(String recordBuffer) {
		soundVol = Integer.parseInt(StringFunction.split(recordBuffer, "|")[0]);
	}

	/**
	 * Writes soundVol followed by a fixed second field, for example "5|0", in the form
	 * importSetting reads.
	 */
	public String exportSetting() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(String.valueOf(soundVol) + "|" + String.valueOf(0));
		return stringBuffer.toString();
	}

	/**
	 * Takes the absolute value of a random int and maps it into the range from min up to max minus
	 * one, so random(1000000, 2000000) yields 1000000 to 1999999; max must be greater than min.
	 */
	public static int random(int min, int max) {
		int randomVal = randomObj.nextInt();
		if (randomVal < 0)
			randomVal = -randomVal;
		return (randomVal % (max - min)) + min;
	}

	public void customSleep(int time) {
		try {
			Thread.sleep(time);
		} catch (Exception ex) {
		}
	}

	/**
	 * For a non-negative draw, adding 10000000 gives a seed from 11000000 to 11999999.
	 */
	public static void genGameSeed() {
		MJGame.gameSeed = 10000000 + random(1000000, 2000000);
	}

	// Characters above 0xFF count as two display units.
	public static boolean acceptName(String s) {
		char[] temp = s.toCharArray();
		int i = 0;
		int stringLen = 0;
		while (temp.length > i) {
			// For example, "ab" followed by two characters above 0xFF counts 1+1+2+2 = 6, within
			// the limit of 8.
			stringLen += (temp[i++] > 0xff) ? 2 : 1;
		}
		return stringLen <= MAX_TEXT_LEN;
	}

	/**
	 * Returns "" when roomID has no entry in htGameRoom. An empty nickname falls back to
	 * iGameText[STRING_EMPTY], and an unknown player to iGameText[STRING_LOADING].
	 */
	public String getPlayername(int i) {
		GameRoom gr = (GameRoom) res.htGameRoom.get(res.roomID);
		if (gr == null)
			return "";

		switch (TYPE_MOBILE_PLAYER_EXIST) {
		case GameResource.TYPE_MOBILE_PLAYER_EXIST:
		case GameResource.TYPE_PC_PLAYER_EXIST:
			// gr.player[i] is the key into htGamePlayer; a player not yet listed shows the loading
			// text.
			GamePlayer gp = (GamePlayer) res.htGamePlayer.get(gr.player[i]);
			if (gp != null)
				return (gp.nickname.length() == 0) ? res.iGameText[STRING_EMPTY] : gp.nickname;
			else
				return res.iGameText[STRING_LOADING];

		case GameResource.TYPE_PLAYER_WAITING:
		case GameResource.TYPE_DISCONNECTED:
			return res.iGameText[STRING_WAITING_PLAYER];

		case GameResource.TYPE_AI:
			if (ai4Buffer == null) {
				ai4Buffer = new String[4];
				for (int j = 0; j < 4; j++) {
					ai4Buffer[j] = res.iGameText[STRING_PLAYER_AI] + " " + (j + 1);
				}
			}
			return ai4Buffer[i];

		default:
			return res.iGameText[STRING_LOADING];
		}
	}

	public static String trimString(String name, Font mgdf, int count) {
		// Passes iGameText[STRING_TEXT_DOT] to UIHelper.trimString together with the name.
		return UIHelper.trimString(name, mgdf, count, res.iGameText[STRING_TEXT_DOT]);
	}

	/**
	 * Gets or creates the entry, so repeated calls with one ID return the same object and changes
	 * made to it persist in htGamePlayer.
	 */
	public GamePlayer getGamePlayer(String playerID) {
		GamePlayer gp = (GamePlayer) htGamePlayer.get(playerID);
		if (gp == null) {
			gp = new GamePlayer();
			gp.playerID = playerID;
			htGamePlayer.put(playerID, gp);
		}
		return gp;
	}
}
