/*
 * A mutable event carrying an integer type, which defaults to 0 when the event is built through
 * the injected constructor.
 */
package com.calrero.godten.event;

import javax.inject.Inject;

public class JumpCompTabEvent {

    private int type = 0;

    @Inject
    public JumpCompTabEvent() {

    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
