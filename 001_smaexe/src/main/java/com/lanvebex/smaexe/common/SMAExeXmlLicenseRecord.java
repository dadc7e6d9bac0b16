/*
 * Records license consumption by one work item of a job: the user and tenant, the token and
 * hardware and software credit totals with their rates, and the start, last-seen and end times.
 * The fields are public and bound by JAXB's defaults under LicenseUsageRecord.
 */
package com.lanvebex.smaexe.common;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "LicenseUsageRecord")
public class SMAExeXmlLicenseRecord  
{
    public String workItemId;
    
    public String jobId;
    
    public String jobName;
    
    public String user;
    
    public String tenant;

    public int totalTokens;
    
    public int totalSWCredits;
    
    public int totalHWCredits;
    
    public float rateHW;
    
    public float rateSW;
    
    public boolean done;
    
    public Date startDate;
        
    public Date endDate;

    public Date lastSeen;
    
    /**
     * Neither constructor sets this field, so it stays 0 unless a caller assigns it.
     */
    public long duration;

    @Override
    public String toString() 
    {
        // Prints only the id, the counts and the rates; %f gives each float six decimals, so a
        // rateHW of 1.5 appears as 1.500000.
        return String.format("License Usage Record [workItemId=%s, Tokens=%d, HW Credits=%d, SW Credits=%d Rate HW=%f Rate SW=%f]", 
                             this.workItemId, this.totalTokens, this.totalHWCredits, this.totalSWCredits, this.rateHW, this.rateSW);
    }
    
    public SMAExeXmlLicenseRecord() {} 

    /**
     * Takes totalHWCredits before totalSWCredits, and rateHW before rateSW, which differs from the
     * field declaration order, so check argument positions when calling.
     */
    public SMAExeXmlLicenseRecord(String workItemId, String jobId, String jobName, String user, String tenant, int totalTokens, int totalHWCredits,
                                  int totalSWCredits, float rateHW, float rateSW, Date startDate, Date lastSeen, boolean done)
    {
        this.workItemId = workItemId;
        this.jobId = jobId;
        this.jobName = jobName;
        this.user = user;
        this.tenant = tenant;
        this.totalTokens = totalTokens;
        this.totalHWCredits = totalHWCredits;
        this.totalSWCredits = totalSWCredits;
        this.rateHW = rateHW;
        this.rateSW = rateSW;
        this.startDate = startDate;
        this.lastSeen = lastSeen;
        this.done = done;
        
        // An unfinished record keeps endDate null; a finished one uses lastSeen as its end, so
        // done=true with lastSeen at 10:05 sets endDate to 10:05.
        if (this.done) {
            this.endDate = lastSeen;
        }
    }
   
}
