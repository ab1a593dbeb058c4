/*
 * Serializable wrapper pairing a job count with a list of RunnningJobPo entries.
 */
package com.calrero.godten.modle;

import java.io.Serializable;
import java.util.List;

public class RunnningJobPos  implements Serializable {

    private static final long serialVersionUID = -312858030215529019L;
    /**
     * Set on its own; nothing here keeps it equal to the size of jobList.
     */
    private int jobCnt;
    /**
     * Exposed as getList and setList, and the setter stores the given reference directly.
     */
    private List<RunnningJobPo> jobList;
    public List<RunnningJobPo> getList() {
        return jobList;
    }
    public void setList(List<RunnningJobPo> list) {
        this.jobList = list;
    }
    public int getJobCnt() {
        return jobCnt;
    }
    public void setJobCnt(int jobCnt) {
        this.jobCnt = jobCnt;
    }
    
    
    
    
    
}
