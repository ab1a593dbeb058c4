/*
 * Wraps a message-list response: a reserved id string, an unread flag and the list of MessagePo
 * entries, each with plain accessors.
 */
package com.calrero.godten.modle;

import java.util.List;

public class MessageResPo extends BasePo {
	/**保留字*/
	private String resId;
	/**是否有未读消息*/
	private boolean hasUnreadMsg = false;
	/**通知列表*/
	private List<MessagePo> userCDialogList;
	
	public boolean isHasUnreadMsg() {
		return hasUnreadMsg;
	}
	public void setHasUnreadMsg(boolean hasUnreadMsg) {
		this.hasUnreadMsg = hasUnreadMsg;
	}
	
	public String getResId() {
		return resId;
	}
	public void setResId(String resId) {
		this.resId = resId;
	}
	public List<MessagePo> getUserCDialogList() {
		return userCDialogList;
	}
	
	public void setUserCDialogList(List<MessagePo> msgList) {
		this.userCDialogList = msgList;
	}
	@Override
	public String toString() {
		return "MessageResPo [resId=" + resId + ", hasUnreadMsg=" + hasUnreadMsg
				+ ", msgList=" + userCDialogList + ", _id=" + _id + "]";
	}
	

	
	
	
}
