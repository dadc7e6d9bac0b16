package com.lanvebex.smaexe.fcs.common;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Class wrapping a collection of {@link SMAExeFcsTicket} object.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "FCSTickets")

public class SMAExeFcsTickets {

	/**
	 * Null until first read through getFCSTickets, unless unmarshalling fills it directly.
	 */
	@XmlElement(name = "FCSTicket")
	protected List<SMAExeFcsTicket> listfcsTickets;

	/**
	 * Gets the value of the SMAExeFCSTicket property.
	 *
	 *
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the SMAExeFCSTicket property.
	 *
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getFCSTickets().add(newItem);
	 * </pre>
	 *
	 *
	 * Objects of the following type(s) are allowed in the list
	 * {@link SMAExeFcsTicket }
	 *
	 *
	 */
	public List<SMAExeFcsTicket> getFCSTickets() {
		// Created on demand so callers can add through the returned live list; there is no setter.
		if (listfcsTickets == null) {
			listfcsTickets = new ArrayList<SMAExeFcsTicket>();
		}
		return listfcsTickets;
	}

}
