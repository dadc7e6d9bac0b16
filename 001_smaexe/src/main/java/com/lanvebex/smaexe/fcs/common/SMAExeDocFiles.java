package com.lanvebex.smaexe.fcs.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Class representing a component of a SMA document file definition, a collection of files.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocFiles")
public final class SMAExeDocFiles implements Serializable {
	@XmlTransient
	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until setFiles or a non-empty add; isEmpty treats null and empty alike.
	 */
	@XmlElement(name = "file")
	private List<SMAExeM1File> m_vMFile;

	@XmlAttribute(name = "type")
	private String m_scType;

	@XmlAttribute(name = "name")
	private String m_scName;

	@XmlAttribute(name = "revision")
	private String m_scRevision;

	/**
	 * Default constructor.
	 */
	public SMAExeDocFiles() {
		// no code to support JAXB unmarshalling
	}
	
	/**
	 * Constructs a document with a non-null type, name and revision.
	 * @param i_scType Not-null document type
	 * @param i_scName Not-null document name
	 * @param i_scRev Not-null document revision
	 */
	public SMAExeDocFiles(String i_scType, String i_scName, String i_scRev) {
		m_scType = i_scType;
		m_scName = i_scName;
		m_scRevision = i_scRev;
	}

	/**
	 * @return The SMA document type
	 */
	public String getType() {
		return m_scType;
	}

	/**
	 * @return The SMA document name
	 */
	public String getName() {
		return m_scName;
	}

	/**
	 * @return The SMA document revision
	 */
	public String getRevision() {
		return m_scRevision;
	}

	/**
	 * Sets the list of files for this document.
	 * @param i_vMFile Not-null list of files
	 */
	public void setFiles(List<SMAExeM1File> i_vMFile) {
		m_vMFile = i_vMFile;
	}

	/**
	 * @return The list of files for this document
	 */
	public List<SMAExeM1File> getFiles() {
		// Returns a read-only view over the held list, not a copy, so later add and remove calls
		// show through it; an empty list while no list is held.
		return m_vMFile == null ? Collections.<SMAExeM1File> emptyList() : Collections.unmodifiableList(m_vMFile);
	}

	/**
	 * Adds the given list of files to the cache list. No clone is done.
	 * 
	 * @param i_vMFile Not-null list of files to add
	 */
	public void add(List<SMAExeM1File> i_vMFile) {
		// An empty batch returns early and leaves a null list null.
		if (i_vMFile.size() == 0)
			return;

		// The first batch is copied as given, duplicates included.
		if (m_vMFile == null) {
			m_vMFile = new ArrayList<SMAExeM1File>(i_vMFile.size());
			m_vMFile.addAll(i_vMFile);
		} else {
			for (int i = 0; i < i_vMFile.size(); i++) {
				SMAExeM1File mfile = i_vMFile.get(i);
				// indexOf uses SMAExeM1File.equals, so a later file equal by name and format to
				// one already held is skipped. The same object is stored, not a copy.
				if (m_vMFile.indexOf(mfile) == -1) {
					m_vMFile.add(mfile);
				}
			}
		}
	}

	/**
	 * Removes the given filename from the list of files for this document.
	 * 
	 * @param i_scFileName Not-null filename
	 */
	public void remove(String i_scFileName) {
		if (m_vMFile == null)
			return;

		Iterator<SMAExeM1File> iter = m_vMFile.iterator();
		SMAExeM1File mfile;
		while (iter.hasNext()) {
			mfile = iter.next();
			// Matches by name only, whatever the format, and removes just the first match.
			if (mfile.getName().equals(i_scFileName)) {
				iter.remove();
				break;
			}
		}
	}

	/**
	 * @return TRUE if the list of files is empty, FALSE otherwise.
	 */
	public boolean isEmpty() {
		return m_vMFile == null || m_vMFile.size() == 0;
	}

	/**
	 * Creates a docfiles but does not clone the filelist.
	 * @return The created docfiles copy
	 */
	public SMAExeDocFiles cloneWithoutFiles() {
		// Copies type, name and revision; the file list of the copy stays null.
		return new SMAExeDocFiles(getType(), getName(), getRevision());
	}
	
	/**
	 * Same as {@link #cloneDocFiles(SMAExeFcsMethod)} supplying a null method.
	 */
	public SMAExeDocFiles cloneDocFiles() {
		return cloneDocFiles(null);
	}

	/**
	 * Does a complete copy of this doc file, by cloning the list of files.
	 * If the supplied method is not null, sets it on every file copy.
	 * @param i_oMethod Method for the cloned file list
	 * @return The cloned doc file
	 */
	public SMAExeDocFiles cloneDocFiles(SMAExeFcsMethod i_oMethod) {
		List<SMAExeM1File> mfiles;
		if (!isEmpty()) {
			mfiles = new ArrayList<SMAExeM1File>(m_vMFile.size());
			for (SMAExeM1File mfile : m_vMFile) {
				// Each file is copied, so changing the clone's files leaves this doc's files as
				// they were.
				mfiles.add(mfile.cloneMFile(i_oMethod));
			}
		} else {
			mfiles = new ArrayList<SMAExeM1File>();
		}

		SMAExeDocFiles clone = cloneWithoutFiles();
		clone.setFiles(mfiles);
		return clone;
	}

	/**
	 * Sets the given method on every file in this doc.
	 * @param i_oMethod Not-null method
	 */
	public void setMethod(SMAExeFcsMethod i_oMethod) {
		// Changes the held file objects in place, including objects the caller passed to add,
		// since those were stored without copying.
		if (!isEmpty()) {
			for (SMAExeM1File mfile : m_vMFile) {
				mfile.setMethod(i_oMethod);
			}
		}
	}

}
