package com.eltetec.tools;

import com.eltetec.lib.network.MGIENetwork;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Text helpers and record store helpers. Record stores hold text as UTF-8.
 */
public class StringFunction {

	private StringFunction() {
	}

	/**
	 * Splits s at each occurrence of the plain text sep. Empty pieces at the end are dropped, as
	 * a text file ending in a line break has one, but one piece is always returned: "" gives
	 * { "" }.
	 */
	public static String[] split(String s, String sep) {
		Vector pieces = new Vector();
		int start = 0;
		int i;
		while ((i = s.indexOf(sep, start)) >= 0) {
			pieces.addElement(s.substring(start, i));
			start = i + sep.length();
		}
		pieces.addElement(s.substring(start));
		int n = pieces.size();
		while (n > 1 && ((String) pieces.elementAt(n - 1)).length() == 0)
			n--;
		String[] result = new String[n];
		for (i = 0; i < n; i++)
			result[i] = (String) pieces.elementAt(i);
		return result;
	}

	/**
	 * UTF-8 bytes as text; "" for null.
	 */
	public static String convertToUTF(byte[] data) {
		return MGIENetwork.convertToUTF(data);
	}

	/**
	 * s with every occurrence of the plain text from replaced by to.
	 */
	public static String replaceAll(String s, String from, String to) {
		StringBuffer sb = new StringBuffer();
		int start = 0;
		int i;
		while ((i = s.indexOf(from, start)) >= 0) {
			sb.append(s.substring(start, i));
			sb.append(to);
			start = i + from.length();
		}
		sb.append(s.substring(start));
		return sb.toString();
	}

	/**
	 * Breaks s into lines no wider than width in font: at each '\n', else at the last space that
	 * fits (the space is dropped), else inside a word too long for a line.
	 */
	public static String[] stringToDisplayArray(Font font, String s, int width) {
		Vector lines = new Vector();
		int start = 0;
		int lastSpace = -1;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\n') {
				lines.addElement(s.substring(start, i));
				start = i + 1;
				lastSpace = -1;
			} else if (c == ' ') {
				lastSpace = i;
			} else if (font.substringWidth(s, start, i + 1 - start) > width) {
				if (lastSpace >= start) {
					lines.addElement(s.substring(start, lastSpace));
					start = lastSpace + 1;
				} else if (i > start) {
					lines.addElement(s.substring(start, i));
					start = i;
				} else {
					// one character wider than the line
					lines.addElement(s.substring(i, i + 1));
					start = i + 1;
				}
				lastSpace = -1;
				i = start - 1;
			}
		}
		lines.addElement(s.substring(start));
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	// -------------------------[record store]-------------------------

	public static boolean isRSExist(String name) {
		String[] names = RecordStore.listRecordStores();
		if (names == null)
			return false;
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(name))
				return true;
		}
		return false;
	}

	public static void createRS(String name) {
		try {
			RecordStore.openRecordStore(name, true).closeRecordStore();
		} catch (Exception e) {
		}
	}

	public static void deleteRS(String name) {
		try {
			RecordStore.deleteRecordStore(name);
		} catch (Exception e) {
		}
	}

	/**
	 * Adds the texts as new records; in a new store they get the ids 1 to n.
	 */
	public static void addStrRecs(String name, String[] values) {
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore(name, true);
			for (int i = 0; i < values.length; i++) {
				byte[] b = toUTF8(values[i]);
				rs.addRecord(b, 0, b.length);
			}
		} catch (Exception e) {
		} finally {
			close(rs);
		}
	}

	/**
	 * The texts of the records ids; throws when the store or a record is missing.
	 */
	public static String[] readStrRecs(String name, int[] ids) throws RecordStoreException {
		byte[][] recs = readRecs(name, ids);
		String[] result = new String[recs.length];
		for (int i = 0; i < recs.length; i++)
			result[i] = convertToUTF(recs[i]);
		return result;
	}

	/**
	 * Writes values[i] into record ids[i]; throws when the store or a record is missing.
	 */
	public static void setStrRecs(String name, String[] values, int[] ids)
			throws RecordStoreException {
		RecordStore rs = RecordStore.openRecordStore(name, false);
		try {
			for (int i = 0; i < ids.length; i++) {
				byte[] b = toUTF8(values[i]);
				rs.setRecord(ids[i], b, 0, b.length);
			}
		} finally {
			close(rs);
		}
	}

	/**
	 * The bytes of the records ids; throws when the store or a record is missing.
	 */
	public static byte[][] readRecs(String name, int[] ids) throws RecordStoreException {
		RecordStore rs = RecordStore.openRecordStore(name, false);
		try {
			byte[][] result = new byte[ids.length][];
			for (int i = 0; i < ids.length; i++)
				result[i] = rs.getRecord(ids[i]);
			return result;
		} finally {
			close(rs);
		}
	}

	private static byte[] toUTF8(String s) {
		return MGIENetwork.unicodeToUTF8(s.toCharArray());
	}

	private static void close(RecordStore rs) {
		if (rs == null)
			return;
		try {
			rs.closeRecordStore();
		} catch (Exception e) {
		}
	}
}
