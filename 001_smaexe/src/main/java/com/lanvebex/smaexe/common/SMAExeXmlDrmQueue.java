/*
 * Carries one queue name as an XML attribute; the empty constructor lets JAXB create instances.
 */
package com.lanvebex.smaexe.common;

import javax.xml.bind.annotation.XmlAttribute;

public class SMAExeXmlDrmQueue {

	@XmlAttribute
	private String name;

	public SMAExeXmlDrmQueue() {
	}

	public SMAExeXmlDrmQueue(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
	
}
