/*
 * Holds the type, algorithm, format and encoded bytes of a key as an XML KeyRep element, with the
 * first three as attributes. The four-argument constructor fills it for writing, and the empty
 * constructor lets JAXB create it when reading.
 */
package com.lanvebex.smaexe.security.jaxb;

import java.security.KeyRep;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlValue;

@XmlRootElement(name = "KeyRep")
public class SMAExeKeyRep {

    @XmlAttribute
    private KeyRep.Type keyType;
    @XmlAttribute
    private String algorithm;
    @XmlAttribute
    private String format;
    /**
     * JAXB writes the byte array as the element's text in base64.
     */
    @XmlValue
    private byte[] encoded;

    public SMAExeKeyRep() {
    }

    public SMAExeKeyRep(KeyRep.Type type, String algorithm, String format, byte[] encoded) {
        this.keyType = type;
        this.algorithm = algorithm;
        this.format = format;
        this.encoded = encoded;
    }

    public KeyRep.Type getKeyType() {
        return keyType;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public String getFormat() {
        return format;
    }

    public byte[] getEncoded() {
        return encoded;
    }

}
