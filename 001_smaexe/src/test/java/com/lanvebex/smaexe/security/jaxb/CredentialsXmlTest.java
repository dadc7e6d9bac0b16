/*
 * Tests protected resources that hold credential sets keyed by authentication type regardless of
 * case. It also covers their XML round trip, including a value with a double quote and an empty
 * string parsing to null.
 */
package com.lanvebex.smaexe.security.jaxb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class CredentialsXmlTest {

	@Test
	public void protectedResourcesRoundTripThroughXml() throws Exception {
		SMAExeProtectedResourceSet set = new SMAExeProtectedResourceSet();
		set.setJobId("job-1");
		SMAExeCredentialSet ssh = new SMAExeCredentialSet();
		ssh.setAuthenticationType("SSH");
		Map<String, byte[]> values = new LinkedHashMap<String, byte[]>();
		values.put("user", "alice".getBytes());
		values.put("password", "s3cr\"et".getBytes());
		ssh.setCredentials(values);
		// addProtectedResource returns the new resource, so a credential set can be added in the
		// same expression.
		set.addProtectedResource("host1").addCredentialSet(ssh);

		SMAExeProtectedResourceSet back = SMAExeProtectedResourceSet.fromXML(set.toXml(true, true));

		assertEquals("job-1", back.getJobId());
		SMAExeProtectedResource resource = back.getProtectedResource("host1");
		// Lookup by type ignores case.
		assertTrue(resource.containsCredentialSet("Ssh"));
		assertFalse(resource.containsCredentialSet("ftp"));
		Map<String, byte[]> map = resource.getCredentials("ssh").getCredentialsMap();
		assertArrayEquals("alice".getBytes(), map.get("user"));
		assertArrayEquals("s3cr\"et".getBytes(), map.get("password"));
		assertNull(SMAExeProtectedResourceSet.fromXML(""));
	}

	@Test
	public void credentialSetsAreKeyedByTypeIgnoringCase() {
		SMAExeProtectedResource resource = new SMAExeProtectedResourceSet().addProtectedResource("h");
		SMAExeCredentialSet first = new SMAExeCredentialSet();
		first.setAuthenticationType("FTP");
		SMAExeCredentialSet second = new SMAExeCredentialSet();
		second.setAuthenticationType("ftp");
		assertTrue(resource.addCredentialSet(first));
		// A second set whose type differs only in case is refused with false.
		assertFalse(resource.addCredentialSet(second));
		// An unknown type gives an empty set rather than null.
		assertTrue(resource.getCredentials("other").getCredentials().isEmpty());
		assertSame(first, resource.getCredentials("FTP"));

		first.setCredentials(new SMAExeCredential());
		// Both setCredentials forms add to the existing entries instead of replacing them, hence
		// two entries.
		first.setCredentials(Collections.singletonMap("user", "bob".getBytes()));
		assertEquals(2, first.getCredentials().size());
	}
}
