package com.calrero.godten.event;

import dagger.internal.Factory;

/**
 * Stateless factory for OrderEvent. get() builds a new instance each time it is called.
 */
public enum OrderEvent_Factory implements Factory<OrderEvent> {
  INSTANCE;

  @Override
  public OrderEvent get() {  
    return new OrderEvent();
  }

  public static Factory<OrderEvent> create() {  
    return INSTANCE;
  }
}
