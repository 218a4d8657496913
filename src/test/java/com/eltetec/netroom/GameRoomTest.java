/*
 * Checks GameRoom.playerLeave on four seats where player "5" holds seats 0 and 2. A leave with
 * false sets each of that player's seats to "-1" and type '7' and clears its GamePlayer; a leave
 * with true sets "-9" and type '8'. Other seats keep their values.
 */
package com.eltetec.netroom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Job 17: a leaving player's seats go back to waiting, or to left and disconnected.
 */
public class GameRoomTest {

	@Test
	public void playerLeaveFreesEverySeatOfThatPlayer() {
		GameRoom room = new GameRoom();
		room.player = new String[] { "5", "6", "5", "7" };
		room.playerType = new char[] { '0', '1', '0', '0' };
		room.gamePlayer[0] = new GamePlayer();
		room.gamePlayer[2] = new GamePlayer();

		room.playerLeave("5", false);
		assertArrayEquals(new String[] { "-1", "6", "-1", "7" }, room.player);
		assertArrayEquals(new char[] { '7', '1', '7', '0' }, room.playerType);
		assertNull(room.gamePlayer[2]);

		room.playerLeave("7", true);
		assertArrayEquals(new String[] { "-1", "6", "-1", "-9" }, room.player);
		assertArrayEquals(new char[] { '7', '1', '7', '8' }, room.playerType);
	}
}
