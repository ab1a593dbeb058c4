package com.calrero.godten.event;

import javax.inject.Inject;

/**
 * A field-less event whose class alone identifies the notification it represents.
 */
public class JumpResumeDetailEvent {
    @Inject
    public JumpResumeDetailEvent(){

    }
}
