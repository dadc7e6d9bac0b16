package com.lanvebex.smaexe.jaxb;

import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * XML adaptor for the Date class (from milliseconds since 1970)
 */
public final class SMAExeTimeConverter extends XmlAdapter<SMAExeXmlTime, Date> {

    /**
     * @see javax.xml.bind.annotation.adapters.XmlAdapter#marshal(java.lang.Object)
     */
    @Override
    public SMAExeXmlTime marshal(Date date) {
        // A null date still gives an object, with millis 0 and empty text.
        return (new SMAExeXmlTime(date));
    }

    /**
     * @see javax.xml.bind.annotation.adapters.XmlAdapter#unmarshal(java.lang.Object)
     */
    @Override
    public Date unmarshal(SMAExeXmlTime timeIn) {
        // The date is rebuilt from the millis attribute; the UTC text is ignored.
        return (timeIn.getDate());
    }
}
