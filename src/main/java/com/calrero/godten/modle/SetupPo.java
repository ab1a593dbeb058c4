/*
 * Holds one integer pushFlag setting with accessors and a toString for logging.
 */
package com.calrero.godten.modle;

public class SetupPo{
	private int pushFlag;

	public int getPushFlag() {
		return pushFlag;
	}

	public void setPushFlag(int pushFlag) {
		this.pushFlag = pushFlag;
	}

	@Override
	public String toString() {
		return "SetupPo [pushFlag=" + pushFlag + "]";
	}
}
