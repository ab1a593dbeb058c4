/*
 * Carries a message notice: type tells what happened, and the user id, job id and content travel
 * with it. A new instance holds 0 and null until the setters run. The @Inject no-argument
 * constructor lets an injector create it.
 */
package com.calrero.godten.event;

import javax.inject.Inject;

public class MsgEvent {

    private int type;
    private int userid;
    private int jobid;
    private String content;

    @Inject
    public MsgEvent() {

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setJobid(int jobid) {
        this.jobid = jobid;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
