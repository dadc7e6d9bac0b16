package com.lanvebex.smaexe.fcs;

import com.lanvebex.smaexe.fcs.common.SMAExeDocFiles;
import com.lanvebex.smaexe.fcs.common.SMAExeFcsMethod;
import com.lanvebex.smaexe.fcs.common.SMAExeFcsTicket;
import com.lanvebex.smaexe.fcs.common.SMAExeM1File;
import com.matrixone.client.fcs.FcsClient;
import com.matrixone.client.fcs.InputStreamSource_2;
import com.matrixone.client.fcs.StatusMonitor;
import com.matrixone.client.fcslargefile.client.FcsClientLargeFile;
import com.matrixone.client.fcslargefile.client.FcsLFFileInfo;
import com.matrixone.client.fcslargefile.client.FcsLFInputStreamSource;
import com.matrixone.client.fcslargefile.client.FcsLFOutputStreamSource;
import com.matrixone.client.fcslargefile.client.FcsLFStagingInfo;
import com.matrixone.client.fcslargefile.common.FcsClientUniqueFile;
import com.matrixone.client.fcslargefile.common.FcsFileMgmtUtils;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Wraps FcsClient and FcsClientLargeFile for ticket-based checkin and checkout. An instance holds
 * only directories, the PLM user and the hard-link directory; everything per transfer comes from
 * the ticket.
 */
public final class SMAExeFcsClient {

	private String m_scWorkingDir = null;
	private String m_scClientStagingDir = null;
	private String m_scServerStagingDir = null;
	private String m_scPLMUser = null;
	private String m_scInstallDir = null;
	private String m_scHardLinkExePath = null;

	public SMAExeFcsClient(final String scWorkingDir,
			final String scClientStagingDir, final String scPLMUser,
			final String scInstallDir) {
		this.m_scWorkingDir = scWorkingDir;
		this.m_scClientStagingDir = scClientStagingDir;
		this.m_scPLMUser = scPLMUser;
		this.m_scInstallDir = scInstallDir;

		// A null or empty client staging directory falls back to the working directory, so staging
		// uses the working directory unless told otherwise.
		if (null == m_scClientStagingDir || m_scClientStagingDir.isEmpty()) {
			m_scClientStagingDir = scWorkingDir;

		}

		// on Windows, locate the accompanying ENOMkHdLnk.exe
		if (null != scInstallDir
				&& System.getProperty("os.name").toUpperCase().indexOf("WINDOWS") != -1) {
			// The install directory may be a path-separator list of roots; the first root
			// containing the exe wins. When none does, the hard-link directory stays null and null
			// is what setCmdPath later receives.
			File exe = findFileDir(scInstallDir, "code/bin/ENOMkHdLnk.exe");
			if (null != exe) {
				// Keeps the directory holding the exe, not the exe path itself.
				m_scHardLinkExePath = exe.getParentFile().getAbsolutePath();
			}
		}
	}

	/**
	 * Same as the four-argument constructor, plus a server staging directory. Only a non-empty
	 * server staging directory switches checkin and checkout to the large-file staging calls.
	 */
	public SMAExeFcsClient(final String scWorkingDir,
			final String scClientStagingDir, final String scServerStagingDir,
			final String scPLMUser, final String scInstallDir) {
		this.m_scWorkingDir = scWorkingDir;
		this.m_scClientStagingDir = scClientStagingDir;
		this.m_scServerStagingDir = scServerStagingDir;
		this.m_scPLMUser = scPLMUser;
		this.m_scInstallDir = scInstallDir;

		if (null == m_scClientStagingDir || m_scClientStagingDir.isEmpty()) {
			m_scClientStagingDir = scWorkingDir;

		}

		// on Windows, locate the accompanying ENOMkHdLnk.exe
		if (null != scInstallDir
				&& System.getProperty("os.name").toUpperCase().indexOf("WINDOWS") != -1) {
			File exe = findFileDir(scInstallDir, "code/bin/ENOMkHdLnk.exe");
			if (null != exe) {
				m_scHardLinkExePath = exe.getParentFile().getAbsolutePath();
			}
		}
	}
	
