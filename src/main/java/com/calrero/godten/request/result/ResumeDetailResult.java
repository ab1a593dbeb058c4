/*
 * Carries one ResumeDetailPo payload in data alongside the status and message fields inherited
 * from BaseResult.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.ResumeDetailPo;

public class ResumeDetailResult extends BaseResult
{
    private ResumeDetailPo data;

    public ResumeDetailPo getData()
    {
        return data;
    }

    public void setData(ResumeDetailPo data)
    {
        this.data = data;
    }

}
