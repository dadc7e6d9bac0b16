package com.lanvebex.smaslm.common;

import com.lanvebex.smaexe.common.SMAExeXmlUtil2;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.stream.XMLStreamException;

/**
 * The configuration of one compute orchestration (COS/EED) server, serialized as the
 * COSConfiguration XML element. The COS URL is also called the EED URL: one value.
 */
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "COSConfiguration")
public class SMAExeCOSConfiguration {

	@XmlAttribute(name = "id")
	private String id;

	@XmlAttribute(name = "cosUrl")
	private String cosUrl;

	@XmlAttribute(name = "eedwsUri")
	private String eedwsUri = "";

	@XmlAttribute(name = "eedUri")
	private String eedUri = "";

	@XmlAttribute(name = "serverPropId")
	private String serverPropId = "";

	@XmlAttribute(name = "proxyServerUrl")
	private String proxyServerUrl = "";

	@XmlAttribute(name = "fullCosUrl")
	private String fullCosUrl;

	@XmlAttribute(name = "isDefault")
	private boolean isDefault;

	@XmlAttribute(name = "eedPublicKey")
	private String eedPublicKey;

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}

	public String getCosUrl() {
		return cosUrl;
	}

	public void setEedUrl(String value) {
		this.cosUrl = value;
	}

	public String getEedwsUri() {
		return eedwsUri;
	}

	public void setEedwsUri(String value) {
		this.eedwsUri = value;
	}

	public void setEedUri(String value) {
		this.eedUri = value;
	}

	public String getServerPropId() {
		return serverPropId;
	}

	public void setServerPropId(String value) {
		this.serverPropId = value;
	}

	public String getProxyServerUrl() {
		return proxyServerUrl;
	}

	public void setProxyServerUrl(String value) {
		this.proxyServerUrl = value;
	}

	public String getFullCosUrl() {
		return fullCosUrl;
	}

	public void setFullCosUrl(String value) {
		this.fullCosUrl = value;
	}

	public boolean getIsDefault() {
		return isDefault;
	}

	public void setIsdefault(boolean value) {
		this.isDefault = value;
	}

	public String getEedPublicKey() {
		return eedPublicKey;
	}

	public void setEedPublicKey(String value) {
		this.eedPublicKey = value;
	}

	/**
	 * Converts the xml to a POJO of this class.
	 *
	 * @param sXML to turn to class instance
	 * @return class instance from the string
	 * @throws JAXBException
	 * @throws XMLStreamException
	 */
	public static SMAExeCOSConfiguration fromXML(String sXML) throws JAXBException, XMLStreamException {
		JAXBContext jc = JAXBContext.newInstance(SMAExeCOSConfiguration.class);
		return (SMAExeCOSConfiguration) jc.createUnmarshaller().unmarshal(SMAExeXmlUtil2.getXMLStreamReader(sXML));
	}

	/**
	 * Returns an XML representation of this configuration.
	 *
	 * @param bWithHeader true to prepend the xml header declaration
	 * @param bFormatted  true to format the output of this marshaling
	 * @return the XML representation of this configuration
	 */
	public String toXml(boolean bWithHeader, boolean bFormatted) {
		StringWriter sw = new StringWriter();
		try {
			Marshaller m = JAXBContext.newInstance(SMAExeCOSConfiguration.class).createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, bFormatted);
			m.setProperty(Marshaller.JAXB_FRAGMENT, !bWithHeader);
			m.marshal(this, sw);
		} catch (JAXBException jbe) {
			throw new Error(jbe);
		}
		return sw.toString();
	}
}
