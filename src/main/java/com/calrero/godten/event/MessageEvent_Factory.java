package com.calrero.godten.event;

import dagger.internal.Factory;

/**
 * Supplies MessageEvent objects, each with usercId 0 and message null until the caller sets them.
 */
public enum MessageEvent_Factory implements Factory<MessageEvent> {
  INSTANCE;

  @Override
  public MessageEvent get() {  
    return new MessageEvent();
  }

  public static Factory<MessageEvent> create() {  
    return INSTANCE;
  }
}
