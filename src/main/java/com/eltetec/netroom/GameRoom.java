/*
 * Tracks four seats through three parallel arrays that share a seat index: player IDs, player
 * profiles and a one-character seat type. playerLeave clears every seat that holds a given ID.
 */
package com.eltetec.netroom;

/**
 * <p>Title: games/common/netroom</p>
 */

public class GameRoom {
    public boolean passwordLock = false;
    public String roomID = "";
    public String roomName = "";
    public String[] player = {"-1", "-1", "-1", "-1"};
    public GamePlayer[] gamePlayer = new GamePlayer[4];
    /**
     * Read against the constants below, seat 0 starts as a mobile player, seats 1 and 3 as AI and
     * seat 2 as waiting, while all four IDs start as the waiting marker "-1".
     */
    public char[] playerType = {'0','9','7','9'};
    public static final char PLAYER_TYPE_MOBILE_PLAYER = '0';
    public static final char PLAYER_TYPE_PC_PLAYER = '1';
    public static final char PLAYER_TYPE_WAITING = '7';
    public static final char PLAYER_TYPE_DISCONNECTED = '8';
    public static final char PLAYER_TYPE_AI = '9';
    public static final String PLAYER_WAITING = "-1";
    public static final String PLAYER_LEAVE = "-9";
    public static final String PLAYER_AI = "-10";
    /**
     * Checks all four seats without stopping at the first match. A reconnection marks the seat
     * disconnected with ID "-9"; otherwise the seat returns to waiting with "-1". An ID in no seat
     * changes nothing.
     */
    public void playerLeave(String userID, boolean isReconnection) {
        for (int i = 0; i < this.player.length; i++) {
            if (player[i].equals(userID)) {
                if (isReconnection) {
                    this.gamePlayer[i] = null;
                    this.player[i] = PLAYER_LEAVE;
                    this.playerType[i] = PLAYER_TYPE_DISCONNECTED;
                }
                else {
                    this.gamePlayer[i] = null;
                    this.player[i] = PLAYER_WAITING;
                    this.playerType[i] = PLAYER_TYPE_WAITING;
                }
            }
        }
    }
}
