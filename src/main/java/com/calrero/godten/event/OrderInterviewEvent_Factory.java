package com.calrero.godten.event;

import dagger.internal.Factory;

/**
 * Supplies OrderInterviewEvent objects through the no-argument constructor. Each one starts with
 * false, 0 and 0 until set.
 */
public enum OrderInterviewEvent_Factory implements Factory<OrderInterviewEvent> {
  INSTANCE;

  @Override
  public OrderInterviewEvent get() {  
    return new OrderInterviewEvent();
  }

  public static Factory<OrderInterviewEvent> create() {  
    return INSTANCE;
  }
}
