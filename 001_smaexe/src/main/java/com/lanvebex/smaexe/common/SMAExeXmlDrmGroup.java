/*
 * Represents a named group with an ordered list of members, bound as a name attribute and Member
 * child elements. With NONE access, only these two annotated fields appear in the XML.
 */
package com.lanvebex.smaexe.common;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.NONE)
public class SMAExeXmlDrmGroup {

    @XmlAttribute(name = "name")
    String name;

    @XmlElement(name = "Member")
    List<SMAExeXmlDrmGroupMember> m_members = new ArrayList<SMAExeXmlDrmGroupMember>();

    public SMAExeXmlDrmGroup() {
    }

    public SMAExeXmlDrmGroup(String name) {
        this.name = name;
    }

    /**
     * Returns the live list, which starts empty, so callers add members directly through it.
     */
    public List<SMAExeXmlDrmGroupMember> getMemberList() {
        return m_members;
    }

}
