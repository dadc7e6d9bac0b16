/*
 * Adapts in-memory text, lists of file paths and doc-file entries into InputStreamSource_2 cursors
 * such as the ones FcsClient.checkin consumes. Each source keeps a position: hasNext reports
 * whether an entry remains, the getters describe the current entry, next advances and reset
 * rewinds to the first. The string source yields exactly one entry, while the two list sources
 * step an index through their lists. The list getters index their lists directly, so they throw
 * once the position has passed the end.
 */
package com.lanvebex.smaexe.fcs;

import com.lanvebex.smaexe.fcs.common.SMAExeDocFiles;
import com.lanvebex.smaexe.fcs.common.SMAExeM1File;
import com.matrixone.client.fcs.InputStreamSource_2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

class SMAExeInputStreamSources {

	static InputStreamSource_2 getInputStreamString(String scContent,
			String scStreamName, String scFileFormat) {
		return new InputStreamString(scContent, scStreamName, scFileFormat);
	}

	/**
	 * vFile holds the paths to read and vFileName the names sent for them, paired by index, and
	 * the one format applies to every entry. hasNext counts vFile, so vFileName needs at least as
	 * many entries or getFileName throws.
	 */
	static InputStreamSource_2 getInputStreamFiles(List<String> vFile,
			List<String> vFileName, String scFormat) {
		return new InputStreamFiles(vFile, vFileName, scFormat);
	}

	static InputStreamSource_2 getInputStreamM1Files(SMAExeDocFiles zDocFiles,
			List<File> vFiles) {
		return new InputStreamM1Files(zDocFiles, vFiles);
	}

	private static class InputStreamString implements InputStreamSource_2 {

		private final String m_scContent;
		private final String m_scStreamName;
		private String m_scFileFormat;
		private boolean m_qNext;

		private InputStreamString(String scContent, String scStreamName,
				String scFileFormat) {
			this.m_scContent = scContent;
			this.m_scStreamName = scStreamName;
			m_scFileFormat = scFileFormat;
			this.m_qNext = true;
		}

		public InputStream getInputStream() throws IOException {
			return new ByteArrayInputStream(m_scContent.getBytes());
		}

		public String getFileName() {
			return m_scStreamName;
		}

		public boolean hasNext() {
			return m_qNext;
		}

		@Override
		public String getFormat() {
			return m_scFileFormat;
		}

		@Override
		public long getFileSize() {
			// The size is the byte count under the default charset, matching what getInputStream
			// sends; for example, "héllo" is 6 bytes under UTF-8, not 5.
			return m_scContent.getBytes().length;
		}

		@Override
		public void next() {
			// With a single entry, one call to next ends the iteration until reset.
			this.m_qNext = false;

		}

		@Override
		public void reset() {
			this.m_qNext = true;
		}
	}

	private static class InputStreamFiles implements InputStreamSource_2 {

		private final List<String> m_vFile;
		private final List<String> m_vFileName;
		private String m_scFileFormat;
		private int m_iNext;

		private InputStreamFiles(List<String> vFile, List<String> vFileName,
				String scFileFormat) {
			this.m_vFile = vFile;
			this.m_vFileName = vFileName;
			this.m_scFileFormat = scFileFormat;
			m_iNext = 0;

		}

		@Override
		public String getFileName() {
			return this.m_vFileName.get(this.m_iNext);
		}

		@Override
		public long getFileSize() {
			// File.length returns 0 for a missing path, so a bad path only fails when
			// getInputStream opens it.
			return new File(this.m_vFile.get(this.m_iNext)).length();
		}

		@Override
		public String getFormat() {
			return m_scFileFormat;
		}

		@Override
		public InputStream getInputStream() throws IOException {
			return new FileInputStream(this.m_vFile.get(this.m_iNext));
		}

		@Override
		public boolean hasNext() {
			return this.m_iNext < this.m_vFile.size();
		}

		@Override
		public void next() {
			this.m_iNext = this.m_iNext + 1;

		}

		@Override
		public void reset() {
			m_iNext = 0;

		}
	}

	private static class InputStreamM1Files implements InputStreamSource_2 {
		private final List<SMAExeM1File> m_zDocFiles;
		private final List<File> m_vFile;
		private int m_iNext;

		private InputStreamM1Files(SMAExeDocFiles zDocFiles, List<File> vFiles) {
			// Entries come from the doc files, and each one's getFileIndex selects its file in
			// vFiles.
			this.m_zDocFiles = zDocFiles.getFiles();
			this.m_vFile = vFiles;
			m_iNext = 0;

		}

		@Override
		public String getFileName() {
			return this.m_zDocFiles.get(this.m_iNext).getName();
		}

		@Override
		public long getFileSize() {
			SMAExeM1File zDocFile = this.m_zDocFiles.get(this.m_iNext);
			// For example, the first entry with file index 2 reads its size from vFiles.get(2),
			// not vFiles.get(0).
			return this.m_vFile.get(zDocFile.getFileIndex()).length();
		}

		@Override
		public String getFormat() {
			return this.m_zDocFiles.get(this.m_iNext).getFormat();
		}

		@Override
		public InputStream getInputStream() throws IOException {
			SMAExeM1File zDocFile = this.m_zDocFiles.get(this.m_iNext);
			File zFile = this.m_vFile.get(zDocFile.getFileIndex());
			return new FileInputStream(zFile);
		}

		@Override
		public boolean hasNext() {
			return this.m_iNext < this.m_zDocFiles.size();
		}

		@Override
		public void next() {
			this.m_iNext = this.m_iNext + 1;

		}

		@Override
		public void reset() {
			m_iNext = 0;
		}
	}
}
