package com.calrero.godten.event;

import javax.inject.Inject;

/**
 * An event whose only data is a public int type, written directly because it has no accessors.
 */
public class SearchEvent {

    /**
     * Defaults to 0 on a newly injected instance.
     */
    public int type;

    @Inject
    public SearchEvent() {

    }
}
