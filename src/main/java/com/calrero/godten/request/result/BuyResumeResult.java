/*
 * Carries one BuyResumePo payload in data alongside the status and message fields inherited from
 * BaseResult.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.BuyResumePo;

public class BuyResumeResult extends BaseResult
{
    private BuyResumePo data;

    public BuyResumePo getData()
    {
        return data;
    }

    public void setData(BuyResumePo data)
    {
        this.data = data;
    }

}
