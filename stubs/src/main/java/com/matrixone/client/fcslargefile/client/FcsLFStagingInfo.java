package com.matrixone.client.fcslargefile.client;

/**
 * Stand-in for the FCS large-file library's staging folders (not the real library): the client's
 * and the server's.
 */
public class FcsLFStagingInfo {

	private final String m_scClientStagingPath;
	private final String m_scServerStagingPath;

	public FcsLFStagingInfo(String scClientStagingPath, String scServerStagingPath) {
		this.m_scClientStagingPath = scClientStagingPath;
		this.m_scServerStagingPath = scServerStagingPath;
	}

	public String getClientStagingPath() {
		return m_scClientStagingPath;
	}

	@Override
	public String toString() {
		return "client=" + m_scClientStagingPath + ", server=" + m_scServerStagingPath;
	}
}
