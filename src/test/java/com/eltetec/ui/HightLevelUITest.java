package com.eltetec.ui;

import com.eltetec.EmulatorHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Job 16: the boxes of HightLevelUI in the in-process emulator, their commands fired the way the
 * emulator fires a soft key (DisplayAccess.commandAction).
 */
public class HightLevelUITest {

	String result = "none";

	static void fire(Command c, Displayable d) {
		MIDletBridge.getMIDletAccess(EmulatorHost.Started.instance).getDisplayAccess().commandAction(c, d);
	}

	/** Display.setCurrent(Displayable) is queued by the emulator; waits until it has been shown. */
	static Displayable shown(Displayable expected) throws InterruptedException {
		Display display = Display.getDisplay(EmulatorHost.Started.instance);
		for (int i = 0; i < 100 && display.getCurrent() != expected; i++)
			Thread.sleep(50);
		return display.getCurrent();
	}

	@Test(timeout = 30000)
	public void okHandsOverTheTextAndBackCancels() throws Exception {
		EmulatorHost.start(EmulatorHost.Started.class.getName());
		while (EmulatorHost.Started.instance == null)
			Thread.sleep(50);

		HightLevelUI ui = new HightLevelUI(EmulatorHost.Started.instance, new UIMessage() {
			public void messageResult(String value) {
				result = "ok " + value;
			}

			public void cancel() {
				result = "cancel";
			}
		}, "OK", "Back");

		ui.showPasswordBox("Password", "", 8);
		ui.textBox.setString("mj\u9ebb8");
		fire(ui.okCMD, ui.textBox);
		assertEquals("ok mj\u9ebb8", result);
		fire(ui.backCMD, ui.textBox);
		assertEquals("cancel", result);

		ui.showTextBox("Nickname", "Kit", 8);
		shown(ui.textBox);
		ui.showAlert(null, "Name too long");
		Alert alert = (Alert) Display.getDisplay(EmulatorHost.Started.instance).getCurrent();
		fire(ui.okCMD, alert);
		assertSame(ui.textBox, shown(ui.textBox));

		// an alert from a helper that has shown no box yet returns to the screen it came from
		HightLevelUI fresh = new HightLevelUI(EmulatorHost.Started.instance, null, "OK", "Back");
		fresh.showAlert("Note", "Saved");
		Display display = Display.getDisplay(EmulatorHost.Started.instance);
		for (int i = 0; i < 100 && !(display.getCurrent() instanceof Alert); i++)
			Thread.sleep(50);
		alert = (Alert) display.getCurrent();
		fire(fresh.okCMD, alert);
		assertSame(ui.textBox, shown(ui.textBox));
	}
}
