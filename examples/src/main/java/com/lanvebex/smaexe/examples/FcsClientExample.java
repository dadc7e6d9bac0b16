/*
 * Runs a round trip through the FCS client in a fresh temporary folder. A text file is checked in
 * under a stream ticket whose store is a local folder, then read back twice: once written to a
 * subfolder and once returned as a string.
 */
package com.lanvebex.smaexe.examples;

import com.lanvebex.smaexe.fcs.SMAExeFcsClient;
import com.lanvebex.smaexe.fcs.common.SMAExeFcsMethod;
import com.lanvebex.smaexe.fcs.common.SMAExeFcsTicket;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Checks a file in to the FCS stand-in of stubs/ (a store folder on this machine), checks it out
 * into a subfolder and as a string.
 */
public class FcsClientExample {

	public static void main(String[] args) throws Exception {
		// The temporary folder is left in place after the run.
		Path root = Files.createTempDirectory("fcs-example");
		File store = Files.createDirectories(root.resolve("store")).toFile();
		File work = Files.createDirectories(root.resolve("work")).toFile();
		File input = Files.writeString(work.toPath().resolve("input.txt"), "Hello from the station\n").toFile();

		SMAExeFcsTicket ticket = new SMAExeFcsTicket();
		ticket.setType("stream");
		ticket.setName("input.txt");
		ticket.setFileFormat("generic");
		ticket.setFcsUrl(store.toURI().toString());
		ticket.setMcsUrl("http://localhost:8080/internal");
		ticket.setTicket("example-ticket-1");
		ticket.setCookie("example-cookie");

		// With no staging folder, files move directly between the working folder and the store.
		SMAExeFcsClient client = new SMAExeFcsClient(work.getPath(), null, "alice", null);
		String receipt = client.checkinFiles(ticket, input, "generic");
		System.out.println("Receipt: " + receipt);

		// DOWNLOAD writes input.txt under work/out, named by the ticket's stream name.
		client.checkout(ticket, SMAExeFcsMethod.DOWNLOAD, "out");
		System.out.println("Checked out: " + Files.readString(work.toPath().resolve("out/input.txt")));
		System.out.println("As string: " + SMAExeFcsClient.checkoutAsString(ticket));
	}
}
