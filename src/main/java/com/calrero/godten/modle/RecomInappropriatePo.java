/*
 * A recommended resume rejected as unsuitable, adding an unfitReason text to the RecomBasePo
 * fields.
 */
package com.calrero.godten.modle;

public class RecomInappropriatePo extends RecomBasePo {
		private String unfitReason;

		public String getUnfitReason() {
			return unfitReason;
		}

		public void setUnfitReason(String unfitReason) {
			this.unfitReason = unfitReason;
		}

		@Override
		public String toString() {
			return "RecomInappropriatePo [unfitReason=" + unfitReason + "]";
		}
	 
}
