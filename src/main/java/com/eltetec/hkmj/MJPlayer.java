package com.eltetec.hkmj;

import java.util.Vector;

/**
 * One seat: its concealed tiles, melds and flowers, and the computer player's decisions. The AI
 * methods answer the question the game is asking this seat the way a player would, by setting
 * the game's replyThinkingIndex and reply.
 */
public class MJPlayer implements MJConfig {
	public int position;
	public int[] cardHolding = new int[14];
	public int holdingLength;
	/** Indexes into cardHolding in display order: sorted, the tile just drawn last. */
	public int[] cardDisplayHolding = new int[14];
	/** Melds in order (3 tiles, 4 for a kong); after a win the rest of the hand follows. */
	public int[] cardShow = new int[18];
	public int showLength;
	/** One Integer per meld: MJ_MELD_CHOW, MJ_MELD_PUNG or MJ_MELD_KONG. */
	public Vector cardPatternIndex = new Vector();
	public int[] cardFlower = new int[8];
	public int flowerLength;

	private MJGame game;
	/** Bit i set: meld i is a concealed kong. */
	private int concealedMelds;
	/** Shanten after the throw bestThrow chose. */
	private int throwShanten;

	public MJPlayer(MJGame game, int position) {
		this.game = game;
		this.position = position;
	}

	void reset() {
		holdingLength = 0;
		showLength = 0;
		cardPatternIndex.removeAllElements();
		flowerLength = 0;
		concealedMelds = 0;
	}

	void addCard(int card) {
		cardHolding[holdingLength++] = card;
	}

	int removeAt(int index) {
		int card = cardHolding[index];
		holdingLength--;
		for (int i = index; i < holdingLength; i++)
			cardHolding[i] = cardHolding[i + 1];
		return card;
	}

	int removeType(int type) {
		return removeAt(firstIndexOfType(type));
	}

	int firstIndexOfType(int type) {
		for (int i = 0; i < holdingLength; i++)
			if (cardHolding[i] >> 2 == type)
				return i;
		return -1;
	}

	int[] countTypes() {
		int[] count = new int[MJ_TYPES];
		for (int i = 0; i < holdingLength; i++)
			count[cardHolding[i] >> 2]++;
		return count;
	}

	/** Display order sorted by tile, with cardHolding[last] moved to the end (-1: none). */
	void sortDisplay(int last) {
		int n = 0;
		for (int i = 0; i < holdingLength; i++) {
			if (i == last)
				continue;
			int j = n++;
			while (j > 0 && cardHolding[cardDisplayHolding[j - 1]] > cardHolding[i]) {
				cardDisplayHolding[j] = cardDisplayHolding[j - 1];
				j--;
			}
			cardDisplayHolding[j] = i;
		}
		if (last >= 0)
			cardDisplayHolding[n] = last;
	}

	/** Sorts cardHolding itself (the winner's hand is shown in that order). */
	void sortHand() {
		sortDisplay(-1);
		int[] sorted = new int[holdingLength];
		for (int i = 0; i < holdingLength; i++)
			sorted[i] = cardHolding[cardDisplayHolding[i]];
		for (int i = 0; i < holdingLength; i++) {
			cardHolding[i] = sorted[i];
			cardDisplayHolding[i] = i;
		}
	}

	void addMeld(int[] cards, int kind, boolean concealed) {
		if (concealed)
			concealedMelds |= 1 << cardPatternIndex.size();
		int n = kind == MJ_MELD_KONG ? 4 : 3;
		for (int i = 0; i < n; i++)
			cardShow[showLength++] = cards[i];
		cardPatternIndex.addElement(new Integer(kind));
		sortDisplay(-1);
	}

	boolean isConcealedMeld(int meld) {
		return (concealedMelds & (1 << meld)) != 0;
	}

	/** The meld index of an exposed pung of that type, -1 when there is none. */
	int pungOfType(int type) {
		int pos = 0;
		for (int i = 0; i < cardPatternIndex.size(); i++) {
			int kind = ((Integer) cardPatternIndex.elementAt(i)).intValue();
			if (kind == MJ_MELD_PUNG && cardShow[pos] >> 2 == type)
				return i;
			pos += kind == MJ_MELD_KONG ? 4 : 3;
		}
		return -1;
	}

