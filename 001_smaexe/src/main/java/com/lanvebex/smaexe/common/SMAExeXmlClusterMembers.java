/*
 * Defines the root element Members, which wraps cluster members marshalled as member children.
 * Because access is NONE, only the annotated field is bound. getMembers creates the collection on
 * first use and returns it live, while iteration never creates it.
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
@XmlRootElement(name = "Members")
public final class SMAExeXmlClusterMembers implements Iterable< SMAExeXmlClusterMember>
{

    @XmlElement(name = "member")
    private Collection<SMAExeXmlClusterMember> m_members;

    public Collection<SMAExeXmlClusterMember> getMembers()
    {
        if (m_members == null)
        {
            m_members = new ArrayList<SMAExeXmlClusterMember>();
        }
        return m_members;
    }
    
  
    @Override
    public Iterator<SMAExeXmlClusterMember> iterator() {
        if (m_members == null)
        {
            // Handles an instance whose collection was never created, for example one that
            // getMembers has not touched yet, so for-each loops see no members instead of a
            // NullPointerException.
            return Collections.<SMAExeXmlClusterMember> emptyList().iterator();
        }
        return m_members.iterator();
    }
}
