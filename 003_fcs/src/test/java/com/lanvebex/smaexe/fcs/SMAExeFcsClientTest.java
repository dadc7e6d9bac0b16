/*
 * Drives the FCS client against a folder that acts as the file store, named by its file URI in
 * each ticket. A working folder supplies the files read on checkin and receives the files written
 * on checkout. All tickets come from one helper, and the ticket id selects what was stored, so
 * checking in and out with the same id round-trips the content. The tests cover naming on checkin,
 * checkout methods and the write permissions they leave, a client with a staging folder, and the
 * wording of failure messages.
 */
package com.lanvebex.smaexe.fcs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanvebex.smaexe.fcs.common.SMAExeDocFiles;
import com.lanvebex.smaexe.fcs.common.SMAExeFcsMethod;
import com.lanvebex.smaexe.fcs.common.SMAExeFcsTicket;
import com.lanvebex.smaexe.fcs.common.SMAExeM1File;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SMAExeFcsClientTest {

	/**
	 * Each test gets a fresh temporary root that is deleted afterwards, so the stores of different
	 * tests never mix.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File store;
	private File work;
	private File staging;
	private SMAExeFcsClient client;

	@Before
	public void folders() throws Exception {
		store = tmp.newFolder("store");
		work = tmp.newFolder("work");
		staging = tmp.newFolder("staging");
		// This client has no staging folder; the staged client is built inside its own test.
		client = new SMAExeFcsClient(work.getPath(), null, "alice", null);
	}

	/**
	 * Builds a ticket whose file name and stream name both equal name. When doc file names are
	 * given, they form a document file list whose indexes follow their order and whose files all
	 * use method CHECKOUT.
	 */
	private SMAExeFcsTicket ticket(String type, String name, String id, String... docFileNames) {
		SMAExeFcsTicket ticket = new SMAExeFcsTicket();
		ticket.setType(type);
		ticket.setName(name);
		ticket.setFileName(name);
		ticket.setFileFormat("generic");
		ticket.setFcsUrl(store.toURI().toString());
		ticket.setMcsUrl("http://localhost:1/mcs");
		ticket.setTicket(id);
		// The failure test checks that neither this cookie nor the ticket id ever appears in a
		// message.
		ticket.setCookie("secret-cookie");
		if (docFileNames.length > 0) {
			SMAExeDocFiles docFiles = new SMAExeDocFiles("Document", name, "A");
			List<SMAExeM1File> files = new ArrayList<SMAExeM1File>();
			for (String docFileName : docFileNames) {
				SMAExeM1File file = new SMAExeM1File(docFileName, "generic");
				file.setFileIndex(files.size());
				file.setMethod(SMAExeFcsMethod.CHECKOUT);
				files.add(file);
			}
			docFiles.setFiles(files);
			ticket.setDocFiles(docFiles);
		}
		return ticket;
	}

	private File write(File dir, String name, String content) throws Exception {
		// Returns the written file so that its path can be passed to a checkin.
		return Files.writeString(dir.toPath().resolve(name), content).toFile();
	}

	private String read(String path) throws Exception {
		// Paths resolve against the working folder, as in "sub/a.txt".
		return Files.readString(work.toPath().resolve(path));
	}

	/**
	 * Needs a file system with POSIX permissions; on other file systems getPosixFilePermissions
	 * throws UnsupportedOperationException.
	 */
	private static boolean writable(File file) throws Exception {
		return Files.getPosixFilePermissions(file.toPath()).contains(PosixFilePermission.OWNER_WRITE);
	}

	@Test
	public void checkinFilesNamesThemFromDocFilesOrStreamName() throws Exception {
		SMAExeFcsTicket doc = ticket("file", "doc", "T1", "a.txt", "b.txt");
		// The stored files take the doc file names in order (x becomes a.txt, y becomes b.txt),
		// and the receipt ends with those names.
		String receipt = client.checkinFiles(doc, Arrays.asList(write(tmp.getRoot(), "x", "X").getPath(),
				write(tmp.getRoot(), "y", "Y").getPath()), "generic");
		assertTrue(receipt, receipt.endsWith(":a.txt,b.txt"));
		// DOWNLOAD writes into the given subfolder and leaves the files writable.
		client.checkout(doc, SMAExeFcsMethod.DOWNLOAD, "sub");
		assertEquals("X", read("sub/a.txt"));
		assertEquals("Y", read("sub/b.txt"));
		assertTrue(writable(new File(work, "sub/b.txt")));

		SMAExeFcsTicket stream = ticket("stream", "run.log", "T2");
		// A stream ticket without doc files is named by its stream name.
		receipt = client.checkinFiles(stream, write(tmp.getRoot(), "z", "Z"), "generic");
		assertTrue(receipt, receipt.endsWith(":run.log"));
		assertEquals("Z", SMAExeFcsClient.checkoutAsString(stream));
	}

	@Test
	public void checkinStringComesBackAsStringAndBytes() throws Exception {
		SMAExeFcsTicket stream = ticket("stream", "data", "T3");
		// The non-ASCII character and the line break must both survive; checkoutAsBytes is
		// compared against the platform default encoding.
		client.checkinString(stream, "héllo\nworld", "generic");
		assertEquals("héllo\nworld", SMAExeFcsClient.checkoutAsString(stream));
		assertArrayEquals("héllo\nworld".getBytes(), SMAExeFcsClient.checkoutAsBytes(stream));
	}

	@Test
	public void documentCheckinAndCheckoutDirectAndThroughStaging() throws Exception {
		write(work, "a.txt", "A");
		write(work, "b.txt", "B");
		SMAExeFcsTicket doc = ticket("file", "doc", "T4", "a.txt", "b.txt");
		// Checkin reads the doc files from the working folder by name, and after one is deleted,
		// checkout writes it back.
		client.checkin(doc);
		Files.delete(work.toPath().resolve("a.txt"));
		client.checkout(doc);
		assertEquals("A", read("a.txt"));

		File server = tmp.newFolder("server");
		SMAExeFcsClient staged = new SMAExeFcsClient(work.getPath(), staging.getPath(), server.getPath(), "alice", null);
		write(work, "a.txt", "A2");
		// Through staging, the staging folder must be empty again after the checkin and after both
		// checkouts.
		staged.checkin(doc);
		assertEquals(0, staging.list().length);
		// READONLY leaves files without owner write, while CHECKOUT leaves them writable.
		staged.checkout(doc, SMAExeFcsMethod.READONLY, "ro");
		staged.checkout(doc, SMAExeFcsMethod.CHECKOUT, "rw");
		assertEquals("A2", read("ro/a.txt"));
		assertFalse(writable(new File(work, "ro/b.txt")));
		assertEquals("B", read("rw/b.txt"));
		assertTrue(writable(new File(work, "rw/a.txt")));
		assertEquals(0, staging.list().length);
	}

	@Test
	public void checkoutMethodRules() throws Exception {
		SMAExeFcsTicket stream = ticket("stream", "in.dat", "T5");
		client.checkinString(stream, "S", "generic");

		// A checkout without a method uses the ticket's current name and read-only flag, not the
		// ones in place at checkin.
		stream.setName("renamed.dat");
		stream.setReadOnly("true");
		client.checkout(stream);
		assertEquals("S", read("renamed.dat"));
		assertFalse(writable(new File(work, "renamed.dat")));

		// NOTAPPLICABLE writes nothing, not even the subfolder.
		client.checkout(stream, SMAExeFcsMethod.NOTAPPLICABLE, "none");
		assertFalse(new File(work, "none").exists());

		// This document ticket reuses id T5, so it reaches the content stored above, and its file
		// comes out under the stored name in.dat.
		SMAExeFcsTicket doc = ticket("file", "doc", "T5", "d.dat");
		doc.setFcsMethod(SMAExeFcsMethod.DOWNLOAD);
		// A doc files method of NOTAPPLICABLE overrides the ticket's DOWNLOAD, so nothing is
		// written.
		doc.getDocFiles().setMethod(SMAExeFcsMethod.NOTAPPLICABLE);
		client.checkout(doc);
		assertFalse(new File(work, "in.dat").exists());
		doc.getDocFiles().setMethod(SMAExeFcsMethod.READONLY);
		// The file's own method is CHECKOUT, yet the file comes out read-only once the doc files
		// method is READONLY.
		client.checkout(doc, doc.getDocFiles().getFiles().get(0).getMethod(), "doc");
		assertEquals("S", read("doc/in.dat"));
		assertFalse(writable(new File(work, "doc/in.dat")));
	}

	@Test
	public void failuresNameTheTransferButNeverTheTicketOrCookie() throws Exception {
		// Nothing was stored under this id, so the checkout must fail.
		SMAExeFcsTicket stream = ticket("stream", "none.log", "TICKET-NEVER-STORED");
		stream.setFcsMethod(SMAExeFcsMethod.DOWNLOAD);
		try {
			client.checkout(stream);
			fail("nothing stored, yet checked out");
		} catch (Exception e) {
			String message = e.getMessage();
			// The message must list the operation, the names, the format, both URLs and the
			// reason.
			for (String part : new String[] { "File Operation : DOWNLOAD", "File Name : none.log", "File Format : generic",
					"Stream Name : none.log", "FCS URL : " + store.toURI(), "MCS URL : http://localhost:1/mcs",
					"Reason : Nothing is stored" }) {
				assertTrue(message, message.contains(part));
			}
			assertFalse(message, message.contains("TICKET-NEVER-STORED") || message.contains("secret-cookie"));
		}
		try {
			// A doc file missing from the working folder makes checkin fail, with the file's name
			// in the message.
			client.checkin(ticket("file", "doc", "T6", "missing.txt"));
			fail("missing working file checked in");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("missing.txt"));
		}
		try {
			// The static checkout fails with a fixed opening line.
			SMAExeFcsClient.checkoutAsBytes(ticket("stream", "x", "T7"));
			fail("nothing stored, yet checked out");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Error occurred during FCS file operation."));
		}
	}
}
