package com.lanvebex.smaexe.fcs.common;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * JAXB adapter class. This class converts SMAExeFcsMethod to and from
 * XML.
 */
public final class SMAExeFCSTicketMethodConverter extends
		XmlAdapter<String, SMAExeFcsMethod> {

	/**
	 * Converts the given method into its XML name.
	 * @param i_oTicketMethod valtype method in enum 
	 * @return XML string, or null if the method is null
	 */
	@Override
	public String marshal(SMAExeFcsMethod i_oTicketMethod) {
		// A null method yields null, so the method attribute is left out of the XML.
		return i_oTicketMethod != null ? i_oTicketMethod.toName() : null;
	}

	/**
	 * Converts the given XML string to the matching method.
	 * @param i_scMethod valtype method in string
	 * @return the matching method, NOTAPPLICABLE if none matches
	 */
	@Override
	public SMAExeFcsMethod unmarshal(String i_scMethod) {
		// Matching ignores case; null or unknown text gives NOTAPPLICABLE.
		return SMAExeFcsMethod.fromName(i_scMethod);
	}


}
