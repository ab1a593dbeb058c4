/*
 * Carries a fee string and a highlight alongside the status and _id inherited from RecomBasePo.
 */
package com.calrero.godten.modle;

public class RecomShowPo extends RecomBasePo {

    /**
     * Read and written only through getFee and setFee, and toString labels it fee as well.
     */
    private String money;
    private String highlight;

    public String getFee() {
        return money;
    }
    public void setFee(String fee) {
        this.money = fee;
    }
    public String getHighlight() {
        return highlight;
    }
    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }
    @Override
    public String toString() {
        return "RecomShowPo [fee=" + money + ", highlight="
                + highlight + ", status=" + status + ", _id=" + _id + "]";
    }

}
