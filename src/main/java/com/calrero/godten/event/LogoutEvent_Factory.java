package com.calrero.godten.event;

import dagger.internal.Factory;

/**
 * Stateless factory for LogoutEvent, whose get() returns a newly constructed event on each call.
 */
public enum LogoutEvent_Factory implements Factory<LogoutEvent> {
  INSTANCE;

  @Override
  public LogoutEvent get() {  
    return new LogoutEvent();
  }

  public static Factory<LogoutEvent> create() {  
    return INSTANCE;
  }
}
