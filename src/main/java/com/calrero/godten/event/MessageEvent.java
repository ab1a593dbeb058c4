/*
 * A mutable event that pairs an integer usercId with a MessagePo. Both start unset, as 0 and null,
 * after injection, so a caller fills them in with the setters before handing the event on.
 */
package com.calrero.godten.event;

import com.calrero.godten.modle.MessagePo;

import javax.inject.Inject;

public class MessageEvent {

    private int usercId;
    /**
     * Holds null until setMessage is called, and getMessage returns whatever reference was stored
     * without copying it.
     */
    private MessagePo message;

    @Inject
    public MessageEvent() {

    }

    public int getUsercId() {
        return usercId;
    }

    public void setUsercId(int usercId) {
        this.usercId = usercId;
    }

    public MessagePo getMessage() {
        return message;
    }

    public void setMessage(MessagePo message) {
        this.message = message;
    }
}
