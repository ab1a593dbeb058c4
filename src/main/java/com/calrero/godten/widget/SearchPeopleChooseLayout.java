/*
 * Drives a search filter bar with three choice tabs (indexes 0–2) and a "more" button (index 3),
 * each opening a two-level list: groups on the left, codes of the chosen group on the right.
 * onClick switches the panels with setViewVisibilityState and then fills the lists.
 * mCurrentChooseIndex records which panel is open, and clicking the same tab again closes it.
 * Left/right positions saved per index in indexLeftAndRightArray restore the selection when a
 * panel is reopened. A right-row click saves the position, sends a keyword to SearchChooseListener
 * and calls loadServer. showChooseData must run before any tab is clicked, since loading reads the
 * data it stores.
 */
package com.calrero.godten.widget;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.calrero.godten.R;
import com.calrero.godten.adapter.FindResumeRightAdapter;
import com.calrero.godten.modle.CodePo;
import com.calrero.godten.modle.CodesPo;
import com.calrero.godten.modle.FindresumeChooserPo;
import com.calrero.swift.adapter.BaseAdapterHelper;
import com.calrero.swift.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchPeopleChooseLayout implements View.OnClickListener {
	private final Activity mActivity;
	private final View mChooseLayout;
	private final View mSearchBackgroundLayout;
	/**
	 * Array slot i is the tab for chooser index i; index 3 has no tab, which is why the label and
	 * state methods skip it.
	 */
	private final ChooseShapeView[] mChooseViews = new ChooseShapeView[3];
	private final ImageView mChooseMore;
	private final View mChooseListLayout;
	private final View mChooseListMoreLayout;

	private final ListView mLeftListView;
	private final ListView mRightListView;

	private final ListView leftMoreListView;
	private final ListView rightMoreListView;
	/**
	 * -1 means no panel is open, 0–2 a tab panel, 3 the more panel; the item-click handlers read
	 * it to pick the keyword to change, so it is reset to -1 only after they finish using it.
	 */
	private int mCurrentChooseIndex = -1;

	/**
	 * Both adapters are rebuilt each time a panel opens and are shared by the normal and more
	 * lists, so the click handlers always act on the panel opened last.
	 */
	private QuickAdapter<CodesPo> leftAdapter;
	private FindResumeRightAdapter rightAdapter;
	private FindresumeChooserPo mFindresumeChooserPo;

	/**
	 * startLeftPosition is the highlighted left row, read by the left adapter's convert;
	 * startRightPosition is the selected right row, or -1 for none.
	 */
	private int startLeftPosition;
	private int startRightPosition;

	/**
	 * Keyed by chooser index 0–3; an index with no entry opens on the first group with nothing
	 * selected.
	 */
	private final SparseArray<FindresumeChooserPo.PositionValue> indexLeftAndRightArray = new SparseArray<FindresumeChooserPo.PositionValue>();
	

	private SearchChooseListener mListener;

	public SearchPeopleChooseLayout(View parentView, Activity activity) {
		mActivity = activity;
		mChooseLayout = parentView.findViewById(R.id.search_people_choose);
		mChooseViews[0] = (ChooseShapeView) parentView.findViewById(R.id.search_people_choose_t1);
		mChooseViews[1] = (ChooseShapeView) parentView.findViewById(R.id.search_people_choose_t2);
		mChooseViews[2] = (ChooseShapeView) parentView.findViewById(R.id.search_people_choose_t3);
		mChooseViews[0].setText("地点").setOnClickListener(this);
		mChooseViews[1].setText("所属行业").setOnClickListener(this);
		mChooseViews[2].setText("职能").setOnClickListener(this);
		mChooseMore = (ImageView) parentView.findViewById(R.id.search_people_choose_more);
		mChooseMore.setOnClickListener(this);
		mChooseListLayout = parentView.findViewById(R.id.search_people_chooselist);
		mSearchBackgroundLayout = parentView.findViewById(R.id.search_people_background_layout);
		mChooseListMoreLayout = parentView.findViewById(R.id.search_people_chooselist_more);
		mLeftListView = (ListView) parentView.findViewById(R.id.search_people_left_list);
		mRightListView = (ListView) parentView.findViewById(R.id.search_people_right_list);

		leftMoreListView = (ListView) parentView.findViewById(R.id.search_people_left_list_more);
		rightMoreListView = (ListView) parentView.findViewById(R.id.search_people_right_list_more);
	}

	@Override
	public void onClick(View v) {
		// Visibility is set before loading, so a second click on an open tab briefly shows the
		// list layout before loadChooseListData switches back to the main layout.
		switch (v.getId()) {
		case R.id.search_people_choose_t1:
			setViewVisibilityState(VALUE_CHOOSE_LISTLAYOUT);
			loadChooseListData(0);
			break;
		case R.id.search_people_choose_t2:
			setViewVisibilityState(VALUE_CHOOSE_LISTLAYOUT);
			loadChooseListData(1);
			break;
		case R.id.search_people_choose_t3:
			setViewVisibilityState(VALUE_CHOOSE_LISTLAYOUT);
			loadChooseListData(2);
			break;
		case R.id.search_people_choose_more:
			setViewVisibilityState(VALUE_CHOOSE_MORE_LISTLAYOUT);
			loadChooseMoreListData(3);
			break;
		default:
			break;
		}
	}

	/**
	 * Wires only the main left and right lists; the more lists get their listeners in
	 * loadChooseMoreListData.
	 */
	public void showChooseData(FindresumeChooserPo findresumeChooserPo) {
		this.mFindresumeChooserPo = findresumeChooserPo;
		mCurrentChooseIndex = -1;
		mLeftListView.setOnItemClickListener(leftItemClickListener);
		mRightListView.setOnItemClickListener(rightItemClickListener);
	}

	/**
	 * 更新弹出窗中的各个选项的名称为已经选择的项的名称
	 * 
	 * @param index
	 * @param name
	 */
	private void showChooserData(int index, String name) {
		// Only tabs 0–2 have a view; every tab is then shown unselected.
		if (index < 3) {
			if (name.equals(FindresumeChooserPo.getLabelNames(index))) {
				mChooseViews[index].setText(name);
			} else {
				mChooseViews[index].setText(name);
			}
			for (int i = 0; i < mChooseViews.length; i++) {
				mChooseViews[i].setState(false, i);
			}
		}
	}

	private void showChooserData(int index, String name, boolean isSelect) {
		if (index < 3) {
			if (name.equals(FindresumeChooserPo.getLabelNames(index))) {
				mChooseViews[index].setText(name);
			} else {
				mChooseViews[index].setText(name);
			}
			for (int i = 0; i < mChooseViews.length; i++) {
				mChooseViews[i].setState(false, i);
			}
			// After clearing all tabs, only the given tab takes isSelect.
			mChooseViews[index].setState(isSelect, index);
		}
	}

	/**
	 * 加载选项下面的选项列表
	 * 
	 * @param index
	 */
	private void loadChooseListData(int index) {
		// The clicked tab is highlighted only if it was not already open, because a second click
		// closes it.
		for (int i = 0; i < mChooseViews.length; i++) {
			if (index == i && mCurrentChooseIndex != index) {
				mChooseViews[i].setState(true, i);
			} else {
				mChooseViews[i].setState(false, i);
			}
		}
		if (mCurrentChooseIndex == index) {
			setViewVisibilityState(VALUE_MAIN_LAYOUT);
			mCurrentChooseIndex = -1;
		} else {
			mCurrentChooseIndex = index;
			// Defaults when nothing is saved: first group shown, no right row selected.
			int left = 0;
			int right = -1;
			FindresumeChooserPo.PositionValue position = getPositionValue(index);
			if (position != null) {
				left = position.left;
				right = position.right;
			}
			startLeftPosition = left;
			startRightPosition = right;
			leftAdapter = initLeftAdapter();
			final List<CodesPo> mCurrentFirstList = mFindresumeChooserPo.getList(index);
			leftAdapter.addAll(mCurrentFirstList);
			mLeftListView.setAdapter(leftAdapter);
			// Scrolls the left list to the saved group so the restored highlight is visible.
			mLeftListView.setSelection(startLeftPosition);
			leftAdapter.notifyDataSetChanged();

			// The right list starts with the codes of the group at startLeftPosition, so the group
			// list needs at least startLeftPosition + 1 entries or get throws.
			rightAdapter = new FindResumeRightAdapter(mActivity, mCurrentFirstList.get(startLeftPosition).getValues(),startRightPosition);
			mRightListView.setAdapter(rightAdapter);
			rightAdapter.setSelect(startRightPosition);
		}
	}

	/**
	 * 更多选项下面的listview的数据加载方法
	 * 
	 * @param index
	 */
	public void loadChooseMoreListData(int index) {
		// The more panel leaves every tab unselected, then toggles like a tab using index 3.
		for (int i = 0; i < mChooseViews.length; i++) {
			mChooseViews[i].setState(false, i);
		}
		if (mCurrentChooseIndex == index) {
			setViewVisibilityState(VALUE_MAIN_LAYOUT);
			mCurrentChooseIndex = -1;
		} else {
			// Attached here because showChooseData wires only the main lists; both share the same
			// handlers and adapters.
			leftMoreListView.setOnItemClickListener(leftItemClickListener);
			rightMoreListView.setOnItemClickListener(rightItemClickListener);
			mCurrentChooseIndex = index;
			int left = 0;
			int right = -1;
			FindresumeChooserPo.PositionValue position = getPositionValue(index);
			if (position != null) {
				left = position.left;
				right = position.right;
			}
			startLeftPosition = left;
			startRightPosition = right;
			leftAdapter = initLeftAdapter();
			final List<CodesPo> mCurrentFirstList = mFindresumeChooserPo.getList(index);
			leftAdapter.addAll(mCurrentFirstList);
			leftMoreListView.setAdapter(leftAdapter);
			leftMoreListView.setSelection(startLeftPosition);
			leftAdapter.notifyDataSetChanged();

			rightAdapter = new FindResumeRightAdapter(mActivity, mCurrentFirstList.get(startLeftPosition).getValues(),startRightPosition);
			rightMoreListView.setAdapter(rightAdapter);
			rightAdapter.setSelect(startRightPosition);
		}
	}

	/**
	 * Values for setViewVisibilityState; any other value falls to the default branch, which hides
	 * the whole bar.
	 */
	public static final int VALUE_MAIN_LAYOUT = 3;

	public static final int VALUE_CHOOSE_LISTLAYOUT = 4;

	public static final int VALUE_CHOOSE_MORE_LISTLAYOUT = 5;

	/**
	 * 更多选项的弹出清单 之后需要更改按钮显示状态
	 * 
	 * @param visibilityState
	 */
	public void setViewVisibilityState(int visibilityState) {
		switch (visibilityState) {
		// Main layout: bar and more button visible, both list panels and the dimming background
		// hidden.
		case VALUE_MAIN_LAYOUT:
			mChooseLayout.setVisibility(View.VISIBLE);
			mChooseMore.setVisibility(View.VISIBLE);
			mChooseListLayout.setVisibility(View.INVISIBLE);
			mChooseListMoreLayout.setVisibility(View.INVISIBLE);
			mChooseMore.setImageResource(R.drawable.choose_more);
			mSearchBackgroundLayout.setVisibility(View.GONE);
			break;
		case VALUE_CHOOSE_LISTLAYOUT:
			mChooseListLayout.setVisibility(View.VISIBLE);
			mChooseListMoreLayout.setVisibility(View.GONE);
			mChooseMore.setImageResource(R.drawable.choose_more);
			mSearchBackgroundLayout.setVisibility(View.VISIBLE);
			break;
		// The more panel swaps the more button to its pressed image; the other states restore the
		// normal one.
		case VALUE_CHOOSE_MORE_LISTLAYOUT:
			mChooseListLayout.setVisibility(View.GONE);
			mChooseListMoreLayout.setVisibility(View.VISIBLE);
			mChooseMore.setImageResource(R.drawable.choose_more_press);
			mSearchBackgroundLayout.setVisibility(View.VISIBLE);
			break;
		default:
			mChooseLayout.setVisibility(View.GONE);
			mChooseMore.setVisibility(View.GONE);
			mChooseListLayout.setVisibility(View.INVISIBLE);
			mChooseListMoreLayout.setVisibility(View.INVISIBLE);
			mSearchBackgroundLayout.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * 获取选择项的左右位置
	 * 
	 * @param index
	 */
	private FindresumeChooserPo.PositionValue getPositionValue(int index) {
		return indexLeftAndRightArray.get(index);
	}

	/**
	 * Tabs 0–2 get a fresh entry each time. Index 3 reuses the existing object, updates left and
	 * right, and also passes them to setArrayValue, whose values getArrayValue(position) reads
	 * back in leftItemClick.
	 */
	public void setDoublePositon(int index, int left, int right) {
		if (index != 3) {
			indexLeftAndRightArray.put(index, new FindresumeChooserPo.PositionValue(right, left));
		} else {
			FindresumeChooserPo.PositionValue positionValue = indexLeftAndRightArray.get(index);
			if (positionValue != null) {
				positionValue.left = left;
				positionValue.right = right;
			} else {
				positionValue = new FindresumeChooserPo.PositionValue(right, left);
			}
			positionValue.setArrayValue(left, right);
			indexLeftAndRightArray.put(index, positionValue);
		}
	}

	/**
	 * 取得左边列表的适配器
	 */
	private QuickAdapter<CodesPo> initLeftAdapter() {
		// convert gives the row equal to startLeftPosition the grey background and all others
		// white; leftItemClick calls notifyDataSetChanged after changing startLeftPosition so the
		// highlight moves.
		leftAdapter = new QuickAdapter<CodesPo>(mActivity, R.layout.leftlist_search, null) {
			@Override
			protected void convert(BaseAdapterHelper helper, CodesPo item) {
				helper.setText(R.id.left_tv, item.getName());
				int position = helper.getPosition();
				if (startLeftPosition == position) {
					helper.getView(R.id.left_layout).setBackgroundColor(context.getResources().getColor(R.color.f2f2f2));
				} else {
					helper.getView(R.id.left_layout).setBackgroundColor(context.getResources().getColor(R.color.white));
				}
			}
		};
		return leftAdapter;
	}

	/**
	 * Clears the open index and every tab highlight without changing visibility.
	 */
	public void iniChooseViews() {
		this.mCurrentChooseIndex = -1;
		for (int i = 0; i < mChooseViews.length; i++) {
			mChooseViews[i].setState(false, i);
		}
	}

	/**
	 * updateKeyWord and removeKeyWord change search parameters; loadServer is called after each
	 * change to run the search again.
	 */
	public interface SearchChooseListener {
		void loadServer();

		void removeKeyWord(String key);

		void updateKeyWord(String key, String value);
	}

	public void setChooseListener(SearchChooseListener listener) {
		mListener = listener;
	}

	AdapterView.OnItemClickListener leftItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// On tabs 0–2, left row 0 means "all" and clears the filter at once; in the more panel
			// row 0 is an ordinary group.
			if (position == 0) {
				if (mCurrentChooseIndex != 3) {
					leftItemUnlimitedClick();
					return;
				}
			}
			leftItemClick(position);
		}

		/**
		 * 如果是全部的话
		 */
		private void leftItemUnlimitedClick() {
			setViewVisibilityState(VALUE_MAIN_LAYOUT);
			// Saving left 0 and right -1 makes a later reopen show the first group with nothing
			// selected.
			setDoublePositon(mCurrentChooseIndex, 0, -1);
			showChooserData(mCurrentChooseIndex, FindresumeChooserPo.getLabelNames(mCurrentChooseIndex));
			if (mListener != null) {
				// An empty value clears that tab's keyword before the search reloads.
				mListener.updateKeyWord(FindresumeChooserPo.getKeyName(mCurrentChooseIndex), "");
				mListener.loadServer();
			}
			mCurrentChooseIndex = -1;
		}

		/**
		 * 左边点击
		 * 
		 * @param position
		 */
		private void leftItemClick(int position) {
			// Clicking the group already shown does nothing.
			if (startLeftPosition != position) {
				FindresumeChooserPo.PositionValue pv = getPositionValue(mCurrentChooseIndex);
				int tempLeft = -1;
				int tempRight = -1;
				if (pv != null) {
					// The more panel restores the right choice stored for the clicked group. Tabs
					// restore only when the clicked group is the saved left: with saved left 2 and
					// right 4, returning to group 2 reselects row 4, while group 3 starts at -1.
					if (mCurrentChooseIndex == 3) {// 更多选择状态
						tempLeft = position;
						tempRight = pv.getArrayValue(position);
					} else {
						tempLeft = pv.left;
						tempRight = pv.right;
					}
				}
				List<CodePo> rightListData = new ArrayList<CodePo>();
				rightListData.addAll(leftAdapter.getItem(position).getValues());
				rightAdapter.setList(rightListData);
				if (tempLeft == position) {
					rightAdapter.setSelect(tempRight);
					startRightPosition = tempRight;
				} else {
					startRightPosition = -1;
					rightAdapter.setSelect(-1);
				}
				startLeftPosition = position;
				leftAdapter.notifyDataSetChanged();
				rightAdapter.notifyDataSetChanged();
			}
		}
	};
	AdapterView.OnItemClickListener rightItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			final CodePo cp = (CodePo) rightAdapter.getItem(position);
			// Clicking the selected right row again deselects it through rightRepeatItemClick
			// instead of applying it.
			if (startRightPosition == position) {
				rightRepeatItemClick();
				return;
			}
			startRightPosition = position;
			rightAdapter.setSelect(position);
			// The position is saved and the panel closed before the keyword is sent, and
			// mCurrentChooseIndex is still valid for addKeyCodes and the label.
			setDoublePositon(mCurrentChooseIndex, startLeftPosition, position);
			setViewVisibilityState(VALUE_MAIN_LAYOUT);
			addKeyCodes(position, cp);
			// Right row 0 labels the tab with the group name rather than the row name, matching
			// addKeyCodes, which sends the group code for row 0.
			if (position == 0) {
				showChooserData(mCurrentChooseIndex, leftAdapter.getItem(startLeftPosition).getName());
			} else {
				showChooserData(mCurrentChooseIndex, cp.getName());
			}
			mCurrentChooseIndex = -1;
			if (mListener != null) {
				mListener.loadServer();
			}
		}

		/**
		 * 右边点击的重复状态为恢复到顶层界面的数据状态
		 */
		private void rightRepeatItemClick() {
			// Keeps the saved left group but forgets the right choice.
			startRightPosition = -1;
			rightAdapter.setSelect(-1);
			setDoublePositon(mCurrentChooseIndex, startLeftPosition, -1);
			// In the more panel the keyword name comes from the left group; on tabs 0–2 it comes
			// from the tab index.
			if (mCurrentChooseIndex == 3 && mListener != null) {
				mListener.removeKeyWord(FindresumeChooserPo.getFirstMoreNames(startLeftPosition));
			} else if (mListener != null) {
				mListener.removeKeyWord(FindresumeChooserPo.getKeyName(mCurrentChooseIndex));
			}
			// Restores the tab's default label and shows it unselected.
			showChooserData(mCurrentChooseIndex, FindresumeChooserPo.getLabelNames(mCurrentChooseIndex), false);
			if (mListener != null) {
				mListener.loadServer();
			}
		}

		/**
		 * 添加新的搜索条件
		 * 
		 * @param rightPosition
		 * @param cp
		 */
		private void addKeyCodes(int rightPosition,final CodePo cp) {
			if(mListener!=null){
				// In the more panel the left group names the keyword and the right row's code is
				// its value.
				if(mCurrentChooseIndex==3){
					mListener.updateKeyWord(FindresumeChooserPo.getFirstMoreNames(startLeftPosition), cp.getCode());
				}else{
					// Right row 0 sends the left group's code.
					if(rightPosition==0){
						mListener.updateKeyWord(FindresumeChooserPo.getKeyName(mCurrentChooseIndex), leftAdapter.getItem(startLeftPosition).getCode());
					}else{
						mListener.updateKeyWord(FindresumeChooserPo.getKeyName(mCurrentChooseIndex), cp.getCode());
					}
				}
			}
		}
	};

}
