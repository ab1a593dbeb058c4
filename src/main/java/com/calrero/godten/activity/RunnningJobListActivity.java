/*
 * Lists jobs the user can recommend, as pages with pull-down refresh and pull-up or scroll-driven
 * loading of more pages. Tapping a job opens SendJobRecommendActivity. Client 0 loads page 0 and
 * replaces the rows, and client 1 loads the next page and appends to them, with curPage,
 * isLoadMore and mDataList shared between the two. The page request sends only the page number.
 * The usercId, name and source read from the intent are only forwarded to the next screen. The
 * screen registers for events at the end of initUI, unregisters in onDestroy, and closes itself on
 * a MessageEvent or JumpResumeDetailEvent.
 */
package com.calrero.godten.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.event.JumpResumeDetailEvent;
import com.calrero.godten.event.MessageEvent;
import com.calrero.godten.modle.RunnningJobPo;
import com.calrero.godten.request.result.RunnningJobListResult;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.IntentUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.godten.widget.NetNotView;
import com.calrero.swift.adapter.BaseAdapterHelper;
import com.calrero.swift.adapter.QuickAdapter;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.pulltorefresh.library.PullToRefreshBase;
import com.calrero.swift.pulltorefresh.library.PullToRefreshBase.Mode;
import com.calrero.swift.pulltorefresh.library.PullToRefreshListView;
import com.calrero.swift.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RunnningJobListActivity extends BaseActivity implements NetNotView.GetDataListener, View.OnClickListener {
    private PullToRefreshListView mListView;
    private QuickAdapter<RunnningJobPo> listAdapter;
    NetNotView nonet;
    private int usercId;
    private int curPage = 0;
    /**
     * Guards the scroll trigger so only one next-page load runs at a time. Replies clear it, and
     * an empty next page sets it again, which stops scroll loads.
     */
    private boolean isLoadMore = false;
    /**
     * Holds the same rows as the adapter. Its size gates pull-up and picks the error view after a
     * failed load.
     */
    private final List<RunnningJobPo> mDataList = new ArrayList<RunnningJobPo>();
    Handler handler = new Handler();
    private String name;
    private String source;
    private String resIdEncode;

    @Override
    protected void onResume() {
        super.onResume();
        Global.setActionBarLayout(this, this.getSupportActionBar(), "推荐职位", true, false, false, "");
    }

    private QuickAdapter<RunnningJobPo> initListAdapter() {
        listAdapter = new QuickAdapter<RunnningJobPo>(this, R.layout.runningjob_item, null) {
            @Override
            protected void convert(BaseAdapterHelper helper, RunnningJobPo item) {

                helper.setText(R.id.canrecommendorder_item_ejobtitle, item.getJobTitle());
                // Subtitle joins area and company, e.g. an area "A" and company "B" show as "A |
                // B".
                helper.setText(R.id.canrecommendorder_item_subTitle, item.getJobDqName() + " | " + item.getJobCompany());
                helper.setText(R.id.canrecommendorder_item_money, item.getJobSalary());

            }
        };
        return listAdapter;
    }

    private void setListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restores both directions after an empty page left only
                // pull-from-start.
                mListView.setMode(Mode.BOTH);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getFromServer(true);
                    }
                }, 200);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // No next-page request is made while the list is empty, so page 1 is never
                        // requested before page 0; the pull just ends.
                        if (mDataList.size() != 0) {
                            getFromServer(false);
                        } else {
                            mListView.onRefreshComplete();
                        }

                    }
                }, 200);

            }


        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Starts a pull-up load when the last visible row is within 6 rows of the end. For
                // example, 20 rows with rows 8–13 visible gives 14 >= 14. isLoadMore blocks
                // repeats until the reply clears it.
                if ((firstVisibleItem + visibleItemCount) >= totalItemCount - 6 && !isLoadMore) {
                    // Needs at least 10 rows before a scroll can start a load. With 9 rows the
                    // list waits for a manual pull.
                    if ((null != mDataList) && mDataList.size() >= 10) {
                        // Pull-from-end mode makes the refresh started below run as a pull-up,
                        // which calls getFromServer(false).
                        mListView.setMode(Mode.PULL_FROM_END);
                        isLoadMore = true;
                        mListView.setRefreshing(false);
                    }
                }
            }
        });

        mListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position counts list header views. For example, with one header,
                // position 1 maps to adapter item 0.
                int headcount = mListView.getRefreshableView().getHeaderViewsCount();
                RunnningJobPo po = listAdapter.getItem(position - headcount);
                IntentUtil.openActivityAnim(RunnningJobListActivity.this);
                Intent it = new Intent(RunnningJobListActivity.this, SendJobRecommendActivity.class);
                // The job fields come from the tapped row. usercId, name and source are passed on
                // unchanged from this screen's intent.
                it.putExtra("usercId", usercId);
                it.putExtra("hjobId", po.getJobId());
                it.putExtra("ecompName", po.getJobCompany());
                it.putExtra("source", source);
                it.putExtra("jobdqname", po.getJobDqName());
                it.putExtra("salary", po.getJobSalary());
                it.putExtra("jobtitle", po.getJobTitle());
                it.putExtra("name", name);
                startActivity(it);
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onGetData() {
        initData();
    }

    @Override
    public void initData() {
        godtenDialogShowOrCancle(true);
        // The first load and the retry send curPage through client 0, so the reply replaces all
        // rows.
        HttpRequestAPIUtil.requestRunningJobListResult(getClient(0), curPage, true);
    }

    /**
     * Rows sit one level deeper here, under getData().getList(), and each of those levels is
     * null-checked.
     */
    private void showData(RunnningJobListResult result) {
        // A missing data object, a missing list or an empty list all drop the old rows, show the
        // no-data layout and leave only pull-down enabled.
        if ((null == result) || (null == result.getData()) || (null == result.getData().getList()) || result.getData().getList().isEmpty()) {
            Global.showNoDataLayout(aq, "暂时没有可推荐职位", R.drawable.icon_companyorder_noorder);
            mListView.onRefreshComplete();
            mDataList.clear();
            listAdapter.clear();
            mListView.setMode(Mode.PULL_FROM_START);
            return;
        }
        mListView.onRefreshComplete();
        List<RunnningJobPo> list = result.getData().getList();
        mDataList.clear();
        mDataList.addAll(list);
        listAdapter.clear();
        listAdapter.addAll(mDataList);

    }

    private void showDataMore(RunnningJobListResult result) {
        isLoadMore = false;
        // Any missing level or an empty list counts as the end of the pages.
        if ((null == result) || (null == result.getData()) || (null == result.getData().getList()) || result.getData().getList().isEmpty()) {
            // Leaving the flag true keeps scrolling from retrying past the last page. Only
            // pull-down stays enabled.
            isLoadMore = true;
            mListView.onRefreshComplete();
            mListView.setMode(Mode.PULL_FROM_START);
            return;
        }

        mDataList.addAll(result.getData().getList());
        listAdapter.addAll(result.getData().getList());
        mListView.onRefreshComplete();
        mListView.setMode(Mode.BOTH);


    }

    /**
     * Any MessageEvent delivered while the screen is registered closes it.
     */
    public void onEventMainThread(MessageEvent messageEvent) {
        finish();
    }

    /**
     * A JumpResumeDetailEvent also closes this screen.
     */
    public void onEventMainThread(JumpResumeDetailEvent event) {

        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of initUI, so events stop reaching this screen
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    private void getFromServer(boolean isRefresh) {
        if (isRefresh) {
            // Refresh restarts at page 0 on client 0, so its reply replaces the rows rather than
            // adding to them.
            curPage = 0;
            HttpRequestAPIUtil.requestRunningJobListResult(getClient(0), curPage, true);
        } else {
            // Pre-increment: after page 0 this asks for page 1. A failure decrements curPage so
            // the next pull asks again.
            HttpRequestAPIUtil.requestRunningJobListResult(getClient(1), ++curPage, true);
        }
    }

    @Override
    public void setClient() {
        getClient(0).init(new HttpCallback<RunnningJobListResult>() {


            @Override
            public void onResponse(RunnningJobListResult result, int statuscode, HttpClientParam... params) {
                // Handles the reply only when handlerReqFilter returns false. It dismisses the
                // dialog and hides the no-network view before showing rows.
                if (!handlerReqFilter(result)) {
                    godtenDialogShowOrCancle(false);
                    nonet.cancel();
                    showData(result);
                }
            }

            @Override
            public void onErrorResponse(HttpErrorProxy error, HttpClientParam... params) {
                godtenDialogShowOrCancle(false);
                // An error with nothing on screen shows the retry view. With rows present those
                // rows are kept and only a toast appears.
                if (mDataList.size() == 0) {
                    nonet.show();
                    showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！" : error.getMessage());
                } else {
                    nonet.cancel();
                    showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！" : error.getMessage());
                }
                mListView.onRefreshComplete();
            }
        }, RunnningJobListResult.class);

        // Next-page client. Its replies only append rows or mark the end of the pages.
        getClient(1).init(new HttpCallback<RunnningJobListResult>() {


            @Override
            public void onResponse(RunnningJobListResult result, int statuscode, HttpClientParam... params) {
                if (!handlerReqFilter(result)) {
                    showDataMore(result);
                }
            }

            @Override
            public void onErrorResponse(HttpErrorProxy error, HttpClientParam... params) {
                // The failed page is asked for again by the next pull-up or scroll.
                curPage--;
                // Clearing the flag lets a later scroll or pull-up retry the failed page.
                isLoadMore = false;
                mListView.onRefreshComplete();
                mListView.setMode(Mode.BOTH);
                showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！" : error.getMessage());
            }
        }, RunnningJobListResult.class);
    }

    @Override
    public int initResource() {
        return R.layout.activity_runningjob_main;
    }

    @Override
    public void initUI() {
        mListView = (PullToRefreshListView) view.findViewById(R.id.runningjob_list);
        Global.setLoadingLayout(mListView, ResUtil.s(this, R.string.resume_tjzw_refresh));
        mListView.setRefreshingLabel(ResUtil.s(this, R.string.resume_tjzw_refresh));
        mListView.setAdapter(initListAdapter());
        nonet = (NetNotView) aq.id(R.id.not_empty).getView();

        // The no-network view's retry calls onGetData, which re-sends the current page on client
        // 0.
        nonet.setGetDataListener(this);


        // usercId falls back to 0 when the intent lacks it. name and source stay null when absent.
        usercId = getIntent().getIntExtra("usercId", 0);
        name = getIntent().getStringExtra("name");
        source = getIntent().getStringExtra("source");
        setListener();

        // Registered last in initUI; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }


}
