/*
 * Defines the final root element Drms, which lists entries as Drm children. The list is created
 * eagerly and returned directly, so anything added through getDrmList is marshalled.
 */
package com.lanvebex.smaexe.common;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "Drms")
public final class SMAExeXmlDrms {

	@XmlElement(name = "Drm")
	List<SMAExeXmlDrm> m_drms = new ArrayList<SMAExeXmlDrm>();
	public List<SMAExeXmlDrm> getDrmList() {
		return m_drms;
	}

}
