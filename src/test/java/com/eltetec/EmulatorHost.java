package com.eltetec;

import javax.microedition.midlet.MIDlet;

import org.microemu.app.Headless;

/**
 * Starts a MIDlet in-process in MicroEmulator, headless, on a new in-memory record store. The
 * MIDlet's classes are the test's own (system class loader), so a test reads their statics.
 */
public class EmulatorHost {

	public static void start(final String midletClass) {
		System.setProperty("java.awt.headless", "true");
		Thread host = new Thread() {
			public void run() {
				Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", midletClass });
			}
		};
		host.setDaemon(true);
		host.start();
	}

	/** A MIDlet that only starts, for tests that need MicroEmulator's context. */
	public static class Started extends MIDlet {
		public static volatile Started instance;

		protected void startApp() {
			instance = this;
		}

		protected void pauseApp() {
		}

		protected void destroyApp(boolean unconditional) {
		}
	}
}
