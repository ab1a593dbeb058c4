package com.calrero.godten.event;

import dagger.internal.Factory;

/**
 * Supplies MyNewOrderEvent objects through one enum constant, each new one starting with ceid 0.
 */
public enum MyNewOrderEvent_Factory implements Factory<MyNewOrderEvent> {
  INSTANCE;

  @Override
  public MyNewOrderEvent get() {  
    return new MyNewOrderEvent();
  }

  public static Factory<MyNewOrderEvent> create() {  
    return INSTANCE;
  }
}
