package com.calrero.godten.event;

import dagger.internal.Factory;

/**
 * Stateless factory for ZfbEvent, and get() returns a newly constructed ZfbEvent on each call.
 */
public enum ZfbEvent_Factory implements Factory<ZfbEvent> {
  INSTANCE;

  @Override
  public ZfbEvent get() {  
    return new ZfbEvent();
  }

  public static Factory<ZfbEvent> create() {  
    return INSTANCE;
  }
}
