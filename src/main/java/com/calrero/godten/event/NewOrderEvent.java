/*
 * Holds a type code and a ceid for a new-order notice. Both start at 0, and an injector can build
 * it through the @Inject constructor.
 */
package com.calrero.godten.event;

import javax.inject.Inject;

public class NewOrderEvent {

    private int type;
    private int ceid;

    @Inject
    public NewOrderEvent() {

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCeid() {
        return ceid;
    }

    public void setCeid(int ceid) {
        this.ceid = ceid;
    }
}