	/**
	 * Method used to check in a document.
	 * @param zTicketClose
	 *            - The ticket object.
	 * @return the id returned by the FCS server
	 */
	public String checkin(SMAExeFcsTicket zTicketClose) throws Exception {
		try {
			final String scFCSUrl = zTicketClose.getFcsUrl();
			final String scTicket = zTicketClose.getTicket();
			final String scCookie = zTicketClose.getCookie();
			final String scMCSUrl = zTicketClose.getMcsUrl();

			final SMAExeDocFiles zDocFiles = zTicketClose.getDocFiles();

			// Checkin keeps the doc file names (useNames true). A ticket without doc files checks
			// in the one entry named after the ticket, as checkout downloads it.
			Vector<FcsLFFileInfo> vFileNameColl = (null == zDocFiles || zDocFiles.isEmpty())
					? getFcsLFFileInfoColl(zTicketClose.getName(), zTicketClose.getFileFormat())
					: getFcsLFFileInfoColl(zDocFiles.getFiles(), true);
			log(Level.INFO, "Start CheckIn");

			return checkinLargeFile(scTicket, scFCSUrl, scCookie, vFileNameColl,
					scMCSUrl, m_scPLMUser);
		} catch (Exception exception) {
			// Every failure is rethrown as a plain Exception whose message holds the ticket
			// details and the original message; the original exception is not attached as the
			// cause.
			throw new Exception(getErrorMessage(zTicketClose, exception));
		}
	}
	
	/**
	 * Checkin files to the FCS server, primarily for single file case.
	 * @param zTicket
	 *            - The ticket object
	 * @param zFile
	 *            - The file being checked in.
	 * @param scFormat
	 *            - The format of the file being check in.
	 * @return DocId stored in FCS server
	 */
	public String checkinFiles(SMAExeFcsTicket zTicket, File zFile,
			String scFormat) throws Exception {

		try {
			List<String> vFile = new ArrayList<String>();
			// The canonical path fixes a relative name against the current directory before the
			// upload source opens it.
			vFile.add(zFile.getCanonicalPath());
			return checkinFiles(zTicket, vFile, scFormat);
		} catch (Exception exception) {
			throw new Exception(getErrorMessage(zTicket, exception));
		}

	}
	/**
	 * Checkin files to the FCS server.
	 * @param zTicketClose
	 *            - The ticket object to be closed.
	 * @param vFile
	 *            - List of files being checked in.
	 * @param scFormat
	 *            - The format of the files being checked in.
	 * @return the id returned by the FCS server
	 */
	public String checkinFiles(SMAExeFcsTicket zTicketClose,
			List<String> vFile, String scFormat) throws Exception {
		try {
			List<String> vFileName = new ArrayList<String>();

			final SMAExeDocFiles zDocFiles = zTicketClose.getDocFiles();
			// Upload names come from the doc files, or a single stream name when there are none.
			// The names are read by the same index as vFile, so both lists need at least as many
			// entries as vFile.
			if (null != zDocFiles) {
				for (SMAExeM1File zDocFile : zDocFiles.getFiles()) {
					vFileName.add(zDocFile.getName());
				}
			} else {
				vFileName.add(zTicketClose.getStreamName());
			}

			InputStreamSource_2 source = SMAExeInputStreamSources
					.getInputStreamFiles(vFile, vFileName, scFormat);

			final String scFCSUrl = zTicketClose.getFcsUrl();
			final String scTicket = zTicketClose.getTicket();
			final String scCookie = zTicketClose.getCookie();
			final String scMCSUrl = zTicketClose.getMcsUrl();

			log(Level.INFO, "Start CheckIn Stream");
			String retStr = FcsClient.checkin(scTicket, scFCSUrl, scCookie,
					null, source, scMCSUrl, new LoggingStatusMonitor());
			log(Level.INFO, "End CheckIn Stream");
			
			return retStr;
		} catch (Exception exception) {

			throw new Exception(getErrorMessage(zTicketClose, exception));
		}
	}

