/*
 * Exercises the PLM services through the wrappers that the platform invokes by context name, and
 * through the static SMAExePlmServices calls, on objects and a context set up once per class.
 * Wrapper results come back as Base64 text. decodeBase64 turns that text into XML, and ticketOf
 * reduces the XML to the decoded ticket, so the tests can assert on keys, resources, access flags
 * and target ids. The registry test changes the server list and the default, then removes what it
 * added, so the other methods see the same servers in whatever order they run.
 */
package com.lanvebex.smaexe.plm.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanvebex.smaexe.shared.ticket.SMAExeTicket;
import com.lanvebex.smaexe.shared.util.SMAExeBase64;
import com.lanvebex.smaslm.common.SMAExeCOSConfiguration;
import com.lanvebex.vplm.modeler.PLMSessionManager;
import com.matrixone.apps.domain.DomainObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import matrix.db.Context;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The services as the platform calls them, on the platform stand-in. The registry is per process,
 * so each method leaves RemoteCOS registered with serverPropId PROP-REMOTE and no default set.
 */
public class PlmServicesTest {

	/**
	 * This is the user and tenant that every ticket below is expected to carry; addObjects
	 * registers it as "c1", the only name the wrappers receive.
	 */
	private static final Context ALICE = new Context("alice", "T1");

	/**
	 * Runs once before any test, because the objects and the server registration persist for the
	 * whole process.
	 */
	@BeforeClass
	public static void addObjects() throws Exception {
		// Only alice may modify M1.1 and only bob may modify M1.2, while M1.3 and M1.4 have no
		// modifiers; the access assertions below rest on this.
		DomainObject.addObject("M1.1", "P1", "Simulation", "alice");
		DomainObject.addObject("M1.2", "P2", "Simulation", "bob");
		DomainObject.addObject("M1.3", "P3", "Analytics Case");
		DomainObject.addObject("M1.4", "P4", "Simulation Template");
		PLMSessionManager.getPLMSessionManager().registerContext("c1", ALICE);
		// RemoteCOS carries serverPropId PROP-REMOTE, which is the target id expected later
		// whenever that server is named.
		SMAExePlmServices.registerServer(ALICE, "<COSConfiguration id=\"RemoteCOS\" cosUrl=\"http://localhost:9/r/\" serverPropId=\"PROP-REMOTE\"/>");
	}

	/**
	 * Wrapper results are Base64 strings, and the decoded bytes are turned into text with the
	 * platform default charset.
	 */
	private static String decodeBase64(Object value) {
		return new String(SMAExeBase64.decode((String) value));
	}

	private static SMAExeTicket ticketOf(String ticketInfo) {
		// With (?s) the dots also match line breaks, so only the text between the Ticket tags
		// survives: "<TicketInfo>...<Ticket>abc</Ticket></TicketInfo>" becomes "abc", which is
		// then decoded.
		return SMAExeTicket.decode(ticketInfo.replaceAll("(?s).*<Ticket>(.*)</Ticket>.*", "$1"));
	}

	@Test
	public void getTicketWrapperListsKeysAndGrantsModifyAccess() throws Exception {
		// The two arrays have equal length: one holds the object ids, the other the access asked
		// for each.
		Object[] result = new SMAExeGetTicket().invoke("c1", new Object[] { new Object[] { "M1.1", "M1.2", "M1.3", "M1.4" },
				new String[] { "MODIFY", "MODIFY", "READ", "READ" } }, null);
		String info = decodeBase64(result[0]);
		// Each object id comes back as its physical id, in the order given, before the ticket.
		assertTrue(info, info.startsWith("<TicketInfo><PLMKey>P1</PLMKey><PLMKey>P2</PLMKey><PLMKey>P3</PLMKey><PLMKey>P4</PLMKey><Ticket>"));

		SMAExeTicket ticket = ticketOf(info);
		assertEquals("alice", ticket.getUserId());
		assertEquals("T1", ticket.getTenantId());
		assertEquals("LocalEEP", ticket.getSourceId());
		assertEquals("LocalEED", ticket.getTargetId());
		// P1 carries the modify flag, and so do P3 and P4 although only READ was asked; P2, whose
		// object only bob may modify, is held without the flag.
		assertEquals(Arrays.asList("P1", "P3", "P4"), sorted(ticket.getResources(true)));
		assertTrue(ticket.contains("P2"));

		result = new SMAExeGetTicket().invoke("c1", new Object[] { new Object[] { "M1.1" }, new String[] { "READ" } }, null);
		// Asking READ for an object alice could modify grants it without the modify flag.
		assertFalse(ticketOf(decodeBase64(result[0])).contains("P1", true));

		// A physical id also works as input and is echoed back as the key.
		result = new SMAExeGetTicket().invoke("c1", new Object[] { new Object[] { "P1" }, new String[] { "READ" } }, null);
		assertTrue(decodeBase64(result[0]).startsWith("<TicketInfo><PLMKey>P1</PLMKey><Ticket>"));
	}

