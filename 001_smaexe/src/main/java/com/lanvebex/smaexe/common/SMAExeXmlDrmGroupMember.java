/*
 * Holds one group member's name as an XML attribute, with an empty constructor for JAXB.
 */
package com.lanvebex.smaexe.common;

import javax.xml.bind.annotation.XmlAttribute;

public class SMAExeXmlDrmGroupMember {
	
	@XmlAttribute
	private String name;
	
	public SMAExeXmlDrmGroupMember() {}
	
	public SMAExeXmlDrmGroupMember(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
	
	
}
