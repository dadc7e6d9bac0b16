/*
 * Wraps a PKCS12 key store held in memory. The store is filled from a file or stream, queried for
 * public and private keys by alias, given new certificate entries, and written back. load should
 * run before the other calls, since an unloaded KeyStore throws KeyStoreException, which these
 * methods catch. Failures are printed and swallowed, so the getters return null and the setter and
 * the store methods report nothing to the caller.
 */
package com.lanvebex.smaexe.security;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

public final class SMAExePKIKeyStore {

    /**
     * Set once in the constructor; stays null if the PKCS12 type cannot be created.
     */
    private KeyStore keyStore;

    public SMAExePKIKeyStore() {
        try {
            keyStore = KeyStore.getInstance("PKCS12");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PublicKey getPublicKey(String iAlias) {
        PublicKey lPublicKey = null;
        try {
            // Gives the certificate of a trusted certificate entry or the first certificate of a
            // key entry's chain; null for an unknown alias.
            Certificate lCertificate = keyStore.getCertificate(iAlias);
            if (lCertificate != null) {
                lPublicKey = lCertificate.getPublicKey();
            }
        } catch (KeyStoreException e) {
            e.printStackTrace();

        }
        return lPublicKey;
    }

    public PrivateKey getPrivateKey(String iAlias, char[] iPassword) {
        PrivateKey lPrivateKey = null;
        try {
            // A wrong password or an unreadable entry throws and yields null. An entry that is not
            // a private key entry, such as a certificate entry, also yields null.
            KeyStore.Entry lKeyEntry = keyStore.getEntry(iAlias, new KeyStore.PasswordProtection(iPassword));
            if (lKeyEntry instanceof KeyStore.PrivateKeyEntry) {
                lPrivateKey = ((KeyStore.PrivateKeyEntry) lKeyEntry).getPrivateKey();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lPrivateKey;

    }

    public void setPublicKey(String iAlias, PublicKey iPublicKey) {
        try {
            // The key is wrapped as a certificate first because a certificate entry is what gets
            // stored; an existing certificate entry with the same alias is overwritten.
            keyStore.setCertificateEntry(iAlias, getCertificate(iPublicKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void load(String iKeyStoreFileName, char[] iPassword) {

        InputStream lInputStream = null;
        try {
            // A null name or a missing file leaves the stream null, and loading a null stream
            // initializes an empty key store, so a first run starts empty.
            if (null != iKeyStoreFileName) {
                File lKeyStoreFile = new File(iKeyStoreFileName);
                if (lKeyStoreFile.exists()) {
                    lInputStream = new FileInputStream(lKeyStoreFile);
                }
            }
            load(lInputStream, iPassword);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (lInputStream != null) {
                    lInputStream.close();
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    public void load(InputStream iInputStream, char[] iPassword) {
        try {
            // Replaces the whole current content of the key store with what the stream holds.
            keyStore.load(iInputStream, iPassword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void store(String iKeyStoreFileName, char[] iPassword) {

        try {

            File lKeyStoreFile = new File(iKeyStoreFileName);
            // stored into memory first, so that a failing store leaves the file as it was
            ByteArrayOutputStream lBuffer = new ByteArrayOutputStream();
            keyStore.store(lBuffer, iPassword);
            try (FileOutputStream lFileOutputStream = new FileOutputStream(lKeyStoreFile);) {

                lBuffer.writeTo(lFileOutputStream);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void store(OutputStream iOutputStream, char[] iPassword) {
        try {
            // The caller owns the stream and must close it; this method does not.
            keyStore.store(iOutputStream, iPassword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Certificate getCertificate(PublicKey iPublicKey) {

        Certificate lCertificate = null;
        try {
            CertificateFactory lCertificateFactory = CertificateFactory.getInstance("X.509");
            // The encoded key bytes are parsed as X.509 certificate data; if they do not parse,
            // the error is printed and null is returned.
            byte[] lTabByte = iPublicKey.getEncoded();

            ByteArrayInputStream lBais = new ByteArrayInputStream(lTabByte);
            InputStream lInputStream = new BufferedInputStream(lBais);

            lCertificate = lCertificateFactory.generateCertificate(lInputStream);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return lCertificate;
    }

    public static void main(String[] args) throws Exception {
        char[] lPassword = "password".toCharArray();
        // Builds the path from the TEMP environment variable; if TEMP is unset, the concatenation
        // yields a relative path beginning with "null".
        String lKeyStoreFileName = System.getenv("TEMP") + "/test.ks";
        SMAExePKIKeyStore lKeyStore = new SMAExePKIKeyStore();
        // Loading then storing writes the file back, creating it as an empty store when it does
        // not exist yet.
        lKeyStore.load(lKeyStoreFileName, lPassword);
        lKeyStore.store(lKeyStoreFileName, lPassword);
    }
}
