/*
 * Public-field record of one player's profile; GameRoom keeps one per seat and sets it to null
 * when that player leaves.
 */
package com.eltetec.netroom;

/**
 * <p>Title: games/common/netroom</p>
 * <p>Description:匹配排行榜用户属性</p>
 */

public class GamePlayer {
    public String playerID = "";
    public String nickname = "";
    public String location = "";
    public int colorState = 0;
    public int connectRank = 0;
    public String ranking = "";
    public int playerPhotoIndex = 0;
    public GamePlayer() {
    }
}
