package com.calrero.godten.event;

import javax.inject.Inject;

/**
 * A mutable event holding one resEncodeId string. The string is null after injection until
 * setResEncodeId stores a value.
 */
public class SearchPeopleItemViewEvent {

    private String resEncodeId;

    @Inject
    public SearchPeopleItemViewEvent() {

    }

    public String getResEncodeId() {
        return resEncodeId;
    }

    public void setResEncodeId(String resEncodeId) {
        this.resEncodeId = resEncodeId;
    }
}
