/*
 * Carries a type code together with a HunterUserPo. A new instance holds type 0 and a null dto
 * until set. The @Inject constructor lets an injector build it with no arguments.
 */
package com.calrero.godten.event;

import com.calrero.godten.modle.HunterUserPo;

import javax.inject.Inject;

public class MyDetailEvent {

    private int type;
    private HunterUserPo dto;

    @Inject
    public MyDetailEvent() {

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public HunterUserPo getDto() {
        return dto;
    }

    public void setDto(HunterUserPo dto) {
        this.dto = dto;
    }
}
