package com.calrero.godten.event;

import javax.inject.Inject;

/**
 * A mutable event pairing a ceId with a count. Both are ints that stay 0 until their setters are
 * called.
 */
public class OrderRecommendingEvent {

    private int ceId;
    private int count;

    @Inject
    public OrderRecommendingEvent() {

    }

    public int getCeId() {
        return ceId;
    }

    public void setCeId(int ceId) {
        this.ceId = ceId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
