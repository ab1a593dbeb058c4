/*
 * Carries a list of ResumeCommentPo entries as data, kept exactly as given to the setter, with no
 * copy and no null check.
 */
package com.calrero.godten.request.result;

import com.calrero.godten.modle.ResumeCommentPo;

import java.util.List;

public class ResumeCommentListResult extends BaseResult
{
    private List<ResumeCommentPo> data; // 返回的结果值

    public List<ResumeCommentPo> getData()
    {
        return data;
    }

    public void setData(List<ResumeCommentPo> data)
    {
        this.data = data;
    }

}
