package com.calrero.godten.event;

import dagger.internal.Factory;

/**
 * Single-constant factory for NewOrderEvent, and get() returns a newly built NewOrderEvent on
 * every call.
 */
public enum NewOrderEvent_Factory implements Factory<NewOrderEvent> {
  INSTANCE;

  @Override
  public NewOrderEvent get() {  
    return new NewOrderEvent();
  }

  public static Factory<NewOrderEvent> create() {  
    return INSTANCE;
  }
}