	/** Turns the pung of card's type into a kong, the card placed fourth. */
	void extendPung(int card) {
		int meld = pungOfType(card >> 2);
		int pos = 0;
		for (int i = 0; i <= meld; i++)
			pos += ((Integer) cardPatternIndex.elementAt(i)).intValue() == MJ_MELD_KONG ? 4 : 3;
		for (int i = showLength; i > pos; i--)
			cardShow[i] = cardShow[i - 1];
		cardShow[pos] = card;
		showLength++;
		cardPatternIndex.setElementAt(new Integer(MJ_MELD_KONG), meld);
	}

	/** Takes a win; otherwise the self-drawn win offered is all this is asked about. */
	public void aiSpecialActionConsiderLv1() {
		ThinkingOrder order = (ThinkingOrder) game.processingThinkingOrder.elementAt(game.replyThinkingIndex);
		answer(game.replyThinkingIndex, order.iRefCard);
	}

	/**
	 * Own turn: wins if offered, kongs when that leaves the hand no further from ready than the
	 * best throw, else throws the least useful tile.
	 */
	public void aiThrowCardConsiderLv1() {
		Vector orders = game.processingThinkingOrder;
		int last = orders.size() - 1;
		for (int i = 0; i < last; i++) {
			ThinkingOrder order = (ThinkingOrder) orders.elementAt(i);
			if (order.iActionIndex == MJ_ACT_SELF_WIN) {
				answer(i, order.iRefCard);
				return;
			}
		}
		int[] count = countTypes();
		int melds = cardPatternIndex.size();
		int throwIndex = bestThrow(count, melds);
		for (int i = 0; i < last; i++) {
			ThinkingOrder order = (ThinkingOrder) orders.elementAt(i);
			int type = (order.iRefCard - MJ_TOTAL_CARD) >> 2;
			int taken = count[type] == 4 ? 4 : 1;
			count[type] -= taken;
			int after = shanten(count, taken == 4 ? melds + 1 : melds);
			count[type] += taken;
			if (after <= throwShanten) {
				answer(i, order.iRefCard);
				return;
			}
		}
		answer(last, throwIndex);
	}

	/**
	 * Another seat's discard (or a kong to rob): wins if offered; claims a set when it brings the
	 * hand closer to ready, a kong or a scoring honour pung when it does not set it back; else
	 * passes.
	 */
	public void aiThrowCardActionConsiderLv1() {
		Vector orders = game.processingThinkingOrder;
		int[] count = countTypes();
		int melds = cardPatternIndex.size();
		int now = shanten(count, melds);
		int choice = -1;
		int choiceShanten = now + 1;
		for (int i = 0; i < orders.size(); i++) {
			ThinkingOrder order = (ThinkingOrder) orders.elementAt(i);
			int type = order.iRefCard >> 2;
			int action = order.iActionIndex;
			if (action == MJ_ACT_WIN) {
				answer(i, order.iRefCard);
				return;
			}
			int after;
			boolean evenIsGood = action == MJ_ACT_KONG;
			if (action == MJ_ACT_KONG) {
				count[type] -= 3;
				after = shanten(count, melds + 1);
				count[type] += 3;
			} else {
				int t1 = type;
				int t2 = type;
				if (action == MJ_ACT_CHOW_HIGH) {
					t1 = type - 2;
					t2 = type - 1;
				} else if (action == MJ_ACT_CHOW_MIDDLE) {
					t1 = type - 1;
					t2 = type + 1;
				} else if (action == MJ_ACT_CHOW_LOW) {
					t1 = type + 1;
					t2 = type + 2;
				} else {
					evenIsGood = isScoringHonour(type);
				}
				count[t1]--;
				count[t2]--;
				after = minThrowShanten(count, melds + 1);
				count[t1]++;
				count[t2]++;
			}
			if ((after < now || evenIsGood && after == now) && after < choiceShanten) {
				choice = i;
				choiceShanten = after;
			}
		}
		if (choice < 0)
			game.reply = -1;
		else
			answer(choice, ((ThinkingOrder) orders.elementAt(choice)).iRefCard);
	}

	private void answer(int orderIndex, int value) {
		game.replyThinkingIndex = orderIndex;
		game.reply = value;
	}

