package com.calrero.godten.event;

import javax.inject.Inject;

/**
 * An event carrying a resEncodeId string, which a caller sets either in the one-argument
 * constructor or through the setter.
 */
public class SearchPeopleItemDownLoadEvent {

    /**
     * Public, so it can be read or assigned directly as well as through the getter and setter. It
     * is null after the no-argument constructor.
     */
    public String resEncodeId;

    @Inject
    public SearchPeopleItemDownLoadEvent() {

    }

    public SearchPeopleItemDownLoadEvent(String resEncodeId) {
        this.resEncodeId = resEncodeId;
    }

    public String getResEncodeId() {
        return resEncodeId;
    }

    public void setResEncodeId(String resEncodeId) {
        this.resEncodeId = resEncodeId;
    }
}
