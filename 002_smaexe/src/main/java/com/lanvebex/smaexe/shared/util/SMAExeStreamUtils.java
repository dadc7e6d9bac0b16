package com.lanvebex.smaexe.shared.util;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * The utility methods to stream strings and binaries onto Java data streams.
 * 
 */
public final class SMAExeStreamUtils
{

	private SMAExeStreamUtils()
	{
		// don't instantiate
	}

	/**
	 * Read a string from a stream.
	 */
	public static String readString(final DataInput is) throws IOException
	{

		int l = is.readInt();
		/* Special case. */
		if (l <= 0)
			return "";

		byte[] b = new byte[l];
		is.readFully(b);

		return new String(b, 0, l, "US-ASCII");

	}

	/**
	 * Read a unicode string from a stream.
	 */
	public static String readUnicodeString(final DataInput is) throws IOException
	{

		int l = is.readInt();
		/* Special case. */
		if (l <= 0)
			return "";

		byte[] b = new byte[l];
		is.readFully(b);

		return new String(b, 0, l, "UTF-8");

	}

	/**
	 * Read a byte array from a stream.
	 */
	public static byte[] readBinary(final DataInput is) throws IOException
	{

		int l = is.readInt();
		/* Special case. */
		if (l <= 0)
			return null;

		byte[] b = new byte[l];
		is.readFully(b);

		return b;

	}

	/**
	 * Write a string onto a stream.
	 */
	public static void writeString(final DataOutput os, final String s) throws IOException
	{

		/* Special case. */
		if (s == null)
		{
			os.writeInt(0);
			return;
		}

		byte[] b = s.getBytes("US-ASCII");
		os.writeInt(b.length);
		if (b.length > 0)
			os.write(b);

	}

	/**
	 * Write a unicode string onto a stream.
	 */
	public static void writeUnicodeString(final DataOutput os, final String s) throws IOException
	{

		/* Special case. */
		if (s == null)
		{
			os.writeInt(0);
			return;
		}

		byte[] b = s.getBytes("UTF-8");
		os.writeInt(b.length);
		if (b.length > 0)
			os.write(b);

	}

	/**
	 * Write a byte array on a stream.
	 */
	public static void writeBinary(final DataOutput os, byte[] b) throws IOException
	{

		/* Special case. */
		if (b == null)
		{
			os.writeInt(0);
			return;
		}

		os.writeInt(b.length);
		os.write(b);

	}

}
