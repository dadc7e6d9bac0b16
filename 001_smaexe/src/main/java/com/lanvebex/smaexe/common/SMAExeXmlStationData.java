/*
 * Describes a workstation as attributes of a StationData element: its name, status, IP, OS, a cos
 * id, a user and two URLs. It renders that data either to XML through JAXB or to JSON built by
 * hand. FIELD access binds the annotated fields directly, so the getters and setters play no part
 * in marshalling. The JSON form uses the same attribute names as keys, but leaves out cosurl.
 */
package com.lanvebex.smaexe.common;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "StationData")
public class SMAExeXmlStationData

{

    @XmlAttribute(name ="name")
    protected String name;

    @XmlAttribute(name ="status")
    protected String stationStatus;

    @XmlAttribute(name = "ip")
    protected String ip;

    @XmlAttribute(name = "os")
    protected String stationOS;

    @XmlAttribute(name = "cosid")
    protected String cosId;

    @XmlAttribute(name = "user")
    protected String userName;

    /**
     * anyURI only sets the type declared in a generated schema; the Java value remains a plain
     * String.
     */
    @XmlAttribute(name = "cosurl")
    @XmlSchemaType(name = "anyURI")
    protected String cosurl;

    @XmlAttribute(name = "spaceurl")
    @XmlSchemaType(name = "anyURI")
    protected String sc3dSpaceUrl;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String value) {
        this.ip = value;
    }

    public String getCosId() {
        return cosId;
    }

    public void setCosId(String value) {
        this.cosId = value;
    }

    /**
     * Named for the station user but backed by userName, which marshals as the user attribute and
     * appears as the user key in JSON.
     */
    public String getStationUser() {
        return userName;
    }

    public void setStationUser(String value) {
        this.userName = value;
    }

    public String getCosurl() {
        return cosurl;
    }

    public void setCosurl(String cosUrl) {
        this.cosurl = cosUrl;
    }

    /**
     * Backed by sc3dSpaceUrl, which appears as spaceurl in both the XML and the JSON output.
     */
    public String get3DSpaceUrl() {
        return sc3dSpaceUrl;
    }

    public void set3DSpaceUrl(String scDSUrl) {
        this.sc3dSpaceUrl = scDSUrl;
    }

    public String getStationStatus() {
        return stationStatus;
    }

    public void setStationStatus(String stationStatus) {
        this.stationStatus = stationStatus;
    }

    public String getStationOS() {
        return stationOS;
    }

    public void setStationOS(String stationOS) {
        this.stationOS = stationOS;
    }

    /**
     * Marshals the given station data to XML.
     * 
     * @param document the station data to marshal
     * @param xmlDeclaration whether to emit the XML declaration
     * @param formatted whether to format the output
     * @return the station data as XML
     */
    public static String toXml(SMAExeXmlStationData document, boolean xmlDeclaration, boolean formatted)
    {
        StringWriter writer = new StringWriter();

        try
        {
            // Creates a fresh JAXBContext on each call; nothing is cached between conversions.
            Marshaller marshaller
                    = JAXBContext.newInstance(SMAExeXmlStationData.class).createMarshaller();

            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, formatted);
            // JAXB_FRAGMENT suppresses the declaration, so passing xmlDeclaration=false gives
            // output that starts directly at the StationData element.
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, !xmlDeclaration);
            marshaller.marshal(document, writer);
        }
        catch (JAXBException e)
        {
            // Rethrows binding failures as an Error that wraps the JAXBException, so callers that
            // catch Exception will not intercept them.
            throw new Error(e);
        }

        return writer.toString();
    }

    public static String toJSON(SMAExeXmlStationData stationData)
    {
        // Builds the keys in a fixed order; name ws1 and status up, for example, give output
        // beginning with { "StationData": {"name":"ws1","status":"up".
        StringBuilder output = new StringBuilder();
        output.append("{ \"StationData\": {");
        output.append("\"name\":");
        // Every value passes through escapeJson, so a null field comes out as the quoted text
        // "null" and not as a JSON null.
        output.append("\"" + escapeJson(stationData.getName()) + "\",");
        output.append("\"status\":");
        output.append("\"" + escapeJson(stationData.getStationStatus()) + "\",");
        output.append("\"ip\":");
        output.append("\"" + escapeJson(stationData.getIp())  + "\",");
        output.append("\"os\":");
        output.append("\"" + escapeJson(stationData.getStationOS())  + "\",");
        output.append("\"cosid\":");
        output.append("\"" + escapeJson(stationData.getCosId())  + "\",");
        output.append("\"spaceurl\":");
        output.append("\"" + escapeJson(stationData.get3DSpaceUrl())  + "\",");
        output.append("\"user\":");
        output.append("\"" + escapeJson(stationData.getStationUser()) + "\"}}");
        return output.toString();
    }

    // Escapes backslashes and quotes so values cannot break out of the JSON string
    private static String escapeJson(String value)
    {
        // Replaces backslashes before quotes so the backslashes added for quotes are not doubled
        // again; C:\dir"x becomes C:\\dir\"x. String.valueOf turns a null value into the text
        // null.
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }

}
