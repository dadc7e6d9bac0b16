/*
 * Defines the root element LicenseUsageRecords, which wraps license records as LicenseUsageRecord
 * children; NONE access binds only that field. getRecords creates the backing list on first use
 * and returns it live. iterator leaves an instance without a list untouched and yields an empty
 * iteration, so callers can loop without a null check.
 */
package com.lanvebex.smaexe.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "LicenseUsageRecords")
public final class SMAExeXmlLicenseRecords implements Iterable< SMAExeXmlLicenseRecord>
{

    @XmlElement(name = "LicenseUsageRecord")
    private Collection<SMAExeXmlLicenseRecord> m_licenseRecs;

    /**
     * Use this method, not direct field access, before adding records, because the field can still
     * be null here.
     */
    public Collection<SMAExeXmlLicenseRecord> getRecords()
    {
        if (m_licenseRecs == null)
        {
            m_licenseRecs = new ArrayList<SMAExeXmlLicenseRecord>();
        }
        return m_licenseRecs;
    }
    
  
    @Override
    public Iterator<SMAExeXmlLicenseRecord> iterator() {
        if (m_licenseRecs == null)
        {
            return Collections.<SMAExeXmlLicenseRecord> emptyList().iterator();
        }
        return m_licenseRecs.iterator();
    }
}
