/*
 * Adds no fields to RecomBasePo; toString prints just the inherited status and _id.
 */
package com.calrero.godten.modle;

public class RecomUnShowPo extends RecomBasePo {

    @Override
    public String toString() {
        return "RecomUnShowPo [status=" + status + ", _id=" + _id + "]";
    }


}