	private boolean isScoringHonour(int type) {
		return type >= MJ_FIRST_DRAGON
				|| type == MJ_FIRST_WIND + game.seatWind(position)
				|| type == MJ_FIRST_WIND + game.gameWind;
	}

	/** The cardHolding index to throw: the fewest tiles from ready, then the least connected. */
	private int bestThrow(int[] count, int melds) {
		int best = -1;
		int bestKeep = 0;
		throwShanten = 99;
		for (int i = 0; i < holdingLength; i++) {
			int type = cardHolding[i] >> 2;
			if (firstIndexOfType(type) != i)
				continue;
			count[type]--;
			int s = shanten(count, melds);
			count[type]++;
			int keep = keepValue(count, type);
			if (s < throwShanten || s == throwShanten && keep < bestKeep) {
				best = i;
				throwShanten = s;
				bestKeep = keep;
			}
		}
		return best;
	}

	private static int minThrowShanten(int[] count, int melds) {
		int best = 99;
		for (int t = 0; t < MJ_TYPES; t++) {
			if (count[t] == 0)
				continue;
			count[t]--;
			int s = shanten(count, melds);
			count[t]++;
			if (s < best)
				best = s;
		}
		return best;
	}

	/** How much a tile is worth keeping: its copies, its neighbours, a scoring honour. */
	private int keepValue(int[] count, int type) {
		int value = (count[type] - 1) * 3;
		if (type >= MJ_FIRST_WIND)
			return value + (isScoringHonour(type) ? 1 : 0);
		int rank = type % 9;
		for (int d = -2; d <= 2; d++) {
			if (d != 0 && rank + d >= 0 && rank + d <= 8)
				value += count[type + d] * (d == 1 || d == -1 ? 2 : 1);
		}
		if (rank != 0 && rank != 8)
			value++;
		return value;
	}

	/**
	 * Tiles short of ready for the concealed tiles in count beside melds exposed sets: -1 is a
	 * complete hand, 0 a ready one.
	 */
	static int shanten(int[] count, int melds) {
		int best = search(count, 0, 0, 0, 0, 4 - melds);
		if (melds == 0) {
			int pairs = 0;
			int kinds = 0;
			for (int t = 0; t < MJ_TYPES; t++) {
				if (count[t] > 0)
					kinds++;
				if (count[t] >= 2)
					pairs++;
			}
			int seven = 6 - pairs + (kinds < 7 ? 7 - kinds : 0);
			if (seven < best)
				best = seven;
		}
		return best;
	}

	private static int search(int[] c, int t, int sets, int partials, int pair, int need) {
		while (t < MJ_TYPES && c[t] == 0)
			t++;
		if (t == MJ_TYPES) {
			int p = partials;
			if (sets + p > need)
				p = need - sets;
			return 2 * (need - sets) - p - pair;
		}
		int best = 99;
		int r;
		boolean suit = t < MJ_FIRST_WIND;
		int rank = t % 9;
		if (c[t] >= 3) {
			c[t] -= 3;
			r = search(c, t, sets + 1, partials, pair, need);
			c[t] += 3;
			if (r < best)
				best = r;
		}
		if (suit && rank <= 6 && c[t + 1] > 0 && c[t + 2] > 0) {
			c[t]--;
			c[t + 1]--;
			c[t + 2]--;
			r = search(c, t, sets + 1, partials, pair, need);
			c[t]++;
			c[t + 1]++;
			c[t + 2]++;
			if (r < best)
				best = r;
		}
		if (c[t] >= 2) {
			c[t] -= 2;
			if (pair == 0) {
				r = search(c, t, sets, partials, 1, need);
				if (r < best)
					best = r;
			}
			if (sets + partials < need) {
				r = search(c, t, sets, partials + 1, pair, need);
				if (r < best)
					best = r;
			}
			c[t] += 2;
		}
		if (suit && sets + partials < need) {
			for (int d = 1; d <= 2; d++) {
				if (rank + d <= 8 && c[t + d] > 0) {
					c[t]--;
					c[t + d]--;
					r = search(c, t, sets, partials + 1, pair, need);
					c[t]++;
					c[t + d]++;
					if (r < best)
						best = r;
				}
			}
		}
		c[t]--;
		r = search(c, t, sets, partials, pair, need);
		c[t]++;
		if (r < best)
			best = r;
		return best;
	}
}
