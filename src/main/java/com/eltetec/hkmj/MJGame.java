package com.eltetec.hkmj;

import java.util.Random;
import java.util.Vector;

/**
 * Hong Kong mahjong for four seats, one step per gameTick.
 *
 * The engine asks one seat at a time: it puts that seat's options in processingThinkingOrder,
 * focuses one in replyThinkingIndex and sets reply to -2. The answer sets replyThinkingIndex to
 * the option taken and reply to -1 (pass), to the cardHolding index of the tile thrown (action
 * 21) or to the option's iRefCard. States (MJConfig MJ_STATE_*):
 * 0 deal at the next tick; 1 the token seat draws at the next tick; 2 the token seat picks the
 * tile to throw (only action 21 offered); 3 the token seat has drawn and may win (16) or kong
 * (7-15) before throwing, -1 declines them; 4 the same after a claimed chow or pung (kongs only);
 * 5 the other seats are asked about the discard, best claim first; 6 they are asked whether to
 * rob a kong (action 5 on the added tile); 7 and 8 follow a claim and a kong once its event is
 * seen (7 posts the claimer's turn, 8 goes on to the replacement draw); 9 the round is over.
 * gameTick does nothing while event != -1, and state 1 is never left standing under an event,
 * so it lasts one tick per draw.
 */
public class MJGame implements MJConfig {

	/** Seeds the shuffle of the next deal. */
	public static int gameSeed;
	/** Money for each fan count; the last index is the limit. */
	public static int[] SCORE_MONEY;
	public static String[] WO_INFO_NAME;
	public static int[] WO_INFO_SCORE;

	public MJPlayer[] mjPlayers = new MJPlayer[4];
	public int gameStarter;
	public int gameWind;
	public int nextCard;
	public int[] throwedCard = new int[MJ_TOTAL_CARD];
	public int throwCardLength;
	public int getCardToken;
	public int gameState;
	public int gameResult;
	public int winPlayer;
	public int loser;
	public int event;
	public int eventPlayer;
	public int eventPlayer2;
	public int reply;
	public Vector processingThinkingOrder;
	public int replyThinkingIndex;
	public int replyCardIndex;
	public boolean isCancelGetCardAction;
	public boolean isThrowedCard;

	/** The shuffled tiles; wall[nextCard] is drawn next. */
	int[] wall = new int[MJ_TOTAL_CARD];

	private int firstStarter;
	private int nextStarter;
	private int nextWind;

	/** The tile the other seats are asked about: a discard, or a tile added to a pung. */
	private int askCard;
	/** Seats still to be asked, best claim first, with their options and best claim rank. */
	private int[] askSeats = new int[3];
	private int askCount;
	private int askPos;
	private Vector[] askOptions = new Vector[4];
	private int[] askRank = new int[4];
	private ThinkingOrder claim;
	private int claimRank;

	private int discardCount;
	/** The token seat's newest tile is a kong's replacement. */
	private boolean kongDraw;
	private boolean robbedKong;
	private int winCard;

	/** Set while winScore looks for the best reading of the hand. */
	private int[] setType = new int[4];
	private int[] setKind = new int[4];
	private boolean[] setOpen = new boolean[4];
	private Vector commonFound;
	private Vector bestPatterns;
	private int bestFan;

	public MJGame() {
		for (int i = 0; i < 4; i++)
			mjPlayers[i] = new MJPlayer(this, i);
		initGame(0, 0);
	}

	/**
	 * Starts a match with the dealer and prevailing wind given; the first round is dealt by the
	 * next gameTick.
	 */
	public void initGame(int starter, int wind) {
		firstStarter = starter;
		nextStarter = starter;
		nextWind = wind;
		gameStarter = starter;
		gameWind = wind;
		clearRound();
		getCardToken = starter;
		gameState = MJ_STATE_DEAL;
	}

	/** Empties the hands and the table and forgets the last round's result. */
	private void clearRound() {
		for (int i = 0; i < 4; i++)
			mjPlayers[i].reset();
		nextCard = 0;
		throwCardLength = 0;
		gameResult = 0;
		winPlayer = -1;
		loser = -1;
		event = -1;
		eventPlayer = -1;
		eventPlayer2 = -1;
		isThrowedCard = false;
		discardCount = 0;
		kongDraw = false;
		robbedKong = false;
		stopAsking();
	}

