package com.eltetec.hkmj;

/**
 * One option offered to a seat: the action (MJConfig MJ_ACT_*), the seat it is offered to and
 * the tile it concerns (for own-turn kongs the tile plus 144).
 */
public class ThinkingOrder {
	public int iActionIndex;
	public int iIndexPlayer;
	public int iRefCard;

	public ThinkingOrder(int actionIndex, int indexPlayer, int refCard) {
		iActionIndex = actionIndex;
		iIndexPlayer = indexPlayer;
		iRefCard = refCard;
	}
}
