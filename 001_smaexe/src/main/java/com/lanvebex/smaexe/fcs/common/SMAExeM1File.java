package com.lanvebex.smaexe.fcs.common;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Class used to represent a physical file in the SMA ( M1 ).
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "M1File")
public final class SMAExeM1File implements Serializable {
	@XmlTransient
	private static final long serialVersionUID = 1L;

	@XmlAttribute(name = "name")
	private String m_scName;

	@XmlAttribute(name = "format")
	private String m_scFormat;

	/**
	 * An absent method attribute leaves NOTAPPLICABLE; the adapter declared on the enum converts
	 * the attribute text.
	 */
	@XmlAttribute(name = "method")
	private SMAExeFcsMethod m_eMethod = SMAExeFcsMethod.NOTAPPLICABLE;

	/* Non mapped fields */
	@XmlTransient
	private int m_iFileNdx = -1; // Index of the file, e.g The third file of the DOC.
	// Set to -1 by default to differentiate a document without filelist from
	// a document with first file index

	@XmlTransient
	private long m_lLastModified = -1;

	/**
	 * -1, like the index and last-modified time, means not set.
	 */
	@XmlTransient
	private long m_lSize = -1; // Size is set at -1 by default.

	/**
	 * Default constructor
	 */
	public SMAExeM1File() {
		// empty constructor needed for unmarshalling
	}

	/**
	 * The method stays NOTAPPLICABLE and index, time and size stay -1.
	 */
	public SMAExeM1File(String i_scName, String i_scFormat) {
		this.m_scName = i_scName;
		this.m_scFormat = i_scFormat;
	}

	/**
	 * Sets the filename
	 * 
	 * @param i_scName
	 *            file name
	 */
	public void setName(String i_scName) {
		this.m_scName = i_scName;
	}

	/**
	 * @return file name
	 */
	public String getName() {
		return m_scName;
	}

	/**
	 * Sets the format associated to this file.
	 * 
	 * @param i_scFormat
	 *            Not-null format
	 */
	public void setFormat(String i_scFormat) {
		m_scFormat = i_scFormat;
	}

	/**
	 * @return file format
	 */
	public String getFormat() {
		return m_scFormat;
	}

	/**
	 * Sets the index of the file.
	 * 
	 * @param i_iIndex
	 *            a positive integer, -1 is possible.
	 */
	public void setFileIndex(int i_iIndex) {
		this.m_iFileNdx = i_iIndex;
	}

	/**
	 * Number of the file. e.g The second file of the list.
	 * 
	 * @return number of the file.
	 */
	public int getFileIndex() {
		return m_iFileNdx;
	}

	/**
	 * Sets the fcsMethod to this file
	 * 
	 * @param i_oMethod
	 *            fcs method to assign
	 */
	public void setMethod(SMAExeFcsMethod i_oMethod) {
		m_eMethod = i_oMethod;
	}

	/**
	 * Converts the given string name into the corresponding FcsMethod.
	 * 
	 * @param i_scName
	 *            method name
	 */
	public void setMethod(String i_scName) {
		// Converts the method name to uppercase to match the enum constant names
		m_eMethod = SMAExeFcsMethod.valueOf(i_scName.toUpperCase());
	}

	/**
	 * @return fcsMethod associated to this file.
	 */
	public SMAExeFcsMethod getMethod() {
		return m_eMethod;
	}

	/**
	 * @param i_lLastModified
	 *            the last modification date to set
	 */
	public void setLastModified(long i_lLastModified) {
		this.m_lLastModified = i_lLastModified;
	}

	/**
	 * @return the last modification date
	 */
	public long getLastModified() {
		return m_lLastModified;
	}

	/**
	 * @param i_lSize
	 *            the size to set
	 */
	public void setSize(long i_lSize) {
		this.m_lSize = i_lSize;
	}

	/**
	 * @return the size of the file
	 */
	public long getSize() {
		return m_lSize;
	}

	/**
	 * Two files are equal when name and format match; method, index, time and size are ignored.
	 * This object's name and format must be non-null. SMAExeDocFiles.add relies on this to skip
	 * duplicates.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;

		if (obj instanceof SMAExeM1File) {
			SMAExeM1File m1 = (SMAExeM1File) obj;

			return getName().equals(m1.getName())
					&& getFormat().equals(m1.getFormat());
		}

		return false;
	}

	@Override
	public Object clone() {
		// Built field by field rather than through super.clone, so the copy always keeps this
		// file's method.
		SMAExeM1File cloned = new SMAExeM1File(getName(), getFormat());
		cloned.setMethod(getMethod());
		cloned.setFileIndex(getFileIndex());
		cloned.setLastModified(getLastModified());
		cloned.setSize(getSize());
		return cloned;
	}

	/**
	 * Clones this m1 file and assign the given FcsMethod instead of this
	 * current. If the given parameter is null, the current method is the same
	 * as this one.
	 * 
	 * @param i_oMethod
	 *            the method for the cloned file
	 * @return the cloned file
	 */
	public SMAExeM1File cloneMFile(SMAExeFcsMethod i_oMethod) {
		SMAExeM1File cloned = new SMAExeM1File(getName(), getFormat());

		// Null keeps this file's method; a non-null method replaces it in the copy only.
		if (i_oMethod != null) {
			cloned.setMethod(i_oMethod);
		} else {
			cloned.setMethod(getMethod());
		}
		cloned.setFileIndex(getFileIndex());
		cloned.setLastModified(getLastModified());
		cloned.setSize(getSize());

		return cloned;
	}

	public SMAExeM1File cloneMFile() {
		// Same result as cloneMFile(null).
		return (SMAExeM1File) this.clone();
	}

}
