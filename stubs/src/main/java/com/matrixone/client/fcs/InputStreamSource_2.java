package com.matrixone.client.fcs;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the FCS client library's upload source (not the real library): a cursor over the
 * entries to check in, walked with hasNext, next and reset.
 */
public interface InputStreamSource_2 {

	InputStream getInputStream() throws IOException;

	String getFileName();

	String getFormat();

	long getFileSize();

	boolean hasNext();

	void next();

	void reset();
}
