/*
 * Carries one FindresumeChooserPo payload in data alongside the status and message fields
 * inherited from BaseResult.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.FindresumeChooserPo;

public class FindResumeChooserResult extends BaseResult
{
    private FindresumeChooserPo data;

    public FindresumeChooserPo getData()
    {
        return data;
    }

    public void setData(FindresumeChooserPo data)
    {
        this.data = data;
    }

}