	/**
	 * Checkin string to FCS server using pre-store ticket information.
	 * @param zTkt
	 *            - The ticket object
	 * @param scData
	 *            - Data stored in string format to be uploaded to the FCS
	 *            server.
	 * @param scFormat
	 *            - The format of the data being uploaded.
	 * @return the docID of the stored file.
	 */
	public String checkinString(SMAExeFcsTicket zTkt, String scData,
			String scFormat) throws Exception {
		try {
			InputStreamSource_2 zSource = SMAExeInputStreamSources
					.getInputStreamString(scData, zTkt.getStreamName(), scFormat);

			final String scFCSUrl = zTkt.getFcsUrl();
			final String scTicket = zTkt.getTicket();
			final String scCookie = zTkt.getCookie();
			final String scMCSUrl = zTkt.getMcsUrl();

			return FcsClient.checkin(scTicket, scFCSUrl, scCookie, null,
					zSource, scMCSUrl);
		} catch (Exception exception) {
			throw new Exception(getErrorMessage(zTkt, exception));
		}
	}

	/**
	 * Method used to checkout a document.
	 * @param zTicketOpen
	 *            - The ticket object to be opened.
	 */
	public void checkout(SMAExeFcsTicket zTicketOpen) throws Exception {
		try {

			SMAExeDocFiles zDocFiles = zTicketOpen.getDocFiles();
			SMAExeFcsMethod zMethod = zTicketOpen.getMethod();
			// For file resources the first doc file's method replaces the ticket's own method.
			// Streams and tickets without files keep the ticket method.
			if (!SMAExeFcsTicket.ResourceType.STREAM.equals(zTicketOpen.getType())
					&& null != zDocFiles && !zDocFiles.isEmpty()
					&& !zDocFiles.getFiles().isEmpty()) {
				zMethod = getMethod(zTicketOpen.getDocFiles().getFiles());
			}

			checkout(zTicketOpen, zMethod);

		} catch (Exception exception) {
			throw new Exception(getErrorMessage(zTicketOpen, exception));
		}
	}

	
	/**
	 * Method used to checkout a document.
	 * @param zTicketOpen
	 *            - The ticket object to be opened.
	 * @param zMethod
	 *            - The FCS method to use
	 */
	public void checkout(SMAExeFcsTicket zTicketOpen, SMAExeFcsMethod zMethod)
			throws Exception {
		// An empty subdirectory puts files directly in the working directory.
		this.checkout(zTicketOpen, zMethod, "");
	}

	/**
	 * Method used to checkout a document.
	 * @param zTicketOpen
	 *            - The ticket object to be opened.
	 * @param  zMethod
	 *            - The FCS method to use
	 * @param scWorkingDirSubDir
	 *            - Subdir to store file in
	 */
	public void checkout(SMAExeFcsTicket zTicketOpen, SMAExeFcsMethod zMethod,
			String scWorkingDirSubDir) throws Exception {
		try {

			final String scFCSUrl = zTicketOpen.getFcsUrl();
			final String scTicket = zTicketOpen.getTicket();
			final String scCookie = zTicketOpen.getCookie();
			final String scMCSUrl = zTicketOpen.getMcsUrl();

			
			SMAExeDocFiles zDocFiles = zTicketOpen.getDocFiles();

			Vector<FcsLFFileInfo> vFileNameColl = null;
			// Stream tickets and tickets without files download a single entry named after the
			// ticket. Otherwise names are left null (useNames false) and only the formats are
			// passed.
			if (SMAExeFcsTicket.ResourceType.STREAM.equals(zTicketOpen.getType())
					|| null == zDocFiles || zDocFiles.isEmpty()
					|| zDocFiles.getFiles().isEmpty()) {
				vFileNameColl = new Vector<FcsLFFileInfo>();
				vFileNameColl.add(new FcsLFFileInfo(zTicketOpen.getName(),
						zTicketOpen.getFileFormat()));
			} else {

				vFileNameColl = getFcsLFFileInfoColl(zDocFiles.getFiles(),
						false);
			}

			log(Level.INFO, "Start Checkout");

			// CHECKOUT and DOWNLOAD both fetch writable copies, and READONLY fetches read-only
			// ones. Any other method, NOTAPPLICABLE included, downloads nothing and returns
			// without error.
			switch (zMethod) {
			case CHECKOUT:
			case DOWNLOAD:
				checkoutLargeFile(scTicket, scFCSUrl, scCookie, vFileNameColl,
						scMCSUrl, m_scPLMUser, false, scWorkingDirSubDir);

				break;
			case READONLY:
				checkoutLargeFile(scTicket, scFCSUrl, scCookie, vFileNameColl,
						scMCSUrl, m_scPLMUser, true, scWorkingDirSubDir);
				break;
			default:
				break;
			}
		} catch (Exception exception) {
			throw new Exception(getErrorMessage(zTicketOpen, exception));
		}
	}

