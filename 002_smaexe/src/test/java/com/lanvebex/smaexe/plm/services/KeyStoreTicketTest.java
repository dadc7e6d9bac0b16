/*
 * Creates two RSA key pairs in PKCS12 stores with the JDK keytool before the tests and deletes
 * those files afterwards. One test checks that a ticket from the PLM services is encrypted for the
 * EED store's public key and signed by the EEP store's key, so it opens only with that pair. It
 * also checks that a server registered with its own public key gets tickets only that key can
 * open. The other test runs the key store program and checks storing and reloading under another
 * password.
 */
package com.lanvebex.smaexe.plm.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvebex.smaexe.security.SMAExePKIKey;
import com.lanvebex.smaexe.security.SMAExePKIKeyStore;
import com.lanvebex.smaexe.security.SMAExePKIMessage;
import com.lanvebex.smaexe.shared.ticket.SMAExeTicket;

import java.io.File;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

import matrix.db.Context;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Key stores made with keytool where the test configuration points (target/test-keys), removed
 * afterwards so that the other test classes get plain tickets.
 */
public class KeyStoreTicketTest {

	/**
	 * Relative to the working directory of the test run.
	 */
	private static final File KEYS = new File("target/test-keys");
	private static final Context ALICE = new Context("alice", "T1");

	private static void keytool(String alias, String password) throws Exception {
		// keytool's output goes to the test console. With only a store password given, a PKCS12
		// entry's key gets that same password.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-storetype", "PKCS12", "-keystore", new File(KEYS, alias + ".p12").getPath(), "-storepass", password,
				"-alias", alias, "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=" + alias).inheritIO().start();
		// A nonzero exit would leave no store, so it fails the setup at once.
		assertEquals(0, process.waitFor());
	}

	private static SMAExePKIKeyStore load(String alias, String password) {
		SMAExePKIKeyStore store = new SMAExePKIKeyStore();
		store.load(new File(KEYS, alias + ".p12").getPath(), password.toCharArray());
		return store;
	}

	@BeforeClass
	public static void makeKeyStores() throws Exception {
		KEYS.mkdirs();
		keytool("eed", "eedpass");
		keytool("eep", "eeppass");
	}

	@AfterClass
	public static void removeKeyStores() {
		// Only the files are deleted; the directory stays.
		for (File file : KEYS.listFiles()) {
			file.delete();
		}
	}

	@Test
	public void ticketsAreEncryptedForTheEedAndSignedByTheEep() throws Exception {
		// The private key needs the key password, which equals the store password here.
		PrivateKey eedPrivate = load("eed", "eedpass").getPrivateKey("eed", "eedpass".toCharArray());
		PublicKey eedPublic = load("eed", "eedpass").getPublicKey("eed");
		PublicKey eepPublic = load("eep", "eeppass").getPublicKey("eep");

		String encrypted = SMAExePlmServices.getTicket(ALICE, "MODIFY");
		assertTrue(SMAExePKIMessage.isEncrypted(encrypted));
		// The plain decoder gives null for encrypted text.
		assertNull(SMAExeTicket.decode(encrypted));
		SMAExeTicket ticket = SMAExeTicket.decrypt(encrypted, eedPrivate, eepPublic);
		assertEquals("alice", ticket.getUserId());
		assertTrue(ticket.contains(SMAExePlmServices.getDomainObjectIdByPerson(ALICE), true));
		// Checking the signature against the EED key instead of the EEP key fails, giving null.
		assertNull(SMAExeTicket.decrypt(encrypted, eedPrivate, eedPublic));
		// The LocalEED server configuration carries the EED public key in the same encoding.
		assertEquals(SMAExePKIKey.encodePublicKey(eedPublic), SMAExePlmServices.getServerConfig(ALICE, "LocalEED").getEedPublicKey());

		KeyPair remote = SMAExePKIKey.generateKeyPair();
		// Registers a server from a COSConfiguration element whose eedPublicKey attribute holds a
		// new key pair's public key.
		SMAExePlmServices.registerServer(ALICE, "<COSConfiguration id=\"Remote\" cosUrl=\"http://localhost:9/\" eedPublicKey=\""
				+ SMAExePKIKey.encodePublicKey(remote.getPublic()) + "\"/>");
		encrypted = SMAExePlmServices.getTicket(ALICE, "READ", "Remote");
		// A ticket for that server cannot be opened with the EED private key. With the server's
		// own key it names the server as its target.
		assertNull(SMAExeTicket.decrypt(encrypted, eedPrivate, eepPublic));
		assertEquals("Remote", SMAExeTicket.decrypt(encrypted, remote.getPrivate(), eepPublic).getTargetId());
	}

	@Test
	public void keyStoreProgramAndKeytoolStores() throws Exception {
		// The program writes test.ks under the TEMP directory when run without arguments.
		File test = new File(System.getenv("TEMP"), "test.ks");
		test.delete();
		SMAExePKIKeyStore.main(new String[0]);
		assertTrue(test.isFile());
		// a store that the program can't open, under another password, is left as it was
		load("eep", "eeppass").store(test.getPath(), "other".toCharArray());
		long length = test.length();
		SMAExePKIKeyStore.main(new String[0]);
		assertEquals(length, test.length());

		SMAExePKIKeyStore store = load("eep", "eeppass");
		File copy = new File(KEYS, "copy.p12");
		// Storing under a new store password keeps the key's own password. The private key still
		// opens only with the original one, and wrong passwords or unknown aliases give null.
		store.store(copy.getPath(), "other".toCharArray());
		SMAExePKIKeyStore reloaded = new SMAExePKIKeyStore();
		reloaded.load(copy.getPath(), "other".toCharArray());
		assertNotNull(reloaded.getPublicKey("eep"));
		assertNotNull(reloaded.getPrivateKey("eep", "eeppass".toCharArray()));
		assertNull(reloaded.getPrivateKey("eep", "wrong".toCharArray()));
		assertNull(reloaded.getPublicKey("missing"));
	}
}
