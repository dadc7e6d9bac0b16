package com.lanvebex.smaexe.shared.util;

import java.util.Base64;

/**
 * Base64 encoding of binaries as strings (standard alphabet, padded).
 */
public final class SMAExeBase64
{

	private SMAExeBase64()
	{
		// don't instantiate
	}

	public static String encode(byte[] data)
	{
		return Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decode(String data)
	{
		return Base64.getDecoder().decode(data);
	}

}
