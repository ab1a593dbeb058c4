package com.calrero.godten.event;

import dagger.internal.Factory;

/**
 * Provides new JumpCompTabEvent objects. Because get() always calls the no-argument constructor,
 * each result starts with type 0.
 */
public enum JumpCompTabEvent_Factory implements Factory<JumpCompTabEvent> {
  INSTANCE;

  @Override
  public JumpCompTabEvent get() {  
    return new JumpCompTabEvent();
  }

  public static Factory<JumpCompTabEvent> create() {  
    return INSTANCE;
  }
}
