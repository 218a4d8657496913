package com.eltetec.lib;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Game canvas: images loaded from one image file, key presses turned into key indexes, and
 * static drawing helpers.
 *
 * The image file is a 2-byte count, then for each image id in order a 4-byte big-endian length
 * and that many bytes of PNG data.
 */
public abstract class MGIECanvas extends Canvas implements MGIEConfig {

	public static final Font F_SMALL = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);

	/**
	 * Loaded images by id. A slot is null until loadImage loads it.
	 */
	public static Image[] images = new Image[IMAGE_TOTAL];

	/**
	 * Jar resource that loadImage reads.
	 */
	static String imageFile = "/res.dat";

	public boolean isLoading = false;

	/**
	 * Index of the last key handed out by handleKey.
	 */
	public int schKeyIdx = KEY_IDX_NONE;

	private int pressedKeyIdx = KEY_IDX_NONE;
	private boolean isKeyPressed = false;

	/**
	 * The screens draw their own soft key marks, so the canvas takes the whole display.
	 */
	public MGIECanvas(MIDlet midlet) {
		setFullScreenMode(true);
	}

	public abstract void drawCanvas(Graphics g);

	public abstract void canvasPaused();

	public abstract void canvasResumed();

	protected void paint(Graphics g) {
		drawCanvas(g);
	}

	protected void hideNotify() {
		canvasPaused();
	}

	protected void showNotify() {
		canvasResumed();
	}

	public void repaintCanvas() {
		repaint();
		serviceRepaints();
	}

	// -------------------------[keys]-------------------------

	/**
	 * Digits, '*', '#' and the soft keys are read from the key code first, because MicroEmulator
	 * may also give the digits 2, 4, 6 and 8 a game action.
	 */
	protected void keyPressed(int keyCode) {
		int idx = KEY_IDX_NONE;
		if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
			idx = keyCode - KEY_NUM0;
			if (idx == 5)
				idx = KEY_IDX_NUM5;
			else if (idx == 6)
				idx = KEY_IDX_NUM6;
		} else if (keyCode == KEY_STAR) {
			idx = KEY_IDX_STAR;
		} else if (keyCode == KEY_POUND) {
			idx = KEY_IDX_POUND;
		} else if (keyCode == KEY_CODE_SOFT_LEFT) {
			idx = KEY_IDX_SOFT_LEFT;
		} else if (keyCode == KEY_CODE_SOFT_RIGHT) {
			idx = KEY_IDX_SOFT_RIGHT;
		} else {
			int action = 0;
			try {
				action = getGameAction(keyCode);
			} catch (IllegalArgumentException e) {
			}
			switch (action) {
			case UP:
				idx = KEY_IDX_UP;
				break;
			case DOWN:
				idx = KEY_IDX_DOWN;
				break;
			case LEFT:
				idx = KEY_IDX_LEFT;
				break;
			case RIGHT:
				idx = KEY_IDX_RIGHT;
				break;
			case FIRE:
				idx = KEY_IDX_FIRE;
				break;
			default:
				if (keyCode == KEY_CODE_SELECT)
					idx = KEY_IDX_SELECT;
				break;
			}
		}
		synchronized (this) {
			pressedKeyIdx = idx;
			isKeyPressed = true;
		}
	}

	/**
	 * Hands out the press not yet handled: true once for it, with its index in schKeyIdx.
	 */
	public synchronized boolean handleKey() {
		if (!isKeyPressed)
			return false;
		isKeyPressed = false;
		schKeyIdx = pressedKeyIdx;
		return true;
	}

	// -------------------------[images]-------------------------

	/**
	 * "data://name" names the jar resource "/name".
	 */
	public static void setImageFile(String file) {
		if (file.startsWith("data://"))
			imageFile = "/" + file.substring(7);
		else
			imageFile = file;
	}

	/**
	 * Bytes of a jar resource, null when it is missing.
	 */
	public static byte[] readFile(String name) {
		InputStream in = MGIECanvas.class.getResourceAsStream(name);
		if (in == null)
			return null;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return out.toByteArray();
		} catch (Exception e) {
			return null;
		} finally {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Loads the images of the given ids from the image file into images[].
	 */
	public void loadImage(int[] ids) throws Exception {
		isLoading = true;
		try {
			byte[] data = readFile(imageFile);
			if (data == null)
				throw new Exception("missing " + imageFile);
			int[][] index = readIndex(data);
			for (int i = 0; i < ids.length; i++) {
				int id = ids[i];
				images[id] = Image.createImage(data, index[0][id], index[1][id]);
			}
		} finally {
			isLoading = false;
		}
	}

	/**
	 * For a file in the image file's layout: index[0][i] is where entry i starts in data and
	 * index[1][i] its length.
	 */
	static int[][] readIndex(byte[] data) {
		int count = ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
		int[][] index = new int[2][count];
		int pos = 2;
		for (int i = 0; i < count; i++) {
			index[1][i] = ((data[pos] & 0xFF) << 24) | ((data[pos + 1] & 0xFF) << 16)
					| ((data[pos + 2] & 0xFF) << 8) | (data[pos + 3] & 0xFF);
			index[0][i] = pos + 4;
			pos = index[0][i] + index[1][i];
		}
		return index;
	}

	public static void unloadAllImage() {
		for (int i = 0; i < images.length; i++)
			images[i] = null;
	}

	// -------------------------[drawing]-------------------------

	public static void drawImage(Graphics g, Image img, int x, int y, int anchor) {
		g.drawImage(img, x, y, anchor);
	}

	/**
	 * Draws the w x h part of img that starts at srcX, srcY, with its top left corner at x, y.
	 * The clip is left set to that area; resetClip restores it.
	 */
	public static void drawClipImage(Graphics g, Image img, int x, int y, int srcX,
			int srcY, int w, int h) {
		g.setClip(x, y, w, h);
		g.drawImage(img, x - srcX, y - srcY, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Clips to nothing but the drawing surface again.
	 */
	public static void resetClip(Graphics g) {
		g.setClip(0, 0, Short.MAX_VALUE, Short.MAX_VALUE);
	}

	public static void drawString(Graphics g, String s, int x, int y, int anchor) {
		g.drawString(s, x, y, anchor);
	}

	public static void drawString(Graphics g, String s, int x, int y, int anchor,
			int color) {
		g.setColor(color);
		g.drawString(s, x, y, anchor);
	}

	/**
	 * Draws s in color with a 1-pixel outline in outlineColor.
	 */
	public static void drawRoundString(Graphics g, String s, int x, int y, int anchor,
			int color, int outlineColor) {
		g.setColor(outlineColor);
		g.drawString(s, x - 1, y, anchor);
		g.drawString(s, x + 1, y, anchor);
		g.drawString(s, x, y - 1, anchor);
		g.drawString(s, x, y + 1, anchor);
		g.setColor(color);
		g.drawString(s, x, y, anchor);
	}

	public static void fillRect(Graphics g, int x, int y, int w, int h) {
		g.fillRect(x, y, w, h);
	}

	public static void fillRect(Graphics g, int x, int y, int w, int h, int color) {
		g.setColor(color);
		g.fillRect(x, y, w, h);
	}

	/**
	 * The outline of Graphics.drawRect: w + 1 by h + 1 pixels.
	 */
	public static void drawRect(Graphics g, int x, int y, int w, int h, int color) {
		g.setColor(color);
		g.drawRect(x, y, w, h);
	}

	/**
	 * A frame inside the w x h area, lineW pixels wide at the sides and lineH pixels high at the
	 * top and bottom.
	 */
	public static void drawRect(Graphics g, int x, int y, int w, int h, int lineW,
			int lineH, int color) {
		g.setColor(color);
		g.fillRect(x, y, w, lineH);
		g.fillRect(x, y + h - lineH, w, lineH);
		g.fillRect(x, y, lineW, h);
		g.fillRect(x + w - lineW, y, lineW, h);
	}

	public static void fillRoundRect(Graphics g, int x, int y, int w, int h, int arcW,
			int arcH, int color) {
		g.setColor(color);
		g.fillRoundRect(x, y, w, h, arcW, arcH);
	}

	/**
	 * A rounded outline, drawn inward max(lineW, lineH) times.
	 */
	public static void drawRoundRect(Graphics g, int x, int y, int w, int h, int arcW,
			int arcH, int lineW, int lineH, int color) {
		g.setColor(color);
		for (int i = 0; i < lineW || i < lineH; i++)
			g.drawRoundRect(x + i, y + i, w - 2 * i, h - 2 * i, arcW, arcH);
	}

	public static int getStringWidth(String s, Font font) {
		return font.stringWidth(s);
	}

	public static int getStringHeight(Font font) {
		return font.getHeight();
	}

	public static int getImageWidth(Image img) {
		return img.getWidth();
	}

	public static int getImageHeight(Image img) {
		return img.getHeight();
	}
}
