package com.calrero.godten.event;

import dagger.internal.Factory;

/**
 * Supplies InterviewEvent objects through one enum constant. get() never reuses an earlier
 * instance.
 */
public enum InterviewEvent_Factory implements Factory<InterviewEvent> {
  INSTANCE;

  @Override
  public InterviewEvent get() {  
    return new InterviewEvent();
  }

  public static Factory<InterviewEvent> create() {  
    return INSTANCE;
  }
}
