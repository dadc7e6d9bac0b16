/*
 * Tests the station description beans. A station with applications, shared file systems,
 * properties and affinities is written to XML and read back, and the add methods are checked
 * against duplicate, blank and null input. The station and work item list wrappers are
 * round-tripped, including an empty string giving an empty list. Finally, the station data bean's
 * own XML and JSON output is checked for escaping of quotes and backslashes.
 */
package com.lanvebex.smaexe.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import org.junit.Test;

public class StationXmlTest {

	/**
	 * Gives each station concurrency 4 and an allowed users text mixing a comma, a space and a
	 * tab. The first test expects that text split into three names.
	 */
	private static SMAExeXmlStationInfoValue station(String name) {
		return new SMAExeXmlStationInfoValue(name, "desc", "Running", "grp", "127.0.0.1", "host.local", "local",
				"NONE", "INFO", 2, 4, "false", "alice, bob\tcarol", "/opt", "/tmp", "/stage", "/work", "/conf", "Linux",
				"Debian", "12", "amd64");
	}

	@Test
	public void stationDescriptionRoundTripsThroughXml() throws Exception {
		SMAExeXmlStationInfoValue st = station("st1");
		// Only one application is expected back, named with plain spaces, so the @SPC@ form and
		// the spaced form count as the same application. The second call then fills in the exec
		// path and working directory that the first left null or empty.
		st.addApplication("My@SPC@Solver", "1@SPC@0", null, "");
		st.addApplication("My Solver", "1 0", "/bin/solver", "/w");
		st.addSharedFS("share", "/mnt/share", null);
		st.addProperty("key", "value");
		// The token starting with APPLVER_ is expected to be dropped, leaving the other two joined
		// by one space.
		st.processOtherAffin("GPU APPLVER_x BIG");
		st.setStarted(new Date(1234567L));

		// With header, not formatted.
		SMAExeXmlStationInfoValue back = SMAExeXmlStationInfoValue.fromXML(st.toXml(true, false));

		assertEquals("st1", back.getName());
		assertEquals(1, back.getApplications().size());
		SMAExeXmlStationInfoValue.Application app = back.getApplications().iterator().next();
		assertEquals("My Solver", app.getName());
		assertEquals("1 0", app.getVersion());
		assertEquals("/bin/solver", app.getExecPath());
		assertEquals("/w", app.getWorkingDirectory());
		assertEquals("/mnt/share", back.getSharedFS().iterator().next().getPath());
		assertEquals("value", back.getPropertiesMap().get("key"));
		assertEquals("GPU BIG", back.getGeneralInfo().getOthersAffinity());
		assertEquals(4, back.getGeneralInfo().getConcurrency());
		// Comma and whitespace both separate names, and the result is compared as a set, so order
		// is not checked.
		assertEquals(new HashSet<String>(Arrays.asList("alice", "bob", "carol")),
				back.getGeneralInfo().getAllowedUsersSet());
		assertEquals(new Date(1234567L), back.getStarted());
	}

	@Test
	public void stationListRoundTripsAndEmptyTextGivesEmptyList() throws Exception {
		SMAExeXmlStationInfoValues list = new SMAExeXmlStationInfoValues();
		list.getStations().add(station("a"));
		list.getStations().add(station("b"));

		Iterator<SMAExeXmlStationInfoValue> it = SMAExeXmlStationInfoValues.fromXml(list.toXml(true, true)).iterator();
		assertEquals("a", it.next().getName());
		assertEquals("b", it.next().getName());
		assertFalse(it.hasNext());
		// An empty string yields an empty list rather than an exception.
		assertFalse(SMAExeXmlStationInfoValues.fromXml("").iterator().hasNext());
	}

