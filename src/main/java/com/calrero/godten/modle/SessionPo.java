/*
 * Describes one entry of a message list: a userc id, photo, name and job title, the last message
 * text, an unread count, the last message time and a flag for showing that time. getFormatTime
 * turns the stored lastMsgTime string into display text through MsgTimeUtil, so screens can read
 * that instead of the raw field. toString also prints the _id inherited from BasePo.
 */
package com.calrero.godten.modle;

import com.calrero.godten.util.MsgTimeUtil;
import com.calrero.swift.util.StringUtils;

public class SessionPo extends BasePo {

    private int usercId;
    private String userPhoto;
    private String userName;
    private String jobTitle;
    private String lastContent;
    private int unReadCnt;
    /**
     * Kept as a string holding a long number; getFormatTime parses it with Long.parseLong, so a
     * non-blank value that is not a number throws NumberFormatException.
     */
    private String lastMsgTime;

    /**
     * Starts true, so the time is shown unless a caller turns it off.
     */
    private boolean isShowTime = true;

    public boolean isShowTime() {
        return isShowTime;
    }

    public void setShowTime(boolean isShowTime) {
        this.isShowTime = isShowTime;
    }

    /**
     * Returns an empty string for a blank lastMsgTime; otherwise a value such as "1500000000000"
     * is parsed to a long and passed to MsgTimeUtil.getMsgTime with a second argument of 1.
     */
    public String getFormatTime() {
        if (!StringUtils.isBlank(lastMsgTime)) {
            return MsgTimeUtil.getMsgTime(Long.parseLong(lastMsgTime),
                    1);
        }
        return "";
    }

    public int getUsercId() {
        return usercId;
    }

    public void setUsercId(int usercId) {
        this.usercId = usercId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getLastContent() {
        return lastContent;
    }

    public void setLastContent(String lastContent) {
        this.lastContent = lastContent;
    }

    public int getUnReadCnt() {
        return unReadCnt;
    }

    public void setUnReadCnt(int count) {
        this.unReadCnt = count;
    }

    public String getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(String lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    @Override
    public String toString() {
        return "SessionPo [usercId=" + usercId + ", userPhoto=" + userPhoto
                + ", userName=" + userName + ", title=" + jobTitle
                + ", lastContent=" + lastContent + ", count=" + unReadCnt
                + ", lastMsgTime=" + lastMsgTime + ", _id=" + _id + "]";
    }

}
