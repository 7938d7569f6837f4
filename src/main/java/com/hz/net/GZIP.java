package com.hz.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GZIP {

	/**
	 * Unpacks gzip data. Throws on null or on data that is not gzip, so the callers keep the raw
	 * bytes.
	 */
	public static byte[] inflate(byte[] gz) throws IOException {
		if (gz == null) {
			throw new IOException("no data");
		}
		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(gz));
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream(gz.length * 4);
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
