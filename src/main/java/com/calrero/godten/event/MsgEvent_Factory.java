package com.calrero.godten.event;

import dagger.internal.Factory;

/**
 * Single-constant factory for MsgEvent, and get() constructs a new MsgEvent each call.
 */
public enum MsgEvent_Factory implements Factory<MsgEvent> {
  INSTANCE;

  @Override
  public MsgEvent get() {  
    return new MsgEvent();
  }

  public static Factory<MsgEvent> create() {  
    return INSTANCE;
  }
}
