package com.calrero.godten.event;

import dagger.internal.Factory;

/**
 * Single-constant factory for SearchPeopleItemViewEvent. Every get() returns a distinct object
 * whose resEncodeId starts null.
 */
public enum SearchPeopleItemViewEvent_Factory implements Factory<SearchPeopleItemViewEvent> {
  INSTANCE;

  @Override
  public SearchPeopleItemViewEvent get() {  
    return new SearchPeopleItemViewEvent();
  }

  public static Factory<SearchPeopleItemViewEvent> create() {  
    return INSTANCE;
  }
}
