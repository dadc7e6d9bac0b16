package com.matrixone.client.fcslargefile.client;

import com.matrixone.client.fcs.FcsClient;
import com.matrixone.client.fcs.StatusMonitor;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

/**
 * Stand-in for the FCS large-file library (not the real library): the same transfers as FcsClient,
 * each file passing through the unique staging file of its entry. Files are copied, not
 * hard-linked, so the hard-link command's path is not used.
 */
public class FcsClientLargeFile {

	public static void setCmdPath(String scPath) {
	}

	public static String checkinLargeFile(String ticket, String fcsUrl, String cookie, Object options,
			String workingDir, Vector<FcsLFFileInfo> vInfos, FcsLFStagingInfo staging, String mcsUrl,
			StatusMonitor monitor, String plmUser) throws IOException {
		try {
			for (FcsLFFileInfo info : vInfos) {
				if (info.getUniqueFile() == null) {
					throw new IOException("No staging file for " + info.getFileName());
				}
				Files.copy(new File(workingDir, info.getFileName()).toPath(), info.getUniqueFile().getFile().toPath(),
						StandardCopyOption.REPLACE_EXISTING);
			}
			return FcsClient.checkin(ticket, fcsUrl, cookie, options, new FcsLFInputStreamSource(workingDir, vInfos), mcsUrl, monitor);
		} finally {
			for (FcsLFFileInfo info : vInfos) {
				if (info.getUniqueFile() != null) {
					Files.deleteIfExists(info.getUniqueFile().getFile().toPath());
				}
			}
		}
	}

	public static void checkoutLargeFileRO(String ticket, String fcsUrl, String cookie, Object options,
			String workingDir, Vector<FcsLFFileInfo> vInfos, FcsLFStagingInfo staging, String mcsUrl,
			StatusMonitor monitor, String plmUser) throws IOException {
		checkoutLargeFile(ticket, fcsUrl, cookie, options, workingDir, vInfos, mcsUrl, monitor, true);
	}

	public static void checkoutLargeFileRW(String ticket, String fcsUrl, String cookie, Object options,
			String workingDir, Vector<FcsLFFileInfo> vInfos, FcsLFStagingInfo staging, String mcsUrl,
			StatusMonitor monitor, String plmUser) throws IOException {
		checkoutLargeFile(ticket, fcsUrl, cookie, options, workingDir, vInfos, mcsUrl, monitor, false);
	}

	private static void checkoutLargeFile(String ticket, String fcsUrl, String cookie, Object options,
			String workingDir, Vector<FcsLFFileInfo> vInfos, String mcsUrl, StatusMonitor monitor,
			boolean qReadOnly) throws IOException {
		FcsLFOutputStreamSource target = new FcsLFOutputStreamSource(workingDir, qReadOnly);
		target.setAlternativeFileNameColl(vInfos);
		FcsClient.checkout(ticket, fcsUrl, cookie, options, target, mcsUrl, monitor);
	}
}
