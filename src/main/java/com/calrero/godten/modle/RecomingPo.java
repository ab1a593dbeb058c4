/*
 * Extends RecomBasePo with a single integer read flag.
 */
package com.calrero.godten.modle;

public class RecomingPo extends RecomBasePo {

    /**
     * Accessed as readStatus through getReadStatus and setReadStatus, and toString prints it under
     * that name.
     */
    private int readFlag;

    public int getReadStatus() {
        return readFlag;
    }

    public void setReadStatus(int readStatus) {
        this.readFlag = readStatus;
    }

    @Override
    public String toString() {
        return "RecomingPo [readStatus=" + readFlag
                + ", status=" + status + ", _id=" + _id + "]";
    }



}
