package com.matrixone.client.fcs;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the FCS client library's download target (not the real library): gives the stream
 * that each checked-out file is written to; the caller closes it.
 */
public interface OutputStreamSource {

	/**
	 * @param fileName the name the file was stored under
	 * @param qLast true for the last file of the transfer
	 */
	OutputStream getNextOutputStream(String fileName, boolean qLast) throws IOException;
}
