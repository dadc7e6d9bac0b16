package com.matrixone.client.fcs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the FCS client library and its file collaboration server (not the real ones). No
 * network: the FCS URL (a file: URL or a path) names a store folder on this machine, and the files
 * checked in with a ticket are kept there, with their names and formats, until checked out with
 * the same ticket. The cookie and the MCS URL are not used.
 */
public class FcsClient {

	private static final String MANIFEST = "manifest.properties";

	public static String checkin(String ticket, String fcsUrl, String cookie, Object options,
			InputStreamSource_2 source, String mcsUrl) throws IOException {
		return checkin(ticket, fcsUrl, cookie, options, source, mcsUrl, null);
	}

	/**
	 * Stores every entry of the source under the ticket, replacing what was stored before.
	 * @return a receipt naming the ticket's folder and the files stored
	 */
	public static String checkin(String ticket, String fcsUrl, String cookie, Object options,
			InputStreamSource_2 source, String mcsUrl, StatusMonitor monitor) throws IOException {
		long total = 0;
		int count = 0;
		for (source.reset(); source.hasNext(); source.next()) {
			total += source.getFileSize();
			count++;
		}
		File dir = getTicketDir(fcsUrl, ticket);
		if (dir.isDirectory()) {
			for (File old : dir.listFiles()) {
				Files.delete(old.toPath());
			}
		}
		Files.createDirectories(dir.toPath());
		if (monitor != null) {
			monitor.start(total, count);
		}
		Properties manifest = new Properties();
		List<String> names = new ArrayList<String>();
		int n = 0;
		for (source.reset(); source.hasNext(); source.next(), n++) {
			if (monitor != null) {
				monitor.startFile(source.getFileName(), source.getFileSize());
			}
			try (InputStream in = source.getInputStream(); OutputStream out = new FileOutputStream(new File(dir, n + ".bin"))) {
				in.transferTo(out);
			}
			if (source.getFileName() != null) {
				manifest.setProperty(n + ".name", source.getFileName());
			}
			if (source.getFormat() != null) {
				manifest.setProperty(n + ".format", source.getFormat());
			}
			names.add(source.getFileName());
			if (monitor != null) {
				monitor.endFile();
			}
		}
		manifest.setProperty("count", Integer.toString(n));
		try (OutputStream out = new FileOutputStream(new File(dir, MANIFEST))) {
			manifest.store(out, null);
		}
		if (monitor != null) {
			monitor.end();
		}
		return dir.getName() + ":" + String.join(",", names);
	}

	public static void checkout(String ticket, String fcsUrl, String cookie, Object options,
			OutputStreamSource target, String mcsUrl, StatusMonitor monitor, boolean qFlag) throws IOException {
		checkout(ticket, fcsUrl, cookie, options, target, mcsUrl, monitor);
	}

	/**
	 * Writes every file stored under the ticket, in checkin order, to the streams the target gives.
	 */
	public static void checkout(String ticket, String fcsUrl, String cookie, Object options,
			OutputStreamSource target, String mcsUrl, StatusMonitor monitor) throws IOException {
		File dir = getTicketDir(fcsUrl, ticket);
		File manifestFile = new File(dir, MANIFEST);
		if (!manifestFile.isFile()) {
			throw new IOException("Nothing is stored for this ticket on " + fcsUrl);
		}
		Properties manifest = new Properties();
		try (InputStream in = new FileInputStream(manifestFile)) {
			manifest.load(in);
		}
		int count = Integer.parseInt(manifest.getProperty("count"));
		long total = 0;
		for (int n = 0; n < count; n++) {
			total += new File(dir, n + ".bin").length();
		}
		if (monitor != null) {
			monitor.start(total, count);
		}
		for (int n = 0; n < count; n++) {
			File data = new File(dir, n + ".bin");
			String name = manifest.getProperty(n + ".name");
			if (monitor != null) {
				monitor.startFile(name, data.length());
			}
			try (InputStream in = new FileInputStream(data); OutputStream out = target.getNextOutputStream(name, n == count - 1)) {
				in.transferTo(out);
			}
			if (monitor != null) {
				monitor.endFile();
			}
		}
		if (monitor != null) {
			monitor.end();
		}
	}

	/**
	 * The ticket's folder in the store: named by the ticket's SHA-256, as a ticket may hold any
	 * character.
	 */
	private static File getTicketDir(String fcsUrl, String ticket) throws IOException {
		File store = fcsUrl.startsWith("file:") ? new File(URI.create(fcsUrl)) : new File(fcsUrl);
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(ticket.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return new File(store, hex.toString());
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}
}
