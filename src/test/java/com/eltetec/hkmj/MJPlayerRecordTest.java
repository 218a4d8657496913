package com.eltetec.hkmj;

import static org.junit.Assert.*;

import org.junit.Test;

public class MJPlayerRecordTest {

	@Test
	public void recordIsWrittenAndReadBack() throws Exception {
		MJPlayerRecord written = new MJPlayerRecord();
		for (int i = 0; i < 49; i++)
			written.totalData[i] = i * 1000 + 7;
		written.totalData[48] = 999999999;
		MJPlayerRecord read = new MJPlayerRecord();
		read.importRecord(written.exportRecord());
		assertArrayEquals(written.totalData, read.totalData);
	}

	@Test
	public void textItCannotReadIsRefusedAndChangesNothing() {
		String good = new MJPlayerRecord().exportRecord();
		String[] bad = { null, "", good + ",1", good.substring(2), good.replace('0', 'x') };
		for (int i = 0; i < bad.length; i++) {
			MJPlayerRecord record = new MJPlayerRecord();
			record.totalData[5] = 3;
			try {
				record.importRecord(bad[i]);
				fail("accepted: " + bad[i]);
			} catch (Exception e) {
				assertEquals(3, record.totalData[5]);
			}
		}
	}
}
