/*
 * Describes where a job's data comes from, mapped as a DataSource element with a source attribute
 * and an optional FCSTickets child. Both constructors set the source to DOWNLOAD_FROM_FCS, so NONE
 * only arises through setSource or from XML. getTickets creates an empty ticket holder on demand.
 */
package com.lanvebex.smaexe.fcs.common;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "DataSource")
@XmlType(name = "")

public class SMAExeDataSource implements Serializable {

    @XmlTransient
    private static final long serialVersionUID = 1L;

    @XmlEnum(value = String.class)
    @XmlType(name = "")
    public static enum Source {
        /**
         * These XmlEnumValue texts are what the source attribute holds, so
         * source="DownloadFromFcs" and source="None" map to the two constants.
         */
        @XmlEnumValue("DownloadFromFcs")
        DOWNLOAD_FROM_FCS,
        @XmlEnumValue("None")
        NONE
    }
    @XmlAttribute(name = "source")
    private SMAExeDataSource.Source source;
    @XmlElement(name = "FCSTickets")
    private SMAExeFcsTickets fcsTickets;

    public SMAExeDataSource() {
        // When XML without a source attribute is unmarshalled, the field keeps this default.
        this.source = SMAExeDataSource.Source.DOWNLOAD_FROM_FCS;
    }

    public SMAExeDataSource(SMAExeFcsTickets i_oFCSTickets) {
        this.source = SMAExeDataSource.Source.DOWNLOAD_FROM_FCS;
        this.fcsTickets = i_oFCSTickets;
    }

    public SMAExeDataSource.Source getSource() {
        return this.source;
    }

    public SMAExeFcsTickets getTickets() {
        // The holder is stored, not just returned, so tickets added through getFCSTickets stay
        // here; once this runs, marshalling writes an FCSTickets element even if it is empty.
        if (null == this.fcsTickets) {
            this.fcsTickets = new SMAExeFcsTickets();
        }
        return this.fcsTickets;
    }

    public void setSource(SMAExeDataSource.Source i_sSource) {
        this.source = i_sSource;
    }

    public void setTickets(SMAExeFcsTickets i_oSMAExeFCSTickets) {
        this.fcsTickets = i_oSMAExeFCSTickets;
    }

}
