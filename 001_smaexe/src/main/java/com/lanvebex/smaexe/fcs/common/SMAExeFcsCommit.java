package com.lanvebex.smaexe.fcs.common;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Response object of the FCS to a commit request.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "FCSCommit")
public class SMAExeFcsCommit implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The stream name is carried in the Stream element, not a Name element.
	 */
	@XmlElement(name = "Stream")
	private String name;

    @XmlElement(name = "Receipt")
	private String receipt;

    @XmlElement(name = "VvsURL")
	private String vvsUrl;

	/**
	 * Default constructor.
	 */
	public SMAExeFcsCommit() {
		// no code, because of the JAXB unmarshalling
	}

	/**
	 * Creates a new instance of the SMAExeFcsCommit
	 * @param i_scReceipt a String sent by the FCS server to acknowledge commit.
	 */
	public SMAExeFcsCommit(String i_scReceipt) {
		// Only the receipt is set; getName and getVvsURL then return null.
		receipt = i_scReceipt;
	}

	/**
	 * Creates a new instance of the SMAExeFcsCommit with stream name and VVS URL
	 * @param i_scName the stream name.
	 * @param i_scVvsUrl the VVS URL.
	 * @param i_scReceipt a String sent by the FCS server to acknowledge commit.
	 */
	public SMAExeFcsCommit(String i_scName, String i_scVvsUrl, String i_scReceipt)
	{
		this.name = i_scName;
		this.vvsUrl = i_scVvsUrl;
		this.receipt = i_scReceipt;
	}

	/**
	 * Returns the stream name associated with this commit operation.
	 * @return a String denoting the stream name. If there is no stream type information, returns null.
	 */
	public String getName()
	{
		return this.name;
	}

	/**
	 * Returns the receipt sent by the FCS server to acknowledge commit.
	 * @return the receipt a String.
	 */
	public String getReceipt()
	{
		return this.receipt;
	}

	/**
	 * Value of the VvsURL element; null when the element is absent or the receipt-only constructor
	 * was used.
	 */
	public String getVvsURL() {
		return this.vvsUrl;
	}
	
}
