package com.calrero.godten.event;

import dagger.internal.Factory;

/**
 * Supplies SearchEvent objects, each new one with type 0 until a caller assigns it.
 */
public enum SearchEvent_Factory implements Factory<SearchEvent> {
  INSTANCE;

  @Override
  public SearchEvent get() {  
    return new SearchEvent();
  }

  public static Factory<SearchEvent> create() {  
    return INSTANCE;
  }
}
