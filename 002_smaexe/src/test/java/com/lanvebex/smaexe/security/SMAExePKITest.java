/*
 * Checks that keys survive encoding and that a message encrypted for a receiver decrypts only with
 * the matching private key. A signed message also needs the sender's public key to decrypt.
 * Damaged or foreign input must yield null rather than an exception.
 */
package com.lanvebex.smaexe.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.security.KeyPair;

import org.junit.Test;

public class SMAExePKITest {

	/**
	 * Both key pairs are generated once per class: SENDER signs and RECEIVER decrypts.
	 */
	private static final KeyPair RECEIVER = SMAExePKIKey.generateKeyPair();
	private static final KeyPair SENDER = SMAExePKIKey.generateKeyPair();

	@Test
	public void keysSurviveEncoding() {
		assertEquals(RECEIVER.getPublic(), SMAExePKIKey.decodePublicKey(SMAExePKIKey.encodePublicKey(RECEIVER.getPublic())));
		assertEquals(RECEIVER.getPrivate(), SMAExePKIKey.decodePrivateKey(SMAExePKIKey.encodePrivateKey(RECEIVER.getPrivate())));
		// Bytes that are not a key decode to null.
		assertNull(SMAExePKIKey.decodePublicKey(new byte[] { 1, 2, 3 }));
		assertNull(SMAExePKIKey.decodePrivateKey(new byte[] { 1, 2, 3 }));
	}

	@Test
	public void messagesDecryptWithAndWithoutSignature() {
		byte[] message = "payload".getBytes();
		String plain = SMAExePKIMessage.encrypt(message, RECEIVER.getPublic());
		assertTrue(SMAExePKIMessage.isEncrypted(plain));
		assertArrayEquals(message, SMAExePKIMessage.decrypt(plain, RECEIVER.getPrivate()));

		String signed = SMAExePKIMessage.encrypt(message, RECEIVER.getPublic(), SENDER.getPrivate());
		assertArrayEquals(message, SMAExePKIMessage.decrypt(signed, RECEIVER.getPrivate(), SENDER.getPublic()));
		// A signed message gives null when no verifying key, or the wrong one, is passed.
		assertNull(SMAExePKIMessage.decrypt(signed, RECEIVER.getPrivate()));
		assertNull(SMAExePKIMessage.decrypt(signed, RECEIVER.getPrivate(), RECEIVER.getPublic()));
		// A null message still encrypts, and it comes back as an empty array.
		assertArrayEquals(new byte[0], SMAExePKIMessage.decrypt(SMAExePKIMessage.encrypt(null, RECEIVER.getPublic()), RECEIVER.getPrivate()));
	}

	@Test
	public void changedMessageOrWrongKeyGivesNull() {
		String encrypted = SMAExePKIMessage.encrypt("payload".getBytes(), RECEIVER.getPublic());
		String[] parts = encrypted.split("\\|");
		// The text is split on "|" and rebuilt with the first character of the field at index 2
		// swapped between A and B. The shape stays intact, so only a check of the content can
		// reject it.
		String changed = "|" + parts[1] + "|" + (parts[2].startsWith("A") ? "B" : "A") + parts[2].substring(1) + "|" + parts[3] + "|";
		assertNull(SMAExePKIMessage.decrypt(changed, RECEIVER.getPrivate()));
		// The sender's private key cannot open a message encrypted for the receiver.
		assertNull(SMAExePKIMessage.decrypt(encrypted, SENDER.getPrivate()));
		// Text with too few fields, or with no leading "|", is not taken as encrypted.
		assertFalse(SMAExePKIMessage.isEncrypted("|ab|"));
		assertFalse(SMAExePKIMessage.isEncrypted("abcdef|"));
		assertNull(SMAExePKIMessage.decrypt("plain", RECEIVER.getPrivate()));
	}
}
