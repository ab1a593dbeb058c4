/*
 * Carries one DownCompOrder payload in data alongside the status and message fields inherited from
 * BaseResult.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.DownCompOrder;

public class OrderCompanyResultDown extends BaseResult
{
    private DownCompOrder data; //返回的结果值

    public DownCompOrder getData()
    {
        return data;
    }

    public void setData(DownCompOrder data)
    {
        this.data = data;
    }

    /**
     * Prints flag1, error, code and the parent's flag; msg is left out, and errcode and errmsg are
     * labels with no values after them.
     */
    @Override
    public String toString()
    {
        return "OrderCompanyResultDown [data=" + data + ", flag1=" + flag1
                + ", error=" + error + ", code=" + code
                + ", errcode=, errmsg=, flag=" + flag + "]";
    }

}