	/**
	 * Method used to checkout a document.
	 * @param zTkt
	 *            - The ticket object to be opened.
	 * @return string of checkout info
	 */
	public static String checkoutAsString(SMAExeFcsTicket zTkt)
			throws Exception {
		try {
			final String scFCSUrl = zTkt.getFcsUrl();
			final String scTicket = zTkt.getTicket();
			final String scCookie = zTkt.getCookie();
			final String scMCSUrl = zTkt.getMcsUrl();

			// Every file of the ticket goes into one in-memory buffer, so several files come back
			// concatenated.
			SMAExeStringOuputStreamSource source = new SMAExeStringOuputStreamSource();

			FcsClient.checkout(scTicket, scFCSUrl, scCookie, null, source,
					scMCSUrl, null, false);

			// toString decodes the buffer with the platform default charset.
			String result = source.toString();
			source.close();

			return result;
		} catch (Exception exception) {
			throw new Exception(getErrorMessage(zTkt, exception));
		}
	}

	/**
	 * Method used to checkout a document.
	 * @param zTkt
	 *            - The ticket object to be opened.
	 * @return byte array of checkout info
	 */
	public static byte[] checkoutAsBytes(SMAExeFcsTicket zTkt) throws Exception {
		try {
			final String scFCSUrl = zTkt.getFcsUrl();
			final String scTicket = zTkt.getTicket();
			final String scCookie = zTkt.getCookie();
			final String scMCSUrl = zTkt.getMcsUrl();

			SMAExeStringOuputStreamSource source = new SMAExeStringOuputStreamSource();

			FcsClient.checkout(scTicket, scFCSUrl, scCookie, null, source,
					scMCSUrl, null, false);

			// Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
			// downloaded bytes after close.
			source.close();

			return source.toByteArray();
		} catch (Exception exception) {
			throw new Exception(getErrorMessage(zTkt, exception));
		}
	}

	/**
	 * Generates a unique file in the client staging directory (falling back
	 * to the current directory) and sets it on each fileInfo object.
	 * 
	 * @param fileInfoColl
	 * @param stagingInfo
	 * @param plmUserName
	 */
	private void _FCSWorkaround_setUniqueFileInfo(
			Vector<FcsLFFileInfo> fileInfoColl,
			FcsLFStagingInfo stagingInfo, String plmUserName) {

		String stageDir = stagingInfo.getClientStagingPath();
		if (stageDir == null || stageDir.length() == 0) {
			stageDir = "."; // should never be null, but just in case...
		}

		// Each entry gets its own unique file. After one failure in the staging directory,
		// stageDir becomes "." and every later entry is generated there too.
		for (int i = 0; i < fileInfoColl.size(); i++) {

			FcsLFFileInfo fileInfo = fileInfoColl.get(i);

			FcsClientUniqueFile uniqueFile = null;
			try {
				uniqueFile = FcsFileMgmtUtils.generateUniqueFile(stageDir,
						plmUserName);
			} catch (Exception excGenerateFileFail) {
				log(Level.SEVERE, excGenerateFileFail.getMessage());
				try {
					uniqueFile = FcsFileMgmtUtils.generateUniqueFile(".",
							plmUserName);
					stageDir = ".";
				} catch (Throwable thr) {
					// Give up if we can't generate a file anywhere
				}
			}

			// Null when generation failed both in the staging directory and in ".".
			fileInfo.setUniqueFile(uniqueFile);
		}
	}

