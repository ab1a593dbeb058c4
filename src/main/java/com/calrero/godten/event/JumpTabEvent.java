package com.calrero.godten.event;

import javax.inject.Inject;

/**
 * A mutable event that carries one integer ceid. The ceid starts at 0 until setCeid replaces it.
 */
public class JumpTabEvent {

    private int ceid = 0;

    @Inject
    public JumpTabEvent() {

    }

    public int getCeid() {
        return ceid;
    }

    public void setCeid(int ceid) {
        this.ceid = ceid;
    }
}
