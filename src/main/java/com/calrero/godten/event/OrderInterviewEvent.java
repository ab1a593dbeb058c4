package com.calrero.godten.event;

import javax.inject.Inject;

/**
 * A mutable event carrying a presence flag, a count and a ceid. It can be built fully populated
 * through the three-argument constructor, or empty through the injected one and filled with
 * setters.
 */
public class OrderInterviewEvent {

    private boolean isPresent;
    private int count;
    private int ceid;

    /**
     * Arguments map in order to isPresent, count and ceid. The factory never uses this
     * constructor, so it is for direct construction only.
     */
    public OrderInterviewEvent(boolean present, int count,int ceId) {
        isPresent = present;
        this.count = count;
        this.ceid = ceId;
    }

    /**
     * This is the constructor used for injection, so injected instances start with isPresent false
     * and count and ceid 0.
     */
    @Inject
    public OrderInterviewEvent() {

    }

    public boolean isPresent() {
        return isPresent;
    }

    public void setPresent(boolean present) {
        isPresent = present;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCeid() {
        return ceid;
    }

    public void setCeid(int ceid) {
        this.ceid = ceid;
    }
}
