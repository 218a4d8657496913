package com.eltetec.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MGIESoundAdvanceTest {

	@Test
	public void soundsLoadAndPlayingNeverHoldsTheCaller() {
		MGIESoundAdvance.initSoundBuffer("/missing.dat");
		assertNull(MGIESoundAdvance.soundBuffer);

		MGIESoundAdvance.initSoundBuffer("/sound.dat");
		assertEquals(3, MGIESoundAdvance.soundBuffer.length);
		for (int i = 0; i < 3; i++) {
			byte[] wav = MGIESoundAdvance.soundBuffer[i];
			assertEquals("RIFF", new String(wav, 0, 4));
			assertEquals("WAVE", new String(wav, 8, 4));
			// 8 kHz, 8-bit mono: at most half a second of samples after the 44-byte header
			assertTrue(wav.length <= 44 + 4000);
		}

		// here no MIDlet runs and there may be no audio device: play must not throw or wait
		MGIESoundAdvance sound = new MGIESoundAdvance();
		long t = System.currentTimeMillis();
		sound.play(1, 1, 100);
		sound.play(0, 1, 60);
		sound.stop();
		assertTrue(System.currentTimeMillis() - t < 500);
	}
}
