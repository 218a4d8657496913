import com.bpi.pas.client.PASClient;
import com.eltetec.hkmj.MJGame;
import com.eltetec.hkmj.MJPlayer;
import com.eltetec.hkmj.ThinkingOrder;
import com.eltetec.tools.StringFunction;

import java.awt.Graphics2D;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Single play against the three computer players, from the character choice to the next round. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayTest extends GameTestSupport implements GameConfig {

	/** Test-only: a licence client that answers activated, so that a round can be played past the trial. */
	static class ActivatedClient extends PASClient {
		public boolean productIsActivated() {
			return true;
		}
	}

	static GameResource res;

	@BeforeClass
	public static void reachSinglePlay() {
		res = start();
		GameMidlet.pasClient = new ActivatedClient();
		acceptTermsAndTurnSoundOff();
		press(FIRE);
		waitForState(STATE_FLOW_MAIN_MENU);
		// the second character: seat 0 is the player whichever character sits there
		startSinglePlay(7, 1);
		assertEquals(1, res.players[0]);
	}

	/** The local player's pending decision, or null. */
	static ThinkingOrder playerOrder() {
		MJGame game = res.mjGame;
		if (game == null || game.event != -1 || game.reply != -2 || game.processingThinkingOrder == null
				|| game.replyThinkingIndex >= game.processingThinkingOrder.size())
			return null;
		ThinkingOrder order = (ThinkingOrder) game.processingThinkingOrder.elementAt(game.replyThinkingIndex);
		return order.iIndexPlayer == res.currentPlayerPos ? order : null;
	}

	static ThinkingOrder waitForPlayerOrder() {
		waitFor("the player's turn", 60000, () -> playerOrder() != null || res.mjGame.gameResult != 0);
		return playerOrder();
	}

	/** Passes the claims offered to the player until its own turn comes. */
	static ThinkingOrder waitForOwnTurn() {
		ThinkingOrder order;
		while ((order = waitForPlayerOrder()) != null && res.mjGame.getCardToken != 0) {
			passClaim(order);
		}
		return order;
	}

	static void passClaim(final ThinkingOrder order) {
		press(SOFT_RIGHT);
		waitFor("the pass", 5000, () -> playerOrder() != order);
	}

	/** On the player's own turn: set the other options aside, then throw the focused tile. */
	static int throwFocusedTile() {
		if (playerOrder().iActionIndex != 21) {
			press(SOFT_RIGHT);
			waitFor("the throw", 5000, () -> playerOrder() != null && playerOrder().iActionIndex == 21);
		}
		MJPlayer me = res.mjGame.mjPlayers[0];
		int card = me.cardHolding[me.cardDisplayHolding[res.mjGame.replyCardIndex]];
		press(FIRE);
		waitFor("the tile to leave the hand", 5000, () -> me.holdingLength % 3 == 1);
		return card;
	}

	/** The characters' names that the current screen draws, in the order it draws them. */
	static Vector namesDrawn() {
		final Vector names = new Vector();
		J2SEMutableImage image = (J2SEMutableImage) Image.createImage(240, 260);
		Graphics2D surface = (Graphics2D) image.getImage().getGraphics();
		surface.setClip(0, 0, 240, 260);
		res.display.drawCanvasCore(new J2SEDisplayGraphics(surface, image) {
			public void drawString(String s, int x, int y, int anchor) {
				super.drawString(s, x, y, anchor);
				for (int i = 0; i < res.playerInfos.length; i++)
					if (s.equals(res.playerInfos[i].stringName))
						names.addElement(s);
			}
		});
		return names;
	}

	@Test
	public void a_aWaitingPlayerSeesAQuickMessageAndThenTheGamePlaysForIt() {
		ThinkingOrder order = waitForPlayerOrder();
		assertEquals(0, res.mjGame.getCardToken);
		assertEquals(14, res.mjGame.mjPlayers[0].holdingLength + 3 * res.mjGame.mjPlayers[0].cardPatternIndex.size());
		res.playerIndex = -1;
		waitFor("the quick message", 20000, () -> res.playerHoldTime >= TIME_FOR_QUICK_NOTIFY);
		assertTrue(res.playerIndex >= 0 && res.playerIndex <= 2);
		assertTrue(res.messageIndex >= 0 && res.messageIndex <= 1);
		res.display.drawCanvasCore(Image.createImage(240, 260).getGraphics());
		assertNotNull(order);
		waitFor("the automatic throw", 50000, () -> res.mjGame.mjPlayers[0].holdingLength % 3 == 1);
		assertEquals(1, res.mjGame.throwCardLength);
	}

	@Test
	public void b_thePlayerPicksATileWithTheKeysAndThrowsIt() {
		assertNotNull(waitForOwnTurn());
		if (playerOrder().iActionIndex != 21) {
			press(SOFT_RIGHT);
		}
		int drawn = res.mjGame.replyCardIndex;
		press(LEFT);
		assertEquals(drawn - 1, res.mjGame.replyCardIndex);
		int card = throwFocusedTile();
		MJPlayer me = res.mjGame.mjPlayers[0];
		for (int i = 0; i < me.holdingLength; i++) {
			assertTrue(me.cardHolding[i] != card);
		}
	}

	@Test
	public void c_aClaimOnTheDiscardIsPassedOnceAndThenTaken() {
		boolean passed = false;
		while (true) {
			ThinkingOrder order = waitForPlayerOrder();
			assertNotNull("no claim was offered in the round", order);
			if (res.mjGame.getCardToken == 0) {
				throwFocusedTile();
			} else if (!passed) {
				int melds = res.mjGame.mjPlayers[0].cardPatternIndex.size();
				passClaim(order);
				assertEquals(melds, res.mjGame.mjPlayers[0].cardPatternIndex.size());
				passed = true;
			} else {
				int melds = res.mjGame.mjPlayers[0].cardPatternIndex.size();
				press(FIRE);
				waitFor("the claim", 5000, () -> res.mjGame.mjPlayers[0].cardPatternIndex.size() > melds
						|| res.mjGame.gameResult != 0);
				return;
			}
		}
	}

	@Test
	public void d_pauseContinuesOrAsksBeforeExit() {
		waitForOwnTurn();
		if (playerOrder().iActionIndex != 21) {
			press(SOFT_RIGHT);
		}
		press(SOFT_RIGHT);
		waitForState(STATE_FLOW_GAME_PAUSE);
		press(FIRE);
		waitForState(STATE_GAME);
		press(SOFT_RIGHT);
		waitForState(STATE_FLOW_GAME_PAUSE);
		press(RIGHT);
		press(RIGHT);
		press(FIRE);
		waitForState(STATE_FLOW_EXIT_GAMEPLAY);
		press(SOFT_RIGHT);
		waitForState(STATE_FLOW_GAME_PAUSE);
		press(SOFT_RIGHT);
		waitForState(STATE_GAME);
		throwFocusedTile();
	}

	/** The computer plays for the player until it wins a round; each round ends in the result and the balance. */
	@Test
	public void e_roundsEndInAResultAndTheBalanceAndAWinIsRecordedOnce() throws Exception {
		GameResource.showNetworkFlow = true;
		Vector seated = new Vector();
		for (int i = 0; i < 4; i++)
			seated.addElement(res.playerInfos[res.players[i]].stringName);
		for (int round = 1; round <= 10; round++) {
			int[] before = (int[]) res.playerRecord.totalData.clone();
			waitFor("the end of the round", 120000,
					() -> res.gameState == STATE_GAME_RESULT || res.gameState == STATE_GAME_RESULT_DRAW);
			int[] after = res.playerRecord.totalData;
			int dealer = res.mjGame.gameStarter;
			boolean playerWon = res.gameState == STATE_GAME_RESULT && res.winPlayer == 0;
			if (res.gameState == STATE_GAME_RESULT) {
				assertTrue(res.lastOffsetScore[res.winPlayer] > 0);
				assertEquals(seated.elementAt(res.winPlayer), namesDrawn().elementAt(0));
			} else
				assertEquals(seated, namesDrawn());
			assertEquals(before[5] + 1, after[5]);
			assertEquals(before[6] + (playerWon ? 1 : 0), after[6]);
			assertEquals(before[10] + (playerWon ? res.winScore : 0), after[10]);
			assertEquals(res.playerRecord.exportRecord(),
					StringFunction.readStrRecs(GameResource.GAME_TYPE, new int[] { RS_STAT_ID })[0]);
			int total = 0;
			for (int i = 0; i < 4; i++)
				total += res.playersScore[i];
			assertEquals(4 * DEFAULT_SCORE, total);
			if (playerWon) {
				assertEquals(res.winPattern.length, countPatterns(after) - countPatterns(before));
				return;
			}
			boolean dealerStays = res.gameState == STATE_GAME_RESULT_DRAW || res.winPlayer == dealer;
			press(FIRE);
			waitForState(STATE_FLOW_BALANCE);
			assertEquals(seated, namesDrawn());
			press(FIRE);
			waitForState(STATE_FLOW_PLAY_AGAIN);
			press(FIRE);
			waitForState(STATE_GAME);
			waitFor("the next deal", 10000, () -> res.mjGame.gameState != 0);
			assertEquals(dealerStays ? dealer : (dealer + 1) % 4, res.mjGame.gameStarter);
		}
		fail("the player won no round");
	}

	static int countPatterns(int[] totalData) {
		int n = 0;
		for (int i = 17; i < 49; i++)
			n += totalData[i];
		return n;
	}
}
