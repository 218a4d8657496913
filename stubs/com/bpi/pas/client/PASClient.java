/*
 * STAND-IN: a plain replacement for a third party's licence/activation client, which cannot be
 * had here. It only lets the game's own code run: the product is never activated, and its
 * activation and platform-request screens say that they are not available here and go back to
 * the screen handed to initPASClient.
 */
package com.bpi.pas.client;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class PASClient {

	private MIDlet midlet;

	private Displayable returnTo;

	public PASClient() {
	}

	public void initPASClient(MIDlet midlet, Displayable returnTo, Object options) {
		this.midlet = midlet;
		this.returnTo = returnTo;
	}

	/** The stand-in never activates the product. */
	public boolean productIsActivated() {
		return false;
	}

	public void showActivationMainMenu() {
		showNotAvailable("Activation is not available here.");
	}

	public void showPlatformRequest() {
		showNotAvailable("More games is not available here.");
	}

	/** Takes the key map and keeps nothing of it: no key activates anything here. */
	public void mapKey(int keyCode, int magicKeyIndex) {
	}

	/** Takes the key and activates nothing. */
	public void keyPressed(int keyCode) {
	}

	private void showNotAvailable(String text) {
		if (midlet == null || returnTo == null) {
			return;
		}
		Alert alert = new Alert("Not available", text, null, AlertType.INFO);
		alert.setTimeout(2000);
		Display.getDisplay(midlet).setCurrent(alert, returnTo);
	}
}
