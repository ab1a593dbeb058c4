/*
 * Bundles one job posting's display data as public fields: ids, two int status flags, title,
 * salary, place, duties, and text for requirements and welfare. The posting company sits in a
 * nested EcompDto and the recruiter in a nested HunterDto. Callers read and write the fields
 * directly. The only behaviour is toString, which builds a debug string for the bean; string
 * concatenation calls the nested objects' own toString.
 */
package com.calrero.godten.modle;

public class CJobBean {
	/** 岗位ID */
	public int jobId;
	/** 岗位类型 */
	public String jobKind;
	/** 是否已申请 */
	public int isApplied;
	/** 是否已收藏 */
	public int isFavorite;
	/** 企业关联猎头ID */
	public int jfId;
	/** Job name */
	public String jobTitle;
	/** 薪资 **/
	public String salaryName;
	/** 工作地点 **/
	public String workArea;
	/** 所属部门 */
	public String department;
	/** 发布时间 **/
	public String refreshTime;
	/** 岗位职责 **/
	public String jobDuty;


	/** 学历描述**/
	public String requireEduLevel;
	/** 性别描述**/
	public String requireSex;
	/** 语言描述**/
	public String requireLanguage;
	/** 专业描述**/
	public String requireMajor;
	/** 年龄描述**/
	public String requireAge;
	/** 工作经验描述**/
	public String requireWorkYears;
	/** 薪资结构 **/
	public String salaryStructure;
	/** 休假描述**/
	public String welfareVacation;
	/** 五险一金描述**/
	public String socialSecurity;
	/** 住宿情况描述**/
	public String welfareLiving;
	/** 交通补助描述**/
	public String welfareTraffic;
	/** 职位素质描述**/
	public String jobQualify;
	/**
	 * Left out of toString, unlike every other top-level field.
	 */
	public String mobileUrl;


	public static class EcompDto {
		/** 企业关联ID */
		public int usereId;
		public String compName;
		/** 图片URL */
		public String compLogo;
		/** 公司规模 **/
		public String compScale;
		/** 公司简介 **/
		public String compDesc;
		/** 所属行业 **/
		public String compIndustry;
		/**
		 * Omits compIndustry, so two companies that differ only in industry print the same.
		 */
		@Override
		public String toString() {
			return "EcompDto [usereId=" + usereId + ", compName=" + compName
					+ ", compLogo=" + compLogo + ", compScale=" + compScale
					+ ", compDesc=" + compDesc + "]";
		}
	}
	public static class HunterDto {
		/** 招聘专员ID **/
		public int userhId;
		public String hunterName;
		@Override
		public String toString() {
			return "HunterDto [userhId=" + userhId + ", hunterName="
					+ hunterName + "]";
		}
	}
	/**
	 * Either may be null; concatenation in toString then prints "null" instead of throwing.
	 */
	public EcompDto ecompDto;
	public HunterDto hunterDto;


	@Override
	public String toString() {
		return "CJobBean [jobId=" + jobId + ", jobKind=" + jobKind
				+ ", isApplied=" + isApplied + ", isFavorite=" + isFavorite
				+ ", jfId=" + jfId + ", jobTitle=" + jobTitle + ", salaryName="
				+ salaryName + ", workArea=" + workArea + ", department="
				+ department + ", refreshTime=" + refreshTime + ", jobDuty="
				+ jobDuty + ", requireEduLevel=" + requireEduLevel
				+ ", requireSex=" + requireSex + ", requireLanguage="
				+ requireLanguage + ", requireMajor=" + requireMajor
				+ ", requireAge=" + requireAge + ", requireWorkYears="
				+ requireWorkYears + ", salaryStructure=" + salaryStructure
				+ ", welfareVacation=" + welfareVacation + ", socialSecurity="
				+ socialSecurity + ", welfareLiving=" + welfareLiving
				+ ", welfareTraffic=" + welfareTraffic + ", jobQualify="
				+ jobQualify + ", ecompDto=" + ecompDto + ", hunterDto="
				+ hunterDto + "]";
	}

}
