package com.lanvebex.smaexe.security.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 
 * This class represents a set of Credential properties
 * 
 * 
 */
@XmlRootElement(name = "CredentialSet")
@XmlAccessorType(XmlAccessType.FIELD)
public class SMAExeCredentialSet implements Comparable<SMAExeCredentialSet>, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The getter turns a missing value into "", so compareTo, equals and hashCode never see null.
     */
    @XmlAttribute(name = "authenticationType", required = true)
    private String authenticationType;

    @XmlElement(name = "credential")
    private List<SMAExeCredential> credentials;

    /**
     * Instantiate and initialize a credential set
     */
    public SMAExeCredentialSet() {
    }

    /**
     * @return the authenticationType
     */
    public String getAuthenticationType() {
        if (null == authenticationType)
            authenticationType = "";

        return authenticationType;
    }

    /**
     * @param authenticationType
     *            the authenticationType to set
     */
    public void setAuthenticationType(String authenticationType) {
        // Lowercased, so types differing only in case count as equal. A null argument throws
        // NullPointerException.
        this.authenticationType = authenticationType.toLowerCase();
    }

    /**
     * Appends to any existing credentials without replacing them; a name already present is added
     * again.
     */
    public void setCredentials(Map<String, byte[]> credentials) {
        for (Map.Entry<String, byte[]> cred : credentials.entrySet()) {

            SMAExeCredential credential = new SMAExeCredential();
            credential.setName(cred.getKey());

            // Decoded with the platform default charset
            credential.setValue(new String(cred.getValue()));

            this.getCredentials().add(credential);
        }
    }

    public void setCredentials(SMAExeCredential... credentials) {
        // Copied into a list of its own, so later adds, including setCredentials(Map), work.
        this.credentials = new ArrayList<SMAExeCredential>(Arrays.asList(credentials));
    }

    /**
     * @return the credentials
     */
    public List<SMAExeCredential> getCredentials() {
        if (null == credentials)
            credentials = new ArrayList<SMAExeCredential>();

        return this.credentials;
    }

    /**
     * Return the class internal information, in the form of a Java map
     * 
     * @return the information Map (element <name, value>)
     */
    public Map<String, byte[]> getCredentialsMap() {
        // With duplicate names the last credential wins. getBytes uses the platform default
        // charset, the same one used in setCredentials(Map).
        Map<String, byte[]> map = new HashMap<String, byte[]>(getCredentials().size());

        for (SMAExeCredential cred : getCredentials()) {
            map.put(cred.getName(), cred.getValue().getBytes());
        }

        return map;
    }

    @Override
    public int compareTo(SMAExeCredentialSet other) {
        // Sets are ordered by authentication type only; credentials play no part.
        return this.getAuthenticationType().compareTo(other.getAuthenticationType());
    }

    @Override
    public boolean equals(final Object obj) {
        // Equality and hashCode use only the authentication type, so a HashSet keeps at most one
        // set per type.
        if (obj == this)
            return true;

        if (obj instanceof SMAExeCredentialSet)
            return this.getAuthenticationType().equals(((SMAExeCredentialSet) obj).getAuthenticationType());

        return false;
    }

    @Override
    public int hashCode() {
        return this.getAuthenticationType().hashCode();
    }
}
