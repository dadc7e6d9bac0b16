/*
 * Holds a list of work items as the JAXB root element WorkItemList, with each entry written as a
 * WorkItem child, and converts the whole list to and from XML text. toXml and fromXml each build a
 * new JAXB context per call. fromXml reads through a stream reader from SMAExeXmlUtil2 and returns
 * an empty wrapper for null or empty input. The list field stays null until getWorkItems creates
 * it or unmarshalling sets it, so iterator has to handle null.
 */
package com.lanvebex.smaexe.common;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.stream.XMLStreamException;

/**
 * Wrapper around a collection of SMAExeXmlWorkItemInfoValue objects.
 */
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "WorkItemList")
public final class SMAExeXmlWorkItemInfoValues implements Iterable<SMAExeXmlWorkItemInfoValue> {

    /**
     * With XmlAccessType.NONE only annotated members are mapped, so this field is the sole content
     * of WorkItemList.
     */
    @XmlElement(name = "WorkItem")
    private Collection<SMAExeXmlWorkItemInfoValue> m_workItemInfos;


    public SMAExeXmlWorkItemInfoValues() {
        // default constructor
    }


    public Collection<SMAExeXmlWorkItemInfoValue> getWorkItems() {
        // The list is created on first access and returned live, so items added by callers appear
        // in later toXml output.
        if (m_workItemInfos == null) {
            m_workItemInfos = new ArrayList<SMAExeXmlWorkItemInfoValue>();
        }

        return m_workItemInfos;
    }


    public String toXml(boolean i_bIncludeHeader, boolean i_bOutputFormatted) {
        StringWriter writer = new StringWriter();

        try {
            JAXBContext context = JAXBContext.newInstance(SMAExeXmlWorkItemInfoValues.class,
                                                          SMAExeXmlWorkItemInfoValue.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, i_bOutputFormatted);
            // JAXB_FRAGMENT true suppresses the XML declaration, so the header flag is inverted
            // here: toXml(false, true) gives indented XML with no declaration.
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, !i_bIncludeHeader);
            marshaller.marshal(this, writer);
        } catch (JAXBException jaxbe) {
            // The checked JAXBException is rethrown as an Error, so callers of toXml and toString
            // need no catch.
            throw new Error(jaxbe.getMessage(), jaxbe);
        }

        return writer.toString();
    }


    @Override
    public String toString() {
        return this.toXml(false, true);
    }

    /**
     * Unmarshal the specified XML document to an SMAExeXmlWorkItemInfoValues Object.
     *
     * @param i_sXmlIn The XML document to unmarshal.
     * @return The unmarshalled document if successful or an empty doc if the arg is null or empty.
     * @throws JAXBException
     * @throws XMLStreamException
     */
    public static SMAExeXmlWorkItemInfoValues fromXml(String i_sXmlIn) throws JAXBException, XMLStreamException {
        SMAExeXmlWorkItemInfoValues out;

        if (i_sXmlIn != null && !i_sXmlIn.isEmpty()) {
            JAXBContext context = JAXBContext.newInstance(SMAExeXmlWorkItemInfoValues.class,
                                                          SMAExeXmlWorkItemInfoValue.class);
            Unmarshaller unmarshaller = context.createUnmarshaller();

            out = (SMAExeXmlWorkItemInfoValues) unmarshaller.unmarshal(SMAExeXmlUtil2.getXMLStreamReader(i_sXmlIn));
        } else {
            out = new SMAExeXmlWorkItemInfoValues();
        }

        return out;
    }


    @Override
    public Iterator<SMAExeXmlWorkItemInfoValue> iterator() {

        // An empty iterator is returned instead of creating the list, so iterating never allocates
        // or changes state.
        if (null == m_workItemInfos) {
            return Collections.<SMAExeXmlWorkItemInfoValue>emptyList()
                                                             .iterator();
        }

        return m_workItemInfos.iterator();
    }

}
