/*
 * Plays the host side against the PLM services. It adds three objects, registers a context by
 * name, calls the ticket and EED info wrappers with that name, and decodes their Base64 results.
 * It then registers a second server and calls the EED info wrapper again for it, printing every
 * result.
 */
package com.lanvebex.smaexe.examples;

import com.lanvebex.smaexe.plm.services.SMAExeGetEEDInfo;
import com.lanvebex.smaexe.plm.services.SMAExeGetTicket;
import com.lanvebex.smaexe.plm.services.SMAExePlmServices;
import com.lanvebex.smaexe.shared.ticket.SMAExeTicket;
import com.lanvebex.smaexe.shared.util.SMAExeBase64;
import com.lanvebex.vplm.modeler.PLMSessionManager;
import com.matrixone.apps.domain.DomainObject;

import matrix.db.Context;

/**
 * The host's part, on the platform stand-in of stubs/: adds a user's objects, registers the
 * context, invokes SMAExeGetTicket and SMAExeGetEEDInfo as the platform does, registers a COS
 * server from XML and lists the server ids.
 */
public class PlmHostExample {

	public static void main(String[] args) throws Exception {
		// Only alice may modify the first object, only bob the second, and the third has no
		// modifiers; the modify resources in alice's ticket depend on this.
		DomainObject.addObject("M1.1001", "PHY-1001", "Simulation", "alice");
		DomainObject.addObject("M1.1002", "PHY-1002", "Simulation", "bob");
		DomainObject.addObject("M1.1003", "PHY-1003", "Analytics Case");
		Context context = new Context("alice", "TENANT1");
		// The wrappers receive only this name and look the context up through the session manager.
		PLMSessionManager.getPLMSessionManager().registerContext("ctx-alice", context);

		Object[] result = new SMAExeGetTicket().invoke("ctx-alice", new Object[] {
				new Object[] { "M1.1001", "M1.1002", "M1.1003" }, new String[] { "MODIFY", "MODIFY", "READ" } }, null);
		String ticketInfo = new String(SMAExeBase64.decode((String) result[0]));
		System.out.println("TicketInfo: " + ticketInfo);
		// Keeps only the text between the Ticket tags; (?s) lets the dots cross line breaks.
		String ticket = ticketInfo.replaceAll("(?s).*<Ticket>(.*)</Ticket>.*", "$1");
		System.out.println("Ticket: " + SMAExeTicket.decode(ticket));

		// An unknown server name falls back to the global server.
		result = new SMAExeGetEEDInfo().invoke("ctx-alice", new Object[] { "Dummy" }, null);
		System.out.println("EEDInfo: " + new String(SMAExeBase64.decode((String) result[0])));

		// This registration has no serverPropId.
		SMAExePlmServices.registerServer(context,
				"<COSConfiguration id=\"RemoteCOS\" cosUrl=\"http://localhost:9090/SMAExeServer-REST/\"/>");
		System.out.println("Server ids: " + SMAExePlmServices.getServerIds(context));
		result = new SMAExeGetEEDInfo().invoke("ctx-alice", new Object[] { "RemoteCOS" }, null);
		System.out.println("EEDInfo of RemoteCOS: " + new String(SMAExeBase64.decode((String) result[0])));
	}
}