	public void gameTick() {
		if (event != -1)
			return;
		switch (gameState) {
		case MJ_STATE_DEAL:
			deal();
			break;
		case MJ_STATE_DRAW:
			drawCard();
			break;
		case MJ_STATE_THROW:
		case MJ_STATE_DRAWN_OPTION:
		case MJ_STATE_CLAIMED_OPTION:
			if (reply != -2)
				ownTurnReply();
			break;
		case MJ_STATE_ASK_DISCARD:
		case MJ_STATE_ASK_ROB:
			if (reply != -2)
				claimReply();
			break;
		case MJ_STATE_AFTER_CLAIM:
			askOwnTurn(-1);
			break;
		case MJ_STATE_AFTER_KONG:
			gameState = MJ_STATE_DRAW;
			break;
		}
	}

	private void deal() {
		gameStarter = nextStarter;
		gameWind = nextWind;
		Random random = new Random(gameSeed);
		for (int i = 0; i < MJ_TOTAL_CARD; i++)
			wall[i] = i;
		for (int i = MJ_TOTAL_CARD - 1; i > 0; i--) {
			int j = random.nextInt(i + 1);
			int t = wall[i];
			wall[i] = wall[j];
			wall[j] = t;
		}
		clearRound();
		for (int n = 0; n < 13; n++)
			for (int k = 0; k < 4; k++)
				mjPlayers[(gameStarter + k) % 4].addCard(wall[nextCard++]);
		// flowers dealt are laid out and replaced, dealer first
		for (int k = 0; k < 4; k++) {
			MJPlayer p = mjPlayers[(gameStarter + k) % 4];
			for (int i = 0; i < p.holdingLength;) {
				if (p.cardHolding[i] >= MJ_FIRST_FLOWER) {
					p.cardFlower[p.flowerLength++] = p.cardHolding[i];
					p.cardHolding[i] = wall[nextCard++];
				} else {
					i++;
				}
			}
			p.sortDisplay(-1);
		}
		getCardToken = gameStarter;
		gameState = MJ_STATE_DRAW;
	}

	private void drawCard() {
		MJPlayer p = mjPlayers[getCardToken];
		int card;
		do {
			if (nextCard >= MJ_TOTAL_CARD) {
				endDrawnRound();
				return;
			}
			card = wall[nextCard++];
			if (card >= MJ_FIRST_FLOWER)
				p.cardFlower[p.flowerLength++] = card;
		} while (card >= MJ_FIRST_FLOWER);
		p.addCard(card);
		p.sortDisplay(p.holdingLength - 1);
		askOwnTurn(card);
	}

	/**
	 * Posts the token seat's turn: a self-drawn win when drawnCard (-1 after a claim) completes
	 * the hand, its kongs while the wall has a replacement, then the throw.
	 */
	private void askOwnTurn(int drawnCard) {
		int seat = getCardToken;
		MJPlayer p = mjPlayers[seat];
		int[] count = p.countTypes();
		Vector orders = new Vector();
		if (drawnCard >= 0 && isWinningHand(count, p.cardPatternIndex.size()))
			orders.addElement(new ThinkingOrder(MJ_ACT_SELF_WIN, seat, drawnCard));
		if (nextCard < MJ_TOTAL_CARD) {
			int action = MJ_ACT_SELF_KONG;
			for (int i = 0; i < p.holdingLength && action <= MJ_ACT_LAST_SELF_KONG; i++) {
				int type = p.cardHolding[i] >> 2;
				if (p.firstIndexOfType(type) == i
						&& (count[type] == 4 || p.pungOfType(type) >= 0))
					orders.addElement(new ThinkingOrder(action++, seat, p.cardHolding[i] + MJ_TOTAL_CARD));
			}
		}
		orders.addElement(new ThinkingOrder(MJ_ACT_THROW, seat, -1));
		if (orders.size() == 1)
			gameState = MJ_STATE_THROW;
		else if (drawnCard >= 0)
			gameState = MJ_STATE_DRAWN_OPTION;
		else
			gameState = MJ_STATE_CLAIMED_OPTION;
		replyCardIndex = p.holdingLength - 1;
		ask(orders, orders.size() == 1);
	}

	private void ask(Vector orders, boolean throwOnly) {
		replyThinkingIndex = 0;
		processingThinkingOrder = orders;
		isCancelGetCardAction = throwOnly;
		reply = -2;
	}

