package com.lanvebex.smaexe.security;

import com.lanvebex.smaexe.shared.util.SMAExeBase64;

import java.io.ByteArrayInputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * Class providing methods to
 * <ul>
 * <li>generate a key pair,</li>
 * <li>encode and restore a PublicKey object as byte[]</li>
 * <li>encode and restore a PrivateKey object as byte[]</li>
 * </ul>
 * 
 */
public final class SMAExePKIKey {
    private static final String KEY_PAIR_ALGORITHM = "RSA";
    private static final String SECURE_RANDOM_ALGORITHM = "SHA1PRNG";

    private SMAExePKIKey() {
    }

    /**
     * Generates a key pair.
     * 
     * @return a new KeyPair object or <code>null</code> if an exception occurred.
     */

    public static KeyPair generateKeyPair() {
        KeyPair lKeyPair = null;

        try {
            KeyPairGenerator lKeyPairGenerator = KeyPairGenerator.getInstance(KEY_PAIR_ALGORITHM);
            SecureRandom lSecureRandom = SecureRandom.getInstance(SECURE_RANDOM_ALGORITHM);

            lKeyPairGenerator.initialize(2048, lSecureRandom);
            lKeyPair = lKeyPairGenerator.generateKeyPair();
        } catch (Exception e) {
        }
        return lKeyPair;
    }

    /**
     * Encodes a PublicKey as a BASE64 string.
     * 
     * @param iPublicKey - the public key to encode
     * @return the encoded key as BASE64 string
     */
    public static String encodePublicKey(PublicKey iPublicKey) {

        String lEncodedPublicKey = null;
        try {
            lEncodedPublicKey = SMAExeBase64.encode(iPublicKey.getEncoded());
        } catch (Exception e) {
        }
        return lEncodedPublicKey;
    }

    /**
     * Gets the public key encoded as BASE64 string.
     * 
     * @param iEncodedPublicKey - the public key encoded as BASE64 string
     * @return a PublicKey object or <code>null</code> if an exception occured.
     */
    public static PublicKey decodePublicKey(String iEncodedPublicKey) {
        return decodePublicKey(SMAExeBase64.decode(iEncodedPublicKey));
    }

    /**
     * Gets the public key encoded as byte[].
     * 
     * @param iEncodedPublicKey - the public key encoded as byte[]
     * @return a PublicKey object or <code>null</code> if an exception occured.
     */
    public static PublicKey decodePublicKey(byte[] iEncodedPublicKey) {

        try {
            // try to generate a PublicKey from a Certificate

            ByteArrayInputStream lStream = new ByteArrayInputStream(iEncodedPublicKey);
            PublicKey lPublicKey = CertificateFactory.getInstance("X.509")
                    .generateCertificate(lStream).getPublicKey();

            if (lPublicKey != null) {
                return lPublicKey;
            }

            // try to generate a PublicKey from an encoded PublicKey

            X509EncodedKeySpec lPublicKeySpec = new X509EncodedKeySpec(iEncodedPublicKey);
            lPublicKey = KeyFactory.getInstance(KEY_PAIR_ALGORITHM).generatePublic(
                    lPublicKeySpec);

            return lPublicKey;
        } catch (Exception e) {

            // try to generate a PublicKey from an encoded PublicKey

            try {
                X509EncodedKeySpec lPublicKeySpec = new X509EncodedKeySpec(iEncodedPublicKey);
                PublicKey lPublicKey = KeyFactory.getInstance(KEY_PAIR_ALGORITHM).generatePublic(
                        lPublicKeySpec);

                return lPublicKey;
            } catch (Exception e1) {
            }
        }
        return null;
    }

    /**
     * Encodes a PrivateKey as a BASE64 string.
     * 
     * @param iPrivateKey - the private key to encode
     * @return the encoded key as BASE64 string
     */
    public static String encodePrivateKey(PrivateKey iPrivateKey) {

        String lEncodedPrivateKey = null;
        try {
            lEncodedPrivateKey = SMAExeBase64.encode(iPrivateKey.getEncoded());
        } catch (Exception e) {
        }
        return lEncodedPrivateKey;
    }

    /**
     * Gets the private key encoded as BASE64 string.
     * 
     * @param iEncodedPrivateKey - the private key encoded as BASE64 string
     * @return a PrivateKey object or <code>null</code> if an exception occured.
     */
    public static PrivateKey decodePrivateKey(String iEncodedPrivateKey) {
        return decodePrivateKey(SMAExeBase64.decode(iEncodedPrivateKey));
    }

    /**
     * Gets the private key encoded as byte[].
     * 
     * @param iEncodedPrivateKey - the private key encoded as byte[]
     * @return a PrivateKey object or <code>null</code> if an exception occured.
     */
    public static PrivateKey decodePrivateKey(byte[] iEncodedPrivateKey) {

        try {
            PrivateKey lPrivateKey = KeyFactory.getInstance(KEY_PAIR_ALGORITHM).generatePrivate(
                    new PKCS8EncodedKeySpec(iEncodedPrivateKey));

            return lPrivateKey;
        } catch (Exception e) {
        }
        return null;
    }
}
