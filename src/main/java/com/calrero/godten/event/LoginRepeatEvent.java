package com.calrero.godten.event;

import javax.inject.Inject;

/**
 * A mutable event holding a single boolean. The boolean is false after construction, because Java
 * zero-initialises fields, and changes only through setRepeat.
 */
public class LoginRepeatEvent {

    private boolean isRepeat;

    @Inject
    public LoginRepeatEvent() {

    }

    public boolean isRepeat() {
        return isRepeat;
    }

    public void setRepeat(boolean repeat) {
        isRepeat = repeat;
    }
}
