package com.lanvebex.smaexe.common;

import java.io.Serializable;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Every field is an XML attribute of the WorkItem element. Missing string attributes stay null,
 * and duration stays 0.
 */
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "WorkItem")
public class SMAExeXmlWorkItemInfoValue implements Serializable {
	/**
	 * Fixed so Java serialization stays compatible across recompiles. Change it only if the
	 * serialized fields change incompatibly.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * User name
	 */
	@XmlAttribute(name = "userName")
	private String userName;

	/**
	 * Adapter type
	 */
	@XmlAttribute(name = "adapterType")
	private String adapterType;

	/**
	 * Adapter path
	 */
	@XmlAttribute(name = "adapterPath")
	private String adapterPath;

	/**
	 * Job name
	 */
	@XmlAttribute(name = "jobName")
	private String jobName;

	/**
	 * Job Object Identifier
	 */
	@XmlAttribute(name = "jobOID")
	private String jobOID;

	/**
	 * Duration
	 */
	@XmlAttribute(name = "duration")
	private long duration;

	/**
	 * JAXB needs this no-argument constructor to unmarshal.
	 */
	public SMAExeXmlWorkItemInfoValue() {

	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String value) {
		userName = value;
	}

	public String getAdapterType() {
		return adapterType;
	}

	public void setAdapterType(String value) {
		adapterType = value;
	}

	public String getAdapterPath() {
		return adapterPath;
	}

	public void setAdapterPath(String value) {
		adapterPath = value;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String value) {
		jobName = value;
	}

	public String getJobOID() {
		return jobOID;
	}

	public void setJobOID(String value) {
		jobOID = value;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long value) {
		duration = value;
	}

	/**
	 * Converts the xml to a POJO of this class.
	 *
	 * @param sXML to turn to class instance
	 * @return class instance from the string, or an empty instance for a null or
	 *         empty string
	 * @throws JAXBException
	 * @throws XMLStreamException
	 */
	public static SMAExeXmlWorkItemInfoValue fromXML(String sXML) throws JAXBException, XMLStreamException {
		SMAExeXmlWorkItemInfoValue ret = null;
		// A null or empty string yields an empty instance. Only this class is bound, so any other
		// root element fails to unmarshal.
		if (null != sXML && 0 != sXML.length()) {
			Class<?>[] classes = new Class[] { SMAExeXmlWorkItemInfoValue.class };
			JAXBContext jc = JAXBContext.newInstance(classes);
			Unmarshaller u = jc.createUnmarshaller();
			XMLStreamReader streamReader = SMAExeXmlUtil2.getXMLStreamReader(sXML);
			ret = (SMAExeXmlWorkItemInfoValue) u.unmarshal(streamReader);
		} else {
			ret = new SMAExeXmlWorkItemInfoValue();
		}
		return ret;
	}

	/**
	 * Returns an XML representation of this serializable value object. In some
	 * cases, we don't want to include the xml header declaration so we can embed
	 * this result in another bigger xml.
	 *
	 * @param bWithHeader true to prepend the xml header declaration
	 * @param bFormatted  true to format the output of this marshaling
	 * @return the XML representation of this serializable content
	 */
	public String toXml(boolean bWithHeader, boolean bFormatted) {
		StringWriter sw = new StringWriter();
		try {
			Class<?>[] classes = new Class[] { SMAExeXmlWorkItemInfoValue.class };
			// A new context is built on every call.
			JAXBContext jc = JAXBContext.newInstance(classes);
			Marshaller m = jc.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, bFormatted);
			m.setProperty(Marshaller.JAXB_FRAGMENT, !bWithHeader);
			m.marshal(this, sw);
		} catch (JAXBException jbe) {
			// A JAXBException is rethrown as an unchecked Error, which toString also propagates.
			throw new Error(jbe);
		}
		return sw.toString();
	}

	@Override
	public String toString() {
		return toXml(false, true);
	}

}
