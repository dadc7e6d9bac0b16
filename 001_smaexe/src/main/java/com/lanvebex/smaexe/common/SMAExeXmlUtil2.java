package com.lanvebex.smaexe.common;

import java.io.StringReader;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * XML helpers shared by the fromXml/fromXML methods of the value classes.
 */
public final class SMAExeXmlUtil2 {

	private SMAExeXmlUtil2() {
	}

	/**
	 * Opens a StAX reader over the given XML text, for a JAXB unmarshaller to read.
	 */
	public static XMLStreamReader getXMLStreamReader(String sXML) throws XMLStreamException {
		return XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(sXML));
	}
}
