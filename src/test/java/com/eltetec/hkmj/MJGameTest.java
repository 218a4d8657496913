package com.eltetec.hkmj;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class MJGameTest implements MJConfig {

	@BeforeClass
	public static void loadTables() throws Exception {
		String[] lines = resourceLines("/mj.dat");
		assertEquals(32, lines.length);
		MJGame.WO_INFO_NAME = new String[32];
		MJGame.WO_INFO_SCORE = new int[32];
		for (int i = 0; i < 32; i++) {
			int c = lines[i].indexOf(':');
			MJGame.WO_INFO_NAME[i] = lines[i].substring(0, c);
			MJGame.WO_INFO_SCORE[i] = Integer.parseInt(lines[i].substring(c + 1));
		}
		lines = resourceLines("/score.dat");
		MJGame.SCORE_MONEY = new int[lines.length];
		for (int i = 0; i < lines.length; i++)
			MJGame.SCORE_MONEY[i] = Integer.parseInt(lines[i]);
		assertEquals(MJGame.WO_INFO_SCORE[MJ_WO_ORPHANS], MJGame.SCORE_MONEY.length - 1);
	}

	private static String[] resourceLines(String name) throws Exception {
		InputStream in = MJGameTest.class.getResourceAsStream(name);
		StringBuffer sb = new StringBuffer();
		int b;
		while ((b = in.read()) != -1)
			sb.append((char) b);
		in.close();
		Vector v = new Vector();
		String s = sb.toString();
		int start = 0;
		for (int i = 0; i <= s.length(); i++) {
			if (i == s.length() || s.charAt(i) == '\n') {
				v.addElement(s.substring(start, i));
				start = i + 1;
			}
		}
		String[] a = new String[v.size()];
		v.copyInto(a);
		return a;
	}

	/** Answers the way GameRuntime.tickGame has the computer seats answer, then ticks. */
	private static void frame(MJGame g) {
		if (g.reply == -2 && g.processingThinkingOrder.size() > g.replyThinkingIndex) {
			ThinkingOrder o = (ThinkingOrder) g.processingThinkingOrder.elementAt(g.replyThinkingIndex);
			MJPlayer p = g.mjPlayers[o.iIndexPlayer];
			if (o.iActionIndex == MJ_ACT_SELF_WIN || o.iActionIndex == 6)
				p.aiSpecialActionConsiderLv1();
			else if (g.getCardToken == o.iIndexPlayer)
				p.aiThrowCardConsiderLv1();
			else
				p.aiThrowCardActionConsiderLv1();
		}
		g.gameTick();
		g.event = -1;
	}

	private static String playRound(int seed) {
		MJGame g = new MJGame();
		g.initGame(0, 0);
		MJGame.gameSeed = seed;
		int ticks = 0;
		while (g.gameResult == 0) {
			frame(g);
			assertTrue("round ends", ++ticks < 5000);
		}
		int tiles = 144 - g.nextCard + g.throwCardLength;
		for (int s = 0; s < 4; s++) {
			MJPlayer p = g.mjPlayers[s];
			tiles += p.flowerLength + (s == g.winPlayer ? p.showLength : p.showLength + p.holdingLength);
		}
		assertEquals(144, tiles);
		String out = g.gameResult + "/" + g.winPlayer + "/" + g.loser + "/" + g.nextCard + "/" + g.throwCardLength;
		if (g.gameResult != 3) {
			short[] patterns = g.winScore(g.winPlayer);
			assertTrue(patterns.length > 0);
			for (int i = 0; i < patterns.length; i++)
				out += "/" + patterns[i];
		}
		return out;
	}

	@Test
	public void seededRoundIsPlayedToAResultAndReplays() {
		String first = playRound(11234567);
		assertTrue(first, first.startsWith("1/") || first.startsWith("2/") || first.startsWith("3/"));
		assertEquals(first, playRound(11234567));
	}

	// ---- rigging: hands written like "m123 p55 z1" (m, p, s suits; z1-z4 winds, z5-z7 dragons)

	private int[] used = new int[MJ_TYPES];

	private int[] cards(String text) {
		Vector v = new Vector();
		int base = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == 'm' || c == 'p' || c == 's' || c == 'z')
				base = c == 'm' ? -1 : c == 'p' ? 8 : c == 's' ? 17 : 26;
			else if (c != ' ')
				v.addElement(new Integer((base + c - '0') * 4 + used[base + c - '0']++ % 4));
		}
		int[] a = new int[v.size()];
		for (int i = 0; i < a.length; i++)
			a[i] = ((Integer) v.elementAt(i)).intValue();
		return a;
	}

	private MJGame dealt() {
		MJGame g = new MJGame();
		g.initGame(0, 0);
		MJGame.gameSeed = 11000001;
		g.gameTick();
		return g;
	}

	private void hand(MJGame g, int seat, String text) {
		MJPlayer p = g.mjPlayers[seat];
		int[] c = cards(text);
		System.arraycopy(c, 0, p.cardHolding, 0, c.length);
		p.holdingLength = c.length;
		p.sortDisplay(-1);
	}

	/** seat draws card (the next tile on the wall) and the own-turn list is posted. */
	private void draw(MJGame g, int seat, int card) {
		g.wall[g.nextCard] = card;
		g.getCardToken = seat;
		g.gameState = MJ_STATE_DRAW;
		g.gameTick();
	}

	private ThinkingOrder order(MJGame g, int i) {
		return (ThinkingOrder) g.processingThinkingOrder.elementAt(i);
	}

	private void answer(MJGame g, int index, int value) {
		g.replyThinkingIndex = index;
		g.reply = value;
		g.gameTick();
	}

	/** seat draws card and throws it; the others are asked and taker (-1: no one) takes its first option. */
	private void discard(MJGame g, int seat, int card, int taker) {
		draw(g, seat, card);
		answer(g, g.processingThinkingOrder.size() - 1, g.mjPlayers[seat].holdingLength - 1);
		while (g.gameState == MJ_STATE_ASK_DISCARD || g.gameState == MJ_STATE_ASK_ROB)
			answer(g, 0, order(g, 0).iIndexPlayer == taker ? order(g, 0).iRefCard : -1);
	}

	private void selfDrawnWin(MJGame g, int seat) {
		hand(g, seat, "m123 m456 m789 p123 s5");
		draw(g, seat, cards("s5")[0]);
		answer(g, 0, order(g, 0).iRefCard);
		assertEquals(2, g.gameResult);
	}

	private boolean offersSelfWin(String held, String drawn) {
		MJGame g = dealt();
		hand(g, 1, held);
		draw(g, 1, cards(drawn)[0]);
		return order(g, 0).iActionIndex == MJ_ACT_SELF_WIN;
	}

	private static String sorted(short[] a) {
		int[] b = new int[a.length];
		for (int i = 0; i < a.length; i++)
			b[i] = a[i];
		java.util.Arrays.sort(b);
		String s = "";
		for (int i = 0; i < b.length; i++)
			s += (i > 0 ? "," : "") + b[i];
		return s;
	}

	@Test
	public void winningShapesAreOfferedAndOthersAreNot() {
		assertTrue(offersSelfWin("m111 m234 p789 s678 z5", "z5"));
		assertTrue(offersSelfWin("m11 m99 p22 p88 s33 z11 z6", "z6"));
		assertTrue(offersSelfWin("m19 p19 s19 z1234567", "m9"));
		assertFalse(offersSelfWin("m11 m99 p22 p88 s33 z11 z5", "z6"));
		assertFalse(offersSelfWin("m1111 p2288 s33 z11 z6", "z6"));
		assertFalse(offersSelfWin("m19 p19 s19 z123456 m2", "z7"));

		// declining the offered win (back in state 3) leaves only the throw
		MJGame g = dealt();
		hand(g, 1, "m111 m234 p789 s678 z5");
		draw(g, 1, cards("z5")[0]);
		assertEquals(MJ_STATE_DRAWN_OPTION, g.gameState);
		assertFalse(g.isCancelGetCardAction);
		answer(g, 0, -1);
		assertEquals(MJ_STATE_THROW, g.gameState);
		assertEquals(1, g.processingThinkingOrder.size());
		assertEquals(MJ_ACT_THROW, order(g, 0).iActionIndex);
		assertTrue(g.isCancelGetCardAction);
		assertEquals(-2, g.reply);
	}

	@Test
	public void patternsOfWinningHands() {
		// self-drawn all chows, no flowers
		MJGame g = dealt();
		g.mjPlayers[1].flowerLength = 0;
		selfDrawnWin(g, 1);
		assertEquals("4,5,26", sorted(g.winScore(1)));
		assertEquals(1, g.winPlayer);
		assertEquals(-1, g.loser);

		// on the dealer's first discard: the pung the discard completes is not concealed
		g = dealt();
		g.mjPlayers[2].flowerLength = 0;
		hand(g, 0, "m258 p258 s258 z1234");
		hand(g, 2, "z555 z666 z77 m111 p99");
		discard(g, 0, cards("p9")[0], 2);
		assertEquals(1, g.gameResult);
		assertEquals(0, g.loser);
		assertEquals("9,11,12,16,26", sorted(g.winScore(2)));
		MJPlayer w = g.mjPlayers[2];
		assertEquals(14, w.showLength);

		// seven pairs outscores reading the same tiles as chows
		g = dealt();
		g.mjPlayers[1].flowerLength = 0;
		hand(g, 1, "s1122334455667");
		draw(g, 1, cards("s7")[0]);
		answer(g, 0, order(g, 0).iRefCard);
		assertEquals("5,13,17,26", sorted(g.winScore(1)));

		// nothing scores: a chow and pung hand, a flower that is not the seat's, second discard
		g = dealt();
		g.mjPlayers[2].cardFlower[0] = 137;
		g.mjPlayers[2].flowerLength = 1;
		hand(g, 0, "m258 p258 s258 z1234");
		hand(g, 1, "m258 p258 s258 z1234");
		hand(g, 2, "m123 p456 s789 m999 s5");
		discard(g, 0, cards("z5")[0], -1);
		discard(g, 1, cards("s5")[0], 2);
		assertEquals("31", sorted(g.winScore(2)));
	}

	@Test
	public void claimsFollowHongKongPriority() {
		MJGame g = dealt();
		hand(g, 0, "m258 p258 s258 z1234");
		hand(g, 1, "m46 p258 s258 z12345");
		hand(g, 2, "m55 p258 s258 z12345");
		hand(g, 3, "m123 m789 p111 s99 m46");
		draw(g, 0, cards("m5")[0]);
		answer(g, g.processingThinkingOrder.size() - 1, g.mjPlayers[0].holdingLength - 1);
		// the win is asked first although seat 3 is last in turn
		assertEquals(MJ_STATE_ASK_DISCARD, g.gameState);
		assertEquals(3, order(g, 0).iIndexPlayer);
		assertEquals(MJ_ACT_WIN, order(g, 0).iActionIndex);
		answer(g, 0, -1);
		assertEquals(2, order(g, 0).iIndexPlayer);
		assertEquals(MJ_ACT_PUNG, order(g, 0).iActionIndex);
		answer(g, 0, order(g, 0).iRefCard);
		// the pung is taken: the chow seat is never asked
		assertEquals(MJ_EVENT_PUNG, g.event);
		assertEquals(2, g.eventPlayer);
		assertEquals(0, g.eventPlayer2);
		assertEquals(2, g.getCardToken);
		assertEquals(0, g.throwCardLength);
		assertEquals(1, g.mjPlayers[2].cardPatternIndex.size());
		g.event = -1;
		g.gameTick();
		assertEquals(MJ_STATE_THROW, g.gameState);
		assertEquals(MJ_ACT_THROW, order(g, 0).iActionIndex);

		// the chow seat gets the discard when no one else wants it; two winners: nearer seat wins
		g = dealt();
		hand(g, 0, "m258 p258 s258 z1234");
		hand(g, 1, "m46 p258 s258 z12345");
		hand(g, 2, "m258 p258 s258 z1234");
		hand(g, 3, "m258 p258 s258 z1234");
		discard(g, 0, cards("m5")[0], 1);
		assertEquals(MJ_EVENT_CHOW, g.event);
		assertEquals(1, g.getCardToken);
		assertEquals("3,4,5", "" + (g.mjPlayers[1].cardShow[0] >> 2) + "," + (g.mjPlayers[1].cardShow[1] >> 2) + ","
				+ (g.mjPlayers[1].cardShow[2] >> 2));
		g = dealt();
		hand(g, 1, "m123 m789 p111 s99 m46");
		hand(g, 3, "m123 m789 p111 s99 m46");
		draw(g, 0, cards("m5")[0]);
		answer(g, g.processingThinkingOrder.size() - 1, g.mjPlayers[0].holdingLength - 1);
		assertEquals(1, order(g, 0).iIndexPlayer);
		answer(g, 0, order(g, 0).iRefCard);
		assertEquals(1, g.gameResult);
		assertEquals(1, g.winPlayer);
	}

	@Test
	public void flowersAreLaidOutAndReplaced() {
		MJGame g = dealt();
		for (int s = 0; s < 4; s++) {
			MJPlayer p = g.mjPlayers[s];
			assertEquals(13, p.holdingLength);
			for (int i = 0; i < 13; i++)
				assertTrue(p.cardHolding[i] < MJ_FIRST_FLOWER);
		}
		MJPlayer p = g.mjPlayers[1];
		int flowers = p.flowerLength;
		int start = g.nextCard;
		g.wall[start] = 136;
		g.wall[start + 1] = 143;
		int card = g.wall[start + 2] = 0;
		g.getCardToken = 1;
		g.gameState = MJ_STATE_DRAW;
		g.gameTick();
		assertEquals(start + 3, g.nextCard);
		assertEquals(flowers + 2, p.flowerLength);
		assertEquals(136, p.cardFlower[flowers]);
		assertEquals(143, p.cardFlower[flowers + 1]);
		assertEquals(card, p.cardHolding[p.cardDisplayHolding[p.holdingLength - 1]]);
		assertEquals(14, p.holdingLength);
	}

	@Test
	public void aKongAddedToAPungCanBeRobbed() {
		MJGame g = dealt();
		MJPlayer p = g.mjPlayers[0];
		hand(g, 0, "m258 p258 s258 z1");
		p.addMeld(cards("z555"), MJ_MELD_PUNG, false);
		hand(g, 3, "m123 m456 m789 p111 z5");
		draw(g, 0, cards("z5")[0]);
		assertEquals(MJ_ACT_SELF_KONG, order(g, 0).iActionIndex);
		answer(g, 0, order(g, 0).iRefCard);
		assertEquals(MJ_STATE_ASK_ROB, g.gameState);
		assertEquals(3, order(g, 0).iIndexPlayer);
		assertEquals(MJ_ACT_WIN, order(g, 0).iActionIndex);
		answer(g, 0, order(g, 0).iRefCard);
		assertEquals(1, g.gameResult);
		assertEquals(0, g.loser);
		assertEquals(MJ_MELD_PUNG, ((Integer) p.cardPatternIndex.elementAt(0)).intValue());
		assertEquals(10, p.holdingLength);
		assertTrue(("," + sorted(g.winScore(3)) + ",").indexOf(",6,") >= 0);

		// not robbed: the pung becomes a kong and a replacement is drawn
		g = dealt();
		p = g.mjPlayers[0];
		hand(g, 0, "m258 p258 s258 z1");
		p.addMeld(cards("z555"), MJ_MELD_PUNG, false);
		draw(g, 0, cards("z5")[0]);
		answer(g, 0, order(g, 0).iRefCard);
		assertEquals(MJ_EVENT_KONG, g.event);
		assertEquals(MJ_MELD_KONG, ((Integer) p.cardPatternIndex.elementAt(0)).intValue());
		assertEquals(4, p.showLength);
		g.event = -1;
		g.gameTick();
		assertEquals(MJ_STATE_DRAW, g.gameState);
		g.gameTick();
		assertEquals(11, p.holdingLength);
	}

	@Test
	public void dealerStaysOnWinOrDrawElsePasses() {
		MJGame g = dealt();
		int[] winners = { 0, -1, 2, 1, 2, 3, 0 };
		int[] dealers = { 0, 0, 1, 1, 2, 3, 0 };
		for (int r = 0; r < winners.length; r++) {
			if (winners[r] < 0) {
				g.nextCard = 144;
				g.gameState = MJ_STATE_DRAW;
				g.gameTick();
				assertEquals(3, g.gameResult);
			} else {
				selfDrawnWin(g, winners[r]);
			}
			g.gameState = 0;
			g.winPlayer = -1;
			g.event = -1;
			g.gameTick();
			assertEquals(0, g.gameResult);
			assertEquals(0, g.throwCardLength);
			assertEquals(dealers[r], g.gameStarter);
			assertEquals(dealers[r], g.getCardToken);
			assertEquals(r == winners.length - 1 ? 1 : 0, g.gameWind);
		}
	}
}
