package com.eltetec.hkmj;

/**
 * The local player's statistics. Stored as the 49 numbers of totalData joined by ','.
 */
public class MJPlayerRecord {
	public static final int RECORD_SIZE = 49;

	public int[] totalData = new int[RECORD_SIZE];

	public String exportRecord() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < RECORD_SIZE; i++) {
			if (i > 0)
				sb.append(',');
			sb.append(totalData[i]);
		}
		return sb.toString();
	}

	/**
	 * Reads text written by exportRecord. Anything else (null, a wrong count, a piece that is not
	 * a number) throws, and totalData is then left as it was.
	 */
	public void importRecord(String text) throws Exception {
		int[] data = new int[RECORD_SIZE];
		int start = 0;
		for (int i = 0; i < RECORD_SIZE; i++) {
			int end = text.indexOf(',', start);
			if (i == RECORD_SIZE - 1) {
				if (end >= 0)
					throw new Exception("record: too many values");
				end = text.length();
			} else if (end < 0) {
				throw new Exception("record: too few values");
			}
			data[i] = Integer.parseInt(text.substring(start, end).trim());
			start = end + 1;
		}
		System.arraycopy(data, 0, totalData, 0, RECORD_SIZE);
	}
}
