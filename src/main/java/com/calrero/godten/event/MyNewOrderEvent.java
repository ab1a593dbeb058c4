package com.calrero.godten.event;

import javax.inject.Inject;

/**
 * A mutable event carrying an integer ceid, which starts at 0 until setCeid changes it.
 */
public class MyNewOrderEvent {

    private int ceid;

    @Inject
    public MyNewOrderEvent() {

    }

    public int getCeid() {
        return ceid;
    }

    public void setCeid(int ceid) {
        this.ceid = ceid;
    }
}
