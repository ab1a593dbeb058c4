package com.calrero.godten.event;

import dagger.internal.Factory;

/**
 * Single-constant factory for LoginRepeatEvent. Each get() result is new, with isRepeat false
 * until a caller sets it.
 */
public enum LoginRepeatEvent_Factory implements Factory<LoginRepeatEvent> {
  INSTANCE;

  @Override
  public LoginRepeatEvent get() {  
    return new LoginRepeatEvent();
  }

  public static Factory<LoginRepeatEvent> create() {  
    return INSTANCE;
  }
}
