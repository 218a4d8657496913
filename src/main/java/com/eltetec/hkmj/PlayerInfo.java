package com.eltetec.hkmj;

/**
 * A computer character as read from cs.dat: portrait index, name and its two messages.
 */
public class PlayerInfo {
	public int imageFaceIndex;
	public String stringName;
	public String stringMessage1;
	public String stringMessage2;
}
