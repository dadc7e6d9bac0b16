package com.matrixone.client.fcslargefile.common;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the FCS large-file library's file helpers (not the real library).
 */
public class FcsFileMgmtUtils {

	/**
	 * Makes a new empty file in the folder; an IOException when it can't.
	 */
	public static FcsClientUniqueFile generateUniqueFile(String scDir, String scUser) throws IOException {
		return new FcsClientUniqueFile(File.createTempFile("fcs_" + scUser + "_", ".stage", new File(scDir)));
	}
}
