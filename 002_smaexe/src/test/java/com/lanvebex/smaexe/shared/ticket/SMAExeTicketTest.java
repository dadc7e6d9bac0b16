/*
 * Checks that tickets survive both the text encoding and the binary stream form. It also checks
 * which defaults apply on unstream when fields are null or the target is a known test id, and how
 * a wildcard resource covers other ids.
 */
package com.lanvebex.smaexe.shared.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class SMAExeTicketTest {

	/**
	 * Writes the ticket into a byte array and reads it back, a full round trip through stream and
	 * unstream.
	 */
	private static SMAExeTicket streamed(SMAExeTicket ticket) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		SMAExeTicket.stream(new DataOutputStream(bytes), ticket);
		return SMAExeTicket.unstream(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
	}

	@Test
	public void encodeDecodeKeepsEveryField() {
		// The non-ASCII user id checks that encoding keeps characters beyond ASCII.
		SMAExeTicket ticket = new SMAExeTicket("src", "dst", "tenant", "usér");
		ticket.addResource("a", true);
		ticket.addResources(Arrays.asList("b", null), false);
		SMAExeTicket back = SMAExeTicket.decode(SMAExeTicket.encode(ticket));
		assertEquals(ticket, back);
		assertEquals("usér", back.getUserId());
		// The remote id joins the source and the tenant with "|".
		assertEquals("src|tenant", back.getRemoteId());
		assertEquals(Arrays.asList("a"), back.getResources(true));
		assertEquals(2, back.getResources(false).size());
		// Text that is not a ticket decodes to null.
		assertNull(SMAExeTicket.decode("not a ticket"));
	}

	@Test
	public void unstreamDefaults() throws Exception {
		// Null source, target and user come back as defaults, but an empty source stays empty, so
		// only null values are replaced.
		SMAExeTicket blank = streamed(new SMAExeTicket(null, null, null));
		assertEquals("smaexe.eep.test", blank.getSourceId());
		assertEquals("3DOrchestrate.Server", blank.getTargetId());
		assertEquals("anonymous", blank.getUserId());
		// This particular target id is also replaced on unstream.
		assertEquals("3DOrchestrate.Server", streamed(new SMAExeTicket("src", "SMAEXE.EED.TEST", "u")).getTargetId());
		assertEquals("", streamed(new SMAExeTicket("", "dst", "u")).getSourceId());
	}

	@Test
	public void wildcardCoversOnlyATicketHoldingItAlone() {
		SMAExeTicket ticket = new SMAExeTicket("s", "t", "u");
		// A "*" held alone covers any id for reading, but not with the modify flag.
		ticket.addResource("*", false);
		assertTrue(ticket.contains("anything"));
		assertFalse(ticket.contains("anything", true));
		// Once another resource is added, the wildcard no longer covers ids that are not listed.
		ticket.addResource("x", true);
		assertFalse(ticket.contains("anything"));
		assertTrue(ticket.contains("x", true));
		ticket.removeResources(Arrays.asList("*", "x"));
		assertFalse(ticket.contains("x"));
	}
}