	@Test
	public void concurrentCallsGetTheirOwnXml() throws Exception {
		// These reference results are computed on one thread before the pool starts.
		String local = SMAExePlmServices.getEEDInfoWithoutEncoding(ALICE, "LocalEED");
		String remote = SMAExePlmServices.getEEDInfoWithoutEncoding(ALICE, "RemoteCOS");
		ExecutorService pool = Executors.newFixedThreadPool(2);
		List<Future<String>> results = new ArrayList<Future<String>>();
		// 2000 calls alternate between the two servers on two threads, and each result must equal
		// its server's reference, so one call's output never appears in another's.
		for (int i = 0; i < 2000; i++) {
			String name = i % 2 == 0 ? "LocalEED" : "RemoteCOS";
			results.add(pool.submit(() -> SMAExePlmServices.getEEDInfoWithoutEncoding(ALICE, name)));
		}
		// shutdown lets the queued tasks finish, and get below waits for each one.
		pool.shutdown();
		for (int i = 0; i < results.size(); i++) {
			assertEquals(i % 2 == 0 ? local : remote, results.get(i).get());
		}
	}

	@Test
	public void getTicketWrapperTakesTrailingServerName() throws Exception {
		// There is one access value more than there are object ids, so the last value is read as a
		// server name; RemoteCOS then puts its serverPropId into the target.
		Object[] result = new SMAExeGetTicket().invoke("c1", new Object[] { new Object[] { "M1.1" }, new String[] { "MODIFY", "RemoteCOS" } }, null);
		assertEquals("PROP-REMOTE", ticketOf(decodeBase64(result[0])).getTargetId());
		// An unknown server name falls back to LocalEED.
		result = new SMAExeGetTicket().invoke("c1", new Object[] { new Object[] { "M1.1" }, new String[] { "MODIFY", "Dummy" } }, null);
		assertEquals("LocalEED", ticketOf(decodeBase64(result[0])).getTargetId());
		try {
			// Two ids against one access value is not the one-extra shape, so the call must fail
			// with this message.
			new SMAExeGetTicket().invoke("c1", new Object[] { new Object[] { "M1.1", "M1.2" }, new String[] { "MODIFY" } }, null);
			fail("mismatched counts accepted");
		} catch (Exception e) {
			assertEquals("Invalid array length of PLM object ids and PLM object access provided.", e.getMessage());
		}
	}

	@Test
	public void getEedInfoWrapperDescribesTheNamedOrDefaultServer() throws Exception {
		// Both an unknown name and the empty string describe LocalEED, marked as the default.
		for (String name : new String[] { "Dummy", "" }) {
			String info = decodeBase64(new SMAExeGetEEDInfo().invoke("c1", new Object[] { name }, null)[0]);
			assertTrue(info, info.startsWith("<EEDInfo eedID=\"LocalEED\" proxyserver=\"\" eedWsURI=\"SMAExeServer-REST\" eedWsURL=\"http://localhost:8080/SMAExeServer-REST/\""));
			assertTrue(info, info.contains("isDefault=\"true\""));
		}
		// A registered server named directly reports its own URL and is not the default.
		String info = decodeBase64(new SMAExeGetEEDInfo().invoke("c1", new Object[] { "RemoteCOS" }, null)[0]);
		assertTrue(info, info.startsWith("<EEDInfo eedID=\"RemoteCOS\""));
		assertTrue(info, info.contains("eedWsURL=\"http://localhost:9/r/\""));
		assertTrue(info, info.contains("isDefault=\"false\""));
	}