	/**
	 * Checkin large binary files to the server using the FEM/FCS API.
	 * 
	 * Files are checked in from the working directory. If no server staging
	 * directory is set, the regular FCS checkin is used.
	 * 
	 * @param ticket
	 * @param serverName
	 * @param cookie
	 * @param fileInfoColl
	 * @param mcsUrl
	 * @param plmUserName
	 * @return the id returned by the FCS server
	 */
	private String checkinLargeFile(final String ticket,
			final String serverName, final String cookie,
			final Vector<FcsLFFileInfo> fileInfoColl, final String mcsUrl,
			final String plmUserName) throws Exception {
		String fileId = "";

		// if there is no server staging directory listed, use normal
		// checkin method
		if (null == m_scServerStagingDir || m_scServerStagingDir.length() == 0) {
			log(Level.INFO,
					"Server staging directory not set, using regular file checkin.");
			// Files are read from the working directory using the names in fileInfoColl.
			fileId = FcsClient.checkin(ticket, serverName, cookie, null,
					new FcsLFInputStreamSource(m_scWorkingDir, fileInfoColl),
					mcsUrl, new LoggingStatusMonitor());

		} else {
			FcsLFStagingInfo stagingInfo = new FcsLFStagingInfo(
					m_scClientStagingDir, m_scServerStagingDir);

			// lock on the class while setting unique files and the cmd path
			synchronized (FcsClientLargeFile.class) {

				// WORKAROUND: Set the unique value directly on the fileInfo
				// instances
				_FCSWorkaround_setUniqueFileInfo(fileInfoColl, stagingInfo,
						plmUserName);

				// set the path to the hardlink exe in the current class
				// loader
				FcsClientLargeFile.setCmdPath(m_scHardLinkExePath);

				// The checkin stays inside the lock so it runs with the command path and unique
				// files set just above, not values another thread set on the shared class in
				// between.
				fileId = FcsClientLargeFile.checkinLargeFile(ticket, serverName,
						cookie, null,
						m_scWorkingDir, fileInfoColl, stagingInfo, mcsUrl,
						new LoggingStatusMonitor(), plmUserName);
			}

		}
		return fileId;

	}

	
	/**
	 * Checkout large binary files from the server using the FEM/FCS API. If no
	 * server staging directory is set, the regular FCS checkout is used.
	 * 
	 * @param ticket
	 *            - Valid ticket that has either checkin, checkout, or both
	 *            permissions
	 * @param serverName
	 * @param cookie
	 * @param fileInfoColl
	 *            - List of file information to be downloaded.
	 * @param mcsUrl
	 * @param plmUser
	 * @param readOnly
	 * @param subdir
	 *            - writeable subdir to place files in from main working dir
	 */
	private void checkoutLargeFile(final String ticket,
			final String serverName, final String cookie,
			final Vector<FcsLFFileInfo> fileInfoColl, final String mcsUrl,
			final String plmUser, final boolean readOnly, final String subdir) throws Exception{
		// Only whether a cookie is present is logged, never its value.
		log(Level.INFO, "Cookie : " + (null != cookie ? "****" : "null"));
		log(Level.INFO, "McsURL : " + mcsUrl);
		log(Level.INFO, "PLMUser : " + plmUser);
		log(Level.INFO, "Staging Dir : " + m_scClientStagingDir);
		log(Level.INFO, "Hardlink Exe path : " + m_scHardLinkExePath);
		log(Level.INFO, "Working dir : " + m_scWorkingDir);
		
		// The subdirectory changes only the working directory; both staging directories stay as
		// configured.
		String effectiveWorkingDir = m_scWorkingDir;
		String effectiveClientStagingDir = m_scClientStagingDir;
		String effectiveServerStagingDir = m_scServerStagingDir;

		// optionally use a subdirectory of the working directory to store
		// these files in
		if (null != m_scWorkingDir && null != subdir && subdir.length() > 0) {
			// Example: working dir /w with subdir job1 gives /w/job1, created with any missing
			// parents.
			effectiveWorkingDir += File.separator + subdir;
			File dirFile = new File(effectiveWorkingDir);
			dirFile = dirFile.getAbsoluteFile();
			dirFile.mkdirs();
		}

		// if there is no server staging directory listed, use normal
		// checkout method
		if (null == m_scServerStagingDir || m_scServerStagingDir.length() == 0) {

			log(Level.INFO,
					"Server staging directory not set, using regular file checkout.");
			FcsLFOutputStreamSource lffos = new FcsLFOutputStreamSource(
					effectiveWorkingDir, readOnly);
			lffos.setAlternativeFileNameColl(fileInfoColl);
			log(Level.INFO, "Start file checkout");
			FcsClient.checkout(ticket, serverName, cookie, null, lffos, mcsUrl,
					new LoggingStatusMonitor());
			log(Level.INFO, "Start end file checkout");
		} else {
			FcsLFStagingInfo stagingInfo = new FcsLFStagingInfo(
					effectiveClientStagingDir, effectiveServerStagingDir);
			log(Level.INFO, "Staging info : " + stagingInfo);

			// lock on the class while setting unique files and the cmd path
			synchronized (FcsClientLargeFile.class) {

				// WORKAROUND: Set the unique value directly on the fileInfo
				// instances
				_FCSWorkaround_setUniqueFileInfo(fileInfoColl, stagingInfo,
						plmUser);

				// set the path to the hardlink exe in the current class
				// loader
				FcsClientLargeFile.setCmdPath(m_scHardLinkExePath);
				if (readOnly) {
					log(Level.INFO, "Start large file read only checkout");
					FcsClientLargeFile.checkoutLargeFileRO(ticket, serverName,
							cookie,
							null, effectiveWorkingDir, fileInfoColl, stagingInfo,
							mcsUrl, new LoggingStatusMonitor(), plmUser);
					log(Level.INFO, "End large file read only checkout");

				} else {
					log(Level.INFO, "Start large file read write checkout");
					// Runs under the same class lock as setCmdPath, for the same reason as in
					// checkinLargeFile.
					FcsClientLargeFile.checkoutLargeFileRW(ticket, serverName,
							cookie,
							null, effectiveWorkingDir, fileInfoColl, stagingInfo,
							mcsUrl, new LoggingStatusMonitor(), plmUser);
					log(Level.INFO, "End large file read write checkout");

				}
			}
		}

	}



