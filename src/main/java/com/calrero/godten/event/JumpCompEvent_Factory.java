package com.calrero.godten.event;

import dagger.internal.Factory;

/**
 * Stateless factory for JumpCompEvent. create() always returns INSTANCE, and get() builds a new
 * object each time.
 */
public enum JumpCompEvent_Factory implements Factory<JumpCompEvent> {
  INSTANCE;

  @Override
  public JumpCompEvent get() {  
    return new JumpCompEvent();
  }

  public static Factory<JumpCompEvent> create() {  
    return INSTANCE;
  }
}
