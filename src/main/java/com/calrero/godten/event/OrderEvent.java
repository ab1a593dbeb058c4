/*
 * Holds a type code and a message string. type starts at 0 and msg at null until set. An injector
 * can create it through the @Inject constructor.
 */
package com.calrero.godten.event;

import javax.inject.Inject;

public class OrderEvent {

    private int type;
    private String msg;

    @Inject
    public OrderEvent() {

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