	/**
	 * gets a file name collection helper class from a simple given name
	 * 
	 * @param scFileName
	 * @param scFileFormat
	 * @return
	 */
	private Vector<FcsLFFileInfo> getFcsLFFileInfoColl(String scFileName,
			String scFileFormat) {
		// A null or blank name gives an empty collection, never null.
		Vector<FcsLFFileInfo> vFileNameColl = new Vector<FcsLFFileInfo>(1);

		if (null != scFileName && !scFileName.trim().isEmpty())
			vFileNameColl.add(new FcsLFFileInfo(scFileName, scFileFormat));
		return vFileNameColl;
	}

	/**
	 * gets a file name collection helper class from existing doc files, using
	 * their names only if useNames is true
	 * 
	 * @param vDocFiles
	 * @param useNames
	 * @return the collection, or null if there are no doc files
	 */
	private Vector<FcsLFFileInfo> getFcsLFFileInfoColl(
			List<SMAExeM1File> vDocFiles, boolean useNames) {

		// An empty list gives null, not an empty Vector, and a null list throws.
		if (vDocFiles.isEmpty()) {
			return null;
		}

		Vector<FcsLFFileInfo> vFileNameColl = new Vector<FcsLFFileInfo>(
				vDocFiles.size());

		for (SMAExeM1File doc : vDocFiles) {

			// With useNames false each entry carries only its format.
			String name = (useNames) ? doc.getName() : null;
			vFileNameColl.add(new FcsLFFileInfo(name, doc.getFormat()));
		}

		return vFileNameColl;
	}

	/**
	 * Use first file method unless none exists. If none exists, then it is not
	 * a file operation, so just return not applicable for operation.
	 * @param zDocFiles
	 * @return method
	 */
	private SMAExeFcsMethod getMethod(List<SMAExeM1File> zDocFiles) {

		if (null != zDocFiles && !zDocFiles.isEmpty()) {

			// Only the first file's method counts; other files' methods are not compared.
			return zDocFiles.get(0).getMethod();
		}

		return SMAExeFcsMethod.NOTAPPLICABLE;
	}

	/**
	 * Get the local time
	 * @return
	 */
	private String getTime() {
		// Time of day only, in the default locale format, for progress log lines.
		return DateFormat.getTimeInstance().format(
				Calendar.getInstance().getTime());
	}

	/**
	 * Logging function
	 * @param msgLevel
	 * @param msg
	 */
	private void log(Level msgLevel, String msg) {
		// Writes to standard output; Level is used only for its localized label.
		System.out.println(msgLevel.getLocalizedName() + " - " + msg);
	}
	
