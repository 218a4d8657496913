package com.eltetec.lib;

import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays the WAV sounds of the sound file, one at a time. The sound file has the image file's
 * layout: a 2-byte count, then for each sound a 4-byte big-endian length and its bytes.
 *
 * A machine without an audio device must not stop the game, so every media call is guarded and
 * a sound is started on a thread of its own.
 */
public class MGIESoundAdvance {

	/**
	 * The sounds by id; null when none are loaded.
	 */
	public static byte[][] soundBuffer = null;

	private Player player = null;

	/**
	 * Counts play and stop calls, so that a sound whose start is overtaken by a later call is
	 * dropped.
	 */
	private int request = 0;

	/**
	 * Loads the sounds of the jar resource path; leaves soundBuffer null when it is missing.
	 */
	public static void initSoundBuffer(String path) {
		byte[] data = MGIECanvas.readFile(path);
		if (data == null)
			return;
		int[][] index = MGIECanvas.readIndex(data);
		byte[][] sounds = new byte[index[0].length][];
		for (int i = 0; i < sounds.length; i++) {
			sounds[i] = new byte[index[1][i]];
			System.arraycopy(data, index[0][i], sounds[i], 0, index[1][i]);
		}
		soundBuffer = sounds;
	}

	/**
	 * Stops the sound playing and starts sound, loopCount times, at volume (0 to 100). Volume 0
	 * plays nothing.
	 */
	public void play(final int sound, final int loopCount, final int volume) {
		final int id;
		synchronized (this) {
			stop();
			id = request;
		}
		if (soundBuffer == null || volume <= 0)
			return;
		new Thread() {
			public void run() {
				startPlayer(id, sound, loopCount, volume);
			}
		}.start();
	}

	void startPlayer(int id, int sound, int loopCount, int volume) {
		Player p = null;
		try {
			p = Manager.createPlayer(new ByteArrayInputStream(soundBuffer[sound]),
					"audio/x-wav");
			p.realize();
			p.setLoopCount(loopCount);
			VolumeControl vc = (VolumeControl) p.getControl("VolumeControl");
			if (vc != null)
				vc.setLevel(volume);
			synchronized (this) {
				if (id != request) {
					p.close();
					return;
				}
				player = p;
			}
			p.start();
		} catch (Throwable t) {
			if (p != null) {
				try {
					p.close();
				} catch (Throwable t2) {
				}
			}
		}
	}

	public synchronized void stop() {
		request++;
		if (player == null)
			return;
		try {
			player.close();
		} catch (Throwable t) {
		}
		player = null;
	}
}
