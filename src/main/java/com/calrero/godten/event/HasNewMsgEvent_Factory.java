package com.calrero.godten.event;

import dagger.internal.Factory;

/**
 * A single enum constant acts as a stateless factory, and get returns a new HasNewMsgEvent each
 * time.
 */
public enum HasNewMsgEvent_Factory implements Factory<HasNewMsgEvent> {
  INSTANCE;

  @Override
  public HasNewMsgEvent get() {  
    return new HasNewMsgEvent();
  }

  public static Factory<HasNewMsgEvent> create() {  
    return INSTANCE;
  }
}
