package com.eltetec.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.Test;
import com.eltetec.EmulatorHost;

public class MGIECanvasTest {

	/** Shows a bare canvas, so that lcdui runs in MicroEmulator's context. */
	public static class Host extends MIDlet {
		static volatile TestCanvas canvas;

		protected void startApp() {
			TestCanvas c = new TestCanvas(this);
			Display.getDisplay(this).setCurrent(c);
			canvas = c;
		}

		protected void pauseApp() {
		}

		protected void destroyApp(boolean unconditional) {
		}
	}

	static class TestCanvas extends MGIECanvas {
		TestCanvas(MIDlet m) {
			super(m);
		}

		public void drawCanvas(Graphics g) {
		}

		public void canvasPaused() {
		}

		public void canvasResumed() {
		}

		/** Like the phones (and MicroEmulator skins) that give the digit 2 the UP action too. */
		public int getGameAction(int keyCode) {
			return keyCode == KEY_NUM2 ? UP : super.getGameAction(keyCode);
		}
	}

	static TestCanvas canvas;

	@BeforeClass
	public static void startEmulator() throws Exception {
		EmulatorHost.start(Host.class.getName());
		for (int i = 0; i < 300 && Host.canvas == null; i++)
			Thread.sleep(100);
		canvas = Host.canvas;
		assertNotNull("emulator started", canvas);
	}

	private int press(int keyCode) {
		canvas.keyPressed(keyCode);
		assertTrue(canvas.handleKey());
		return canvas.schKeyIdx;
	}

	@Test
	public void aPressIsHandedOutOnceWithItsIndex() {
		canvas.keyPressed(Canvas.KEY_NUM3);
		assertTrue(canvas.handleKey());
		assertEquals(3, canvas.schKeyIdx);
		assertFalse(canvas.handleKey());
		assertEquals(3, canvas.schKeyIdx);
	}

	@Test
	public void keyCodesMapToTheIndexesTheRuntimeReads() {
		// a digit stays a digit even where it also has a game action
		assertEquals(2, press(Canvas.KEY_NUM2));
		assertEquals(8, press(Canvas.KEY_NUM8));
		assertEquals(5, press(Canvas.KEY_NUM6));
		assertEquals(6, press(Canvas.KEY_NUM5));
		assertEquals(19, press(Canvas.KEY_STAR));
		assertEquals(20, press(Canvas.KEY_POUND));
		assertEquals(21, press(-6));
		assertEquals(22, press(-7));
		assertEquals(14, press(canvas.getKeyCode(Canvas.UP)));
		assertEquals(15, press(canvas.getKeyCode(Canvas.DOWN)));
		assertEquals(16, press(canvas.getKeyCode(Canvas.LEFT)));
		assertEquals(17, press(canvas.getKeyCode(Canvas.RIGHT)));
		assertEquals(18, press(canvas.getKeyCode(Canvas.FIRE)));
		assertEquals(-1, press(1000));
	}

	@Test
	public void loadImageLoadsJustTheIdsAskedAtTheirSizes() throws Exception {
		MGIECanvas.unloadAllImage();
		MGIECanvas.setImageFile("data://res.dat");
		canvas.loadImage(new int[] { 40, 66, 69, 46, 13 });
		assertFalse(canvas.isLoading);
		assertEquals(117, MGIECanvas.images[40].getWidth());
		assertEquals(68, MGIECanvas.images[40].getHeight());
		assertEquals(116, MGIECanvas.images[66].getWidth());
		assertEquals(13 * 9, MGIECanvas.images[69].getWidth());
		assertEquals(88, MGIECanvas.images[46].getWidth());
		assertEquals(74, MGIECanvas.images[13].getHeight());
		assertNull(MGIECanvas.images[1]);
		MGIECanvas.unloadAllImage();
		assertNull(MGIECanvas.images[40]);
	}

	@Test
	public void everyImageOfTheFileLoads() throws Exception {
		int[] all = new int[72];
		for (int i = 0; i < all.length; i++)
			all[i] = i;
		MGIECanvas.setImageFile("data://res.dat");
		canvas.loadImage(all);
		for (int i = 0; i < all.length; i++)
			assertNotNull("image " + i, MGIECanvas.images[i]);
	}

	@Test
	public void aMissingImageFileThrowsAndEndsLoading() {
		MGIECanvas.setImageFile("data://missing.dat");
		try {
			canvas.loadImage(new int[] { 1 });
			fail();
		} catch (Exception expected) {
		} finally {
			MGIECanvas.setImageFile("data://res.dat");
		}
		assertFalse(canvas.isLoading);
		assertNull(MGIECanvas.readFile("/missing.dat"));
	}
}
