/*
 * Carries one Drm name as an XML attribute; the no-argument constructor lets JAXB create
 * instances.
 */
package com.lanvebex.smaexe.common;

import javax.xml.bind.annotation.XmlAttribute;

public class SMAExeXmlDrm {

	@XmlAttribute
	private String name;
	
	public SMAExeXmlDrm() {}
	
	public SMAExeXmlDrm(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
	
}
