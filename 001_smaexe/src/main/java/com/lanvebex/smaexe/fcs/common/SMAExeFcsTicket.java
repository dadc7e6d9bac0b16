package com.lanvebex.smaexe.fcs.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Class representing a security ticket and associated download/upload/download+upload
 * mechanical data.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class SMAExeFcsTicket {

	/**
	 * The enum values give lowercase XML text, the same words getResourceType looks for in the
	 * type attribute.
	 */
	public static enum ResourceType {
		@XmlEnumValue("file")
		FILE,

		@XmlEnumValue("stream")
		STREAM
	}


	@XmlElement(name = "FileName", required = true)
	protected String fileName;

	@XmlElement(name = "FcsUrl", required = true)
	@XmlSchemaType(name = "anyURI")
	protected String fcsUrl;

	@XmlElement(name = "McsUrl", required = true)
	@XmlSchemaType(name = "anyURI")
	protected String mcsUrl;

	@XmlElement(name = "Ticket", required = true)
	protected String ticket;

	@XmlElement(name = "Cookie", required = true)
	protected String cookie;

	@XmlElement(name = "StoreLocation", required = true)
	protected String storeLocation;

	@XmlElement(name = "ImageHolderId", required = false)
	protected String imageHolderId;

	@XmlAttribute(name = "name")
	protected String name;

	@XmlAttribute(name = "type")
	protected String type;

	/**
	 * Stays NOTAPPLICABLE when the method attribute is absent; the adapter declared on the enum
	 * converts the attribute text.
	 */
	@XmlAttribute(name = "method")
	protected SMAExeFcsMethod sMAExeFcsMethod = SMAExeFcsMethod.NOTAPPLICABLE;

	@XmlAttribute(name = "readOnly")
	protected String readOnly;

	@XmlAttribute(name = "format")
	protected String format;

	/**
	 * These fields carry no annotation, yet field access binds them too, as elements named after
	 * the fields, so renaming one changes the XML.
	 */
	protected SMAExeDocFiles sMAExeDocFiles;

	protected ResourceType resourceType;

	protected long filesize = 0;
	protected String path = null;

	/**
	 * Gets the value of the fileName property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * Sets the value of the fileName property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setFileName(String value) {
		this.fileName = value;
	}

	/**
	 * Gets the value of the fcsUrl property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getFcsUrl() {
		return fcsUrl;
	}

	/**
	 * Sets the value of the fcsUrl property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setFcsUrl(String value) {
		this.fcsUrl = value;
	}

	/**
	 * Gets the value of the mcsUrl property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getMcsUrl() {
		return mcsUrl;
	}

	/**
	 * Sets the value of the mcsUrl property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setMcsUrl(String value) {
		this.mcsUrl = value;
	}

	/**
	 * Gets the value of the ticket property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getTicket() {
		return ticket;
	}

	/**
	 * Sets the value of the ticket property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setTicket(String value) {
		this.ticket = value;
	}

	/**
	 * Gets the value of the cookie property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getCookie() {
		return cookie;
	}

	/**
	 * Sets the value of the cookie property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setCookie(String value) {
		this.cookie = value;
	}

	/**
	 * Gets the value of the storeLocation property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getStoreLocation() {
		return storeLocation;
	}

	/**
	 * Sets the value of the storeLocation property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setStoreLocation(String value) {
		this.storeLocation = value;
	}

	/**
	 * Gets the value of the imageHolderId property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getImageHolderId() {
		return imageHolderId;
	}

	/**
	 * Sets the value of the imageHolderId property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setImageHolderId(String value) {
		this.imageHolderId = value;
	}

	/**
	 * Gets the value of the name property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the type property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setType(String value) {
		this.type = value;
	}

	/**
	 * Gets the value of the FCSMethod property.
	 *
	 * @return
	 *     possible object is
	 *     {@link SMAExeFcsMethod }
	 *
	 */
	public SMAExeFcsMethod getMethod() {
		// A readOnly value of "true", in any case, overrides the method and stores READONLY in the
		// field, so the change persists even if readOnly is cleared later.
		if ("true".equalsIgnoreCase(getReadOnly())) {
			this.sMAExeFcsMethod = SMAExeFcsMethod.READONLY;
		}

		return this.sMAExeFcsMethod;
	}

	/**
	 * Sets the value of the FCSMethod property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link SMAExeFcsMethod }
	 *
	 */
	public void setFcsMethod(SMAExeFcsMethod value) {
		this.sMAExeFcsMethod = value;
	}

	/**
	 * Gets the value of the readOnly property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getReadOnly() {
		return readOnly;
	}

	/**
	 * Sets the value of the readOnly property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setReadOnly(String value) {
		this.readOnly = value;
	}

	/**
	 * Gets the value of the format property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getFileFormat() {
		return format;
	}

	/**
	 * Sets the value of the format property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setFileFormat(String value) {
		this.format = value;
	}

	public void setDocFiles(SMAExeDocFiles sMAExeDocFiles) {
		this.sMAExeDocFiles = sMAExeDocFiles;
	}

	public SMAExeDocFiles getDocFiles() {
		return this.sMAExeDocFiles;
	}

	public String getDocumentName() {
		// Gives "" rather than null when the ticket is not a file; relies on getResourceType, so
		// type must be non-null.
		return getResourceType().equals(ResourceType.FILE) ? name : "";
	}

	public String getStreamName() {
		// Gives "" rather than null when the ticket is not a stream.
		return getResourceType().equals(ResourceType.STREAM) ? name : "";
	}

	/**
	 * type must be non-null. Only "file" and "stream", in any case, set the resource type; any
	 * other value returns whatever was stored before, null if nothing was.
	 */
	public ResourceType getResourceType() {

		// Recomputed on every call, so the type attribute wins over an earlier setResourceType.
		if (getType().equalsIgnoreCase("file")) {
			setResourceType(ResourceType.FILE);
		}
		if (getType().equalsIgnoreCase("stream")) {
			setResourceType(ResourceType.STREAM);
		}
		return this.resourceType;
	}

	public void setResourceType(ResourceType resourceType) {
		this.resourceType = resourceType;
	}

	public String getPath() {
		return this.path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public long getFilesize() {
		return this.filesize;
	}

	public void setFilesize(long size) {
		filesize = size;
	}

}
