/*
 * Holds filter options: three two-level lists (place, industry, job function) and four flat lists
 * (education, work years, sex, age). Static tables map a filter index to its request key or label.
 * getList(0..2) returns a two-level list, and each getter puts a "不限" entry first if it is
 * missing. getList(3) returns a lazily built list that wraps the four flat lists as groups.
 * PositionValue records a left and right position plus a sparse int map.
 */
package com.calrero.godten.modle;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.calrero.godten.request.result.BaseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindresumeChooserPo  extends BaseResult{

	private static final long serialVersionUID = 2296028173290372323L;
	/**
	 * Indexes 0 to 2 match getList cases 0 to 2; for example, index 1 gives "industryCode" for the
	 * industry list.
	 */
	private static final Map<Integer, String> nameValues = new HashMap<Integer, String>();
	private static final Map<Integer, String> labelNames = new HashMap<Integer, String>();//显示在抽屉中的名字；
	/**
	 * Indexes 0 to 3 follow the order in which getMore adds its groups, so getFirstMoreNames(2)
	 * gives "sex" for the group at position 2.
	 */
	private static final Map<Integer, String> firstMoreNames = new HashMap<Integer, String>();//用于网络请求条件的筛选.取得键时候，先获取firstMoreNames，之后获取values
	static {
		nameValues.put(0, "dqCode");
		nameValues.put(1, "industryCode");
		nameValues.put(2, "jobTitles");
		labelNames.put(0, "地点");
		labelNames.put(1, "所属行业");
		labelNames.put(2, "职能");
		firstMoreNames.put(0, "eduLevel");//学历
		firstMoreNames.put(1, "workyear");//工龄
		firstMoreNames.put(2, "sex");//性别
		firstMoreNames.put(3, "age");//年龄
	}
	
	/**
	 * Removes all four extra-filter keys from the given map and leaves any place, industry or
	 * job-function keys alone; a key that is absent is simply skipped.
	 */
	public static void  removeAllMorekey(Map<String, String> map){
		map.remove(firstMoreNames.get(0));
		map.remove(firstMoreNames.get(1));
		map.remove(firstMoreNames.get(2));
		map.remove(firstMoreNames.get(3));
	}
	
	/**
	 * Returns null for any index outside 0 to 2.
	 */
	public static String getKeyName(int index) {
		return nameValues.get(index);
	}

	public static String getLabelNames(int index) {
		return labelNames.get(index);
	}
	public static String getFirstMoreNames(int index) {
		return firstMoreNames.get(index);
	}
	/**
	 * 左侧菜单按钮一：地点
	 */
	private List<CodesPo> dqChooser;
	/**
	 * 左侧按钮 ：行业
	 */
	private List<CodesPo> industryChooser;
	/**
	 * 左侧按钮：职能
	 */
	private List<CodesPo> jobTitlesChooser;
	/**
	 * 学历
	 */
	private List<CodePo> eduLevelChooser;
	/**
	 * 工作年限
	 */
	private List<CodePo> workYearChooser;
	/**
	 * 性别
	 */
	private List<CodePo> sexChooser;
	/**
	 * 年龄
	 */
	private List<CodePo> ageChooser;
	/**
	 * 更多抽屉
	 */
	private List<CodesPo> moreChooser;

	
	// 首项不是“不限”时插入一个“不限”选项
	public List<CodesPo> getDqChooser() {
		// Needs a non-null, non-empty list whose first entry has a non-null name, because get(0)
		// and equals run before any check.
		CodesPo codesPo = dqChooser.get(0);
		if (!codesPo.getName().equals("不限")) {
			CodesPo cps = new CodesPo();
			cps.setName("不限");
			cps.setCode("");
			List<CodePo> listEmpty = new ArrayList<CodePo>();
			cps.setValues(listEmpty);
			// Inserts into the stored list itself, so this happens only once; later calls find
			// "不限" at index 0 and change nothing. The list must be modifiable.
			dqChooser.add(0, cps);

		}
		return dqChooser;
	}

	public void setDqChooser(List<CodesPo> dqChooser) {
		this.dqChooser = dqChooser;
	}

	public List<CodesPo> getIndustryChooser() {
		// Same rule as getDqChooser: the list must be non-empty, and "不限" is added at index 0 only
		// once.
		CodesPo codesPo = industryChooser.get(0);
		if (!codesPo.getName().equals("不限")) {
			CodesPo cps = new CodesPo();
			cps.setName("不限");
			cps.setCode("");
			List<CodePo> listEmpty = new ArrayList<CodePo>();
			cps.setValues(listEmpty);
			industryChooser.add(0, cps);
		}
		return industryChooser;
	}

	public void setIndustryChooser(List<CodesPo> industryChooser) {
		this.industryChooser = industryChooser;
	}

	public List<CodesPo> getJobTitlesChooser() {
		// Same rule as getDqChooser, applied to the job-function list.
		CodesPo codesPo = jobTitlesChooser.get(0);
		if (!codesPo.getName().equals("不限")) {
			CodesPo cps = new CodesPo();
			cps.setName("不限");
			cps.setCode("");
			List<CodePo> listEmpty = new ArrayList<CodePo>();
			cps.setValues(listEmpty);
			jobTitlesChooser.add(0, cps);
		}
		return jobTitlesChooser;
	}

	public void setJobTitlesChooser(List<CodesPo> jobTitlesChooser) {
		this.jobTitlesChooser = jobTitlesChooser;
	}

	public List<CodePo> getEduLevelChooser() {
		return eduLevelChooser;
	}

	public void setEduLevelChooser(List<CodePo> eduLevelChooser) {
		this.eduLevelChooser = eduLevelChooser;
	}

	public List<CodePo> getWorkYearChooser() {
		return workYearChooser;
	}

	public void setWorkYearChooser(List<CodePo> workYearChooser) {
		this.workYearChooser = workYearChooser;
	}

	public List<CodePo> getSexChooser() {
		return sexChooser;
	}

	public void setSexChooser(List<CodePo> sexChooser) {
		this.sexChooser = sexChooser;
	}

	public List<CodePo> getAgeChooser() {
		return ageChooser;
	}

	public void setAgeChooser(List<CodePo> ageChooser) {
		this.ageChooser = ageChooser;
	}

	/**
	 * Index 3 gives the lazily built extra-filter list; any index outside 0 to 3 returns null.
	 */
	public List<CodesPo> getList(int index) {
		switch (index) {
		case 0:
			return getDqChooser();
		case 1:
			return getIndustryChooser();
		case 2:
			return getJobTitlesChooser();
		case 3:
			return getMore();
		}
		return null;
	}
	public List<CodesPo> getMore() {
		// Built on the first call and cached in moreChooser. Setting a flat list after that does
		// not rebuild the groups, because this check passes only once.
		if (moreChooser == null) {
			CodesPo cp = new CodesPo();
			cp.setName("学历");
			cp.setValues(eduLevelChooser);
			CodesPo cp2 = new CodesPo();
			cp2.setName("工作年限");
			cp2.setValues(workYearChooser);
			CodesPo cp3 = new CodesPo();
			cp3.setName("性别");
			cp3.setValues(sexChooser);
			
			CodesPo cp4 = new CodesPo();
			cp4.setName("年龄");
			cp4.setValues(ageChooser);
			moreChooser = new ArrayList<CodesPo>();
			moreChooser.add(cp);
			moreChooser.add(cp2);
			moreChooser.add(cp3);
			moreChooser.add(cp4);
		}
		return moreChooser;
	}
	private final SparseArray<PositionValue> array = new SparseArray<FindresumeChooserPo.PositionValue>();
	// 定义个子类存第一层或者第二层
	public static class PositionValue {
		/**
		 * Both are set by the constructor, which takes right first: new PositionValue(2, 5) gives
		 * right 2 and left 5.
		 */
		public int right;
		public int left;
		public PositionValue (int r,int l){
			right=r;
			left=l;
		}
		/**
		 * Maps int keys to int values; getArrayValue returns -1 for any key that was never stored.
		 */
		public SparseIntArray array = new SparseIntArray();
		public void setArrayValue(int key, int value) {
			this.array.put(key, value);
		}

		public int getArrayValue(int key) {
			// Because -1 is the default for a missing key, a stored value of -1 cannot be told
			// apart from an absent one.
			return this.array.get(key, -1);
		}
	}

}