	private void stopAsking() {
		reply = -1;
		processingThinkingOrder = new Vector();
		replyThinkingIndex = 0;
		isCancelGetCardAction = false;
	}

	private void ownTurnReply() {
		MJPlayer p = mjPlayers[getCardToken];
		if (reply == -1) {
			// the win or kongs offered are declined: only the throw is left
			Vector orders = new Vector();
			orders.addElement(new ThinkingOrder(MJ_ACT_THROW, getCardToken, -1));
			gameState = MJ_STATE_THROW;
			replyCardIndex = p.holdingLength - 1;
			ask(orders, true);
			return;
		}
		ThinkingOrder order = (ThinkingOrder) processingThinkingOrder.elementAt(replyThinkingIndex);
		if (order.iActionIndex == MJ_ACT_SELF_WIN)
			win(getCardToken, -1, order.iRefCard);
		else if (order.iActionIndex == MJ_ACT_THROW)
			throwCard(p, reply);
		else
			selfKong(p, order.iRefCard - MJ_TOTAL_CARD);
	}

	private void throwCard(MJPlayer p, int index) {
		int card = p.removeAt(index);
		p.sortDisplay(-1);
		if (throwCardLength > 0 && throwedCard[throwCardLength - 1] >= 200)
			throwedCard[throwCardLength - 1] -= 200;
		throwedCard[throwCardLength++] = card + 200;
		isThrowedCard = true;
		discardCount++;
		kongDraw = false;
		startAsking(card);
		int type = card >> 2;
		for (int k = 1; k < 4; k++) {
			int seat = (getCardToken + k) % 4;
			MJPlayer o = mjPlayers[seat];
			int[] count = o.countTypes();
			Vector orders = new Vector();
			count[type]++;
			if (isWinningHand(count, o.cardPatternIndex.size()))
				orders.addElement(new ThinkingOrder(MJ_ACT_WIN, seat, card));
			count[type]--;
			if (count[type] >= 2) {
				orders.addElement(new ThinkingOrder(MJ_ACT_PUNG, seat, card));
				if (count[type] == 3 && nextCard < MJ_TOTAL_CARD)
					orders.addElement(new ThinkingOrder(MJ_ACT_KONG, seat, card));
			}
			if (k == 1 && type < MJ_FIRST_WIND) {
				int r = type % 9;
				if (r >= 2 && count[type - 2] > 0 && count[type - 1] > 0)
					orders.addElement(new ThinkingOrder(MJ_ACT_CHOW_HIGH, seat, card));
				if (r >= 1 && r <= 7 && count[type - 1] > 0 && count[type + 1] > 0)
					orders.addElement(new ThinkingOrder(MJ_ACT_CHOW_MIDDLE, seat, card));
				if (r <= 6 && count[type + 1] > 0 && count[type + 2] > 0)
					orders.addElement(new ThinkingOrder(MJ_ACT_CHOW_LOW, seat, card));
			}
			if (orders.size() > 0)
				addAsked(seat, orders);
		}
		gameState = MJ_STATE_ASK_DISCARD;
		askNext();
	}

	private void startAsking(int card) {
		askCard = card;
		askCount = 0;
		askPos = 0;
		claim = null;
		claimRank = 0;
	}

	/** Hong Kong claim priority: a win, then a pung or kong, then a chow. */
	private static int rankOf(ThinkingOrder order) {
		if (order.iActionIndex == MJ_ACT_WIN)
			return 3;
		if (order.iActionIndex == MJ_ACT_PUNG || order.iActionIndex == MJ_ACT_KONG)
			return 2;
		return 1;
	}

	/**
	 * Queues a seat behind those with a better claim; equal claims keep the turn order. Its
	 * options come best first, so the first one is its best claim.
	 */
	private void addAsked(int seat, Vector orders) {
		int rank = rankOf((ThinkingOrder) orders.elementAt(0));
		askOptions[seat] = orders;
		askRank[seat] = rank;
		int i = askCount;
		while (i > 0 && askRank[askSeats[i - 1]] < rank) {
			askSeats[i] = askSeats[i - 1];
			i--;
		}
		askSeats[i] = seat;
		askCount++;
	}

