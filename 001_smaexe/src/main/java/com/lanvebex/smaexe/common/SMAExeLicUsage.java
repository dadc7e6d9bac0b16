/*
 * Defines a JAXB root element usage that holds license usage entries, each written as a feature
 * child element in the order it was added.
 */
package com.lanvebex.smaexe.common;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "usage")
public class SMAExeLicUsage
{

    @XmlElement(name = "feature")
    private List<SMAExeLicUsageEntry> m_members = new ArrayList<SMAExeLicUsageEntry>();
    
    /**
     * Returns the backing list itself, so entries added through it are marshalled along with those
     * added by addMember.
     */
    public List<SMAExeLicUsageEntry> getM_members()
    {
        return m_members;
    }

    public void addMember(SMAExeLicUsageEntry member) {
        m_members.add(member);
    }
}
