/*
 * Exercises StringFunction inside the in-process emulator: splitting and replacing on literal
 * separators, wrapping text to a font's width, and storing UTF-8 strings in a record store. The
 * emulator is started once for the class, and the Font and record store calls run under it.
 */
package com.eltetec.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStoreException;

import org.junit.BeforeClass;
import org.junit.Test;
import com.eltetec.EmulatorHost;

public class StringFunctionTest {

	@BeforeClass
	public static void startEmulator() throws Exception {
		EmulatorHost.start(EmulatorHost.Started.class.getName());
		// Polls up to 300 times at 100 ms, about 30 seconds, for the started instance.
		for (int i = 0; i < 300 && EmulatorHost.Started.instance == null; i++)
			Thread.sleep(100);
		assertTrue("emulator started", EmulatorHost.Started.instance != null);
	}

	@Test
	public void splitTakesTheSeparatorAsPlainText() {
		// "|" and "." would be special in a regular expression; the expected pieces show they are
		// matched literally, and two adjacent separators give an empty piece.
		assertArrayEquals(new String[] { "a", "", "b.c" }, StringFunction.split("a||b.c", "|"));
		// the two characters backslash and n, as text.dat writes a line break inside a line
		assertArrayEquals(new String[] { "Thank you", "for playing" },
				StringFunction.split("Thank you\\nfor playing", "\\n"));
		// a file's last line break gives no empty last line; a text without separator is kept
		assertArrayEquals(new String[] { "1", "", "2" }, StringFunction.split("1\n\n2\n\n", "\n"));
		// Empty input gives one empty string, not an empty array.
		assertArrayEquals(new String[] { "" }, StringFunction.split("", "\n"));
		assertEquals("a\nb\n", StringFunction.replaceAll("a\\nb\\n", "\\n", "\n"));
		assertEquals("1-2-3", StringFunction.replaceAll("1.2.3", ".", "-"));
	}

	@Test
	public void linesFitTheWidthAndKeepTheText() {
		Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		String text = "The quick brown fox jumps over the lazy dog again and again\n\nEnd";
		// The width is exactly that of the first three words, so the first line must be "The quick
		// brown".
		int width = f.stringWidth("The quick brown");
		String[] lines = StringFunction.stringToDisplayArray(f, text, width);
		StringBuffer words = new StringBuffer();
		for (int i = 0; i < lines.length; i++) {
			assertTrue(lines[i], f.stringWidth(lines[i]) <= width);
			words.append(lines[i]).append(i + 1 < lines.length ? " " : "");
		}
		assertEquals("The quick brown", lines[0]);
		assertEquals("End", lines[lines.length - 1]);
		assertEquals("", lines[lines.length - 2]);
		// The empty line from "\n\n" adds two spaces when joined, matching the two spaces that
		// replace the breaks, so equality shows that no word was lost, repeated or reordered.
		assertEquals(StringFunction.replaceAll(text, "\n", " "), words.toString());

		// a word wider than the line is cut, no piece is lost
		lines = StringFunction.stringToDisplayArray(f, "Supercalifragilistic", f.stringWidth("Super"));
		assertTrue(lines.length > 1);
		words = new StringBuffer();
		for (int i = 0; i < lines.length; i++) {
			assertTrue(f.stringWidth(lines[i]) <= f.stringWidth("Super"));
			words.append(lines[i]);
		}
		assertEquals("Supercalifragilistic", words.toString());
	}

	@Test
	public void recordsAreWrittenAndReadBackAsUtf8() throws Exception {
		String name = "test";
		// The store must not exist beforehand, so a store left behind by an interrupted run makes
		// this fail.
		assertFalse(StringFunction.isRSExist(name));
		StringFunction.createRS(name);
		assertTrue(StringFunction.isRSExist(name));
		// The reads by ids 1, 2 and 3 rely on a new store numbering its records from 1.
		StringFunction.addStrRecs(name, new String[] { "5|0", "stat", "\u9ebb\u96c0 \u00e9" });
		assertArrayEquals(new String[] { "5|0", "stat", "\u9ebb\u96c0 \u00e9" },
				StringFunction.readStrRecs(name, new int[] { 1, 2, 3 }));

		StringFunction.setStrRecs(name, new String[] { "new" }, new int[] { 2 });
		assertArrayEquals(new String[] { "new", "5|0" }, StringFunction.readStrRecs(name, new int[] { 2, 1 }));
		byte[][] raw = StringFunction.readRecs(name, new int[] { 3 });
		assertEquals(3 + 3 + 1 + 2, raw[0].length);

		StringFunction.deleteRS(name);
		assertFalse(StringFunction.isRSExist(name));
		try {
			// Reading from the deleted store must throw RecordStoreException; fail() marks a read
			// that succeeds.
			StringFunction.readStrRecs(name, new int[] { 1 });
			fail();
		} catch (RecordStoreException expected) {
		}
	}
}
