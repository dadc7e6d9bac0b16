package com.lanvebex.smaexe.security.jaxb;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * 
 * This class represents a particular set of information used for authentication.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.NONE)
public class SMAExeProtectedResource implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlAttribute(name = "resourceName", required = true)
    private String resourceName;

    @XmlElement(name = "credentialSet", nillable = false, required = true)
    private Set<SMAExeCredentialSet> credentialSets;

    /**
     * Instantiate and initialize a protected resource
     */
    public SMAExeProtectedResource() {
    }

    /**
     * @return the resourceName
     */
    public String getResourceName() {
        return resourceName;
    }

    /**
     * @param resourceName
     *            the resourceName to set
     */
    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    /**
     * @return the credentialSets
     */
    public Set<SMAExeCredentialSet> getCredentialSets() {
        // Never returns null; the set returned is the live field.
        if (null == credentialSets)
            credentialSets = new HashSet<SMAExeCredentialSet>();

        return credentialSets;
    }

    /**
     * @param credentialSets
     *            the credentialSets to set
     */
    public void setCredentialSets(SMAExeCredentialSet... credentialSets) {
        // Copied into a new HashSet; sets with the same authentication type collapse, and the
        // first one met is kept.
        this.credentialSets = new HashSet<SMAExeCredentialSet>(Arrays.asList(credentialSets));
    }

    public void setCredentialSets(Collection<SMAExeCredentialSet> credentialSets) {
        this.credentialSets = new HashSet<SMAExeCredentialSet>(credentialSets);
    }

    /**
     * Add a credential set for this protected resource.
     * Not added if a set with the same authentication type already exists.
     * 
     * @param credSet
     *            the credential set
     * @return true if added, false if already present
     */
    public boolean addCredentialSet(SMAExeCredentialSet credSet) {
        if (null == credentialSets)
            credentialSets = new HashSet<SMAExeCredentialSet>();

        // An existing set with the same type is kept, and the new one is dropped.
        return credentialSets.add(credSet);
    }

    private final SMAExeCredentialSet credentialSetTest = new SMAExeCredentialSet(); // reused lookup key, not thread-safe

    /**
     * Does the credential set designated by the given authentication type exist
     * 
     * @param authenticationType
     * @return true if exists
     */
    public boolean containsCredentialSet(String authenticationType) {
        // Lowercases the argument the same way stored sets are, so the lookup ignores case. A null
        // argument throws NullPointerException.
        credentialSetTest.setAuthenticationType(authenticationType);
        return getCredentialSets().contains(credentialSetTest);
    }

    /**
     * Return the credentials for a given type of authentication
     * 
     * @param authenticationType
     *            type of authentication (such as "ssh" or "ftp")
     * @return the credentials
     **/
    public SMAExeCredentialSet getCredentials(String authenticationType) {
        for (SMAExeCredentialSet credentialSet : getCredentialSets()) {
            if (credentialSet.getAuthenticationType().equals(authenticationType.toLowerCase()))
                return credentialSet;
        }

        // When nothing matches, returns a new set with no credentials that is not added to this
        // resource.
        SMAExeCredentialSet empty = new SMAExeCredentialSet();
        empty.setAuthenticationType(authenticationType);

        return empty;
    }
}