    /**
     * Find a file based on a colon/semi-colon delimited list of roots,
     * which may be absolute or relative.
     * @param rootPathList - java.system.path.separator-delimited list of directories to try
     * @param relativeFilePath - relative path to try (eg: "resources/Tools/x.pl" and this would test root1/resources/Tools/x.pl, root2/resources/Tools/x.pl etc
     * @return - the File object for the first matched path, or null if none found
     */
    private File findFileDir(String rootPathList, String relativeFilePath)
    {
        // Find the root path list delimiter
        char delimiterChar = File.pathSeparatorChar;
        // Example: on Unix the separator is ':', so "/opt/a;/opt/b" has none and is split on ';'.
        // On Windows the platform separator already is ';'.
        if (rootPathList.indexOf(delimiterChar) < 0 && delimiterChar != ';')
        {
            // the list may be delimited by ';' even where the platform
            // separator differs, so fall back to ';' when it is present
            if (rootPathList.indexOf(';') >= 0)
            {
                delimiterChar = ';';
            }
        }
        String[] rootPaths = rootPathList.split(delimiterChar + "");
        ArrayList<File> absoluteRootPaths = new ArrayList<File>(rootPaths.length);
        for (int i = 0; i < rootPaths.length; i++)
        {
            if (rootPaths[i] == null)
            {
                throw new IllegalArgumentException("Null directory in path list.");
            }
            absoluteRootPaths.add(new File(rootPaths[i]));
        }

        for (File rootPath: Collections.unmodifiableList(absoluteRootPaths))
        {
            // check for an existing path //
            File file = new File(rootPath, relativeFilePath);
            // Only paths containing ".." are canonicalized. A root whose canonicalization fails is
            // skipped.
            if (file.getPath().indexOf("..") >= 0)
            {
                try
                {
                    // only check canonical path if we have a '..' in it.
                    file = file.getCanonicalFile();
                }
                catch (IOException ex)
                {
                    // skip this root and try the next one
                    continue;
                }
            }
            if (file.exists())
            {
                // Roots are tried in list order, and the first existing path is returned.
                return file;
            }
        }

        return null;
    }
    
    /**
     * Without a ticket only the reason line is produced. With one, the URLs and names are listed
     * but never the ticket string or the cookie.
     */
    private static String getErrorMessage(SMAExeFcsTicket zFcsTicket,
			Exception exception) {
		StringBuilder sbMsg = new StringBuilder();
		if (null == zFcsTicket && null != exception) {
			sbMsg.append("Reason : " + exception.getMessage());
		} else {

			if (null != zFcsTicket) {
				sbMsg.append("Error occurred during FCS file operation. \n");
				sbMsg.append((zFcsTicket.getMethod() == SMAExeFcsMethod.READONLY) ? "File Operation : Readonly Download\n"
						: "File Operation : " + zFcsTicket.getMethod() + "\n");
				sbMsg.append("File Name : " + zFcsTicket.getFileName() + "\n");
				sbMsg.append("File Format : " + zFcsTicket.getFileFormat() + "\n");
				if (null != zFcsTicket.getStreamName() && !zFcsTicket.getStreamName().isEmpty()) {
					sbMsg.append("Stream Name : " + zFcsTicket.getStreamName() + "\n");
				}
				sbMsg.append("FCS URL : " + zFcsTicket.getFcsUrl() + "\n");
				sbMsg.append("MCS URL : " + zFcsTicket.getMcsUrl() + "\n");
			}

			if (null != exception) {
				sbMsg.append("Reason : " + exception.getMessage());
			}
		}
		return sbMsg.toString();
	}
    
	/**
	 * Inner class so it can reach log and getTime. It logs only at the start and end of the
	 * transfer and of each file; updateStatus is ignored.
	 */
	private class LoggingStatusMonitor implements StatusMonitor {

		public void updateStatus(int i) {

		}

		@Override
		public void start(long fileSize, int numFiles) {
			String message = "StatusMonitor.start(countBytes = "
					+ String.valueOf(fileSize) + ", countFiles = "
					+ String.valueOf(numFiles) + ", time = " + getTime()
					+ ")";
			log(Level.INFO, message);
		}

		@Override
		public void end() {
			String message = "StatusMonitor.end(time = " + getTime()
					+ ")";
			log(Level.INFO, message);
		}

		@Override
		public void startFile(String fileName, long fileSize) {
			String message = "StatusMonitor.startFile(name = " + fileName
					+ ", size = " + String.valueOf(fileSize) + ", time = "
					+ getTime() + ")";
			log(Level.INFO, message);
		}

		@Override
		public void endFile() {
			String message = "StatusMonitor.endFile(time = " + getTime()
					+ ")";
			log(Level.INFO, message);
		}
	}
}
