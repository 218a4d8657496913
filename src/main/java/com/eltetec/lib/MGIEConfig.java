package com.eltetec.lib;

/**
 * Key indexes that MGIECanvas.keyPressed gives in schKeyIdx. The digit keys 0-4 and 7-9 are
 * their own index; index 5 is the digit key 6 and index 6 the digit key 5.
 */
public interface MGIEConfig {

	public static final int KEY_IDX_NONE = -1;

	public static final int KEY_IDX_NUM5 = 6;
	public static final int KEY_IDX_NUM6 = 5;

	public static final int KEY_IDX_UP = 14;
	public static final int KEY_IDX_DOWN = 15;
	public static final int KEY_IDX_LEFT = 16;
	public static final int KEY_IDX_RIGHT = 17;
	public static final int KEY_IDX_FIRE = 18;
	public static final int KEY_IDX_STAR = 19;
	public static final int KEY_IDX_POUND = 20;
	/**
	 * The left soft key (OK) and the right soft key (back).
	 */
	public static final int KEY_IDX_SOFT_LEFT = 21;
	public static final int KEY_IDX_SOFT_RIGHT = 22;
	/**
	 * A select key that the device does not report as the fire game action.
	 */
	public static final int KEY_IDX_SELECT = 23;

	/**
	 * MicroEmulator's key codes for the soft keys and the select key.
	 */
	public static final int KEY_CODE_SOFT_LEFT = -6;
	public static final int KEY_CODE_SOFT_RIGHT = -7;
	public static final int KEY_CODE_SELECT = -5;

	/**
	 * Number of image slots; the ids are GameConfig's IMAGE_* values.
	 */
	public static final int IMAGE_TOTAL = 72;
}
