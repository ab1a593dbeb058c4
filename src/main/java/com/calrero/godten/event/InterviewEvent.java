/*
 * An event object that carries one mutable integer count, which starts at zero until setCount is
 * called.
 */
package com.calrero.godten.event;

import javax.inject.Inject;

public class InterviewEvent {

    public int getCount() {
        return count;
    }

    /**
     * Package-private, so classes in this package can read or write it without the accessors.
     */
    int count;

    @Inject
    public InterviewEvent() {

    }

    public void setCount(int count) {

        this.count = count;
    }
}
