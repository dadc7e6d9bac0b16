package com.lanvebex.smaexe.plm.services;

import static org.junit.Assert.fail;

import com.matrixone.apps.domain.DomainObject;
import com.matrixone.apps.domain.util.MqlUtil;

import matrix.db.Context;

import org.junit.Test;

/**
 * A server registry page that can't be read, in a process of its own (nothing cached yet).
 */
public class ServerPageTest {

	@Test
	public void unreadablePageFailsTheTicket() throws Exception {
		Context alice = new Context("alice", "T1");
		DomainObject.addObject("M1.1", "P1", "Simulation", "alice");
		MqlUtil.mqlCommand(alice, "add page $1 content $2", true, new String[] { "SMAEXECOS_CONFIG", "<COSConfigurationList" });
		try {
			SMAExePlmServices.getTicket(new String[] { "M1.1" }, new String[] { "READ" }, alice, "RemoteCOS");
			fail("ticket made without the server registry");
		} catch (IllegalStateException expected) {
		}
	}
}
