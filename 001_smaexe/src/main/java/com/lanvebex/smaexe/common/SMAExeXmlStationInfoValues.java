package com.lanvebex.smaexe.common;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * A collection of stations, serialized as the StationList XML element.
 */
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "StationList")
public final class SMAExeXmlStationInfoValues implements Iterable<SMAExeXmlStationInfoValue> {
	/**
	 * The station entries.
	 */
	@XmlElement(name = "Station")
	private Collection<SMAExeXmlStationInfoValue> m_stationInfos;

	/**
	 * Gets the station info values.
	 * 
	 * @return station values
	 */
	public Collection<SMAExeXmlStationInfoValue> getStations() {
		// Created lazily so callers can add to the returned collection. Once created, it is
		// marshaled even when empty.
		if (m_stationInfos == null) {
			m_stationInfos = new ArrayList<SMAExeXmlStationInfoValue>();
		}
		return this.m_stationInfos;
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
			// Same class list as fromXml, so marshaling and unmarshaling use one binding set,
			// including the nested station types.
			@SuppressWarnings("rawtypes")
			Class[] classArr = new Class[] { SMAExeXmlStationInfoValues.class, SMAExeXmlStationInfoValue.class,
					SMAExeXmlStationInfoValue.Application.class, SMAExeXmlStationInfoValue.SharedFS.class,
					SMAExeXmlStationInfoValue.Property.class, SMAExeXmlStationInfoValue.GeneralInfo.class };

			JAXBContext jc = JAXBContext.newInstance(classArr);
			Marshaller m = jc.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, bFormatted);
			m.setProperty(Marshaller.JAXB_FRAGMENT, !bWithHeader);
			m.marshal(this, sw);
		} catch (JAXBException jbe) {
			// Rethrown as an unchecked Error that keeps the JAXB message, so callers of toXml and
			// toString see no checked exception.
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
	 * @return class instance from the string, or an empty instance for a null or
	 *         empty string
	 * @throws JAXBException
	 * @throws XMLStreamException
	 */
	public static SMAExeXmlStationInfoValues fromXml(String sXML) throws JAXBException, XMLStreamException {
		SMAExeXmlStationInfoValues ret = null;
		// A null or empty string yields an empty list object, whose iterator returns nothing.
		if (sXML != null && !sXML.isEmpty()) {
			@SuppressWarnings("rawtypes")
			Class[] classArr = new Class[] { SMAExeXmlStationInfoValues.class, SMAExeXmlStationInfoValue.class,
					SMAExeXmlStationInfoValue.Application.class, SMAExeXmlStationInfoValue.SharedFS.class,
					SMAExeXmlStationInfoValue.Property.class, SMAExeXmlStationInfoValue.GeneralInfo.class };

			JAXBContext jc = JAXBContext.newInstance(classArr);
			Unmarshaller u = jc.createUnmarshaller();
			XMLStreamReader streamReader = SMAExeXmlUtil2.getXMLStreamReader(sXML);
			ret = (SMAExeXmlStationInfoValues) u.unmarshal(streamReader);
		} else {
			ret = new SMAExeXmlStationInfoValues();
		}
		return ret;
	}

	/**
	 * Unlike getStations, this does not create the list. Removing through the returned iterator
	 * changes the stored stations.
	 */
	@Override
	public Iterator<SMAExeXmlStationInfoValue> iterator() {
		Iterator<SMAExeXmlStationInfoValue> it = null;
		if (m_stationInfos == null) {
			List<SMAExeXmlStationInfoValue> emptyList = Collections.emptyList();
			it = emptyList.iterator();
		} else {
			it = m_stationInfos.iterator();
		}
		return it;
	}
}
