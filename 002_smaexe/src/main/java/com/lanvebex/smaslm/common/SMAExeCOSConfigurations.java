package com.lanvebex.smaslm.common;

import com.lanvebex.smaexe.common.SMAExeXmlUtil2;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.stream.XMLStreamException;

/**
 * The registered COS servers, serialized as the COSConfigurationList XML element.
 */
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "COSConfigurationList")
public final class SMAExeCOSConfigurations implements Iterable<SMAExeCOSConfiguration> {

	@XmlElement(name = "COSConfiguration")
	private List<SMAExeCOSConfiguration> m_configurations = new ArrayList<SMAExeCOSConfiguration>();

	/**
	 * Returns the live list.
	 */
	public List<SMAExeCOSConfiguration> getConfigurations() {
		return m_configurations;
	}

	/**
	 * Returns an XML representation of this list.
	 *
	 * @param bWithHeader true to prepend the xml header declaration
	 * @param bFormatted  true to format the output of this marshaling
	 * @return the XML representation of this list
	 */
	public String toXml(boolean bWithHeader, boolean bFormatted) {
		StringWriter sw = new StringWriter();
		try {
			Marshaller m = JAXBContext.newInstance(SMAExeCOSConfigurations.class, SMAExeCOSConfiguration.class).createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, bFormatted);
			m.setProperty(Marshaller.JAXB_FRAGMENT, !bWithHeader);
			m.marshal(this, sw);
		} catch (JAXBException jbe) {
			throw new Error(jbe.getMessage(), jbe);
		}
		return sw.toString();
	}

	@Override
	public String toString() {
		return toXml(false, true);
	}

	/**
	 * Converts the xml to a POJO of this class.
	 *
	 * @param sXML to turn to class instance
	 * @return class instance from the string, or an empty list for a null or empty string
	 * @throws JAXBException
	 * @throws XMLStreamException
	 */
	public static SMAExeCOSConfigurations fromXml(String sXML) throws JAXBException, XMLStreamException {
		if (sXML == null || sXML.isEmpty()) {
			return new SMAExeCOSConfigurations();
		}
		JAXBContext jc = JAXBContext.newInstance(SMAExeCOSConfigurations.class, SMAExeCOSConfiguration.class);
		return (SMAExeCOSConfigurations) jc.createUnmarshaller().unmarshal(SMAExeXmlUtil2.getXMLStreamReader(sXML));
	}

	/**
	 * Removing through the iterator removes from the list.
	 */
	@Override
	public Iterator<SMAExeCOSConfiguration> iterator() {
		return m_configurations.iterator();
	}
}
