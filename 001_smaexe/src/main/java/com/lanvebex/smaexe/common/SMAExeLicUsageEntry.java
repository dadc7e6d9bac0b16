/*
 * Describes one licensed feature's usage as XML attributes: its name, the counts in use and
 * available, an expiration string, the license model and the tenant.
 */
package com.lanvebex.smaexe.common;

import javax.xml.bind.annotation.XmlAttribute;

public class SMAExeLicUsageEntry
{
    public enum LicenseModel
    {
       CREDIT, TOKEN
    }
    
    @XmlAttribute(required = true)
    public String name;

    @XmlAttribute
    public int inUse;

    @XmlAttribute(required = true)
    public int available;
    
    @XmlAttribute
    public String expiration;
    
    @XmlAttribute(required = true)
    public LicenseModel model;
    
    @XmlAttribute(required = true)
    public String tenant;
    
    /**
     * For JAXB, which reads usage documents back through it.
     */
    private SMAExeLicUsageEntry()
    {
    }

    /**
     * Sets only name, model and tenant, which leaves inUse and available at 0 and expiration null
     * until callers assign the public fields.
     */
    public SMAExeLicUsageEntry(String name, SMAExeLicUsageEntry.LicenseModel model, String tenant) 
    {
        this.name = name;
        this.model = model;
        this.tenant = tenant;
    }
}
