package com.matrixone.client.fcs;

/**
 * Stand-in for the FCS client library's progress listener (not the real library).
 */
public interface StatusMonitor {

	void start(long fileSize, int numFiles);

	void startFile(String fileName, long fileSize);

	void endFile();

	void end();
}
