package com.lanvebex.smaexe.fcs;

import com.matrixone.client.fcs.OutputStreamSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 *         This object is for writing FcsClient checkout data to a String
 */
public class SMAExeStringOuputStreamSource implements OutputStreamSource {

	/**
	 * One buffer for the object's lifetime; every downloaded file is appended to it.
	 */
	ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

	/**
	 * Package-private, so only this package creates it.
	 */
	SMAExeStringOuputStreamSource() {
		
	}

	@Override
	public OutputStream getNextOutputStream(String fileName, boolean flag) throws IOException {
		// every file is written to the same stream
		return outputStream;
	}

	/**
	 * Get the String from this checkout
	 * 
	 * @return String
	 */
	@Override
	public String toString() {
		if (null != outputStream) {
			// Decodes with the platform default charset.
			return outputStream.toString();
		}
		return null;
	}

	/**
	 * Get the Byte[] array from this checkout
	 * @return Byte[]
	 */
	public byte[] toByteArray() {
		return outputStream.toByteArray();
	}

	/**
	 * Close the stream
	 * @throws IOException
	 */
	public void close() throws IOException {
		if (null != outputStream) {
			outputStream.close();
		}
	}

}
