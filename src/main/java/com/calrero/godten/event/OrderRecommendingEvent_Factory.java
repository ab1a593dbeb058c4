package com.calrero.godten.event;

import dagger.internal.Factory;

/**
 * Single-constant factory for OrderRecommendingEvent. get() always returns a new object with ceId
 * and count both 0.
 */
public enum OrderRecommendingEvent_Factory implements Factory<OrderRecommendingEvent> {
  INSTANCE;

  @Override
  public OrderRecommendingEvent get() {  
    return new OrderRecommendingEvent();
  }

  public static Factory<OrderRecommendingEvent> create() {  
    return INSTANCE;
  }
}
