/*
 * Carries one CanBuyResumePo payload in data alongside the status and message fields inherited
 * from BaseResult.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.CanBuyResumePo;

public class CanBuyResumeResult extends BaseResult
{
    private CanBuyResumePo data;

    public CanBuyResumePo getData()
    {
        return data;
    }

    public void setData(CanBuyResumePo data)
    {
        this.data = data;
    }

}
