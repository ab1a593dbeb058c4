/*
 * Serializable record of a withdrawal: requested and real amounts as ints, an expected date and a
 * finish date, the zfbAccount, a status string and cuprInfo. Fields are only stored and returned;
 * no amount or date is computed or checked here.
 */
package com.calrero.godten.modle;

import java.io.Serializable;

public class WithDrawPo  implements Serializable{
	/**
	 * No unit or relation is enforced between the two amounts, so realMoney is not derived from
	 * withdrawMoney.
	 */
	private int withdrawMoney;
	private String expectDate;
	private int realMoney;
	private String zfbAccount;
	/**
	 * toString prints this under the label applyStatus and lists its getter as getApplyStatus().
	 */
	private String withdrawStatus;
	private String finishDate;
	private String cuprInfo;
	
	public String getCuprInfo() {
        return cuprInfo;
    }
    public void setCuprInfo(String cuprInfo) {
        this.cuprInfo = cuprInfo;
    }
    public int getWithdrawMoney() {
		return withdrawMoney;
	}
	public void setWithdrawMoney(int withdrawMoney) {
		this.withdrawMoney = withdrawMoney;
	}
	public String getExpectDate() {
		return expectDate;
	}
	public void setExpectDate(String expectDate) {
		this.expectDate = expectDate;
	}
	public int getRealMoney() {
		return realMoney;
	}
	public void setRealMoney(int realMoney) {
		this.realMoney = realMoney;
	}
	public String getZfbAccount() {
		return zfbAccount;
	}
	public void setZfbAccount(String zfbAccount) {
		this.zfbAccount = zfbAccount;
	}
    public String getWithdrawStatus() {
        return withdrawStatus;
    }
    public void setWithdrawStatus(String withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }
    
    public String getFinishDate() {
        return finishDate;
    }
    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }
    /**
     * Prints the first five fields twice, once directly and once through their getters; finishDate
     * and cuprInfo are left out.
     */
    @Override
    public String toString() {
        return "WithDrawPo [withdrawMoney=" + withdrawMoney + ", expectDate="
                + expectDate + ", realMoney=" + realMoney + ", zfbAccount="
                + zfbAccount + ", applyStatus=" + withdrawStatus
                + ", getWithdrawMoney()=" + getWithdrawMoney()
                + ", getExpectDate()=" + getExpectDate() + ", getRealMoney()="
                + getRealMoney() + ", getZfbAccount()=" + getZfbAccount()
                + ", getApplyStatus()=" + getWithdrawStatus()
                + "]";
    }
	
	
	
	
	
	
	
	
	
}
