package com.lanvebex.smaexe.security.jaxb;

import com.lanvebex.smaexe.common.SMAExeXmlUtil2;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.stream.XMLStreamException;

/**
 * Jaxb bean encoding protected resources and their credentials for one job.
 * <p>
 * It is only used for encoding purpose.
 */
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "ProtectedResourceSet")
@XmlType(name = "")
public class SMAExeProtectedResourceSet implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * One context is shared, because creating it is costly and JAXBContext is thread-safe.
     */
    private static JAXBContext jaxContext;

    // Jaxb serialisation Context (heavy initialisation, to be shared) instance holder
    static {
        // On failure the error is only printed and jaxContext stays null. toXml then throws an
        // Error, and fromXML throws NullPointerException.
        try {
            jaxContext = JAXBContext.newInstance(SMAExeProtectedResourceSet.class);
        } catch (JAXBException e) {
            e.printStackTrace();
        }
    }

    /**
     * Short job identifier
     */
    @XmlAttribute(name = "jobId", required = true)
    private String jobId;

    /**
     * Resource list.
     */
    @XmlElement(name = "protectedResource", nillable = false, required = true)
    private Collection<SMAExeProtectedResource> protectedResources;

    /**
     * Instantiate and initialize a protected resource set.
     */
    public SMAExeProtectedResourceSet() {
    }

    /**
     * @return the jobId
     */
    public String getJobId() {
        return jobId;
    }

    /**
     * Get the protected resources held by this protected resource set
     *
     * @return the protected resources
     */
    public Collection<SMAExeProtectedResource> getProtectedResources() {
        // May be null until resources are set or added.
        return protectedResources;
    }

    /**
     * Return a particular resource, or an empty one if the name don't match any.
     *
     * @param resourceName, the name of the resource to return
     * @return a particular resource, or an empty one if there is no match
     */
    public SMAExeProtectedResource getProtectedResource(String resourceName) {

        // Requires protectedResources to be non-null. With duplicate names the first match is
        // returned.
        for (SMAExeProtectedResource resource : this.protectedResources) {
            if (resource.getResourceName().equals(resourceName)) {
                return resource;
            }
        }

        // The fallback resource is not added to this set.
        SMAExeProtectedResource pResource = new SMAExeProtectedResource();
        pResource.setResourceName(resourceName);

        return pResource;
    }

    /**
     * @param jobId
     *            the jobId to set
     */
    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    /**
     * @param protectedResources
     *            the protected resources to set
     */
    public void setProtectedResources(Collection<SMAExeProtectedResource> protectedResources) {
        this.protectedResources = protectedResources;
    }

    /**
     * Add a new resource (and its credentials) in the protected resource set
     * 
     * @param name
     *            name of the protected resource for which to add credentials (such as a host name)
     * @return the added resource
     */
    public SMAExeProtectedResource addProtectedResource(String name) {

        // Names are not checked for duplicates, so adding the same name twice keeps both, and
        // lookups return the first.
        if (this.protectedResources == null)
            this.protectedResources = new ArrayList<SMAExeProtectedResource>();

        SMAExeProtectedResource res = new SMAExeProtectedResource();
        res.setResourceName(name);
        this.protectedResources.add(res);

        return res;
    }

    /**
     * Return a XML representation of the protected resource set. It can be either pretty formatted or not.
     */
    public String toXml(boolean header, boolean pretty) {
        StringWriter stringWriter = new StringWriter();
        try {
            // A new marshaller for each call, because marshallers are not thread-safe, unlike the
            // shared context.
            Marshaller marshaller = jaxContext.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, pretty);
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, !header);
            marshaller.marshal(this, stringWriter);
            return stringWriter.toString();
        } catch (Exception e) {
            throw new Error(e);
        }
    }

    @Override
    public String toString() {
        // Pretty output, without the XML declaration.
        return this.toXml(false, true);
    }

    /**
     * Instantiate a protected resource set from an XML string
     * 
     * @param xml
     *            the string containing the protected resource information
     * @return the instantiated protected resource set, or null if the string is null or blank
     * @throws JAXBException
     * @throws XMLStreamException
     */
    public static SMAExeProtectedResourceSet fromXML(String xml) throws JAXBException, XMLStreamException {
        SMAExeProtectedResourceSet credentials = null;

        // Null or blank input returns null without parsing.
        if (xml != null && !xml.trim().isEmpty()) {
            // Parse xml file
            credentials = (SMAExeProtectedResourceSet) jaxContext.createUnmarshaller().unmarshal(SMAExeXmlUtil2.getXMLStreamReader(xml));
        }

        return credentials;
    }
}