	/**
	 * Asks the next queued seat whose best option beats the claim taken so far; when none is left
	 * the claim (or the added kong) goes ahead.
	 */
	private void askNext() {
		if (askPos < askCount && askRank[askSeats[askPos]] > claimRank) {
			ask(askOptions[askSeats[askPos++]], false);
			return;
		}
		stopAsking();
		if (gameState == MJ_STATE_ASK_ROB)
			finishAddedKong();
		else
			takeClaim();
	}

	private void claimReply() {
		if (reply != -1) {
			ThinkingOrder order = (ThinkingOrder) processingThinkingOrder.elementAt(replyThinkingIndex);
			int rank = rankOf(order);
			if (rank > claimRank) {
				claim = order;
				claimRank = rank;
			}
		}
		askNext();
	}

	private void takeClaim() {
		int from = getCardToken;
		if (claim == null) {
			getCardToken = (from + 1) % 4;
			gameState = MJ_STATE_DRAW;
			return;
		}
		int seat = claim.iIndexPlayer;
		MJPlayer p = mjPlayers[seat];
		int card = askCard;
		int type = card >> 2;
		throwCardLength--;
		getCardToken = seat;
		int[] meld = new int[4];
		int kind = MJ_MELD_PUNG;
		switch (claim.iActionIndex) {
		case MJ_ACT_WIN:
			p.addCard(card);
			win(seat, from, card);
			return;
		case MJ_ACT_CHOW_HIGH:
			kind = MJ_MELD_CHOW;
			meld[0] = p.removeType(type - 2);
			meld[1] = p.removeType(type - 1);
			meld[2] = card;
			break;
		case MJ_ACT_CHOW_MIDDLE:
			kind = MJ_MELD_CHOW;
			meld[0] = p.removeType(type - 1);
			meld[1] = card;
			meld[2] = p.removeType(type + 1);
			break;
		case MJ_ACT_CHOW_LOW:
			kind = MJ_MELD_CHOW;
			meld[0] = card;
			meld[1] = p.removeType(type + 1);
			meld[2] = p.removeType(type + 2);
			break;
		case MJ_ACT_KONG:
			kind = MJ_MELD_KONG;
			meld[3] = p.removeType(type);
			// fall through: the other three tiles are a pung's
		default:
			meld[0] = card;
			meld[1] = p.removeType(type);
			meld[2] = p.removeType(type);
			break;
		}
		p.addMeld(meld, kind, false);
		event = kind;
		eventPlayer = seat;
		eventPlayer2 = from;
		if (kind == MJ_MELD_KONG) {
			kongDraw = true;
			gameState = MJ_STATE_AFTER_KONG;
		} else {
			gameState = MJ_STATE_AFTER_CLAIM;
		}
	}

	/**
	 * A concealed kong goes ahead at once; a tile added to an exposed pung is first offered to
	 * the others to rob.
	 */
	private void selfKong(MJPlayer p, int card) {
		int type = card >> 2;
		int seat = getCardToken;
		if (p.pungOfType(type) < 0) {
			int[] meld = new int[4];
			for (int i = 0; i < 4; i++)
				meld[i] = p.removeType(type);
			p.addMeld(meld, MJ_MELD_KONG, true);
			kongDone(seat);
			return;
		}
		// the tile stays in the hand until no one robs it
		int added = p.cardHolding[p.firstIndexOfType(type)];
		startAsking(added);
		for (int k = 1; k < 4; k++) {
			int other = (seat + k) % 4;
			MJPlayer o = mjPlayers[other];
			int[] count = o.countTypes();
			count[type]++;
			if (isWinningHand(count, o.cardPatternIndex.size())) {
				Vector orders = new Vector();
				orders.addElement(new ThinkingOrder(MJ_ACT_WIN, other, added));
				addAsked(other, orders);
			}
		}
		gameState = MJ_STATE_ASK_ROB;
		askNext();
	}

	private void finishAddedKong() {
		MJPlayer p = mjPlayers[getCardToken];
		p.removeType(askCard >> 2);
		p.sortDisplay(-1);
		if (claim != null) {
			robbedKong = true;
			mjPlayers[claim.iIndexPlayer].addCard(askCard);
			win(claim.iIndexPlayer, getCardToken, askCard);
			return;
		}
		p.extendPung(askCard);
		kongDone(getCardToken);
	}

	private void kongDone(int seat) {
		kongDraw = true;
		event = MJ_EVENT_KONG;
		eventPlayer = seat;
		eventPlayer2 = -1;
		gameState = MJ_STATE_AFTER_KONG;
	}

