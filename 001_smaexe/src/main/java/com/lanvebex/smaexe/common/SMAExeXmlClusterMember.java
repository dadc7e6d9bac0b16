/*
 * Holds one cluster member as public JAXB fields: its id, server state, host name, start date and
 * a numeric version.
 */
package com.lanvebex.smaexe.common;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Member")
public class SMAExeXmlClusterMember
{
 
    public String clusterMemberId;
    
    public String serverState;
    
    public String hostName;
    
    public Date startdate;
    
    public long version;
    
}
