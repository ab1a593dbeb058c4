/*
 * Response holder for a list of SessionPo entries together with a flag for unread messages.
 */
package com.calrero.godten.modle;

import java.util.List;

public class SessionResPo extends BasePo {

    /**
     * Set separately from msgList; it is not derived from the entries' unReadCnt values.
     */
    private boolean hasUnreadMsg;
    private List<SessionPo> msgList;

    public boolean isHasUnreadMsg() {
        return hasUnreadMsg;
    }

    public void setHasUnreadMsg(boolean hasUnreadMsg) {
        this.hasUnreadMsg = hasUnreadMsg;
    }

    public List<SessionPo> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<SessionPo> msgList) {
        this.msgList = msgList;
    }

    @Override
    public String toString() {
        return "SessionResPo [hasUnreadMsg=" + hasUnreadMsg
                + ", msgList=" + msgList + "]";
    }

}
