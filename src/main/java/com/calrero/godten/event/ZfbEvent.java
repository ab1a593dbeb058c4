/*
 * Holds a type code with the zfb and phone strings. A reader gets 0 or null for any field not set
 * beforehand. The @Inject constructor lets an injector build it.
 */
package com.calrero.godten.event;

import javax.inject.Inject;

public class ZfbEvent {

    private int type;
    private String zfb;
    private String phone;

    @Inject
    public ZfbEvent() {

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getZfb() {
        return zfb;
    }

    public void setZfb(String zfb) {
        this.zfb = zfb;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
