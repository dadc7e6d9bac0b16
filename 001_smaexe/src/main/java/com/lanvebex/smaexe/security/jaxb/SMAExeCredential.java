/*
 * JAXB bean for one name and value pair, bound field by field to the two attributes of its
 * element. The public no-argument constructor lets JAXB create instances while unmarshalling.
 */
package com.lanvebex.smaexe.security.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * One named credential value of a credential set, written as a credential element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SMAExeCredential implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Only the name is marked required, and that mark feeds schema generation. An absent value
     * attribute leaves value null after unmarshalling.
     */
    @XmlAttribute(name = "name", required = true)
    private String name;

    @XmlAttribute(name = "value")
    private String value;

    public SMAExeCredential() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
