package com.matrixone.client.fcslargefile.client;

import com.matrixone.client.fcslargefile.common.FcsClientUniqueFile;

/**
 * Stand-in for the FCS large-file library's file entry (not the real library): a name (null to
 * keep the stored one), a format and the unique staging file the transfer passes through.
 */
public class FcsLFFileInfo {

	private final String m_scFileName;
	private final String m_scFormat;
	private FcsClientUniqueFile m_zUniqueFile;

	public FcsLFFileInfo(String scFileName, String scFormat) {
		this.m_scFileName = scFileName;
		this.m_scFormat = scFormat;
	}

	public String getFileName() {
		return m_scFileName;
	}

	public String getFormat() {
		return m_scFormat;
	}

	public FcsClientUniqueFile getUniqueFile() {
		return m_zUniqueFile;
	}

	public void setUniqueFile(FcsClientUniqueFile zUniqueFile) {
		this.m_zUniqueFile = zUniqueFile;
	}
}
