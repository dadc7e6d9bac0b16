/*
 * Defines the root element Groups, which lists Drm groups as Group children. The list exists from
 * construction and getGroupList returns it directly, so callers can fill or read it.
 */
package com.lanvebex.smaexe.common;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name= "Groups")
public class SMAExeXmlDrmGroups {

	@XmlElement(name = "Group")
	List<SMAExeXmlDrmGroup> m_groups = new ArrayList<SMAExeXmlDrmGroup>();
	
	public List<SMAExeXmlDrmGroup> getGroupList() {
		return m_groups;
	}
	
}
