package com.calrero.godten.event;

import dagger.internal.Factory;

/**
 * Stateless factory for MyDetailEvent. create() hands back INSTANCE, and get() builds a new
 * object.
 */
public enum MyDetailEvent_Factory implements Factory<MyDetailEvent> {
  INSTANCE;

  @Override
  public MyDetailEvent get() {  
    return new MyDetailEvent();
  }

  public static Factory<MyDetailEvent> create() {  
    return INSTANCE;
  }
}
