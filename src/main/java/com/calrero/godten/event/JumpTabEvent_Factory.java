package com.calrero.godten.event;

import dagger.internal.Factory;

/**
 * Supplies JumpTabEvent objects. Each one comes from the no-argument constructor, so its ceid
 * starts at 0.
 */
public enum JumpTabEvent_Factory implements Factory<JumpTabEvent> {
  INSTANCE;

  @Override
  public JumpTabEvent get() {  
    return new JumpTabEvent();
  }

  public static Factory<JumpTabEvent> create() {  
    return INSTANCE;
  }
}
