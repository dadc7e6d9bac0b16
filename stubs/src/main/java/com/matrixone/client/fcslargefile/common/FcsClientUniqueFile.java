package com.matrixone.client.fcslargefile.common;

import java.io.File;

/**
 * Stand-in for the FCS large-file library's unique staging file (not the real library).
 */
public class FcsClientUniqueFile {

	private final File m_zFile;

	public FcsClientUniqueFile(File zFile) {
		this.m_zFile = zFile;
	}

	public File getFile() {
		return m_zFile;
	}
}
