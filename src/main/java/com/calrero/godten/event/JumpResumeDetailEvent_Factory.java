package com.calrero.godten.event;

import dagger.internal.Factory;

/**
 * Enum-based factory for JumpResumeDetailEvent. The same INSTANCE is returned by create(), while
 * get() constructs a new, separate event object on every call.
 */
public enum JumpResumeDetailEvent_Factory implements Factory<JumpResumeDetailEvent> {
  INSTANCE;

  @Override
  public JumpResumeDetailEvent get() {  
    return new JumpResumeDetailEvent();
  }

  public static Factory<JumpResumeDetailEvent> create() {  
    return INSTANCE;
  }
}
