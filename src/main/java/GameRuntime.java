/*
 * Runs the game's frame loop on its own thread. Each pass reads the pending key through mgInput,
 * advances the logic for the current state through tick, and asks the display to repaint, then
 * sleeps to pad the pass out to RUN_STEP_TIME. All state is shared through the GameResource in
 * res, which starts null and is not assigned here, so it must be set before any method runs. Its
 * gameState picks both the key handler and the per-frame logic, and transitions go through
 * res.display.initState. During a hand, tickGame drives the computer seats and a timeout from the
 * game's thinking-order list, while inputGame lets the local seat move through and answer that
 * same list.
 */
import com.eltetec.hkmj.MJConfig;
import com.eltetec.hkmj.MJGame;
import com.eltetec.hkmj.MJPlayer;
import com.eltetec.hkmj.ThinkingOrder;
import com.eltetec.lib.MGIEConfig;
import com.eltetec.lib.MGIESoundAdvance;
import com.eltetec.netroom.GamePlayer;
import com.eltetec.netroom.GameRoom;
import com.eltetec.tools.StringFunction;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

public class GameRuntime extends Thread implements CommandListener, GameConfig, DisplayString,
		MJConfig, MGIEConfig, DisplayConfig {
	/**
	 * Terms form built by showTC; while the state is STATE_TC, commandAction treats cmdAccept as
	 * agreement and any other command as leaving.
	 */
	public Form formTC = null;

	public Command cmdAccept = null;

	public Command cmdExit = null;

	GameResource res = null;

	/**
	 * Seeded once from the clock at class load and shared by every caller of random.
	 */
	public static Random randomObj = new Random(System.currentTimeMillis());

	boolean isFirstStartGame = true;

	int gametimetick = 0;

	/**
	 * Set together with schState by initStateLater and consumed at the start of the next tick, so
	 * a requested state change is applied on the loop thread before that frame's logic.
	 */
	boolean schChangeState = false;

	int schState = 0;

	final int NETWORK_SOCKET_TIME_OUT = (60 * 1000);// 一分鐘

	long lastReceiveServerData = System.currentTimeMillis();

	public GameRuntime() {
	}

	/**
	 * Builds the terms form from res.iGameText and passes the body through
	 * StringFunction.replaceAll with the two-character backslash-n sequence and a real newline, so
	 * stored text can carry line breaks. It registers this object as the listener, so the Accept
	 * and Exit choices arrive in commandAction.
	 */
	public void showTC() {
		formTC = new Form(res.iGameText[STRING_TC_TITLE]);
		cmdAccept = new Command(res.iGameText[STRING_TC_ACCEPT], Command.OK, 1);
		cmdExit = new Command(res.iGameText[STRING_TC_EXIT], Command.ITEM, 2);
		String s = StringFunction.replaceAll(
				res.iGameText[STRING_TC_BODY], "\\n", "\n");
		formTC.append(s);
		formTC.addCommand(cmdAccept);
		formTC.addCommand(cmdExit);
		formTC.setCommandListener(this);
		GameMidlet.setDisplay(formTC);
	}

	/**
	 * Acts only in two states: the terms screen, and the settings screen, where the nickname box
	 * and location list opened by inputSetting report back here.
	 */
	public void commandAction(Command cmd, Displayable d) {
		if (res.gameState == STATE_TC) {
			if (cmd.equals(cmdAccept)) {
				GameMidlet.setDisplay(res.display);
				// Accepting switches back to the canvas and enters the sound prompt, whose handler
				// then leads on to the logo.
				res.display.initState(STATE_FLOW_CLOSE_SOUND);
			} else {
				// Declining deletes the record store named "1002" when it exists, and then quits.
				if (StringFunction.isRSExist("1002")) {
					StringFunction.deleteRS("1002");
				}
				destroy();
			}

		} else if (res.gameState == STATE_FLOW_SETTING) {
			if (cmd.equals(res.okCMD)) {
				if (d == res.inputName) {
					String name = res.inputName.getString();
					// A rejected name opens an alert carrying res.okCMD with no timeout;
					// Display.setCurrent(alert, next) returns to the name box once the alert is
					// dismissed, so the user can edit the name again.
					if (GameResource.acceptName(name)) {
						res.playerInfo.nickname = name;
						GameMidlet.setDisplay(res.display);
					} else {
						Alert alert = new Alert(null,
								res.iGameText[STRING_MAX_CHAR_WARN], null,
								AlertType.CONFIRMATION);
						alert.setTimeout(Alert.FOREVER);
						alert.addCommand(res.okCMD);
						Display.getDisplay(res.midlet).setCurrent(alert,
								res.inputName);
					}
				} else if (d == res.locationList) {
					int index = res.locationList.getSelectedIndex();
					// getSelectedIndex returns -1 when nothing is selected, in which case the
					// stored location is kept.
					if (index >= 0) {
						res.playerInfo.location = res.locationConstant[index];
					}
					GameMidlet.setDisplay(res.display);
				}
			} else if (cmd != List.SELECT_COMMAND) {
				GameMidlet.setDisplay(res.display);
			}
		}
	}

	/**
	 * Paces the loop by wall time: a pass that took 30 ms under a 100 ms step sleeps 70 ms, while
	 * a pass longer than the step only yields. The loop ends once res.isQuit is set, for example
	 * by destroy.
	 */
	public void run() {
		while (!res.isQuit) {
			long start = System.currentTimeMillis();

			mgInput();
			tick();

			res.display.repaintCanvas();

			long elapsed = System.currentTimeMillis() - start;// 得出执行用时
			long pause = RUN_STEP_TIME - elapsed;
			if (pause > 0) {
				try {
					// An interrupted sleep is ignored, and the loop simply starts its next pass
					// early.
					sleep(pause);
				} catch (Exception err) {
				}
			} else {
				yield();
			}

		}

		destroy();

	}

	/**
	 * Returns at once while the midlet is paused, so frameCount and every countdown freeze. Any
	 * exception is printed and swallowed, so one failing frame does not end the loop thread.
	 */
	public void tick() {
		if (GameMidlet.isPaused)
			return;
		try {

			res.frameCount++;
			// The state requested through initStateLater is applied before the switch, so this
			// frame already runs the new state's logic.
			if (schChangeState) {
				schChangeState = false;
				res.display.initState(schState);
			}
			switch (res.gameState) {
			case STATE_GAME:
				tickGame();

				// Counts the player-name banner down one per frame and hides it when it reaches
				// zero.
				if (res.showPlayName) {
					res.showPlayNameCount--;
					if (res.showPlayNameCount <= 0) {
						res.showPlayName = false;
					}
				}

				break;
			case STATE_FLOW_LOGO:
				// The logo stays up until frameCount passes 10, then moves on to the press-any-key
				// screen.
				if (res.frameCount > 10) {
					res.display.initState(STATE_FLOW_PRESS_ANY_KEY);
				}
				break;
			case STATE_FLOW_MAIN_MENU:
				// Rebuilds the menu strings on every frame while the display's tryAndBuy flag is
				// set.
				if (res.display.tryAndBuy) {
					res.display.initMenuString();
				}
				break;
			case STATE_FLOW_EXIT_THANKS:
				// Counts the thanks screen down one per frame; tickGameExitThanks quits once it
				// reaches zero, and inputGameExitThanks can zero it early.
				if (res.frameCountDown > 0) {
					res.frameCountDown--;
				}
				tickGameExitThanks();

				break;

			}
		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	/**
	 * Returns a value in [min, max) from the absolute value of nextInt modulo the span. For
	 * example, random(1, 4) with rm = 10 gives 10 % 3 + 1 = 2. max must exceed min, because equal
	 * bounds divide by zero.
	 */
	public static int random(int min, int max) {
		int rm = randomObj.nextInt();

		if (rm < 0) {
			rm = -rm;
		}
		return (rm % (max - min)) + min;
	}

	/**
	 * 用來加上一啲無厘頭對白
	 */
	private void tickPlayerTalking() {

		// Runs only once TALK_UPDATE_TIME ms have passed since the last update. It first clears
		// every bubble, so a round with no speaker leaves the table silent. random(1, 4) only
		// picks seats 1 to 3, so the local seat 0 never gets a line.
		if (System.currentTimeMillis() - res.currentPlayerStartTime > GameResource.TALK_UPDATE_TIME) {
			for (int i = 0; i < res.playerDialogString.length; i++) {
				res.playerDialogString[i] = null;
			}

			if (random(0, 3) > 0) {// 約三分之二情況有說話
				int playerIndex = random(1, 4);
				res.currentPlayer = res.players[playerIndex];
				// The same character never speaks twice in a row; a repeat pick leaves every
				// bubble empty for this round.
				if (res.lastTalkPlayer != res.currentPlayer) {
					res.lastTalkPlayer = res.currentPlayer;
					// talkIdx starts at 1, so entry 0 of each character's dialog row is never
					// chosen.
					int talkIdx = random(1,
							res.GameDialogString[res.currentPlayer].length);
					res.playerDialogString[playerIndex] = res.GameDialogString[res.currentPlayer][talkIdx];
				}
			}

			// The timer restarts whether or not anyone spoke.
			res.currentPlayerStartTime = System.currentTimeMillis();
		}

	}

	/**
	 * 遊戲主邏輯
	 */
	void tickGame() {

		if (res.mjGame.isThrowedCard) {

			res.mjGame.isThrowedCard = false;
		}
		boolean isSetParaSuccess = false;
		// A gameResult of 0 means the hand is still in progress; otherwise the scoring branch
		// below runs once no event animation is pending.
		if (res.mjGame.gameResult == 0) {
			ThinkingOrder computerAIThinking = null;

			// reply -2 with an in-range replyThinkingIndex means the focused order still waits for
			// an answer. Speech bubbles only advance while this is true.
			if (res.mjGame.reply == -2
					&& res.mjGame.processingThinkingOrder != null
					&& res.mjGame.processingThinkingOrder.size() > res.mjGame.replyThinkingIndex
					&& res.mjGame.replyThinkingIndex >= 0) {
				tickPlayerTalking();

				computerAIThinking = (ThinkingOrder) res.mjGame
						.processingThinkingOrder.elementAt(
								res.mjGame.replyThinkingIndex);
				res.isGotToken = true;

				// && binds tighter than ||, so this reads as: the order belongs to another seat,
				// or it belongs to the local seat and showNetworkFlow is set. In either case the
				// seat's AI answers for it.
				if (res.currentPlayerPos != computerAIThinking.iIndexPlayer
						|| res.currentPlayerPos == computerAIThinking.iIndexPlayer
						&& GameResource.showNetworkFlow) {

					// Action codes 16 and 6 go to the special-action routine. Other codes split on
					// whether that seat holds getCardToken: the holder chooses a discard, and the
					// others choose a response.
					if (computerAIThinking.iActionIndex != 16
							&& computerAIThinking.iActionIndex != 6) {
						if (res.mjGame.getCardToken == computerAIThinking.iIndexPlayer) {
							res.mjGame.mjPlayers[computerAIThinking.iIndexPlayer]
									.aiThrowCardConsiderLv1();
						} else {
							res.mjGame.mjPlayers[computerAIThinking.iIndexPlayer]
									.aiThrowCardActionConsiderLv1();
						}
					} else {
						res.mjGame.mjPlayers[computerAIThinking.iIndexPlayer]
								.aiSpecialActionConsiderLv1();
					}
				} else if (++res.playerHoldTime == TIME_FOR_QUICK_NOTIFY) {
					res.playerIndex = random(0, 3);
					res.messageIndex = random(0, 2);
				}
			} else if (res.mjGame.processingThinkingOrder != null
					&& res.mjGame.processingThinkingOrder.size() > res.mjGame.replyThinkingIndex
					&& res.mjGame.replyThinkingIndex >= 0) {

				computerAIThinking = (ThinkingOrder) res.mjGame
						.processingThinkingOrder.elementAt(
								res.mjGame.replyThinkingIndex);
				if (res.currentPlayerPos == computerAIThinking.iIndexPlayer) {
					res.isGotToken = true;
				} else {
					res.isGotToken = false;
				}
				res.playerHoldTime = 0;
			} else {
				res.isGotToken = false;
				res.playerHoldTime = 0;
			}

			// The timeout only applies while vStringStep is empty. Since playerHoldTime grows only
			// while the local seat waits, passing TIME_FOR_AUTO_THROW means the local player has
			// taken too long.
			if (res.vStringStep.size() == 0) {
				res.checkTryAndBuy();
				if (res.playerHoldTime > TIME_FOR_AUTO_THROW) {
					if (computerAIThinking != null
							&& res.mjGame.reply == -2) {
						if (computerAIThinking.iActionIndex != 16
								&& computerAIThinking.iActionIndex != 6) {
							if (res.mjGame.getCardToken == computerAIThinking.iIndexPlayer) {

								// Timeout in two stages for the seat holding the draw token. The
								// first sets isCancelGetCardAction, restarts the timer and moves
								// focus to the last order and last hand slot. The next timeout
								// answers with the card code stored at that last slot of
								// cardDisplayHolding.
								if (!res.mjGame.isCancelGetCardAction) {
									res.mjGame.isCancelGetCardAction = true;
									res.playerHoldTime = 0;//再留幾秒
									res.mjGame.replyThinkingIndex = res.mjGame
											.processingThinkingOrder
											.size() - 1;

									res.mjGame.replyCardIndex = res.mjGame.mjPlayers[res.currentPlayerPos].holdingLength - 1;
								} else {
									MJPlayer player = res.mjGame.mjPlayers[res.currentPlayerPos];
									res.mjGame.reply = player.cardDisplayHolding[player.holdingLength - 1];
									res.mjGame.replyThinkingIndex = res.mjGame
											.processingThinkingOrder
											.size() - 1;

									res.mjGame.replyCardIndex = player.holdingLength - 1;
								}
							} else {
								// When not holding the draw token, or when the order has code 16
								// or 6, the timeout answers -1, the same reply the back key sends.
								res.mjGame.reply = -1;
							}
						} else {
							res.mjGame.reply = -1;
						}
					}
				}
			}

		} else if (res.mjGame.event == -1) {

			if (res.mjGame.gameResult == 1
					|| res.mjGame.gameResult == 2) {
				res.winPlayer = res.mjGame.winPlayer;

				// winScore is the sum of WO_INFO_SCORE over every winning pattern, capped at the
				// last index of SCORE_MONEY. For example, patterns worth 3 and 5 sum to 8, which
				// becomes 6 if SCORE_MONEY has seven entries.
				res.winPattern = res.mjGame.winScore(res.mjGame.winPlayer);

				res.winScore = 0;
				for (int i = 0; i < res.winPattern.length; i++) {
					res.winScore = res.winScore
							+ MJGame.WO_INFO_SCORE[res.winPattern[i]];
				}
				if (res.winScore > (MJGame.SCORE_MONEY.length - 1)) {
					res.winScore = MJGame.SCORE_MONEY.length - 1;
				}


				// Result 1: the loser pays the winner twice the table amount and the other seats
				// are unaffected. With SCORE_MONEY[winScore] = 16, the loser gets -32 and the
				// winner +32.
				if (res.mjGame.gameResult == 1) {
					for (int i = 0; i < 4; i++) {
						res.lastOffsetScore[i] = 0;
					}

					res.lastOffsetScore[res.mjGame.loser] = -2 * MJGame.SCORE_MONEY[res.winScore];
					res.lastOffsetScore[res.mjGame.winPlayer] = 2 * MJGame.SCORE_MONEY[res.winScore];

				} else if (res.mjGame.gameResult == 2) {
					// Result 2: every seat is first charged one share, then the winner's entry is
					// overwritten with three shares. With a share of 16 the totals are -16, -16,
					// -16 and +48, which sum to zero.
					for (int i = 0; i < 4; i++) {
						res.lastOffsetScore[i] = -1 * MJGame.SCORE_MONEY[res.winScore];
					}
					res.lastOffsetScore[res.mjGame.winPlayer] = MJGame.SCORE_MONEY[res.winScore] * 3;
				} else if (res.mjGame.gameResult == 3) {
					for (int i = 0; i < 4; i++) {
						res.lastOffsetScore[i] = 0;
					}
				}
			} else {// 流局
				// Any other result clears the winning patterns and leaves every seat's offset at
				// zero.
				res.winPattern = null;
				for (int i = 0; i < 4; i++) {
					res.lastOffsetScore[i] = 0;// 或者流局，浮水
				}
			}

			// Only seat 0's offset is added to the running total, and the round counter rises once
			// per scored hand.
			res.accumulatedMark += res.lastOffsetScore[0];
			res.round_count++;

			if (res.mjGame.gameResult == 3) {
				res.display.initState(STATE_GAME_RESULT_DRAW);// 流局
			} else {
				res.display.initState(STATE_GAME_RESULT);
			}

		}

		// Event animation. Event 5 is cleared at once with no sound. Any other event, seen with
		// the countdown at 0, plays its sound and starts a 10-frame countdown. That countdown
		// falls to 1 over nine frames, and the event and both event seats are cleared on the frame
		// after, 11 frames in all. frameCountDown is the same counter the thanks screen uses.
		if (res.mjGame.event != -1) {// 事件
			if (res.mjGame.event == 5) {

				res.frameCountDown = 0;
				res.mjGame.event = -1;
				res.mjGame.eventPlayer = -1;
				res.mjGame.eventPlayer2 = -1;
			}
			if (res.frameCountDown == 0 && res.mjGame.event != -1) {

				res.frameCountDown = 10;
				if (res.mjGame.event == MJ_EVENT_CHOW) {
					// Volume is scaled by integer division, soundVol * SOUND_VOLUMN_SYSTEM_MAX /
					// SOUND_VOLUMN_MAX; for example, level 3 of 5 on a 100 system maximum gives
					// 60.
					res.mgsound.play(SOUND_EAT,
							1,
							res.soundVol * SOUND_VOLUMN_SYSTEM_MAX / SOUND_VOLUMN_MAX);
				} else if (res.mjGame.event == MJ_EVENT_PUNG) {
					res.mgsound.play(SOUND_PUNGUP,
							1,
							res.soundVol * SOUND_VOLUMN_SYSTEM_MAX / SOUND_VOLUMN_MAX);
				} else if (res.mjGame.event == MJ_EVENT_KONG) {
					res.mgsound.play(SOUND_KONG,
							1,
							res.soundVol * SOUND_VOLUMN_SYSTEM_MAX / SOUND_VOLUMN_MAX);
				} else if (res.mjGame.event == MJ_EVENT_WIN) {

				} else if (res.mjGame.event == 7) {
					// Event code 7 plays sound index 0.
					res.mgsound.play(0,
							1,
							res.soundVol * SOUND_VOLUMN_SYSTEM_MAX / SOUND_VOLUMN_MAX);
				}
			} else if (res.frameCountDown == 1) {
				res.frameCountDown = 0;
				res.mjGame.event = -1;
				res.mjGame.eventPlayer = -1;
				res.mjGame.eventPlayer2 = -1;

			} else if (res.frameCountDown > 0) {
				res.frameCountDown--;

			}

		}
	}

	/**
	 * 倒數完畢之時，游戏退出
	 */
	void tickGameExitThanks() {
		// tick decrements the counter before calling here, so the app quits on the frame the
		// counter reaches zero, or at once if a key has already zeroed it.
		if (res.frameCountDown <= 0) {
			destroy();
		}
	}

	/**
	 * 这个函数是系统游戏的按键处理，按当前狀態分派到各个按键处理方法。
	 */
	public void mgInput() {
		// 是否鍵盤被鎖？

		if (!res.display.handleKey()) {
			return;
		}

		if (res.display.isLoading) {
			return;// 被鎖緊
		}

		// 下面的针对逻辑决定是不是可以让你走。

		if (!res.isReady || res.display.isLoading) {
			return;
		}

		// schKeyIdx holds the key index the display has prepared. It is read only after handleKey
		// returns true, the display is not loading and res.isReady is set.
		try {
			int keyPressed = res.display.schKeyIdx;
			// 防止收到 -1 or -2
			if (keyPressed == -2 || keyPressed == -1) {
				return;
			}
			// On a product that is not activated, every key also goes to inputMagicKey before the
			// normal dispatch, so the key is handled twice.
			if (!GameMidlet.productIsActivated())// 未激活
				inputMagicKey(keyPressed);

			// Dispatch by state; states without a case ignore keys. Any exception from a handler
			// is swallowed, so only that key press is lost.
			switch (res.gameState) {
				case STATE_GAME:
					inputGame(keyPressed);
					break;
				case STATE_GAME_RESULT:
					inputGameResult(keyPressed);
					break;
				case STATE_FLOW_MAIN_MENU:
					inputMainMenu(keyPressed);
					break;
				case STATE_FLOW_INTRODUCTION:
					inputIntroduction(keyPressed);
					break;
				case STATE_FLOW_SETTING:
					inputSetting(keyPressed);
					break;
				case STATE_FLOW_CREDIT:
					inputCredit(keyPressed);
					break;
				case STATE_FLOW_EXIT:
					inputExitAlert(keyPressed);
					break;
				case STATE_FLOW_EXIT_GAMEPLAY:
					inputExitGamePlayAlert(keyPressed);
					break;
				case STATE_FLOW_BALANCE:
					inputBalance(keyPressed);
					break;
				case STATE_FLOW_SELECTPLAYER:
					inputSeletePlayer(keyPressed);
					break;
				case STATE_GAME_RESULT_DRAW:
					inputGameResultDraw(keyPressed);
					break;
				case STATE_FLOW_GAME_PAUSE:
					inputGamePause(keyPressed);
					break;
				case STATE_FLOW_EXIT_THANKS:
					inputGameExitThanks(keyPressed);
					break;
				case STATE_FLOW_DETAIL_RECORD:
					inputDetailRecord(keyPressed);
					break;
				case STATE_FLOW_CLOSE_SOUND:
					inputCloseSound(keyPressed);
					break;
				case STATE_FLOW_PRESS_ANY_KEY:
					// Any key leaves the press-any-key screen for the main menu, and also opens
					// the buy page when the product is not activated.
					res.display.initState(STATE_FLOW_MAIN_MENU);
					if (!GameMidlet.productIsActivated())// 未激活
						GameMidlet.showBuyPage();
					break;

				case STATE_FLOW_PLAY_AGAIN:
					inputPlayAgain(keyPressed);
					break;
				case STATE_PAS_MAGIC_KEY:
					inputMagicKey(keyPressed);
					break;
			}
		} catch (Exception err) {
		}
	}

	/**
	 * Forwards key indices to GameMidlet.keyPressed with remapping: 0 to 4 and 7 to 9 pass
	 * unchanged, 5 and 6 are swapped, 14 to 17 become 10 to 13, and 19 and 20 become 14 and 15.
	 * Every other index is dropped.
	 */
	private void inputMagicKey(int keyPressed) {
		switch (keyPressed) {
			case 0:
				GameMidlet.keyPressed(0);
				break;
			case 1:
				GameMidlet.keyPressed(1);
				break;
			case 2:
				GameMidlet.keyPressed(2);
				break;
			case 3:
				GameMidlet.keyPressed(3);
				break;
			case 4:
				GameMidlet.keyPressed(4);
				break;
			case 5:
				GameMidlet.keyPressed(6);
				break;
			case 6:
				GameMidlet.keyPressed(5);
				break;
			case 7:
				GameMidlet.keyPressed(7);
				break;
			case 8:
				GameMidlet.keyPressed(8);
				break;
			case 9:
				GameMidlet.keyPressed(9);
				break;
			case 14:
				GameMidlet.keyPressed(10);
				break;
			case 15:
				GameMidlet.keyPressed(11);
				break;
			case 16:
				GameMidlet.keyPressed(12);
				break;
			case 17:
				GameMidlet.keyPressed(13);
				break;
			case 19:
				GameMidlet.keyPressed(14);
				break;
			case 20:
				GameMidlet.keyPressed(15);
				break;
		}// end of key

	}

	/**
	 * 重新開始
	 */
	void inputPlayAgain(int keyPressed) {
		switch (keyPressed) {
			case KEY_IDX_FIRE:
			case KEY_IDX_SOFT_LEFT:
			case KEY_IDX_SELECT:
				// A new hand is only allowed while minPlayerScore is not negative; otherwise
				// confirming returns to the main menu.
				if (res.minPlayerScore >= 0) {
					res.display.initState(STATE_GAME);
				} else {
					res.display.initState(STATE_FLOW_MAIN_MENU);
				}
				break;
			case KEY_IDX_SOFT_RIGHT:
				res.display.initState(STATE_FLOW_MAIN_MENU);
				break;
		}
	}

	/***************************************************************************
	 * 正式離開了
	 */
	public void destroy() {
		// Setting isQuit ends run's loop after its current pass, and quitApp is also called
		// directly here.
		res.isQuit = true;
		GameMidlet.quitApp();
	}

	void inputBalance(int keyPressed) {
		switch (keyPressed) {
			case KEY_IDX_FIRE:
			case KEY_IDX_SOFT_LEFT:
			case KEY_IDX_SELECT:
				// Same score check as inputPlayAgain: the retry prompt is offered only while
				// minPlayerScore is not negative.
				if (res.minPlayerScore >= 0) {
					res.display.initState(STATE_FLOW_PLAY_AGAIN);
				} else {
					res.display.initState(STATE_FLOW_MAIN_MENU);
				}
				break;
		}
	}

	void inputCredit(int keyPressed) {
		switch (keyPressed) {
			case KEY_IDX_SOFT_RIGHT:
				res.display.initState(STATE_FLOW_MAIN_MENU);
				break;
			default:
				// Every key except right soft scrolls the credits text with 8 lines visible.
				controlScroll(keyPressed, 8);
				break;
		}
	}

	void inputExitAlert(int keyPressed) {
		switch (keyPressed) {
			case KEY_IDX_FIRE:
			case KEY_IDX_SOFT_LEFT:
			case KEY_IDX_SELECT:
				res.display.initState(STATE_FLOW_EXIT_THANKS);
				break;
			case KEY_IDX_SOFT_RIGHT:
				// Cancelling returns to whichever state was recorded in gameStateOld before the
				// prompt.
				res.display.initState(res.gameStateOld);
				break;
			default:
				controlScroll(keyPressed, 8);
				break;
		}
	}

	void inputCloseSound(int keyPressed) {
		switch (keyPressed) {
			case KEY_IDX_FIRE:
			case KEY_IDX_SOFT_LEFT:
			case KEY_IDX_SELECT:
				// Confirming mutes the game by setting soundVol to 0; right soft keeps the stored
				// volume. Both go on to the logo.
				res.soundVol = 0;
				res.display.initState(STATE_FLOW_LOGO);
				break;
			case KEY_IDX_SOFT_RIGHT:
				res.display.initState(STATE_FLOW_LOGO);
				break;
		}
	}

	void inputExitGamePlayAlert(int keyPressed) {
		switch (keyPressed) {
			case KEY_IDX_FIRE:
			case KEY_IDX_SOFT_LEFT:
			case KEY_IDX_SELECT:
				res.display.initState(STATE_FLOW_EXIT_THANKS);
				break;
			case KEY_IDX_SOFT_RIGHT:
				// Cancelling goes back to the pause screen through initErrorState rather than
				// initState.
				res.display.initErrorState(STATE_FLOW_GAME_PAUSE);
				break;
			default:
				controlScroll(keyPressed, 8);
				break;
		}
	}

	/**
	 * 選擇玩家
	 */
	private void inputSeletePlayer(int keyPressed) {
		// Shows a window of four characters. menuIndex is the cursor within the window (0 to 3)
		// and currentIndex is the scroll offset. Left moves the cursor down to 1, then scrolls
		// back to offset 0, then moves the cursor to 0. Right mirrors this, bringing the cursor up
		// to 2 before scrolling.
		switch (keyPressed) {

			case 4:
			case KEY_IDX_LEFT:
				if (res.menuIndex > 1) {
					res.menuIndex--;
				} else {
					if (res.currentIndex > 0) {
						res.currentIndex--;
					} else if (res.menuIndex > 0) {
						res.menuIndex--;
					}
				}
				break;
			case KEY_IDX_NUM6:
			case KEY_IDX_RIGHT: {

				// bottomIdx is the largest offset that still shows four entries; with six
				// characters it is 2.
				int bottomIdx = res.playerInfos.length - 4;
				if (res.menuIndex < 2) {
					res.menuIndex++;
				} else {
					if (res.currentIndex < bottomIdx) {
						res.currentIndex++;
					} else if (res.menuIndex < 3) {
						res.menuIndex++;
					}
				}
			}
				break;
			case KEY_IDX_FIRE:
			case KEY_IDX_SOFT_LEFT:
			case KEY_IDX_SELECT:
				// The chosen character sits in seat 0, and the following seats count upward,
				// wrapping after 3 to 0. A choice of 2 gives seats {2, 3, 0, 1}; a choice of 5
				// gives {5, 0, 1, 2}.
				int startPlayer = res.menuIndex + res.currentIndex;
				for (int i = 0; i < 4; i++) {
					res.players[i] = startPlayer;
					startPlayer++;
					if (startPlayer > 3) {
						startPlayer = 0;
					}
				}
				res.display.initState(STATE_GAME);
				break;
			case KEY_IDX_SOFT_RIGHT:
				// Right soft steps selectedPlayer down while it is above 1, and otherwise returns
				// to the main menu.
				if (res.selectedPlayer> 1
						) {
					res.selectedPlayer --;
				} else {
					res.display.initState(STATE_FLOW_MAIN_MENU);
				}
				break;
		}
	}

	/**
	 * 游戏的按键处理
	 */
	void inputGame(int keyPressed) {
		// Records whether right soft was used by the hand's controls; if not, the end of the
		// method opens the pause screen instead.
		boolean isPressedBack = false;

		if (res.mjGame.reply == -2
				&& res.mjGame.processingThinkingOrder.size() > res.mjGame.replyThinkingIndex) {
			int i;

			ThinkingOrder focused = (ThinkingOrder) res.mjGame
					.processingThinkingOrder.elementAt(
							res.mjGame.replyThinkingIndex);
			// 分类已有的处理模式
			Vector[] v = new Vector[4];
			for (i = 0; i < 4; i++) {
				v[i] = new Vector();
			}
			int focusIdx = -1;
			int selectedIdx = -1;

			switch (focused.iActionIndex) {
				case 0:
				case 1:
				case 2:
					focusIdx = 1;
					break;
				case 3:
					focusIdx = 0;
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
					focusIdx = 2;
					break;
				case 5:
				case 16:
				case 20:
					focusIdx = 3;
					break;
			}
			// Each row keeps the list positions of its orders in list order. selectedIdx is the
			// row position of the last order sharing the focused order's action code, which need
			// not be the focused order itself.
			for (i = 0; i < res.mjGame.processingThinkingOrder.size(); i++) {
				ThinkingOrder order = (ThinkingOrder) res.mjGame
						.processingThinkingOrder.elementAt(i);
				switch (order.iActionIndex) {
					case 0:
					case 1:
					case 2:
						if (focused.iActionIndex == order.iActionIndex) {
							selectedIdx = v[1].size();
						}
						v[1].addElement(new Integer(i));
						break;
					case 3:
						if (focused.iActionIndex == order.iActionIndex) {
							selectedIdx = v[0].size();
						}
						v[0].addElement(new Integer(i));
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
						if (focused.iActionIndex == order.iActionIndex) {
							selectedIdx = v[2].size();
						}
						v[2].addElement(new Integer(i));
						break;
					case 5:
					case 16:
					case 20:
						if (focused.iActionIndex == order.iActionIndex) {
							selectedIdx = v[3].size();
						}
						v[3].addElement(new Integer(i));
						break;
				}
			}
			// Keys only affect the hand while the focused order belongs to the local seat.
			if (res.currentPlayerPos == focused.iIndexPlayer) {
				/** 判定出牌模式 */
				if (res.mjGame.getCardToken == focused.iIndexPlayer) {
					int size = res.mjGame.mjPlayers[focused.iIndexPlayer].holdingLength;
					switch (keyPressed) {
						case 2:
						case KEY_IDX_UP:
							if (!res.mjGame.isCancelGetCardAction) {
								for (i = focusIdx - 1; i >= 0; i--) {
									if (v[i].size() > 0) {
										res.mjGame.replyThinkingIndex = ((Integer) v[i]
												.elementAt(0)).intValue();
										break;
									}
								}
							}
							break;
						case 4:
						case KEY_IDX_LEFT:
							if (focused.iActionIndex == MJ_ACT_THROW) {
								// For a discard, the card cursor wraps around the hand; with 14
								// cards, Left from 0 gives (0 - 1 + 14) % 14 = 13. Otherwise Left
								// moves to the next entry in the row and Right to the previous
								// one.
								res.mjGame.replyCardIndex = (res.mjGame.replyCardIndex - 1 + size)
										% size;
							} else {

								if (v[focusIdx].size() > selectedIdx + 1) {
									res.mjGame.replyThinkingIndex = ((Integer) v[focusIdx]
											.elementAt(selectedIdx + 1))
											.intValue();
								}
							}
							break;
						case KEY_IDX_NUM6:
						case KEY_IDX_RIGHT:
							if (focused.iActionIndex == MJ_ACT_THROW) {
								res.mjGame.replyCardIndex = (res.mjGame.replyCardIndex + 1)
										% size;
							} else if (selectedIdx > 0) {
								res.mjGame.replyThinkingIndex = ((Integer) v[focusIdx]
										.elementAt(selectedIdx - 1)).intValue();
							}
							break;
						case 8:
						case KEY_IDX_DOWN:
							if (!res.mjGame.isCancelGetCardAction) {
								for (i = focusIdx + 1; i < 4; i++) {
									if (v[i].size() > 0) {
										res.mjGame.replyThinkingIndex = ((Integer) v[i]
												.elementAt(0)).intValue();
										break;
									}
								}
							}
							break;
						case KEY_IDX_FIRE:
						case KEY_IDX_SOFT_LEFT:
						case KEY_IDX_SELECT:
							// Confirming answers with the order's iRefCard for codes 6, 16, 7 to
							// 15 and 20, and with the hand card under the cursor for code 21. Any
							// other code leaves reply at -2.
							switch (focused.iActionIndex) {
								case 6:
								case 16:
									res.mjGame.reply = focused.iRefCard;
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
									res.mjGame.reply = focused.iRefCard;
									break;
								case 20:
									res.mjGame.reply = focused.iRefCard;
									break;
								case 21:
									res.mjGame.reply = res.mjGame.mjPlayers[res.currentPlayerPos].cardDisplayHolding[res.mjGame.replyCardIndex];
									break;

							}
							break;
						// Right soft has three outcomes. In the drawn or claimed option states it
						// answers -1. The first press otherwise cancels the draw options and
						// focuses the last order and last card. Once already cancelled, it opens
						// the pause screen.
						case KEY_IDX_SOFT_RIGHT:
							int orderCount = res.mjGame
									.processingThinkingOrder.size();
							if (res.mjGame.gameState == MJ_STATE_DRAWN_OPTION
									|| res.mjGame.gameState == MJ_STATE_CLAIMED_OPTION) {
								res.mjGame.reply = -1;
								isPressedBack = true;
							} else if (!res.mjGame.isCancelGetCardAction) {
								res.mjGame.isCancelGetCardAction = true;
								res.mjGame.replyThinkingIndex = orderCount - 1;
								res.mjGame.replyCardIndex = size - 1;
								isPressedBack = true;
							} else {
								res.display.initErrorState(STATE_FLOW_GAME_PAUSE);
								isPressedBack = true;
							}
							break;
					}
					// Clears the row vectors; this happens only in the draw-token branch.
					for (i = 0; i < 4; i++) {
						v[i].removeAllElements();
					}
				} else {
					// Responding to another seat's discard: the same row navigation without the
					// cancel check and with no card cursor. Confirming answers with iRefCard, and
					// right soft passes with -1.
					switch (keyPressed) {
						case 2:
						case KEY_IDX_UP:
							for (i = focusIdx - 1; i >= 0; i--) {
								if (v[i].size() > 0) {
									res.mjGame.replyThinkingIndex = ((Integer) v[i]
											.elementAt(0)).intValue();
									break;
								}
							}
							break;
						case 4:
						case KEY_IDX_LEFT:
							if (v[focusIdx].size() > selectedIdx + 1) {
								res.mjGame.replyThinkingIndex = ((Integer) v[focusIdx]
										.elementAt(selectedIdx + 1)).intValue();
							}
							break;
						case KEY_IDX_NUM6:
						case KEY_IDX_RIGHT:
							if (selectedIdx > 0) {
								res.mjGame.replyThinkingIndex = ((Integer) v[focusIdx]
										.elementAt(selectedIdx - 1)).intValue();
							}
							break;
						case 8:
						case KEY_IDX_DOWN:
							for (i = focusIdx + 1; i < 4; i++) {
								if (v[i].size() > 0) {
									res.mjGame.replyThinkingIndex = ((Integer) v[i]
											.elementAt(0)).intValue();
									break;
								}
							}
							break;
						case KEY_IDX_FIRE:
						case KEY_IDX_SOFT_LEFT:
						case KEY_IDX_SELECT:
							res.mjGame.reply = focused.iRefCard;
							break;

						case KEY_IDX_SOFT_RIGHT:
							isPressedBack = true;
							res.mjGame.reply = -1;
							break;
					}
				}
			}
		}
		// Right soft that the hand did not use, including presses made while no order waits, opens
		// the pause screen.
		if (!isPressedBack) {
			switch (keyPressed) {
				case KEY_IDX_SOFT_RIGHT:
					res.display.initErrorState(STATE_FLOW_GAME_PAUSE);
					break;

			}
		}

	}

	/**
	 * 離開感謝畫面嘅按鍵處理
	 */

	void inputGameExitThanks(int keyPressed) {
		switch (keyPressed) {
			case KEY_IDX_FIRE:
			case KEY_IDX_SOFT_LEFT:
			case KEY_IDX_SELECT:
				// Zeroing the countdown lets the next tick quit at once.
				res.frameCountDown = 0;
				break;
		}
	}

	/**
	 * 詳細的數據分析情況
	 */
	void inputDetailRecord(int keyPressed) {
		switch (keyPressed) {
			// These keys are accepted but do nothing on this screen.
			case KEY_IDX_NUM5:
			case KEY_IDX_SOFT_LEFT:
			case KEY_IDX_SELECT:
				break;
			case KEY_IDX_SOFT_RIGHT:
				res.display.initState(STATE_FLOW_MAIN_MENU);
				break;
			default:
				// The record list is scrolled as half its length in lines; with 20 entries and 8
				// visible, currentIndex ranges from 0 to 2.
				controlScroll(keyPressed, 8,
						GameResource.detailRecordList.length / 2);
				break;
		}
	}

	/**
	 * 麻将暫停按鍵處理
	 * 
	 */
	void inputGamePause(int keyPressed) {
		switch (keyPressed) {
			// Moves the cursor over the three pause items without wrapping: 0 resumes, 1 goes to
			// the main menu, 2 asks to exit.
			case 4:
			case KEY_IDX_LEFT:
				if (res.menuIndex > 0) {
					res.menuIndex--;
				}
				break;
			case KEY_IDX_NUM6:
			case KEY_IDX_RIGHT:
				if (res.menuIndex < 2) {
					res.menuIndex++;
				}
				break;
			case KEY_IDX_FIRE:
			case KEY_IDX_SOFT_LEFT:
			case KEY_IDX_SELECT:
				switch (res.menuIndex) {
					case 0:
						res.display.backGameState();
						break;
					case 1:
						res.display.initState(STATE_FLOW_MAIN_MENU);
						break;
					case 2:
						res.display.initErrorState(STATE_FLOW_EXIT_GAMEPLAY);
						break;
				}
				break;
			case KEY_IDX_SOFT_RIGHT:
				res.display.backGameState();
				break;
		}
	}

	/** 遊戲結果 */
	void inputGameResult(int keyPressed) {
		switch (keyPressed) {
			case KEY_IDX_FIRE:
			case KEY_IDX_SOFT_LEFT:
			case KEY_IDX_SELECT:
				res.display.initState(STATE_FLOW_BALANCE);
				break;
		}
	}

	/** 遊戲流局 */
	void inputGameResultDraw(int keyPressed) {
		switch (keyPressed) {
			case KEY_IDX_FIRE:
			case KEY_IDX_SOFT_LEFT:
			case KEY_IDX_SELECT:
				res.display.initState(STATE_FLOW_BALANCE);

				break;
		}

	}

	/** 遊戲說明 */
	void inputIntroduction(int keyPressed) {
		switch (keyPressed) {
			case KEY_IDX_SOFT_RIGHT:
				res.display.initState(STATE_FLOW_MAIN_MENU);
				break;
			default:
				controlScroll(keyPressed, 8, res.displayTexts.length);
				break;
		}
	}

	/**
	 * 主選單按鍵處理
	 */
	void inputMainMenu(int keyPressed) {
		switch (keyPressed) {
			case 2:
			case 4:
			case KEY_IDX_UP:
			case KEY_IDX_LEFT:
				// Moving wraps around the menu; from index 0 with five entries, Up gives 4. When
				// MGIESoundAdvance has no sound buffer, the settings entry is skipped by one more
				// step in the same direction.
				res.menuIndex = (res.menuIndex - 1 + res.menuString.length)
						% res.menuString.length;
				if (MGIESoundAdvance.soundBuffer == null
						&& res.menuStringIdx[res.menuIndex] == STRING_MENU_SETTING) {

					res.menuIndex = (res.menuIndex - 1 + res.menuString.length)
							% res.menuString.length;
				}
				break;
			case KEY_IDX_NUM6:
			case 8:
			case KEY_IDX_DOWN:
			case KEY_IDX_RIGHT:
				res.menuIndex = (res.menuIndex + 1) % res.menuString.length;
				if (MGIESoundAdvance.soundBuffer == null
						&& res.menuStringIdx[res.menuIndex] == STRING_MENU_SETTING) {
					res.menuIndex = (res.menuIndex + 1) % res.menuString.length;
				}
				break;

			case KEY_IDX_FIRE:
			case KEY_IDX_SOFT_LEFT:
			case KEY_IDX_SELECT:
				switch (res.menuStringIdx[res.menuIndex]) {
					case STRING_MENU_SINGLE_PLAY:
						// Starting a single game marks it new, puts the local player in seat 0,
						// and resets seats and the local room before character selection.
						res.isNewGame = true;
						res.currentPlayerPos = 0;
						initPlayerStatus();
						res.display.initState(STATE_FLOW_SELECTPLAYER);
						break;

					case STRING_MENU_INFO:
						res.display.initState(STATE_FLOW_INTRODUCTION);// '游戏说明',""
						break;
					case STRING_MENU_DETAIL_RECORD:
						res.display.initState(STATE_FLOW_DETAIL_RECORD);// '游戏记录',""
						break;
					case STRING_MENU_SETTING:
						res.display.initState(STATE_FLOW_SETTING);// '设定',""
						break;
					case STRING_MENU_CREDIT:
						res.display.initState(STATE_FLOW_CREDIT);// '版权',""
						break;
					case STRING_MENU_EXIT:
						res.display.initState(STATE_FLOW_EXIT);
						break;
					case STRING_PURCHASE:
						// The purchase entry does nothing once the product is activated.
						if (!GameMidlet.productIsActivated()) {
							GameMidlet.showActivationMainMenu();
						}
						break;
					case STRING_MORE_GAMES: // 'Platform Request'
						GameMidlet.showPlatformRequest();
						break;
					case STRING_MAGIC_KEY:
						res.display.initState(STATE_PAS_MAGIC_KEY);
						break;

					default:

						break;
				}
				break;
			case KEY_IDX_SOFT_RIGHT:
				res.display.initState(STATE_FLOW_EXIT);
				break;
		}
	}

	/**
	 * 初始化玩家座位
	 */
	void initPlayerStatus() {
		// Seats are reset to 0 to 3 first, because buildVirtualRoom reads res.players to name each
		// seat.
		for (int i = 0; i < 4; i++) {
			res.players[i] = i;
		}
		buildVirtualRoom();
	}

	/**
	 * Sets up a local four-seat room under ID "0" with player IDs "0" to "3". Seat 0 is typed '0'
	 * and the rest '9'. Each GamePlayer is named from playerInfos[players[i]].stringName and
	 * stored under its seat ID, replacing any entry with the same key.
	 */
	private void buildVirtualRoom() {
		res.roomID = "0";
		res.playerID = "0";
		GameRoom room = new GameRoom();

		room.player = new String[] { "0", "1", "2", "3" };
		room.roomID = "0";
		room.playerType = new char[] { '0', '9', '9', '9' };
		res.htGameRoom.put("0", room);
		res.currentPlayerPos = 0;
		for (int i = 0; i < 4; i++) {
			GamePlayer gp = new GamePlayer();
			res.htGamePlayer.put(room.player[i], gp);
			gp.nickname = res.playerInfos[res.players[i]].stringName;
			gp.playerID = room.player[i];
		}
	}

	/**
	 * 設定頁按鍵處理
	 */
	void inputSetting(int keyPressed) {
		// currentIndex selects the row: 0 is volume, 1 is nickname and 2 is location. Left and
		// Right only change the volume, within 0 to SOUND_VOLUMN_MAX, and reaching 0 stops the
		// current sound.
		switch (keyPressed) {
			case 4:
			case KEY_IDX_LEFT:
				switch (res.currentIndex) {
					case 0: // '声音',""
						if (res.soundVol > 0) {
							res.soundVol--;
						}
						if (res.soundVol <= 0) {
							res.mgsound.stop();
						} 
						break;
					case 1: // '更改呢称',""
						break;
					case 2: // '住',""
						break;
				}
				break;
			case KEY_IDX_NUM6:
			case KEY_IDX_RIGHT:
				switch (res.currentIndex) {
					case 0: // '声音',""
						if (res.soundVol < SOUND_VOLUMN_MAX) {
							res.soundVol++;
						}
						break;
					case 1: // '更改呢称',""
						break;
					case 2: // '住',""
						break;
				}
				break;
			case KEY_IDX_NUM5:
			case KEY_IDX_SOFT_LEFT:
			case KEY_IDX_SELECT:
				switch (res.currentIndex) {
					case 1:
						// The commands are removed and added again so each appears once, however
						// often the box is opened. The stored name is cut to the box's maximum
						// size before being shown.
						res.inputName.setTitle(res.iGameText[STRING_NICKNAME]);
						res.inputName.removeCommand(res.okCMD);
						res.inputName.removeCommand(res.backCMD);
						res.inputName.addCommand(res.okCMD);
						res.inputName.addCommand(res.backCMD);
						res.inputName.setCommandListener(res.concept);
						String name = res.playerInfo.nickname;
						if (name.length() < res.inputName.getMaxSize()) {
							res.inputName.setString(name);
						} else {
							res.inputName.setString(name.substring(0,
									res.inputName.getMaxSize()));
						}
						GameMidlet.setDisplay(res.inputName);
						break;
					case 2:
						res.locationList
								.setTitle(res.iGameText[STRING_LOCATION_SELECT]);
						res.locationList.removeCommand(res.okCMD);
						res.locationList.removeCommand(res.backCMD);
						res.locationList.addCommand(res.okCMD);
						res.locationList.addCommand(res.backCMD);
						res.locationList.setCommandListener(res.concept);

						// 定位处理
						int index = 0;
						for (int i = 0; i < res.locationConstant.length; i++) {
							if (res.locationConstant[i]
									.equals(res.playerInfo.location)) {
								index = i;
								break;
							}
						}
						if (res.locationList.size() >= index) {
							res.locationList.setSelectedIndex(index, true);
						}
						GameMidlet.setDisplay(res.locationList);
						break;
				}
				break;
			case KEY_IDX_SOFT_RIGHT:
				// Leaving settings saves both the settings and the name, then returns to the state
				// recorded in gameStateOld.
				res.saveSetting();
				res.saveName();
				res.display.initState(res.gameStateOld);
				break;
		} // end of handle
	}

	/**
	 * 捲動處理
	 * 
	 * @param keyPressed
	 */
	void controlScroll(int keyPressed, int disLine) {
		controlScroll(keyPressed, disLine, res.displayTexts.length);
	}

	void controlScroll(int keyPressed, int disLine, int length) {
		int maxIdx = length - disLine + 1;

		if (maxIdx <= 1) {
			return;
		}

		switch (keyPressed) {
			case 2:
			case KEY_IDX_UP:
				if (res.currentIndex > 0) {
					res.currentIndex--;
				}
				break;
			case 4:
			case KEY_IDX_LEFT:
				res.currentIndex = Math.max(0, res.currentIndex - disLine);
				break;
			case 8:
			case KEY_IDX_DOWN:
				if (res.currentIndex < maxIdx - 1) {
					res.currentIndex++;
				}
				break;
			case KEY_IDX_NUM6:
			case KEY_IDX_RIGHT:
				res.currentIndex = Math
						.min(res.currentIndex + disLine, maxIdx - 1);
				break;
		}
	}

	/**
	 * Records a state to apply at the start of the next tick; a second call before then replaces
	 * the first.
	 */
	public void initStateLater(int idx) {
		schState = idx;
		schChangeState = true;
	}

}
