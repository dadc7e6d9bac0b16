package com.lanvebex.smaexe.fcs.common;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * FCS transfer methods. The name of the constant is stored in the XML string,
 * the integer value is used internally.
 */
@XmlJavaTypeAdapter(SMAExeFCSTicketMethodConverter.class)
public enum SMAExeFcsMethod {
	/**
	 * The string is what the adapter writes to XML and what fromName matches; the integer is what
	 * fromValue and toValue use.
	 */
	DOWNLOAD(0, "download"), READONLY(1, "readonly"), CHECKOUT(2, "checkout"), CHECKIN(
			3, "checkin"), NOTAPPLICABLE(-1, "NotApplicable");

	/**
	 * Constructor
	 * @param i_iValue Value of the method in integer
	 * @param i_scName Value of the method in String
	 */
	SMAExeFcsMethod(int i_iValue, String i_scName) {
		this.m_value = i_iValue;
		this.m_name = i_scName;
	}


	/**
	 * Never returns null: an unknown value such as 7 gives "NotApplicable".
	 */
	public static String toName(int value) {
		SMAExeFcsMethod fcsMethod = fromValue(value);
		return fcsMethod.toName();
	}

	public static SMAExeFcsMethod fromValue(int value) {
		for (SMAExeFcsMethod fcsMethod : SMAExeFcsMethod.values()) {
			if (fcsMethod.toValue() == value) {
				return fcsMethod;
			}
		}
		// unrecognized values map to NOTAPPLICABLE
		return NOTAPPLICABLE;
	}

	/**
	 * Ignores case, so "CheckIn" gives CHECKIN; a null name matches nothing and gives
	 * NOTAPPLICABLE.
	 */
	public static SMAExeFcsMethod fromName(String name) {
		for (SMAExeFcsMethod fcsMethod : SMAExeFcsMethod.values()) {
			if (fcsMethod.toName().equalsIgnoreCase(name)) {
				return fcsMethod;
			}
		}
		// unrecognized names map to NOTAPPLICABLE
		return NOTAPPLICABLE;
	}

	/**
	 * Returns the integer value of the method
	 * 
	 * @return the integer value
	 */
	public int toValue() {
		return m_value;
	}

	/**
	 * Returns the String name of the method
	 * 
	 * @return a String
	 */
	public String toName() {
		return m_name;
	}

	private int m_value;
	private String m_name;

}
