/*
 * Builds a station description with one application, prints it as XML and parses that XML back. It
 * then builds a directory holding one file and one subfolder and prints it as both XML and JSON.
 */
package com.lanvebex.smaexe.examples;

import com.lanvebex.smaexe.common.SMAExeXmlStationInfoValue;
import com.lanvebex.smaexe.station.jaxb.Directory;
import com.lanvebex.smaexe.station.jaxb.OSFiles;
import com.lanvebex.smaexe.station.jaxb.SMAExeFileAccessJsonHandler;
import com.lanvebex.smaexe.station.jaxb.SMAExeFileAccessXMLHandler;

/**
 * Builds a station description, prints its XML and reads it back; prints a small directory
 * listing as XML and JSON.
 */
public class ValueClassesExample {

	public static void main(String[] args) throws Exception {
		// The values are positional, in the order the constructor takes them; the string "alice
		// bob" is read back below through getAllowedUsersSet.
		SMAExeXmlStationInfoValue station = new SMAExeXmlStationInfoValue("station1", "Example station", "Running",
				"default", "127.0.0.1", "localhost", "example.local", "NONE", "INFO", 0, 4, "false", "alice bob",
				"/opt/smaexe", "/tmp", "/tmp/stage", "/tmp/work", "/opt/smaexe/config", "Linux", "Linux", "6.1",
				"amd64");
		station.addApplication("Solver@SPC@Pro", "2.1", "/opt/solver/bin/solver", "/tmp/work");
		String xml = station.toXml(true, true);
		System.out.println(xml);

		// Parses the printed text and prints its name, first application and allowed users, so
		// they can be compared with what went in.
		SMAExeXmlStationInfoValue back = SMAExeXmlStationInfoValue.fromXML(xml);
		System.out.println("Read back: " + back.getName() + ", " + back.getApplications().iterator().next()
				+ ", allowed users " + back.getGeneralInfo().getAllowedUsersSet());

		// The listing is built by hand, and no file system is read.
		Directory root = new Directory("/tmp/work", "2026-12-17 10:00");
		root.getFileList().add(new OSFiles("/tmp/work/input.txt", "UTF-8", 42, "2026-12-17 09:59"));
		root.getDirectoryList().add(new Directory("/tmp/work/results", "2026-12-17 10:00"));
		// The same tree goes to both writers, first as XML and then as JSON.
		System.out.println(SMAExeFileAccessXMLHandler.toXML(root, false, true));
		System.out.println(SMAExeFileAccessJsonHandler.toJson(root));
	}
}
