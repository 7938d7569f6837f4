/*
 * Checks that GZIP.inflate restores bytes packed by the standard GZIPOutputStream and throws
 * IOException on plain bytes.
 */
package com.hz.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

public class GZIPTest {

	@Test
	public void inflatesGzipAndThrowsOnRawData() throws IOException {
		byte[] raw = "map data map data map data".getBytes("UTF-8");
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		GZIPOutputStream gz = new GZIPOutputStream(bos);
		gz.write(raw);
		gz.close();
		assertArrayEquals(raw, GZIP.inflate(bos.toByteArray()));
		try {
			// These bytes have no gzip header, so inflate must fail rather than return something.
			GZIP.inflate(raw);
			fail("raw data must throw so the caller keeps it");
		} catch (IOException e) {
		}
	}
}
