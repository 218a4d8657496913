/*
 * Converts between bytes or strings and Base64 text, writing '*' where standard Base64 pads with
 * '=' and accepting either when decoding. Strings go through the platform default charset via
 * getBytes and new String. The encoder needs only the fixed table. base64Decode builds the reverse
 * table with initBase64Char on its first call, then pulls symbols through readBase64, which skips
 * whitespace, padding and unknown bytes. Failures are swallowed: the string methods return null.
 */
package com.eltetec.tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class Base64Util {
  /**
   *  Base64加密、解密工具类
   */
  // helper table for Base64 encoding
  private static final byte BASE64ENCODECHAR[] = {65, 66, 67, 68, 69, 70,
      71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87,
      88, 89, 90,
      97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107,
      108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121,
      122,
      48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};

  // helper table for Base64 decoding
  private static byte BASE64DECODECHAR[] = null;

  /**
   * String编码
   *
   * @param text String
   * @return String
   */
  public static String base64Encode(String text) {
    String out = null;

    try {
      // Empty text yields null: the byte encoder returns null for zero bytes, new String(null)
      // then throws, and the catch absorbs it.
      out = new String(base64Encode(text.getBytes()));
    }
    catch (Exception e) {
    }
    return out;
  }

  /**
   * String解码
   *
   * @param base64 String
   * @return String
   */
  public static String base64Decode(String base64) {
    String out = null;

    try {
      // Text holding only whitespace or padding decodes to an empty string, while empty text
      // yields null.
      out = new String(base64Decode(base64.getBytes()));
    }
    catch (Exception e) {

    }
    return out;
  }

  /**
   * 编码byte[]
   *
   * @param base64Byte byte[]
   * @return byte[]
   */
  public static byte[] base64Encode(byte[] base64Byte) {
    if (base64Byte == null || base64Byte.length == 0) {
      return null;
    }

    byte[] byteout = null;

    ByteArrayInputStream encodeInput = new ByteArrayInputStream(base64Byte);
    int cEscape = 0;

    int base64R[] = new int[3];
    try {
      int len = base64Byte.length;
      int padLen = 0;
      // Rounds the length up to a multiple of 3 only to size the output buffer, e.g. 5 bytes
      // become 6, giving room for 8 symbols.
      if ( (padLen = (len % 3)) != 0) {
        len = len + 3 - padLen;
      }

      int capacity = len * 4 / 3;

      ByteArrayOutputStream o = new ByteArrayOutputStream(capacity);
      boolean isEnd = false;

      // '*' (0x2a) is used as the padding character
      while (isEnd == false && (base64R[0] = encodeInput.read()) != -1) {
        base64R[1] = encodeInput.read();
        base64R[2] = encodeInput.read();

        o.write(BASE64ENCODECHAR[base64R[0] >> 2]);
        if (base64R[1] != -1) {
          o.write(BASE64ENCODECHAR[ ( (base64R[0] << 4) & 0x30) | (base64R[1] >> 4)]);
        }
        else {
          // One byte left: 'M' (0x4D) gives 19 -> 'T' and 0x10 -> 'Q', so the group is "TQ**";
          // continue then leaves the loop because isEnd is set.
          o.write(BASE64ENCODECHAR[base64R[0] << 4 & 0x30]);
          o.write(0x2a);
          o.write(0x2a);
          isEnd = true;
          continue;
        }

        if (base64R[2] != -1) {
          o.write(BASE64ENCODECHAR[ ( (base64R[1] << 2) & 0x3c) | (base64R[2] >>
              6)]);
          o.write(BASE64ENCODECHAR[base64R[2] & 0x3f]);
        }
        else {
          // Two bytes left: the low four bits of the second byte form the third symbol, followed
          // by a single '*'.
          o.write(BASE64ENCODECHAR[base64R[1] << 2 & 0x3c]);
          o.write(0x2a);
          isEnd = true;
        }
      }

      o.flush();

      byteout = o.toByteArray();
      encodeInput.close();
      o.close();
    }
    catch (Exception e) {
    }

    return byteout;
  }

  /**
   * 解码byte[]
   *
   * @param base64Byte byte[]
   * @return byte[]
   */
  public static synchronized byte[] base64Decode(byte[] base64Byte) {
    // The first decode builds the reverse table; the method lock keeps two first calls from
    // building it at once.
    if (BASE64DECODECHAR == null) {
      initBase64Char();
    }

    if (base64Byte == null || base64Byte.length == 0) {
      return null;
    }

    ByteArrayInputStream decodeInput = new ByteArrayInputStream(base64Byte);

    int len = base64Byte.length;
    int padLen = 0;
    if ( (padLen = (len % 4)) != 0) {
      len = len + 4 - padLen;
    }
    int capacity = len * 3 / 4;

    ByteArrayOutputStream o = new ByteArrayOutputStream(capacity);

    try {
      int base64R[] = new int[4];
      boolean isEnd = false;
      // A byte needs at least two symbols, so a lone trailing symbol produces nothing.
      while (isEnd == false && (base64R[0] = readBase64(decodeInput)) != -1 &&
             (base64R[1] = readBase64(decodeInput)) != -1) {
        base64R[2] = readBase64(decodeInput);
        base64R[3] = readBase64(decodeInput);

        // write keeps only the low 8 bits of its argument, which drops bits already used by the
        // previous byte; "TQ**" gives (19<<2)|(16>>4) = 77 = 0x4D, then padding is skipped and end
        // of input stops the loop.
        o.write( (base64R[0] << 2) | (base64R[1] >> 4));

        if (base64R[2] != -1) {
          o.write( (base64R[1] << 4) | (base64R[2] >> 2));
        }
        else {
          isEnd = true;
          continue;
        }

        if (base64R[3] != -1) {
          o.write( (base64R[2] << 6) | base64R[3]);
        }
        else {
          isEnd = true;
        }
      }
      o.flush();
    }
    catch (Exception e) {

    }
    return o.toByteArray();
  }

  /**
   * Every entry starts at -1; each alphabet byte then maps to its 6-bit value.
   */
  public static void initBase64Char() {
    BASE64DECODECHAR = new byte[127];
    for (int i = 0; i < BASE64DECODECHAR.length; i++) {
      BASE64DECODECHAR[i] = -1;
    }

    for (int i = 0; i < BASE64ENCODECHAR.length; i++) {
      BASE64DECODECHAR[BASE64ENCODECHAR[i]] = (byte) i;
    }

    // -2 marks whitespace, -3 marks padding; both are skipped when reading
    BASE64DECODECHAR[' '] = -2;
    BASE64DECODECHAR['\n'] = -2;
    BASE64DECODECHAR['\r'] = -2;
    BASE64DECODECHAR['\t'] = -2;
    BASE64DECODECHAR['\f'] = -2;
    BASE64DECODECHAR['='] = -3;
    BASE64DECODECHAR['*'] = -3;
  }

  /**
   * Returns the next 6-bit value, looping past every byte whose table entry is negative; -1 comes
   * back only when the stream is exhausted or read fails.
   */
  private static int readBase64(InputStream input) {
    int out = 0;
    byte byteout = 0;
    int skipBlank = 0;
    do {
      try {
        out = input.read();
      }
      catch (Exception e) {
        out = -1;
      }

      if (out == -1) {
        return -1;
      }

      // Bytes 127 and above fall outside the table and are skipped like any other negative entry.
      byteout = out < BASE64DECODECHAR.length ? BASE64DECODECHAR[out] : -1;
      if (byteout == -3) {
        skipBlank++;
      }
    }
    while (byteout <= -1);

    return byteout;
  }
}
