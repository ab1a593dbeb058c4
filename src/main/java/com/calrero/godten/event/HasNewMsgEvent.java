/*
 * A mutable event object holding one flag. The flag starts false and is changed only through
 * setNew.
 */
package com.calrero.godten.event;

import javax.inject.Inject;

public class HasNewMsgEvent {
    private boolean isNew=false;
    
    @Inject
    public HasNewMsgEvent(){
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }
}
