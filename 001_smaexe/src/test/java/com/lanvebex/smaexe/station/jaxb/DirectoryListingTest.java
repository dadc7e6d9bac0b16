/*
 * Tests a directory listing with files and a subdirectory. It is written to XML and to JSON, and
 * the JSON is parsed back. Contents with quotes, control characters and backslashes must survive,
 * and malformed JSON text must be refused with IllegalArgumentException.
 */
package com.lanvebex.smaexe.station.jaxb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class DirectoryListingTest {

	private static Directory listing() {
		Directory root = new Directory("/w", "2026-01-01");
		OSFiles file = new OSFiles("/w/a.txt", "UTF-8", 12L, "2026-01-02");
		// The quote, newline, tab and backslash exercise every escape the JSON writer must handle.
		file.setContents("line \"1\"\n\ttab \\ end");
		// Set as an int but read back as the text "7".
		file.setEndPt(7);
		root.getFileList().add(file);
		root.getFileList().add(new OSFiles("/w/b.bin", "binary", 3L, "2026-01-03"));
		Directory sub = new Directory("/w/sub", "2026-01-04");
		sub.getFileList().add(new OSFiles("/w/sub/c", "UTF-8", 0L, "2026-01-05"));
		root.getDirectoryList().add(sub);
		return root;
	}

	@Test
	public void listingToXmlAndJsonAndBack() {
		Directory root = listing();
		String xml = SMAExeFileAccessXMLHandler.toXML(root, false, false);
		assertTrue(xml, xml.startsWith("<Directory isDirectory=\"true\" Path=\"/w\">"));
		assertTrue(xml, xml.contains("<File isFile=\"true\" Path=\"/w/sub/c\">"));

		String json = SMAExeFileAccessJsonHandler.toJson(root);
		Directory back = SMAExeFileAccessJsonHandler.fromJson(json);
		// Writing the parsed copy again must give the same JSON text, so the output is stable
		// across a round trip.
		assertEquals(json, SMAExeFileAccessJsonHandler.toJson(back));
		OSFiles file = back.getFileList().get(0);
		assertEquals("line \"1\"\n\ttab \\ end", file.getContents());
		assertEquals("7", file.getEndPt());
		assertEquals(12L, file.getFileSize());
		assertEquals("2026-01-04", back.getDirectoryList().get(0).getLastModified());
		assertEquals("/w/sub/c", back.getDirectoryList().get(0).getFileList().get(0).getName());

		// A path with backslashes, spaces and quotes, as in a drive-letter path.
		root = new Directory("C:\\w \"x\"", "2026-01-06");
		root.getFileList().add(new OSFiles("C:\\w \"x\"\\a", "UTF-8", 1L, "2026-01-07"));
		back = SMAExeFileAccessJsonHandler.fromJson(SMAExeFileAccessJsonHandler.toJson(root));
		assertEquals("C:\\w \"x\"", back.getName());
		assertEquals("C:\\w \"x\"\\a", back.getFileList().get(0).getName());
	}

	@Test
	public void checkJsonRejectsMalformedText() {
		SMAExeFileAccessJsonHandler.checkJson(SMAExeFileAccessJsonHandler.toJson(listing()));
		// Unclosed object, trailing text, unquoted key and empty text must each be refused.
		for (String bad : new String[] { "{", "{\"a\":1} x", "{a:1}", "" }) {
			try {
				SMAExeFileAccessJsonHandler.checkJson(bad);
				fail("accepted " + bad);
			} catch (IllegalArgumentException expected) {
			}
		}
		try {
			SMAExeFileAccessJsonHandler.fromJson("[1,");
			fail("fromJson accepted malformed text");
		} catch (IllegalArgumentException expected) {
		}
	}
}
