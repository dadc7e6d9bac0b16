/*
 * Tests that a range of JAXB beans (licence usage, licence records, cluster members, resource
 * managers with their groups and queues, file transfer sources and commits, key representations)
 * survive a marshal and unmarshal cycle. Each test builds a bean, passes it through roundTrip and
 * checks selected fields of the copy. The helper builds a new context from the bean's runtime
 * class on every call, so each bean passed in must be one JAXB can marshal as a root element.
 */
package com.lanvebex.smaexe.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.lanvebex.smaexe.fcs.common.SMAExeDataSource;
import com.lanvebex.smaexe.fcs.common.SMAExeFcsCommit;
import com.lanvebex.smaexe.fcs.common.SMAExeFcsTicket;
import com.lanvebex.smaexe.security.jaxb.SMAExeKeyRep;

import java.io.StringReader;
import java.io.StringWriter;
import java.security.KeyRep;
import java.util.Date;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

public class JaxbBeansTest {

	@SuppressWarnings("unchecked")
	private static <T> T roundTrip(T bean) throws Exception {
		// The context knows only this class and the classes it references, so the unmarshalled
		// object is of the same type. That is why the unchecked cast back to T holds.
		JAXBContext context = JAXBContext.newInstance(bean.getClass());
		StringWriter writer = new StringWriter();
		context.createMarshaller().marshal(bean, writer);
		return (T) context.createUnmarshaller().unmarshal(new StringReader(writer.toString()));
	}

	@Test
	public void licenceUsageAndRecordsRoundTrip() throws Exception {
		// Fields are set directly after construction. The copy must carry the enum model and both
		// counts, not just the name given to the constructor.
		SMAExeLicUsageEntry entry = new SMAExeLicUsageEntry("feat", SMAExeLicUsageEntry.LicenseModel.TOKEN, "t1");
		entry.inUse = 3;
		entry.available = 7;
		SMAExeLicUsage usage = new SMAExeLicUsage();
		usage.addMember(entry);
		SMAExeLicUsageEntry back = roundTrip(usage).getM_members().get(0);
		assertEquals("feat", back.name);
		assertEquals(SMAExeLicUsageEntry.LicenseModel.TOKEN, back.model);
		assertEquals(3, back.inUse);
		assertEquals(7, back.available);

		SMAExeXmlLicenseRecords records = new SMAExeXmlLicenseRecords();
		// Of the thirteen constructor arguments, the test checks only three. The values 2 and 1
		// must come back as the hardware and software credit totals, and the second Date as the
		// end date.
		records.getRecords().add(new SMAExeXmlLicenseRecord("wi", "job", "name", "alice", "t1", 5, 2, 1, 1.5f, 0.5f,
				new Date(1000L), new Date(2000L), true));
		SMAExeXmlLicenseRecord rec = roundTrip(records).iterator().next();
		assertEquals(2, rec.totalHWCredits);
		assertEquals(1, rec.totalSWCredits);
		assertEquals(new Date(2000L), rec.endDate);
	}

	@Test
	public void clusterAndDrmBeansRoundTrip() throws Exception {
		SMAExeXmlClusterMembers members = new SMAExeXmlClusterMembers();
		SMAExeXmlClusterMember member = new SMAExeXmlClusterMember();
		member.hostName = "h1";
		member.version = 9L;
		members.getMembers().add(member);
		// The member's version is a long and must survive as 9.
		assertEquals(9L, roundTrip(members).iterator().next().version);

		SMAExeXmlDrms drms = new SMAExeXmlDrms();
		drms.getDrmList().add(new SMAExeXmlDrm("lsf"));
		assertEquals("lsf", roundTrip(drms).getDrmList().get(0).getName());

		SMAExeXmlDrmGroups groups = new SMAExeXmlDrmGroups();
		SMAExeXmlDrmGroup group = new SMAExeXmlDrmGroup("g");
		group.getMemberList().add(new SMAExeXmlDrmGroupMember("m"));
		groups.getGroupList().add(group);
		// The group and its member sit two levels below the list, so this checks nesting as well
		// as the list wrapper.
		assertEquals("m", roundTrip(groups).getGroupList().get(0).getMemberList().get(0).getName());

		SMAExeXmlDrmQueues queues = new SMAExeXmlDrmQueues();
		queues.getQueueList().add(new SMAExeXmlDrmQueue("q"));
		assertEquals("q", roundTrip(queues).getQueueList().get(0).getName());
	}

	@Test
	public void fcsAndKeyBeansRoundTrip() throws Exception {
		SMAExeFcsTicket ticket = new SMAExeFcsTicket();
		ticket.setName("out.txt");
		SMAExeDataSource source = new SMAExeDataSource();
		// No source is ever set on this bean, yet the copy is expected to report
		// DOWNLOAD_FROM_FCS.
		source.getTickets().getFCSTickets().add(ticket);
		SMAExeDataSource sourceBack = roundTrip(source);
		assertEquals(SMAExeDataSource.Source.DOWNLOAD_FROM_FCS, sourceBack.getSource());
		assertEquals("out.txt", sourceBack.getTickets().getFCSTickets().get(0).getName());

		// The constructor takes name, VVS URL and receipt in that order, and each must come back
		// in its own getter.
		SMAExeFcsCommit commit = roundTrip(new SMAExeFcsCommit("stream", "http://vvs", "receipt"));
		assertEquals("stream", commit.getName());
		assertEquals("http://vvs", commit.getVvsURL());
		assertEquals("receipt", commit.getReceipt());

		SMAExeKeyRep key = roundTrip(new SMAExeKeyRep(KeyRep.Type.PUBLIC, "RSA", "X.509", new byte[] { 1, 2, 3 }));
		assertEquals(KeyRep.Type.PUBLIC, key.getKeyType());
		assertEquals("X.509", key.getFormat());
		// assertArrayEquals compares the encoded bytes by content, so the copy passes whether or
		// not it holds the same array.
		assertArrayEquals(new byte[] { 1, 2, 3 }, key.getEncoded());
	}
}
