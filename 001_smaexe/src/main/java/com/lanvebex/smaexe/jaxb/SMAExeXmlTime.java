package com.lanvebex.smaexe.jaxb;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

/**
 * Custom class used in the XML definition for events, providing the time as both a numeric value (since 1970, in ms) and an UTC formatted string.
 */
@XmlAccessorType(XmlAccessType.NONE)
public final class SMAExeXmlTime {

    /**
     * Reading uses only this attribute; the text value exists for human readers.
     */
    @XmlAttribute(name = "millis")
    private long m_millis;

    @XmlValue
    private String m_timeUTC;

    /**
     * Not bound to XML; after unmarshalling it is rebuilt lazily in getDate.
     */
    private Date m_date;
    private static SimpleDateFormat s_DateFormat;
    private static Calendar s_Calendar;

    public SMAExeXmlTime() {
    }

    /**
     * Creates an XML event time.
     * 
     * @param date
     *            java date
     */
    public SMAExeXmlTime(Date date) {
        if (null == date) {
            m_date = null;
            m_millis = 0;
            m_timeUTC = "";
        } else {
            m_date = date;
            m_millis = date.getTime();
            m_timeUTC = toUTC(m_millis);
        }
    }

    /**
     * Returns the time as a date.
     * 
     * @return Java date
     */
    public Date getDate() {
        // A negative millis value gives null. A time created from a null date writes 0 and reads
        // back as the epoch, not null.
        if (m_date == null && m_millis >= 0) {
            m_date = new Date(m_millis);
        }
        return (m_date);
    }

    /**
     * Returns the time in the UTC format.
     * 
     * @param millis
     *            milliseconds spent from 1970
     * @return string representation in UTC format
     */
    public static synchronized String toUTC(long millis) {
        // One formatter and calendar are shared; synchronized because SimpleDateFormat and
        // Calendar are not thread-safe.
        if (s_DateFormat == null) {
            s_DateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
            // zero raw offset from GMT
            s_DateFormat.setTimeZone(new SimpleTimeZone(0, "UTC"));
            s_Calendar = Calendar.getInstance();
        }
        s_Calendar.setTimeInMillis(millis);
        return (s_DateFormat.format(s_Calendar.getTime()));
    }

}
