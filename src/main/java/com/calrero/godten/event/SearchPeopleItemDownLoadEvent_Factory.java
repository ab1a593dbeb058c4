package com.calrero.godten.event;

import dagger.internal.Factory;

/**
 * Enum factory for SearchPeopleItemDownLoadEvent. get() uses the no-argument constructor, so each
 * new event starts with resEncodeId null until set.
 */
public enum SearchPeopleItemDownLoadEvent_Factory implements Factory<SearchPeopleItemDownLoadEvent> {
  INSTANCE;

  @Override
  public SearchPeopleItemDownLoadEvent get() {  
    return new SearchPeopleItemDownLoadEvent();
  }

  public static Factory<SearchPeopleItemDownLoadEvent> create() {  
    return INSTANCE;
  }
}
