import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import com.eltetec.EmulatorHost;
import com.eltetec.lib.MGIECanvas;

import static org.junit.Assert.assertTrue;

/**
 * Starts GameMidlet in-process in MicroEmulator, as its host does, and presses its keys. Each test
 * class runs in a JVM of its own, so each starts the game once, on a new in-memory record store.
 */
public class GameTestSupport {
	// MIDP key codes of MicroEmulator's default device
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;
	public static final int SOFT_LEFT = -6, SOFT_RIGHT = -7;

	public static GameResource start() {
		EmulatorHost.start("GameMidlet");
		waitFor("the game to start", 30000, () -> GameMidlet.instance != null && GameMidlet.instance.res != null
				&& GameMidlet.trialform != null && current() != null);
		return GameMidlet.instance.res;
	}

	/** From a first start's terms to "press any key": accept, then turn the sound off. */
	public static void acceptTermsAndTurnSoundOff() {
		final GameResource res = GameMidlet.instance.res;
		waitFor("the terms", 5000, () -> current() == res.concept.formTC);
		command(res.iGameText[164]);
		waitForState(GameConfig.STATE_FLOW_CLOSE_SOUND);
		press(FIRE);
		waitForState(GameConfig.STATE_FLOW_PRESS_ANY_KEY);
	}

	/** From the main menu's first entry: Single Play with a character (0 the first), dealt from seed. */
	public static void startSinglePlay(long seed, int character) {
		GameResource.randomObj = new Random(seed);
		press(FIRE);
		waitForState(GameConfig.STATE_FLOW_SELECTPLAYER);
		for (int i = 0; i < character; i++)
			press(RIGHT);
		press(FIRE);
		waitForState(GameConfig.STATE_GAME);
	}

	public static Displayable current() {
		return GameMidlet.instance == null ? null : Display.getDisplay(GameMidlet.instance).getCurrent();
	}

	/** Presses a key on the game's canvas and waits until the runtime has taken and handled it. */
	public static void press(int keyCode) {
		try {
			Method m = Canvas.class.getDeclaredMethod("keyPressed", new Class[] { int.class });
			m.setAccessible(true);
			m.invoke(GameMidlet.instance.display, new Object[] { new Integer(keyCode) });
			final Field pending = MGIECanvas.class.getDeclaredField("isKeyPressed");
			pending.setAccessible(true);
			waitFor("the key to be taken", 10000, () -> {
				try {
					return !pending.getBoolean(GameMidlet.instance.display);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// the runtime handles a key in the frame that takes it
		sleep(300);
	}

	/** Fires a command of the current screen, as the soft key under its label would. */
	public static void command(String label) {
		Displayable d = current();
		try {
			Method getListener = Displayable.class.getDeclaredMethod("getCommandListener", new Class[0]);
			Method getCommands = Displayable.class.getDeclaredMethod("getCommands", new Class[0]);
			getListener.setAccessible(true);
			getCommands.setAccessible(true);
			CommandListener listener = (CommandListener) getListener.invoke(d, new Object[0]);
			Vector commands = (Vector) getCommands.invoke(d, new Object[0]);
			for (int i = 0; i < commands.size(); i++) {
				Command c = (Command) commands.elementAt(i);
				if (c.getLabel().equals(label)) {
					listener.commandAction(c, d);
					return;
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		throw new AssertionError("no command " + label + " on " + d);
	}

	/** Waits for a state the runtime thread sets; initState sets gameState before isReady. */
	public static void waitForState(int state) {
		final GameResource res = GameMidlet.instance.res;
		waitFor("state " + state + " (now " + res.gameState + ")", 20000, () -> res.gameState == state && res.isReady);
	}

	public static void waitFor(String what, long millis, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			sleep(50);
		}
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}
}
