/*
 * Serializable holder for a resume detail URL, a userc id and name, and three boolean flags for
 * showing the buy-resume, telephone and recommend buttons. Fields are only stored and returned.
 */
package com.calrero.godten.modle;

import java.io.Serializable;

public class ResumeDetailPo implements Serializable{

    /**
     * Declared explicitly so the serialized form keeps the same identity when members change,
     * rather than depending on a computed default.
     */
    private static final long serialVersionUID = -9091357719797866047L;
  private String resDetailUrl;
  /**
   * Boxed Integer, so it is null until set, while the primitive boolean flags below default to
   * false.
   */
  private Integer usercId;
  
  private boolean isShowBuyResumeBtn;
  private boolean isShowTelBtn;
  private boolean isShowRecommendBtn;
  private String usercName;
  
public String getResDetailUrl() {
    return resDetailUrl;
}
public void setResDetailUrl(String resDetailUrl) {
    this.resDetailUrl = resDetailUrl;
}
    public Integer getUsercId() {
        return usercId;
    }
    public void setUsercId(Integer usercId) {
        this.usercId = usercId;
    }
    public boolean isShowBuyResumeBtn() {
        return isShowBuyResumeBtn;
    }
    public void setShowBuyResumeBtn(boolean isShowBuyResumeBtn) {
        this.isShowBuyResumeBtn = isShowBuyResumeBtn;
    }
    public boolean isShowTelBtn() {
        return isShowTelBtn;
    }
    public void setShowTelBtn(boolean isShowTelBtn) {
        this.isShowTelBtn = isShowTelBtn;
    }
    public boolean isShowRecommendBtn() {
        return isShowRecommendBtn;
    }
    public void setShowRecommendBtn(boolean isShowRecommendBtn) {
        this.isShowRecommendBtn = isShowRecommendBtn;
    }
    public String getUsercName() {
        return usercName;
    }
    public void setUsercName(String usercName) {
        this.usercName = usercName;
    }
  
  
  
  
}