	/** from is the seat that dealt in, -1 for a self-drawn win; card is the winning tile. */
	private void win(int seat, int from, int card) {
		MJPlayer p = mjPlayers[seat];
		winCard = card;
		gameResult = from < 0 ? 2 : 1;
		winPlayer = seat;
		loser = from;
		p.sortHand();
		for (int i = 0; i < p.holdingLength; i++)
			p.cardShow[p.showLength++] = p.cardHolding[i];
		stopAsking();
		event = MJ_EVENT_WIN;
		eventPlayer = seat;
		eventPlayer2 = from;
		gameState = MJ_STATE_OVER;
		nextStarter = gameStarter;
		nextWind = gameWind;
		if (seat != gameStarter) {
			nextStarter = (gameStarter + 1) % 4;
			if (nextStarter == firstStarter)
				nextWind = (gameWind + 1) % 4;
		}
	}

	private void endDrawnRound() {
		gameResult = 3;
		winPlayer = -1;
		loser = -1;
		stopAsking();
		gameState = MJ_STATE_OVER;
		nextStarter = gameStarter;
		nextWind = gameWind;
	}

	/**
	 * The patterns of the winner's hand (concealed tiles in cardHolding, melds in cardShow), read
	 * the way that scores the most fan; MJ_WO_NO_SCORE alone when none applies.
	 */
	public short[] winScore(int seat) {
		MJPlayer p = mjPlayers[seat];
		int melds = p.cardPatternIndex.size();
		int[] count = p.countTypes();
		int[] all = p.countTypes();
		int pos = 0;
		for (int i = 0; i < melds; i++) {
			setKind[i] = ((Integer) p.cardPatternIndex.elementAt(i)).intValue();
			setType[i] = p.cardShow[pos] >> 2;
			setOpen[i] = !p.isConcealedMeld(i);
			for (int j = 0; j < 3; j++)
				all[setKind[i] == MJ_MELD_CHOW ? setType[i] + j : setType[i]]++;
			pos += setKind[i] == MJ_MELD_KONG ? 4 : 3;
		}
		commonFound = commonPatterns(p, count, all, melds);
		bestPatterns = null;
		bestFan = -1;
		if (melds == 0) {
			if (isThirteenOrphans(count)) {
				Vector v = new Vector();
				v.addElement(new Integer(MJ_WO_ORPHANS));
				consider(v, commonFound, false);
			}
			if (isSevenPairs(count)) {
				Vector v = new Vector();
				v.addElement(new Integer(MJ_WO_SEVEN_PAIRS));
				consider(v, commonFound, true);
			}
		}
		for (int t = 0; t < MJ_TYPES; t++) {
			if (count[t] >= 2) {
				count[t] -= 2;
				readSets(seat, count, 0, melds, t);
				count[t] += 2;
			}
		}
		if (bestPatterns == null)
			bestPatterns = new Vector();
		if (bestPatterns.size() == 0)
			bestPatterns.addElement(new Integer(MJ_WO_NO_SCORE));
		short[] result = new short[bestPatterns.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = (short) ((Integer) bestPatterns.elementAt(i)).intValue();
		return result;
	}

	/** Every way of reading the rest of the hand as sets, each one scored. */
	private void readSets(int seat, int[] count, int type, int n, int pair) {
		while (type < MJ_TYPES && count[type] == 0)
			type++;
		if (type == MJ_TYPES) {
			if (n == 4)
				considerSets(seat, pair);
			return;
		}
		if (n == 4)
			return;
		setOpen[n] = false;
		if (count[type] >= 3) {
			count[type] -= 3;
			setType[n] = type;
			setKind[n] = MJ_MELD_PUNG;
			readSets(seat, count, type, n + 1, pair);
			count[type] += 3;
		}
		if (type < MJ_FIRST_WIND && type % 9 <= 6 && count[type + 1] > 0 && count[type + 2] > 0) {
			count[type]--;
			count[type + 1]--;
			count[type + 2]--;
			setType[n] = type;
			setKind[n] = MJ_MELD_CHOW;
			readSets(seat, count, type, n + 1, pair);
			count[type]++;
			count[type + 1]++;
			count[type + 2]++;
		}
	}

	private void considerSets(int seat, int pair) {
		Vector v = new Vector();
		int dragons = 0;
		int winds = 0;
		int chows = 0;
		int kongs = 0;
		boolean concealed = true;
		int seatWind = MJ_FIRST_WIND + seatWind(seat);
		int prevailingWind = MJ_FIRST_WIND + gameWind;
		boolean seatPung = false;
		boolean prevailingPung = false;
		for (int i = 0; i < 4; i++) {
			int t = setType[i];
			if (setOpen[i])
				concealed = false;
			if (setKind[i] == MJ_MELD_CHOW) {
				chows++;
				continue;
			}
			if (setKind[i] == MJ_MELD_KONG)
				kongs++;
			if (t >= MJ_FIRST_DRAGON)
				dragons++;
			else if (t >= MJ_FIRST_WIND)
				winds++;
			if (t == seatWind)
				seatPung = true;
			if (t == prevailingWind)
				prevailingPung = true;
		}
		if (dragons == 3)
			v.addElement(new Integer(MJ_WO_GREAT_DRAGONS));
		else if (dragons == 2 && pair >= MJ_FIRST_DRAGON)
			v.addElement(new Integer(MJ_WO_SMALL_DRAGONS));
		else if (dragons == 2)
			v.addElement(new Integer(MJ_WO_TWO_DRAGONS));
		else if (dragons == 1)
			v.addElement(new Integer(MJ_WO_ONE_DRAGON));
		if (winds == 4) {
			v.addElement(new Integer(MJ_WO_GREAT_WINDS));
		} else if (winds == 3 && pair >= MJ_FIRST_WIND && pair < MJ_FIRST_DRAGON) {
			v.addElement(new Integer(MJ_WO_SMALL_WINDS));
		} else {
			if (seatPung)
				v.addElement(new Integer(MJ_WO_SEAT_WIND));
			if (prevailingPung)
				v.addElement(new Integer(MJ_WO_PREVAILING_WIND));
		}
		if (chows == 4)
			v.addElement(new Integer(MJ_WO_ALL_CHOWS));
		if (chows == 0) {
			v.addElement(new Integer(MJ_WO_ALL_PUNGS));
			// won on a discard, the pung it completes is not concealed
			if (concealed && (gameResult == 2 || winCard >> 2 == pair))
				v.addElement(new Integer(MJ_WO_CONCEALED_PUNGS));
		}
		if (kongs == 4)
			v.addElement(new Integer(MJ_WO_FOUR_KONGS));
		consider(v, commonFound, true);
	}

	/** Keeps the reading with the most fan; mixed terminals only where the shape allows it. */
	private void consider(Vector shape, Vector common, boolean terminals) {
		Vector v = new Vector();
		for (int i = 0; i < shape.size(); i++)
			v.addElement(shape.elementAt(i));
		for (int i = 0; i < common.size(); i++) {
			Integer pattern = (Integer) common.elementAt(i);
			if (terminals || pattern.intValue() != MJ_WO_MIXED_TERMINALS)
				v.addElement(pattern);
		}
		int fan = 0;
		for (int i = 0; i < v.size(); i++)
			fan += WO_INFO_SCORE[((Integer) v.elementAt(i)).intValue()];
		if (fan > bestFan) {
			bestFan = fan;
			bestPatterns = v;
		}
	}

	/** Patterns that do not depend on how the hand is read. */
	private Vector commonPatterns(MJPlayer p, int[] count, int[] all, int melds) {
		Vector v = new Vector();
		boolean selfDrawn = gameResult == 2;
		if (selfDrawn)
			v.addElement(new Integer(MJ_WO_SELF_DRAWN));
		if (robbedKong)
			v.addElement(new Integer(MJ_WO_ROB_KONG));
		if (selfDrawn && nextCard >= MJ_TOTAL_CARD)
			v.addElement(new Integer(MJ_WO_LAST_TILE));
		if (selfDrawn && kongDraw)
			v.addElement(new Integer(MJ_WO_KONG_REPLACEMENT));
		if (selfDrawn && discardCount == 0 && p.position == gameStarter)
			v.addElement(new Integer(MJ_WO_HEAVENLY));
		if (!selfDrawn && discardCount == 1 && !robbedKong)
			v.addElement(new Integer(MJ_WO_EARTHLY));
		int suits = 0;
		boolean honours = false;
		boolean terminalsOnly = true;
		for (int t = 0; t < MJ_TYPES; t++) {
			if (all[t] == 0)
				continue;
			if (t >= MJ_FIRST_WIND) {
				honours = true;
			} else {
				suits |= 1 << (t / 9);
				if (t % 9 != 0 && t % 9 != 8)
					terminalsOnly = false;
			}
		}
		if (suits == 0) {
			v.addElement(new Integer(MJ_WO_ALL_HONOURS));
		} else if (suits == 1 || suits == 2 || suits == 4) {
			v.addElement(new Integer(honours ? MJ_WO_MIXED_SUIT : MJ_WO_PURE_SUIT));
			if (!honours && melds == 0 && isNineGates(count, suits == 1 ? 0 : suits == 2 ? 9 : 18))
				v.addElement(new Integer(MJ_WO_NINE_GATES));
		}
		if (suits != 0 && terminalsOnly)
			v.addElement(new Integer(honours ? MJ_WO_MIXED_TERMINALS : MJ_WO_ALL_TERMINALS));
		int wind = seatWind(p.position);
		if (p.flowerLength == 0) {
			v.addElement(new Integer(MJ_WO_NO_FLOWER));
		} else if (p.flowerLength == 8) {
			v.addElement(new Integer(MJ_WO_ALL_FLOWERS));
		} else {
			boolean[] has = new boolean[8];
			for (int i = 0; i < p.flowerLength; i++)
				has[p.cardFlower[i] - MJ_FIRST_FLOWER] = true;
			if (has[0] && has[1] && has[2] && has[3] || has[4] && has[5] && has[6] && has[7])
				v.addElement(new Integer(MJ_WO_FLOWER_SET));
			int own = (has[wind] ? 1 : 0) + (has[4 + wind] ? 1 : 0);
			if (own == 1)
				v.addElement(new Integer(MJ_WO_OWN_FLOWER));
			else if (own == 2)
				v.addElement(new Integer(MJ_WO_TWO_OWN_FLOWERS));
		}
		return v;
	}

	/** The seat's wind, 0 (east) for the dealer. */
	int seatWind(int seat) {
		return (seat - gameStarter + 4) % 4;
	}

	private static boolean isNineGates(int[] count, int first) {
		if (count[first] < 3 || count[first + 8] < 3)
			return false;
		for (int i = 1; i < 8; i++)
			if (count[first + i] == 0)
				return false;
		return true;
	}

	/** count: tile types of the concealed tiles; melds: exposed sets beside them. */
	static boolean isWinningHand(int[] count, int melds) {
		if (melds == 0 && (isSevenPairs(count) || isThirteenOrphans(count)))
			return true;
		for (int t = 0; t < MJ_TYPES; t++) {
			if (count[t] >= 2) {
				count[t] -= 2;
				boolean sets = isAllSets(count, 0);
				count[t] += 2;
				if (sets)
					return true;
			}
		}
		return false;
	}

	private static boolean isAllSets(int[] count, int t) {
		while (t < MJ_TYPES && count[t] == 0)
			t++;
		if (t == MJ_TYPES)
			return true;
		boolean ok = false;
		if (count[t] >= 3) {
			count[t] -= 3;
			ok = isAllSets(count, t);
			count[t] += 3;
		}
		if (!ok && t < MJ_FIRST_WIND && t % 9 <= 6 && count[t + 1] > 0 && count[t + 2] > 0) {
			count[t]--;
			count[t + 1]--;
			count[t + 2]--;
			ok = isAllSets(count, t);
			count[t]++;
			count[t + 1]++;
			count[t + 2]++;
		}
		return ok;
	}

	/** Seven different pairs, nothing else. */
	private static boolean isSevenPairs(int[] count) {
		int pairs = 0;
		for (int t = 0; t < MJ_TYPES; t++) {
			if (count[t] == 2)
				pairs++;
			else if (count[t] != 0)
				return false;
		}
		return pairs == 7;
	}

	/** One of each terminal and honour and one more of any of them. */
	private static boolean isThirteenOrphans(int[] count) {
		int total = 0;
		for (int t = 0; t < MJ_TYPES; t++) {
			boolean orphan = t >= MJ_FIRST_WIND || t % 9 == 0 || t % 9 == 8;
			if (orphan && count[t] == 0 || !orphan && count[t] != 0)
				return false;
			total += count[t];
		}
		return total == 14;
	}
}
