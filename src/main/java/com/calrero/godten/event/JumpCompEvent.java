/*
 * A marker event with no fields, where the type of the object is the whole message.
 */
package com.calrero.godten.event;

import javax.inject.Inject;

public class JumpCompEvent {

    @Inject
    public JumpCompEvent() {

    }
}
