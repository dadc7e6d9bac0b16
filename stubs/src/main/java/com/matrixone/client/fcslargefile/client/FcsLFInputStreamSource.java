package com.matrixone.client.fcslargefile.client;

import com.matrixone.client.fcs.InputStreamSource_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Stand-in for the FCS large-file library's upload source (not the real library): reads each
 * entry's file from the folder, or from its unique staging file when one is set.
 */
public class FcsLFInputStreamSource implements InputStreamSource_2 {

	private final String m_scDir;
	private final Vector<FcsLFFileInfo> m_vInfos;
	private int m_iNext = 0;

	public FcsLFInputStreamSource(String scDir, Vector<FcsLFFileInfo> vInfos) {
		this.m_scDir = scDir;
		this.m_vInfos = vInfos;
	}

	private File getFile() {
		FcsLFFileInfo info = m_vInfos.get(m_iNext);
		return info.getUniqueFile() != null ? info.getUniqueFile().getFile() : new File(m_scDir, info.getFileName());
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return new FileInputStream(getFile());
	}

	@Override
	public String getFileName() {
		return m_vInfos.get(m_iNext).getFileName();
	}

	@Override
	public String getFormat() {
		return m_vInfos.get(m_iNext).getFormat();
	}

	@Override
	public long getFileSize() {
		return getFile().length();
	}

	@Override
	public boolean hasNext() {
		return m_iNext < m_vInfos.size();
	}

	@Override
	public void next() {
		m_iNext++;
	}

	@Override
	public void reset() {
		m_iNext = 0;
	}
}
