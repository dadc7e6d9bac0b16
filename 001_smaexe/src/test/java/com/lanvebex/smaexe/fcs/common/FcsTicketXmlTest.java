/*
 * Tests file transfer tickets inside a disposition. It covers an XML round trip of a file ticket
 * carrying document files plus a stream ticket, and the add, remove, clone and set-method
 * operations of a document file set. It also checks the name and number mappings of the transfer
 * method enum and the read-only flag of a ticket.
 */
package com.lanvebex.smaexe.fcs.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvebex.smaexe.jaxb.SMAExeDisposition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FcsTicketXmlTest {

	/**
	 * The ticket text is built from the name, so every ticket differs. The type, file or stream,
	 * decides whether the name is later read as a document name or a stream name.
	 */
	private static SMAExeFcsTicket ticket(String name, String type, SMAExeFcsMethod method) {
		SMAExeFcsTicket ticket = new SMAExeFcsTicket();
		ticket.setName(name);
		ticket.setType(type);
		ticket.setFcsMethod(method);
		ticket.setTicket("T-" + name);
		ticket.setFcsUrl("http://fcs");
		return ticket;
	}

	@Test
	public void dispositionWithTicketsRoundTripsThroughXml() throws Exception {
		SMAExeFcsTicket fileTicket = ticket("doc", "file", SMAExeFcsMethod.CHECKIN);
		SMAExeDocFiles docFiles = new SMAExeDocFiles("Document", "doc", "A");
		SMAExeM1File m1 = new SMAExeM1File("a.txt", "generic");
		m1.setMethod(SMAExeFcsMethod.DOWNLOAD);
		docFiles.add(Arrays.asList(m1));
		fileTicket.setDocFiles(docFiles);
		List<SMAExeFcsTicket> tickets = new ArrayList<SMAExeFcsTicket>();
		tickets.add(fileTicket);
		tickets.add(ticket("log", "stream", SMAExeFcsMethod.NOTAPPLICABLE));

		// Built with tickets, the disposition's action is expected to read back as UPLOAD_TO_FCS,
		// along with its EED ticket and expiry.
		SMAExeDisposition back = SMAExeDisposition.fromXML(new SMAExeDisposition("eed", tickets, 99L).toXml(true, true));

		assertEquals(SMAExeDisposition.Action.UPLOAD_TO_FCS, back.getAction());
		assertEquals("eed", back.getEedTicket());
		assertEquals(99L, back.getJobExpiry());
		SMAExeFcsTicket first = back.getTickets().get(0);
		assertEquals(SMAExeFcsMethod.CHECKIN, first.getMethod());
		// The type text "file" maps to the FILE resource type.
		assertEquals(SMAExeFcsTicket.ResourceType.FILE, first.getResourceType());
		assertEquals("doc", first.getDocumentName());
		SMAExeM1File file = first.getDocFiles().getFiles().get(0);
		assertEquals("a.txt", file.getName());
		// Each file keeps its own method, independent of the ticket's CHECKIN.
		assertEquals(SMAExeFcsMethod.DOWNLOAD, file.getMethod());
		SMAExeFcsTicket second = back.getTickets().get(1);
		assertEquals("log", second.getStreamName());
		assertEquals(SMAExeFcsMethod.NOTAPPLICABLE, second.getMethod());
		assertNull(SMAExeDisposition.fromXML("  "));
	}

	@Test
	public void docFilesAddRemoveCloneAndSetMethod() {
		SMAExeDocFiles docFiles = new SMAExeDocFiles("Document", "doc", "A");
		// Adding an empty list leaves the set empty.
		docFiles.add(new ArrayList<SMAExeM1File>());
		assertTrue(docFiles.isEmpty());
		assertTrue(docFiles.getFiles().isEmpty());
		SMAExeDocFiles emptyClone = docFiles.cloneDocFiles();
		emptyClone.add(Arrays.asList(new SMAExeM1File("a", "f")));
		assertEquals(1, emptyClone.getFiles().size());
		docFiles.add(Arrays.asList(new SMAExeM1File("a", "f")));
		docFiles.add(Arrays.asList(new SMAExeM1File("a", "f"), new SMAExeM1File("a", "g"), new SMAExeM1File("b", "f")));
		// Three, not four: the repeated name and format pair is not added again, while the same
		// name with another format is.
		assertEquals(3, docFiles.getFiles().size());

		// Only the first file named "a" is removed, so the one with format "g" moves to the front.
		docFiles.remove("a");
		assertEquals("g", docFiles.getFiles().get(0).getFormat());

		// The clone gets the given method on its files, while the source files keep NOTAPPLICABLE.
		SMAExeDocFiles clone = docFiles.cloneDocFiles(SMAExeFcsMethod.READONLY);
		assertEquals("doc", clone.getName());
		assertEquals(SMAExeFcsMethod.READONLY, clone.getFiles().get(1).getMethod());
		assertEquals(SMAExeFcsMethod.NOTAPPLICABLE, docFiles.getFiles().get(1).getMethod());

		// Setting the method on the source does not reach the clone, so the clone holds separate
		// file objects.
		docFiles.setMethod(SMAExeFcsMethod.CHECKOUT);
		assertEquals(SMAExeFcsMethod.CHECKOUT, docFiles.getFiles().get(0).getMethod());
		assertEquals(SMAExeFcsMethod.READONLY, clone.getFiles().get(0).getMethod());
	}

	@Test
	public void methodNamesValuesAndReadOnlyTicket() {
		// Names are matched regardless of case, and null maps to NOTAPPLICABLE. The names given
		// back mix cases, for example "NotApplicable" and "checkout".
		assertEquals(SMAExeFcsMethod.CHECKIN, SMAExeFcsMethod.fromName("CheckIn"));
		assertEquals(SMAExeFcsMethod.NOTAPPLICABLE, SMAExeFcsMethod.fromName(null));
		assertEquals(SMAExeFcsMethod.READONLY, SMAExeFcsMethod.fromValue(1));
		assertEquals("NotApplicable", SMAExeFcsMethod.toName(7));
		assertEquals("checkout", SMAExeFcsMethod.toName(2));

		SMAExeFcsTicket ticket = ticket("t", "file", SMAExeFcsMethod.CHECKOUT);
		// "TRUE" switches the method to READONLY. A later null does not switch it back.
		ticket.setReadOnly("TRUE");
		assertEquals(SMAExeFcsMethod.READONLY, ticket.getMethod());
		ticket.setReadOnly(null);
		assertEquals(SMAExeFcsMethod.READONLY, ticket.getMethod());
	}
}
