/*
 * Converts between strings or bytes and Base64 text in two alphabets, standard and URL-safe ('_'
 * and '-' in place of '+' and '/'), writing '*' as padding and accepting '=' or '*' when decoding.
 * Strings travel through a hand-written UTF-8 codec: encoding runs convertStringToUTF8, then the
 * table-driven encoder, then getAsciiString; decoding runs getAsciiByte, the table-driven decoder,
 * then convertUTF8toString. Both decode tables are built together by initBase64Char, lazily on the
 * first call to any synchronized public decode method. Encoding uses only the constant tables and
 * shares no state.
 */
package com.eltetec.tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class EncodeUtil {
    /**
     *  Base64加密、解密工具类
     */

    // helper table for Base64 encoding
    private static final byte BASE64ENCODECHAR[] = {
            65, 66, 67, 68, 69, 70,
            71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87,
            88, 89, 90,
            97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107,
            108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121,
            122,
            48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};

    // URL-safe table: '_' and '-' replace '+' and '/'
    private static final byte BASE64ENCODECHAR_URL[] = {
            65, 66, 67, 68, 69, 70,
            71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87,
            88, 89, 90,
            97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107,
            108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121,
            122,
            48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 95, 45};

    // helper table for Base64 decoding
    private static byte BASE64DECODECHAR[] = null;
    /**
     * Null until initBase64Char runs, which fills it in the same pass as the standard decode
     * table.
     */
    private static byte BASE64DECODECHAR_URL[] = null;

    /**
     * String编码
     *
     * @param text String
     * @return String
     */
    public static String base64Encode(String text) {
        // Unlike a getBytes call, this produces UTF-8 through convertStringToUTF8 regardless of
        // the platform charset.
        return base64Encode(text, BASE64ENCODECHAR);
    }


    /**
     * base64编码byte[]
     *
     * @param base64Byte byte[]
     * @return byte[]
     */
    public static byte[] base64Encode(byte[] base64Byte) {
        // Null or empty input returns null rather than an empty array.
        return base64Encode(base64Byte, BASE64ENCODECHAR);
    }

    /**
     * base64加密 URL,URL
     *
     * @param text String
     * @return String
     */
    public static String base64EncodeURL(String text) {
        return base64Encode(text, BASE64ENCODECHAR_URL);
    }

    /**
     * 编码byte[]
     *
     * @param base64Byte byte[]
     */
    public static byte[] base64EncodeURL(byte[] base64Byte) {
        // Same grouping and '*' padding as the standard form; only the last two symbols differ.
        return base64Encode(base64Byte, BASE64ENCODECHAR_URL);
    }

    /**
     * String编码
     *
     * @param text String
     * @param inputEncode byte[]
     */
    private static String base64Encode(String text, byte[] inputEncode) {
        String out = null;

        try {
            // Empty text yields null: convertStringToUTF8 returns no bytes, the encoder returns
            // null, and getAsciiString then throws on it inside this try. Null text fails the same
            // way.
            out = getAsciiString(base64Encode(convertStringToUTF8(text), inputEncode));
        } catch (Exception e) {
        }
        return out;
    }

    /**
     * 解码byte[]
     *
     * @param base64Byte byte[]
     * @return byte[]
     */
    public static synchronized byte[] base64Decode(byte[] base64Byte) {
        // Testing one table suffices because initBase64Char always fills both.
        if (BASE64DECODECHAR == null) {
            initBase64Char();
        }

        return base64Decode(base64Byte, BASE64DECODECHAR);
    }

    /**
     * String解码
     *
     * @param base64 String
     * @return String
     */
    public static synchronized String base64Decode(String base64) {
        if (BASE64DECODECHAR == null) {
            initBase64Char();
        }
        return base64Decode(base64, BASE64DECODECHAR);
    }

    /**
     * 解码byte[]
     *
     * @param base64Byte byte[]
     * @return byte[]
     */
    public static synchronized byte[] base64DecodeURL(byte[] base64Byte) {
        // A URL decode run first also prepares the standard table, and the reverse holds for the
        // standard decode methods.
        if (BASE64DECODECHAR_URL == null) {
            initBase64Char();
        }

        return base64Decode(base64Byte, BASE64DECODECHAR_URL);
    }

    /**
     * String解码
     *
     * @param base64 String
     * @return String
     */
    public static synchronized String base64DecodeURL(String base64) {
        if (BASE64DECODECHAR_URL == null) {
            initBase64Char();
        }
        return base64Decode(base64, BASE64DECODECHAR_URL);
    }

    /**
     * String解码
     *
     * @param base64      String
     * @param decodeTable byte[]
     */
    private static String base64Decode(String base64, byte[] decodeTable) {
        String out = null;

        try {
            // Unlike encoding, empty text decodes to "", because the null from the byte decoder
            // becomes "" in convertUTF8toString; null text throws here and the stack trace is
            // printed before null is returned.
            out = convertUTF8toString(base64Decode(getAsciiByte(base64), decodeTable));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }

    /**
     * Each byte becomes the char with the same signed value, which suits the ASCII output of the
     * encoder; a byte above 0x7F would widen to a char from 0xFF80 up.
     */
    public static String getAsciiString(byte[] ptrtab) {
        char[] bytetab = new char[ptrtab.length];
        for (int i = 0; i < ptrtab.length; i++) {
            bytetab[i] = (char) ptrtab[i];
        }
        return new String(bytetab);
    }

    /**
     * Keeps only the low 8 bits of each char, so a char above 0xFF loses its high byte, e.g.
     * 0x0141 becomes 0x41, which the decode tables read as 'A'.
     */
    public static byte[] getAsciiByte(String strIn) {
        char[] chartab = strIn.toCharArray();
        byte[] bytetab = new byte[chartab.length];
        for (int i = 0; i < chartab.length; i++) {
            bytetab[i] = (byte) chartab[i];
        }
        return bytetab;
    }

    /**
     * 编码byte[]
     *
     * @param base64Byte byte[]
     */
    private static byte[] base64Encode(byte[] base64Byte, byte[] inputEncode) {
        // Shared by both alphabets; the table argument is indexed with values 0..63 only, since
        // read returns 0..255 and each expression masks or shifts down to six bits.
        if (base64Byte == null || base64Byte.length == 0) {
            return null;
        }

        byte[] byteout = null;

        ByteArrayInputStream encodeInput = new ByteArrayInputStream(base64Byte);

        int base64R[] = new int[3];
        try {
            int len = base64Byte.length;
            int padLen = 0;
            // Rounding the length up to a multiple of 3 sizes the buffer only; 7 bytes become 9,
            // room for 12 symbols.
            if ((padLen = (len % 3)) != 0) {
                len = len + 3 - padLen;
            }

            int capacity = len * 4 / 3;

            ByteArrayOutputStream o = new ByteArrayOutputStream(capacity);
            boolean isEnd = false;

            // '*' (0x2a) is used as the padding character
            while (isEnd == false && (base64R[0] = encodeInput.read()) != -1) {
                base64R[1] = encodeInput.read();
                base64R[2] = encodeInput.read();

                // Three bytes "Man" (0x4D 0x61 0x6E) give indexes 19, 22, 5 and 46, i.e. "TWFu" in
                // the standard table.
                o.write(inputEncode[base64R[0] >> 2]);
                if (base64R[1] != -1) {
                    o.write(inputEncode[((base64R[0] << 4) & 0x30) | (base64R[1] >> 4)]);
                } else {
                    // One byte left: its low two bits become the top of the second symbol, then
                    // two '*' pads close the output and continue leaves the loop.
                    o.write(inputEncode[base64R[0] << 4 & 0x30]);
                    o.write(0x2a);
                    o.write(0x2a);
                    isEnd = true;
                    continue;
                }

                if (base64R[2] != -1) {
                    o.write(inputEncode[((base64R[1] << 2) & 0x3c) | (base64R[2] >> 6)]);
                    o.write(inputEncode[base64R[2] & 0x3f]);
                } else {
                    // Two bytes left: "Ma" gives 19, 22 and ((0x61<<2)&0x3c) = 4, so the output
                    // ends "TWE*".
                    o.write(inputEncode[base64R[1] << 2 & 0x3c]);
                    o.write(0x2a);
                    isEnd = true;
                }
            }

            o.flush();

            byteout = o.toByteArray();
            encodeInput.close();
            o.close();
        } catch (Exception e) {
        }

        return byteout;
    }

    /**
     * Callers pass a table already built by initBase64Char; null or empty input returns null,
     * while input with no usable symbols returns an empty array.
     */
    private static byte[] base64Decode(byte[] base64Byte, byte[] inputDecode) {
        if (base64Byte == null || base64Byte.length == 0) {
            return null;
        }

        ByteArrayInputStream decodeInput = new ByteArrayInputStream(base64Byte);

        int len = base64Byte.length;
        int padLen = 0;
        if ((padLen = (len % 4)) != 0) {
            len = len + 4 - padLen;
        }
        // Rounded length times 3/4 only sizes the buffer; the real output length follows the
        // symbols actually read.
        int capacity = len * 3 / 4;

        ByteArrayOutputStream o = new ByteArrayOutputStream(capacity);

        try {
            int base64R[] = new int[4];
            boolean isEnd = false;
            // Symbols are taken two at a time first because a byte cannot be formed from fewer; a
            // lone leftover symbol is dropped.
            while (isEnd == false && (base64R[0] = readBase64(decodeInput, inputDecode)) != -1 &&
                    (base64R[1] = readBase64(decodeInput, inputDecode)) != -1) {
                base64R[2] = readBase64(decodeInput, inputDecode);
                base64R[3] = readBase64(decodeInput, inputDecode);

                // write keeps only the low 8 bits: for "TWE*", (19<<2)|(22>>4) = 77 = 'M', then
                // (22<<4)|(4>>2) = 353, whose low byte 0x61 is 'a'; the '*' is skipped and end of
                // input stops the loop with "Ma".
                o.write((base64R[0] << 2) | (base64R[1] >> 4));

                if (base64R[2] != -1) {
                    o.write((base64R[1] << 4) | (base64R[2] >> 2));
                } else {
                    isEnd = true;
                    continue;
                }

                if (base64R[3] != -1) {
                    o.write((base64R[2] << 6) | base64R[3]);
                } else {
                    isEnd = true;
                }
            }
            o.flush();
        } catch (Exception e) {

        }
        // If an exception occurs mid-stream, the bytes decoded so far are still returned.
        return o.toByteArray();
    }

    /**
     * Tables have 127 entries covering byte values 0..126; every entry starts at -1 (skipped),
     * then alphabet bytes get their 6-bit values.
     */
    public static void initBase64Char() {
        BASE64DECODECHAR = new byte[127];
        BASE64DECODECHAR_URL = new byte[127];

        for (int i = 0; i < BASE64DECODECHAR.length; i++) {
            BASE64DECODECHAR[i] = -1;
            BASE64DECODECHAR_URL[i] = -1;
        }

        for (int i = 0; i < BASE64ENCODECHAR.length; i++) {
            BASE64DECODECHAR[BASE64ENCODECHAR[i]] = (byte) i;
            // In the URL table '_' maps to 62 and '-' to 63 while '+' and '/' stay -1, so standard
            // text fed to a URL decode has those symbols silently skipped, and the reverse holds
            // for the standard table.
            BASE64DECODECHAR_URL[BASE64ENCODECHAR_URL[i]] = (byte) i;
        }

        // -2 marks whitespace, -3 marks padding; both are skipped when reading
        BASE64DECODECHAR[' '] = -2;
        BASE64DECODECHAR['\n'] = -2;
        BASE64DECODECHAR['\r'] = -2;
        BASE64DECODECHAR['\t'] = -2;
        BASE64DECODECHAR['\f'] = -2;
        BASE64DECODECHAR['='] = -3;
        BASE64DECODECHAR['*'] = -3;

        BASE64DECODECHAR_URL[' '] = -2;
        BASE64DECODECHAR_URL['\n'] = -2;
        BASE64DECODECHAR_URL['\r'] = -2;
        BASE64DECODECHAR_URL['\t'] = -2;
        BASE64DECODECHAR_URL['\f'] = -2;
        BASE64DECODECHAR_URL['='] = -3;
        // Whitespace and padding are marked identically in both tables, so either alphabet accepts
        // '=' or '*' padding and line breaks.
        BASE64DECODECHAR_URL['*'] = -3;
    }

    /**
     * Returns the next 6-bit value, looping past every byte whose entry is negative (invalid,
     * whitespace or padding); -1 comes back only at end of stream or when read fails.
     */
    private static int readBase64(InputStream input, byte[] decodeTable) {
        int out = 0;
        byte byteout = 0;
        int skipBlank = 0;
        do {
            try {
                out = input.read();
            } catch (Exception e) {
                out = -1;
            }

            if (out == -1) {
                return -1;
            }

            // Bytes 127 and above lie outside the table and are treated as invalid, hence skipped.
            byteout = out < decodeTable.length ? decodeTable[out] : -1;
            if (byteout == -3) {
                skipBlank++;
            }
        } while (byteout <= -1);

        return byteout;
    }

    /**
     * UTF-8 to String
     */
    public static String convertUTF8toString(byte[] utf) {
        // The lead byte's high bits choose the sequence length: 0xxxxxxx one byte, 110xxxxx two,
        // 1110xxxx three, 11110xxx four, 111110xx five, 1111110x six. A truncated sequence or a
        // bad continuation byte appends '?' and advances one byte only, so the following bytes are
        // examined again as leads; a stray continuation byte reaches the final else and also
        // becomes '?'.
        int num_str = 0;
        int index = 0;

        // Null input gives an empty string, which is why decoding empty Base64 text ends as "".
        if (utf == null) {
            return "";
        }
        StringBuffer out = new StringBuffer(utf.length);

        for (index = 0; index < utf.length; index++) {
            if ((utf[index] & 0x80) == 0x00) {
                // The lead byte is below 0x80 here, so its signed value is already the character
                // code.
                num_str = utf[index];
                Character cur = new Character((char) num_str);
                out.append(cur);
            } else if ((utf[index] & 0xE0) == 0xC0) {
                if (utf.length <= index + 1 || (utf[index + 1] & 0xC0) != 0x80) {
                    out.append("?");
                } else {
                    // C3 A9: (0xC3 & 0x1F) = 3, shifted by 6 gives 192, plus 0x29 gives 233, which
                    // is U+00E9.
                    num_str = (utf[index] & 0x1F);
                    num_str <<= 6;
                    num_str += (utf[index + 1] & 0x3F);
                    Character cur = new Character((char) num_str);
                    out.append(cur);
                    index += 1;
                }
            } else if ((utf[index] & 0xF0) == 0xE0) {
                if (utf.length <= index + 2 || (utf[index + 1] & 0xC0) != 0x80 || (utf[index + 2] & 0xC0) != 0x80) {
                    out.append("?");
                } else {
                    // E4 B8 AD: 4, then (4<<6)+0x38 = 312, then (312<<6)+0x2D = 20013 = U+4E2D.
                    num_str = (utf[index] & 0x0F);
                    num_str <<= 6;
                    num_str += (utf[index + 1] & 0x3F);
                    num_str <<= 6;
                    num_str += (utf[index + 2] & 0x3F);
                    Character cur = new Character((char) num_str);
                    out.append(cur);
                    index += 2;
                }
            } else if ((utf[index] & 0xF8) == 0xF0) {
                if (utf.length <= index + 3 || (utf[index + 1] & 0xC0) != 0x80 || (utf[index + 2] & 0xC0) != 0x80 || (utf[index + 3] & 0xC0) != 0x80) {
                    out.append("?");
                } else {
                    num_str = (utf[index] & 0x07);
                    num_str <<= 6;
                    num_str += (utf[index + 1] & 0x3F);
                    num_str <<= 6;
                    num_str += (utf[index + 2] & 0x3F);
                    num_str <<= 6;
                    num_str += (utf[index + 3] & 0x3F);
                    // A value beyond 0xFFFF becomes a surrogate pair.
                    num_str -= 0x10000;
                    out.append((char) (0xD800 + (num_str >> 10)));
                    out.append((char) (0xDC00 + (num_str & 0x3FF)));
                    index += 3;
                }
            } else if ((utf[index] & 0xFC) == 0xF8) {
                if (utf.length <= index + 4 || (utf[index + 1] & 0xC0) != 0x80 || (utf[index + 2] & 0xC0) != 0x80 || (utf[index + 3] & 0xC0) != 0x80 || (utf[index + 4] & 0xC0) != 0x80) {
                    out.append("?");
                } else {
                    num_str = (utf[index] & 0x03);
                    num_str <<= 6;
                    num_str += (utf[index + 1] & 0x3F);
                    num_str <<= 6;
                    num_str += (utf[index + 2] & 0x3F);
                    num_str <<= 6;
                    num_str += (utf[index + 3] & 0x3F);
                    num_str <<= 6;
                    num_str += (utf[index + 4] & 0x3F);
                    // The cast keeps only the low 16 bits of the assembled value.
                    Character cur = new Character((char) num_str);
                    out.append(cur);
                    index += 4;
                }
            } else if ((utf[index] & 0xFE) == 0xFC) {
                if (utf.length <= index + 5 || (utf[index + 1] & 0xC0) != 0x80 || (utf[index + 2] & 0xC0) != 0x80 || (utf[index + 3] & 0xC0) != 0x80 ||
                        (utf[index + 4] & 0xC0) != 0x80 || (utf[index + 5] & 0xC0) != 0x80) {
                    out.append("?");
                } else {
                    num_str = (utf[index] & 0x03);
                    num_str <<= 6;
                    num_str += (utf[index + 1] & 0x3F);
                    num_str <<= 6;
                    num_str += (utf[index + 2] & 0x3F);
                    num_str <<= 6;
                    num_str += (utf[index + 3] & 0x3F);
                    num_str <<= 6;
                    num_str += (utf[index + 4] & 0x3F);
                    num_str <<= 6;
                    num_str += (utf[index + 5] & 0x3F);

                    // As in the five-byte form, only the low 16 bits of the value reach the
                    // output.
                    Character cur = new Character((char) num_str);
                    out.append(cur);
                    index += 5;
                }
            } else {
                out.append("?");
            }
        }

        if (out == null) {
            return null;
        } else {
            return out.toString();
        }
    }

    /**
     * String to UTF8
     */
    public static byte[] convertStringToUTF8(String utf) {
        // Null input throws on toCharArray. Each char is encoded on its own, and since a char
        // never exceeds 0xFFFF it always takes one of the first three branches: a surrogate pair
        // becomes two three-byte sequences, which convertUTF8toString turns back into the same two
        // chars.
        char[] chars = utf.toCharArray();
        int index = 0;
        int cchars = 0;

        if (chars == null) {
            return null;
        }

        // Six bytes per char is the largest any branch writes; the buffer is trimmed to the used
        // length at the end.
        byte[] bytes = new byte[chars.length * 6];
        for (index = 0; index < chars.length; index++) {
            if ((chars[index] >> 7) == 0) {
                // 'A' (0x41) has no bits above bit 6, so it is written as the single byte 0x41.
                bytes[cchars++] = (byte) (chars[index] & 0x7F);
            } else if ((chars[index] >> 11) == 0) {
                // U+00E9 becomes 0xC0|3 = 0xC3 and 0x80|0x29 = 0xA9.
                bytes[cchars++] = (byte) (0xC0 | ((chars[index] >> 6) & 0x1F));
                bytes[cchars++] = (byte) (0x80 | (chars[index] & 0x3F));
            } else if ((chars[index] >> 16) == 0) {
                // U+4E2D becomes 0xE0|4 = E4, 0x80|0x38 = B8 and 0x80|0x2D = AD.
                bytes[cchars++] = (byte) (0xE0 | ((chars[index] >> 12) & 0x0F));
                bytes[cchars++] = (byte) (0x80 | ((chars[index] >> 6) & 0x3F));
                bytes[cchars++] = (byte) (0x80 | (chars[index] & 0x3F));
            } else if ((chars[index] >> 21) == 0) {
                bytes[cchars++] = (byte) (0xF0 | ((chars[index] >> 18) & 0x07));
                bytes[cchars++] = (byte) (0x80 | ((chars[index] >> 12) & 0x3F));
                bytes[cchars++] = (byte) (0x80 | ((chars[index] >> 6) & 0x3F));
                bytes[cchars++] = (byte) (0x80 | ((chars[index]) & 0x3F));
            } else if ((chars[index] >> 26) == 0) {
                bytes[cchars++] = (byte) (0xF8 | (chars[index] >> 24 & 0x03));
                bytes[cchars++] = (byte) (0x80 | ((chars[index] >> 18) & 0x3F));
                bytes[cchars++] = (byte) (0x80 | ((chars[index] >> 12) & 0x3F));
                bytes[cchars++] = (byte) (0x80 | ((chars[index] >> 6) & 0x3F));
                bytes[cchars++] = (byte) (0x80 | ((chars[index]) & 0x3F));
            } else if ((chars[index] >> 31) == 0) {
                bytes[cchars++] = (byte) (0xFC | ((chars[index] >> 30) & 0x01));
                bytes[cchars++] = (byte) (0x80 | ((chars[index] >> 24) & 0x3F));
                bytes[cchars++] = (byte) (0x80 | ((chars[index] >> 18) & 0x3F));
                bytes[cchars++] = (byte) (0x80 | ((chars[index] >> 12) & 0x3F));
                bytes[cchars++] = (byte) (0x80 | ((chars[index] >> 6) & 0x3F));
                bytes[cchars++] = (byte) (0x80 | ((chars[index]) & 0x3F));
            }
        }

        // Copies only the cchars bytes written; an empty string yields an empty array, which the
        // encoder then maps to null.
        byte[] bout = new byte[cchars];
        System.arraycopy(bytes, 0, bout, 0, cchars);
        bytes = null;
        return bout;
    }
}
