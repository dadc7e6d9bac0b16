/*
 * Defines the root element Queues, which holds queue entries as Queue children. The list is
 * created with the object, so it starts non-null, and getQueueList hands out that same list for
 * adding or reading.
 */
package com.lanvebex.smaexe.common;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name= "Queues")
public class SMAExeXmlDrmQueues {
	
	@XmlElement(name = "Queue")
	List<SMAExeXmlDrmQueue> m_queues = new ArrayList<SMAExeXmlDrmQueue>();
	
	public List<SMAExeXmlDrmQueue> getQueueList() {
		return m_queues;
	}
	
	
}
