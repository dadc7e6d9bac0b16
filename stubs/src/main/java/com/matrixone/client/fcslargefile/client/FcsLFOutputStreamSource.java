package com.matrixone.client.fcslargefile.client;

import com.matrixone.client.fcs.OutputStreamSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

/**
 * Stand-in for the FCS large-file library's download target (not the real library): writes each
 * file into the folder, read-only when asked. The n-th file takes the n-th entry's name where that
 * name is set, and passes through the entry's unique staging file where one is set.
 */
public class FcsLFOutputStreamSource implements OutputStreamSource {

	private final String m_scDir;
	private final boolean m_qReadOnly;
	private Vector<FcsLFFileInfo> m_vInfos = new Vector<FcsLFFileInfo>();
	private int m_iNext = 0;

	public FcsLFOutputStreamSource(String scDir, boolean qReadOnly) {
		this.m_scDir = scDir;
		this.m_qReadOnly = qReadOnly;
	}

	public void setAlternativeFileNameColl(Vector<FcsLFFileInfo> vInfos) {
		this.m_vInfos = vInfos;
	}

	@Override
	public OutputStream getNextOutputStream(String fileName, boolean qLast) throws IOException {
		FcsLFFileInfo info = m_iNext < m_vInfos.size() ? m_vInfos.get(m_iNext) : null;
		m_iNext++;
		final File target = new File(m_scDir, info != null && info.getFileName() != null ? info.getFileName() : fileName);
		final File written = info != null && info.getUniqueFile() != null ? info.getUniqueFile().getFile() : target;
		return new FileOutputStream(written) {
			@Override
			public void close() throws IOException {
				super.close();
				if (written != target) {
					Files.move(written.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
				if (m_qReadOnly) {
					target.setReadOnly();
				}
			}
		};
	}
}