	@Test
	public void addApplicationRules() {
		SMAExeXmlStationInfoValue st = new SMAExeXmlStationInfoValue();
		// A second call for the same name keeps the exec path already set. It only supplies the
		// working directory that was null, and adds no second entry.
		st.addApplication("app", null, "/first", null);
		st.addApplication("app", "", "/second", "/wd");
		SMAExeXmlStationInfoValue.Application app = st.getApplications().iterator().next();
		assertEquals(1, st.getApplications().size());
		assertEquals("/first", app.getExecPath());
		assertEquals("/wd", app.getWorkingDirectory());
		try {
			st.addApplication("  ", "1", null, null);
			fail("blank name accepted");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void valueRulesOfSharedFsPropertiesAndGeneralInfo() {
		SMAExeXmlStationInfoValue st = new SMAExeXmlStationInfoValue();
		try {
			// A path of only whitespace counts as blank and is refused.
			st.addSharedFS("fs", " ", null);
			fail("blank path accepted");
		} catch (IllegalArgumentException expected) {
		}
		try {
			st.addProperty("k", null);
			fail("null value accepted");
		} catch (IllegalArgumentException expected) {
		}
		// A repeated key replaces the earlier value.
		st.addProperty("k", "1");
		st.addProperty("k", "2");
		assertEquals("2", st.getPropertiesMap().get("k"));

		// With only an APPLVER_ token, the affinity reads null, not an empty string.
		st.processOtherAffin("APPLVER_1");
		assertNull(st.getGeneralInfo().getOthersAffinity());

		// Built directly from mostly null arguments and a negative and a zero count. Concurrency
		// reads 0 and the host DNS name null. The users text ",a" yields an empty name as well as
		// "a", so an empty leading piece is kept.
		SMAExeXmlStationInfoValue.GeneralInfo info = new SMAExeXmlStationInfoValue.GeneralInfo(null, "", null, null,
				null, -1, 0, null, ",a", null, null, null, null, null, null, null, null, null, null);
		assertEquals(0, info.getConcurrency());
		assertNull(info.getHostDNS());
		assertEquals(new HashSet<String>(Arrays.asList("", "a")), info.getAllowedUsersSet());
	}

	@Test
	public void workItemsRoundTripThroughXml() throws Exception {
		SMAExeXmlWorkItemInfoValue item = new SMAExeXmlWorkItemInfoValue();
		item.setUserName("alice");
		item.setJobName("job");
		item.setJobOID("oid-1");
		item.setDuration(42L);
		SMAExeXmlWorkItemInfoValues list = new SMAExeXmlWorkItemInfoValues();
		list.getWorkItems().add(item);

		SMAExeXmlWorkItemInfoValue back = SMAExeXmlWorkItemInfoValues.fromXml(list.toXml(false, false)).iterator().next();
		assertEquals("alice", back.getUserName());
		assertEquals("oid-1", back.getJobOID());
		assertEquals(42L, back.getDuration());
		// A single item, written with header and formatting, must also parse on its own.
		assertEquals("job", SMAExeXmlWorkItemInfoValue.fromXML(item.toXml(true, true)).getJobName());
	}

	@Test
	public void stationDataToXmlAndEscapedJson() {
		SMAExeXmlStationData data = new SMAExeXmlStationData();
		data.setName("a\"b\\c");
		data.setCosurl("http://cos");
		String xml = SMAExeXmlStationData.toXml(data, false, false);
		// In XML the quote becomes &quot; but the backslash is left as is.
		assertTrue(xml, xml.startsWith("<StationData name=\"a&quot;b\\c\""));
		assertTrue(xml, xml.contains("cosurl=\"http://cos\""));
		String json = SMAExeXmlStationData.toJSON(data);
		// In JSON both the quote and the backslash are escaped with a backslash.
		assertTrue(json, json.startsWith("{ \"StationData\": {\"name\":\"a\\\"b\\\\c\","));
		// An unset user is written as the quoted text null, not as a JSON null.
		assertTrue(json, json.endsWith("\"user\":\"null\"}}"));
	}
}