	@Test
	public void cosServerRegistry() throws Exception {
		// Registering the same id twice keeps the later URL, and the ids come back in registration
		// order after LocalEED.
		SMAExePlmServices.registerServer(ALICE, "<COSConfiguration id=\"Second\" cosUrl=\"http://localhost:9/old/\"/>");
		SMAExePlmServices.registerServer(ALICE, "<COSConfiguration id=\"Second\" cosUrl=\"http://localhost:9/new/\"/>");
		assertEquals(Arrays.asList("LocalEED", "RemoteCOS", "Second"), SMAExePlmServices.getServerIds(ALICE));
		assertEquals("http://localhost:9/new/", SMAExePlmServices.getServerConfig(ALICE, "Second").getFullCosUrl());
		// An unknown id yields LocalEED's configuration rather than null.
		assertEquals("LocalEED", SMAExePlmServices.getServerConfig(ALICE, "unknown").getId());

		// Setting an unknown default returns "" and changes nothing, while a known one returns its
		// id and moves getCOSUrl to it.
		assertEquals("", SMAExePlmServices.setDefaultServerName(ALICE, "unknown"));
		assertEquals("LocalEED", SMAExePlmServices.getDefaultServerName(ALICE));
		assertEquals("http://localhost:8080/SMAExeServer-REST/", SMAExePlmServices.getCOSUrl(ALICE));
		assertEquals("Second", SMAExePlmServices.setDefaultServerName(ALICE, "Second"));
		assertEquals("Second", SMAExePlmServices.getDefaultServerName(ALICE));
		assertEquals("http://localhost:9/new/", SMAExePlmServices.getCOSUrl(ALICE));

		// Configurations come in the same order as the ids (LocalEED, RemoteCOS, Second), and only
		// the third is marked default.
		Iterator<SMAExeCOSConfiguration> urls = SMAExePlmServices.getCOSUrls(ALICE).iterator();
		SMAExeCOSConfiguration first = urls.next();
		assertEquals("http://localhost:8080/SMAExeServer-REST/", first.getCosUrl());
		assertFalse(first.getIsDefault());
		urls.next();
		assertTrue(urls.next().getIsDefault());

		try {
			// LocalEED can be neither removed nor registered again; both attempts raise
			// IllegalArgumentException.
			SMAExePlmServices.removeServer(ALICE, "LocalEED");
			fail("global server removed");
		} catch (IllegalArgumentException e) {
			assertEquals("You cannot remove the global server.", e.getMessage());
		}
		try {
			SMAExePlmServices.registerServer(ALICE, "<COSConfiguration id=\"LocalEED\" cosUrl=\"http://localhost:9/\"/>");
			fail("global server registered");
		} catch (IllegalArgumentException expected) {
		}
		// Removing returns the removed id, or "" when nothing was there. Removing the default puts
		// it back to LocalEED, which restores the state set in addObjects.
		assertEquals("Second", SMAExePlmServices.removeServer(ALICE, "Second"));
		assertEquals("", SMAExePlmServices.removeServer(ALICE, "Second"));
		assertEquals("LocalEED", SMAExePlmServices.getDefaultServerName(ALICE));
		assertEquals(Arrays.asList("LocalEED", "RemoteCOS"), SMAExePlmServices.getServerIds(ALICE));
	}

	@Test
	public void personAndM1IdTickets() throws Exception {
		// Without object ids, the ticket covers the person's own object, and MODIFY places that id
		// among the modify resources.
		SMAExeTicket ticket = SMAExeTicket.decode(SMAExePlmServices.getTicket(ALICE, "MODIFY"));
		String personId = SMAExePlmServices.getDomainObjectIdByPerson(ALICE);
		assertEquals(Arrays.asList(personId), ticket.getResources(true));
		assertEquals("LocalEED", ticket.getTargetId());
		// An empty access value leaves no modify resources but keeps the person id readable;
		// naming RemoteCOS sets the target to PROP-REMOTE.
		ticket = SMAExeTicket.decode(SMAExePlmServices.getTicket(ALICE, "", "RemoteCOS"));
		assertTrue(ticket.getResources(true).isEmpty());
		assertTrue(ticket.contains(personId));
		assertEquals("PROP-REMOTE", ticket.getTargetId());

		ticket = SMAExeTicket.decode(SMAExePlmServices.getTicketUsingM1Ids(new String[] { "M1.1", "M1.2", "M1.4" },
				new String[] { "MODIFY", "MODIFY", "READ" }, ALICE));
		// Both the M1 ids and their physical ids are held. M1.4 was asked READ yet is expected
		// with the modify flag, while M1.2 and P2 are held only without it.
		assertEquals(Arrays.asList("M1.1", "M1.4", "P1", "P4"), sorted(ticket.getResources(true)));
		assertTrue(ticket.contains("M1.2") && ticket.contains("P2"));
		try {
			// One id against no access values fails with the same message as the wrapper.
			SMAExePlmServices.getTicketUsingM1Ids(new String[] { "M1.1" }, new String[0], ALICE);
			fail("mismatched counts accepted");
		} catch (Exception e) {
			assertEquals("Invalid array length of PLM object ids and PLM object access provided.", e.getMessage());
		}
	}

	/**
	 * Sorts the given list in place and returns it, so resource lists can be compared with
	 * Arrays.asList regardless of order.
	 */
	private static List<String> sorted(List<String> list) {
		Collections.sort(list);
		return list;
	}
}
