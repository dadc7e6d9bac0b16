package com.lanvebex.smaexe.jaxb;

import com.lanvebex.smaexe.common.SMAExeXmlUtil2;
import com.lanvebex.smaexe.fcs.common.SMAExeFcsTicket;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.stream.XMLStreamException;

/**
 * This class represents the mechanism used to inform the SMA Executor what should be done with the input/output files: delete them or upload them to the
 * FCS (File Cache Service) server.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Disposition")
@XmlType(name = "", propOrder = { "eedTicket", "fcsTickets", "jobExpiry" })
public class SMAExeDisposition implements Serializable {
    // Static fields are never bound by JAXB, so this field never reaches the XML either way.
    @XmlTransient
    private static final long serialVersionUID = 1L;

    // Only the XmlEnumValue strings appear in the XML; renaming a constant is harmless, but
    // changing one of these strings breaks existing documents.
    @XmlEnum(String.class)
    @XmlType(name = "")
    public static enum Action {
        @XmlEnumValue("UploadToFcs")
        UPLOAD_TO_FCS,
        @XmlEnumValue("Delete")
        DELETE,
        @XmlEnumValue("None")
        NONE
    };

    // Defaults to NONE, so a document without the action attribute reads back as NONE.
    @XmlAttribute(name = "action")
    private Action action = Action.NONE;

    @XmlElement(name = "EEDTicket")
    private String eedTicket; // identifier of the input set of files
    // The tickets are nested inside a FCSTickets wrapper element; a null list leaves the wrapper
    // out entirely.
    @XmlElementWrapper(name = "FCSTickets")
    @XmlElement(name = "FCSTicket")
    private List<SMAExeFcsTicket> fcsTickets; // identifiers of the output files

    // As a primitive this is always written, so an unset expiry appears as -1 in the XML.
    @XmlElement(name = "JobExpiry")
    private long jobExpiry = -1; // expiry for any files in FCS, -1 if unset

    /**
     * Instantiate a disposition from an XML string
     * 
     * @param xml
     *            the string containing the disposition information
     * @return the instantiated disposition, or null if the string is null or blank
     * @throws JAXBException
     * @throws XMLStreamException
     */
    public static SMAExeDisposition fromXML(String xml) throws JAXBException, XMLStreamException {
        SMAExeDisposition disposition = null;

        // Null or blank input returns null without parsing, so callers must check the result.
        if (xml != null && !xml.trim().isEmpty()) {
            // Parse xml file
            JAXBContext ctx = JAXBContext.newInstance(SMAExeDisposition.class);
            Unmarshaller unmarshaller = ctx.createUnmarshaller();
            // The cast fails unless the root element is Disposition.
            disposition = (SMAExeDisposition) unmarshaller.unmarshal(SMAExeXmlUtil2.getXMLStreamReader(xml));
        }

        return disposition;
    }

    /**
     * Creates an empty disposition with the NONE action.
     */
    public SMAExeDisposition() {
    }

    /**
     * Constructor
     * <p>
     * UPLOAD_TO_FCS action is understood by the receiver as perform an archival of the given output files.
     * 
     * @param eedTicket
     *            identifies an environment file (environment file must have been previously uploaded to the server)
     * @param tickets
     *            list of the output files to store on the FCS file server.
     */
    public SMAExeDisposition(String eedTicket, List<SMAExeFcsTicket> tickets) {
        // The caller's list is kept by reference, so later changes to it show up in this
        // disposition.
        this.fcsTickets = tickets;
        this.eedTicket = eedTicket;
        // This constructor leaves jobExpiry at -1.
        this.action = Action.UPLOAD_TO_FCS;
    }

    /**
     * Constructor
     * 
     * @param eedTicket
     *            identifies an environment file (environment file must have been previously uploaded to the server)
     * @param tickets
     *            list of the output files to store on the FCS file server.
     * @param expiry
     *            expiry of the uploaded set of outputs.
     * 
     */
    public SMAExeDisposition(String eedTicket, List<SMAExeFcsTicket> tickets, long expiry) {
        this.fcsTickets = tickets;
        this.eedTicket = eedTicket;
        this.action = Action.UPLOAD_TO_FCS;
        this.jobExpiry = expiry;
    }

    /**
     * @return the action
     */
    public Action getAction() {
        return this.action;
    }

    /**
     * @return the tickets
     */
    public List<SMAExeFcsTicket> getTickets() {
        // Never returns null, and the list returned is the live field, so adding to it changes
        // this disposition.
        if (fcsTickets == null) {
            fcsTickets = new ArrayList<SMAExeFcsTicket>();
        }
        return this.fcsTickets;
    }

    /**
     * @param action
     *            the action to set
     */
    public void setAction(Action action) {
        this.action = action;
    }

    /**
     * @param tickets
     *            the fcsTickets to set
     */
    public void setTickets(List<SMAExeFcsTicket> tickets) {
        this.fcsTickets = tickets;
    }

    /**
     * @return the eedTicket
     */
    public String getEedTicket() {
        return eedTicket;
    }

    /**
     * @param eedTicket
     *            the eedTicket to set
     */
    public void setEedTicket(String eedTicket) {
        this.eedTicket = eedTicket;
    }

    /**
     * @return the jobExpiry
     */
    public long getJobExpiry() {
        return jobExpiry;
    }

    /**
     * @param jobExpiry
     *            the jobExpiry to set
     */
    public void setJobExpiry(long jobExpiry) {
        this.jobExpiry = jobExpiry;
    }

    /**
     * Return a XML representation of the disposition, either pretty formatted or not
     */
    public String toXml(boolean header, boolean pretty) {
        StringWriter stringWriter = new StringWriter();
        final JAXBContext jctx;
        try {
            jctx = JAXBContext.newInstance(SMAExeDisposition.class);
            Marshaller marshaller = jctx.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, pretty);
            // A fragment has no XML declaration, so header=false leaves the declaration out.
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, !header);
            marshaller.marshal(this, stringWriter);
            return stringWriter.toString();
        } catch (JAXBException e) {
            // Marshalling failures surface as an unchecked Error instead of a checked exception.
            throw new Error(e);
        }
    }

}
