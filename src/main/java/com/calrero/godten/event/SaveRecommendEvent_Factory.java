package com.calrero.godten.event;

import dagger.internal.Factory;

/**
 * Stateless factory for SaveRecommendEvent. create() returns INSTANCE, and get() builds a new
 * event.
 */
public enum SaveRecommendEvent_Factory implements Factory<SaveRecommendEvent> {
  INSTANCE;

  @Override
  public SaveRecommendEvent get() {  
    return new SaveRecommendEvent();
  }

  public static Factory<SaveRecommendEvent> create() {  
    return INSTANCE;
  }
}
