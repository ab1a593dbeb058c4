/*
 * Carries one RunnningJobPos payload in data alongside the status and message fields inherited
 * from BaseResult.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.RunnningJobPos;

public class RunnningJobListResult extends BaseResult
{
    private RunnningJobPos data;

    public RunnningJobPos getData()
    {
        return data;
    }

    public void setData(RunnningJobPos data)
    {
        this.data = data;
    }

}
