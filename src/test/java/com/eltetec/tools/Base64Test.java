package com.eltetec.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Job 15: Base64 with '*' padding, standard and URL-safe, over UTF-8 text.
 */
public class Base64Test {

	@Test
	public void encodesAndDecodesBothAlphabets() {
		String text = "\u9ebb\u5c07 Mahjong \u00fc?>";

		assertEquals("6bq75bCHIE1haGpvbmcgw7w/Pg**", EncodeUtil.base64Encode(text));
		assertEquals(text, EncodeUtil.base64Decode("6bq75bCHIE1haGpvbmcgw7w/Pg**"));
		// the file's own URL alphabet: '_' for '+', '-' for '/' (RFC 4648 has them the other way)
		assertEquals("6bq75bCHIE1haGpvbmcgw7w-Pg**", EncodeUtil.base64EncodeURL(text));
		assertEquals(text, EncodeUtil.base64DecodeURL("6bq75bCHIE1haGpvbmcgw7w-Pg**"));

		assertEquals("TWFoam9uZw**", Base64Util.base64Encode("Mahjong"));
		assertEquals("Mahjong", Base64Util.base64Decode("TWFoam9uZw=="));
	}

	@Test
	public void decodersSkipHighBytesAndKeepCharactersBeyondTheBasicPlane() throws Exception {
		// DEL and a non-ASCII letter are skipped like any other character outside the alphabet
		assertEquals("Mahjong", Base64Util.base64Decode("TWFo\u007fam9u\u00e9Zw=="));
		assertEquals("Mahjong", EncodeUtil.base64Decode("TWFo\u007fam9u\u00e9Zw=="));
		// standard UTF-8 of a character beyond the basic plane decodes to its surrogate pair
		String tile = "\ud83c\udc04 Mahjong";
		assertEquals(tile, EncodeUtil.base64Decode(EncodeUtil.getAsciiString(EncodeUtil.base64Encode(tile.getBytes("UTF-8")))));
	}
}
