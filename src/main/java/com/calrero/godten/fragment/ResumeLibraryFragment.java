/*
 * Shows talent groups as a pull-to-refresh expandable list. A group with resumes and no children,
 * or a child with a non-zero count, opens TalentListActivity with its groupId and title. initData
 * and pull-down both send the group-list request on client 0, and the callback from setClient
 * passes the result to showData. showData refills mDataList and installs a new adapter over that
 * same list, so the list positions in the click listeners index straight into mDataList. initUI
 * must run before any request, since the callbacks use mListView and notnet.
 */
package com.calrero.godten.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrero.godten.R;
import com.calrero.godten.activity.TalentListActivity;
import com.calrero.godten.app.BaseFragment;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.common.GlobalContants;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.modle.TalentGroupPo;
import com.calrero.godten.modle.TalentGroupPos;
import com.calrero.godten.request.result.TalentGroupsResult;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.IntentUtil;
import com.calrero.godten.widget.NetNotView;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.pulltorefresh.library.PullToRefreshBase;
import com.calrero.swift.pulltorefresh.library.PullToRefreshExpandableListView;
import com.calrero.swift.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ResumeLibraryFragment extends BaseFragment implements View.OnClickListener,NetNotView.GetDataListener {
	final Logger log = new Logger(ResumeLibraryFragment.class.getName());
	private PullToRefreshExpandableListView mListView;
	private ExpandableListViewaAdapter listAdapter;
	/**
	 * The single backing list. Each ExpandableListViewaAdapter keeps a reference to it, so
	 * clearing or filling it changes what the adapter reports.
	 */
	private final List<TalentGroupPos> mDataList = new ArrayList<TalentGroupPos>();
	private NetNotView notnet;
	/**
	 * Created with the fragment and used only to delay the pull-down reload.
	 */
	Handler handler = new Handler();
	
	private void setListener() {
		// Only pulling down does anything; the pull-up callback is empty.
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				// Resets the mode to pull-from-start. After 200 ms it logs an analytics event
				// (only when UMENG_RELEASE is set) and requests again.
				mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (GlobalContants.UMENG_RELEASE) {
							MobclickAgent.onEvent(activity, "resumelibrary",activity.getResources().getString(R.string.umeng_resumelibrary_down));
						}
						getFromServer();
					}
				}, 200);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
			}
		});
		mListView.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition, long id) {
				if (mDataList != null) {
						TalentGroupPos group = mDataList.get(groupPosition);
						if (group != null && group.getChildren() != null) {
							TalentGroupPo po = group.getChildren().get(childPosition);
							// A child whose count is 0 opens nothing. Returning true consumes the
							// click in every case.
							if (po.getResCnt() != 0) {
								IntentUtil.openActivityAnim(activity);
								startActivity(new Intent(activity, TalentListActivity.class).putExtra("groupId", po.getGroupId()).putExtra("title", po.getGroupName()));
							}
						}
				}
				return true;
			}
		});
		mListView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,int groupPosition, long id) {
					 TalentGroupPos group = mDataList.get(groupPosition);
					  if (group.getResCnt()>0&&(group.getChildren()==null||group.getChildren().isEmpty())) {
						  startActivity(new Intent(activity, TalentListActivity.class).putExtra("groupId", group.getGroupId()).putExtra("title", group.getGroupName()));
						  return true;
					  } else {
						  return group.getResCnt() == 0;
					  }
			}
		});
		this.mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	/**
	 * Same request as initData but without the loading dialog; used by pull-down.
	 */
	private void getFromServer() {
		HttpRequestAPIUtil.requestTalentGroupListResult(getClient(0), true);
	}

	@Override
	public void initData() {
		godtenDialogShowOrCancle(true);
		HttpRequestAPIUtil.requestTalentGroupListResult(getClient(0), true);
	}

	/**
	 * Non-empty data replaces the list contents. Otherwise the earlier rows stay, the no-data
	 * layout is shown and pull-down is kept enabled.
	 */
	private void showData(TalentGroupsResult result){
		if (result != null && result.getData() != null&& !(result.getData().isEmpty())) {
			mListView.onRefreshComplete();
			List<TalentGroupPos> list = result.getData();
			mDataList.clear();
			mDataList.addAll(list);
			mListView.getRefreshableView().setAdapter(new ExpandableListViewaAdapter(mDataList));
		} else {
			mListView.onRefreshComplete();
			Global.showNoDataLayout(aq, "暂时没有简历库数据", R.drawable.icon_companyorder_noorder);
			mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}

	@Override
	public void onGetData() {
		initData();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void setClient() {
		getClient(0).init(new HttpCallback<TalentGroupsResult>(){
			@Override
			public void onResponse(TalentGroupsResult result, int statuscode,
					HttpClientParam... params) {
				godtenDialogShowOrCancle(false);
				// When the filter consumes the result, the dialog is already hidden and the
				// handler returns before the list is touched.
				if(handlerReqFilter(result))return;
				log.d(""+result);
				notnet.cancel();
				showData(result);
			}
			@Override
			public void onErrorResponse(HttpErrorProxy error,
					HttpClientParam... params) {
				log.d(""+error);
				godtenDialogShowOrCancle(false);
				// With no rows yet, the no-network view is shown and its retry reaches initData
				// through onGetData; with rows, they are kept and only a toast appears.
				if(mDataList.size()==0){
					notnet.show();
					showNoRepeatToast(StringUtils.isBlank(error.getMessage())? "请求异常,请重试！":error.getMessage());
				}else{
					notnet.cancel();
					showNoRepeatToast(StringUtils.isBlank(error.getMessage())? "请求异常,请重试！":error.getMessage());	
				}
				mListView.onRefreshComplete();
			}
		},TalentGroupsResult.class);
	}

	@Override
	public int initResource() {
		return R.layout.fragment_resume_library;
	}

	@Override
	public void initUI() {
		mListView = (PullToRefreshExpandableListView) view.findViewById(R.id.resume_library_list);
		setListener();
		listAdapter = new ExpandableListViewaAdapter(mDataList);
		mListView.getRefreshableView().setGroupIndicator(null);  //顶栏不显示+号箭头
		mListView.getRefreshableView().setAdapter(listAdapter);
		notnet=(NetNotView) view.findViewById(R.id.not_empty);
		notnet.setGetDataListener(this);
	}
	
	
	
	/**
	 * Reads groups and their children directly from the list it was given. Ids are plain
	 * positions, and hasStableIds returns false.
	 */
	class ExpandableListViewaAdapter extends BaseExpandableListAdapter {
		List<TalentGroupPos> listPo;

		/**
		 * These act on the shared list, which here is the fragment's mDataList, so they also
		 * change the fragment's data.
		 */
		public void clear() {
			listPo.clear();
			notifyDataSetChanged();
		}

		public void addAll(List<TalentGroupPos> elem) {
			listPo.addAll(elem);
			notifyDataSetChanged();
		}

		public ExpandableListViewaAdapter(List<TalentGroupPos> listPo) {
			this.listPo = listPo;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// Returns null when the group or its children list is null. getChildrenCount returns 0
			// in the same cases, so child views are never requested for them.
			return (listPo.get(groupPosition) != null&& listPo.get(groupPosition).getChildren() != null) ? listPo.get(groupPosition).getChildren().get(childPosition): null;
		}
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}
		@Override
		public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
			ChildViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.resume_library_item2, null, false);
				holder = new ChildViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.resume_library_name);
				holder.num = (TextView) convertView.findViewById(R.id.resume_resume_item_num);
				convertView.setTag(holder);
			} else {
				holder = (ChildViewHolder) convertView.getTag();
			}
			TalentGroupPo po = listPo.get(groupPosition).getChildren().get(childPosition);
			holder.name.setText(po.getGroupName());
			// The count is shown in parentheses, for example resCnt 12 shows "(12)".
			holder.num.setText("("+po.getResCnt()+")");
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return (listPo.get(groupPosition) != null && listPo.get(groupPosition).getChildren() != null) ? listPo.get(groupPosition).getChildren().size(): 0;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return listPo.get(groupPosition);
		}
		@Override
		public int getGroupCount() {
			return listPo.size();
		}
		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
			// Group rows reuse ChildViewHolder and also fill img; child rows leave img null.
			ChildViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.resume_library_item, null, false);
				holder = new ChildViewHolder();
				holder.img=(ImageView) convertView.findViewById(R.id.resume_library_img);
				holder.name = (TextView) convertView.findViewById(R.id.resume_library_name);
				holder.num = (TextView) convertView.findViewById(R.id.resume_resume_item_num);
				convertView.setTag(holder);
			} else {
				holder = (ChildViewHolder) convertView.getTag();
			}
			TalentGroupPos po = listPo.get(groupPosition);
			// An expanded group with groupId 0 keeps the collapsed icon; other expanded groups
			// show the expanded icon.
			if(isExpanded){
				if(po.getGroupId() == 0){
					holder.img.setImageResource(R.drawable.unexp);
				}else{
					holder.img.setImageResource(R.drawable.exp);
				}
			} else {
				holder.img.setImageResource(R.drawable.unexp);
			}
			holder.name.setText(po.getGroupName());
			holder.num.setText("("+po.getResCnt()+")");
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		class ChildViewHolder {
			public TextView name;
			public TextView num;
			public  ImageView img;
		}
	}
}
