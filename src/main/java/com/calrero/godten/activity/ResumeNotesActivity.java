/*
 * Shows the notes for one résumé as a paged list with pull-down refresh and pull-up or
 * scroll-driven loading of further pages. The résumé is identified by resIdEncode and usercId,
 * both read from the launching intent. Client 0 fetches page 0 for the first load, pull-down and
 * retry, and its reply replaces every row. Client 1 fetches the next page, and its reply appends
 * rows. Both paths share curPage, isLoadMore and mDataList, which always holds the same rows as
 * the adapter.
 */
package com.calrero.godten.activity;

import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.modle.ResumeCommentPo;
import com.calrero.godten.request.result.ResumeCommentListResult;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.ResUtil;
import com.calrero.godten.widget.NetNotView;
import com.calrero.swift.adapter.BaseAdapterHelper;
import com.calrero.swift.adapter.QuickAdapter;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.pulltorefresh.library.PullToRefreshBase;
import com.calrero.swift.pulltorefresh.library.PullToRefreshBase.Mode;
import com.calrero.swift.pulltorefresh.library.PullToRefreshListView;
import com.calrero.swift.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 备注
 */

public class ResumeNotesActivity extends BaseActivity implements NetNotView.GetDataListener, View.OnClickListener {
    private PullToRefreshListView mListView;
    private QuickAdapter<ResumeCommentPo> listAdapter;
    NetNotView nonet;

    private String resIdEncode;
    private int usercId;

    /**
     * Set when a scroll starts a next-page load and cleared by that load's reply. After an empty
     * next page it is set back to true, so scrolling stops starting loads.
     */
    private boolean isLoadMore = false;
    /**
     * Zero-based index of the page last requested. It is pre-incremented for each next page, reset
     * to 0 on refresh and decremented when a next-page request fails.
     */
    private int curPage = 0;
    /**
     * Mirrors the adapter rows. Its size decides whether pull-up asks for a page and which error
     * view a failed first load shows.
     */
    private final List<ResumeCommentPo> mDataList = new ArrayList<ResumeCommentPo>();
    Handler handler = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the action bar title is set again whenever the screen comes
        // back to the front.
        Global.setActionBarLayout(this, this.getSupportActionBar(), "人选备注", true, false, false, "");
    }

    private QuickAdapter<ResumeCommentPo> initListAdapter() {
        // Starts with no data; rows arrive only through the adapter's clear and addAll calls in
        // showData and showDataMore.
        listAdapter = new QuickAdapter<ResumeCommentPo>(this, R.layout.resume_notes_item, null) {
            @Override
            protected void convert(BaseAdapterHelper helper, ResumeCommentPo item) {
                helper.setText(R.id.resume_note_item_name, item.getPerson());
                helper.setText(R.id.resume_note_item_content, item.getContext());
                helper.setText(R.id.resume_note_item_date, item.getCommentTime());
            }
        };
        return listAdapter;
    }

    private void setListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restores both pull directions, because an empty page leaves only pull-from-start
                // enabled.
                mListView.setMode(Mode.BOTH);
                // Each pull waits 200 ms on the main-thread handler before sending its request.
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
                        // A next page is requested only when rows already exist, so page 1 is
                        // never asked for before page 0 has loaded.
                        if (mDataList.size() != 0) {
                            getFromServer(false);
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
                // Starts a pull-up load once the last visible row is within 6 rows of the end. For
                // example, 20 rows with rows 8–13 visible gives 8 + 6 = 14 >= 14. isLoadMore
                // allows only one trigger until the reply clears it.
                if ((firstVisibleItem + visibleItemCount) >= totalItemCount - 6 && !isLoadMore) {
                    // Needs more than 6 rows, so a short first page never starts a scroll load.
                    // Switching to pull-from-end makes the refresh started on the next line run as
                    // a pull-up.
                    if ((null != mDataList) && mDataList.size() > 6) {
                        mListView.setMode(Mode.PULL_FROM_END);
                        isLoadMore = true;
                        mListView.setRefreshing(false);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onGetData() {
        // Retry from the no-network view calls initData, which sends whatever curPage currently
        // holds through client 0.
        initData();
    }

    @Override
    public void initData() {
        godtenDialogShowOrCancle(true);
        // Uses client 0, so the reply goes to showData and replaces every row.
        HttpRequestAPIUtil.requestResumeCommentList(getClient(0), curPage, resIdEncode, usercId, false);
    }

    private void showData(ResumeCommentListResult result) {
        // A missing or empty first page drops the old rows, shows the no-data layout and leaves only
        // pull-down enabled for a retry.
        if ((null == result) || (null == result.getData()) || (result.getData().isEmpty())) {
            Global.showNoDataLayout(aq, "暂时没有备注信息", R.drawable.icon_companyorder_noorder);
            mListView.onRefreshComplete();
            mDataList.clear();
            listAdapter.clear();
            mListView.setMode(Mode.PULL_FROM_START);
            return;
        }
        // A non-empty page replaces the data list and the adapter contents together, which keeps
        // the two in step.
        mListView.onRefreshComplete();
        List<ResumeCommentPo> list = result.getData();
        mDataList.clear();
        mDataList.addAll(list);
        listAdapter.clear();
        listAdapter.addAll(mDataList);
    }

    /**
     * Appends a next page. An empty or missing page is treated as the end of the list.
     */
    private void showDataMore(ResumeCommentListResult result) {
        isLoadMore = false;
        if ((null == result) || (null == result.getData()) || (result.getData().isEmpty())) {
            isLoadMore = true;
            mListView.onRefreshComplete();
            mListView.setMode(Mode.PULL_FROM_START);
            return;
        }
        mDataList.addAll(result.getData());
        listAdapter.addAll(result.getData());
        mListView.onRefreshComplete();
        // Re-enables pull-up after a page arrives. For example, if page 1 brings 10 more rows, 20
        // are shown and the next pull asks for page 2.
        mListView.setMode(Mode.BOTH);
    }

    private void getFromServer(boolean isRefresh) {
        if (isRefresh) {
            // A refresh starts again at page 0 on client 0, so its reply replaces rows instead of
            // appending them.
            curPage = 0;
            HttpRequestAPIUtil.requestResumeCommentList(getClient(0), curPage, resIdEncode, usercId, false);
        } else {
            // Pre-increment: from curPage 0 this asks for page 1. A failed reply decrements
            // curPage so the same page is asked for again.
            HttpRequestAPIUtil.requestResumeCommentList(getClient(1), ++curPage, resIdEncode, usercId, false);
        }
    }

    @Override
    public void setClient() {
        // Replies are acted on only when handlerReqFilter returns false. The loading dialog is
        // dismissed before the rows are shown.
        getClient(0).init(new HttpCallback<ResumeCommentListResult>() {


            @Override
            public void onResponse(ResumeCommentListResult result, int statuscode, HttpClientParam... params) {
                if (!handlerReqFilter(result)) {
                    godtenDialogShowOrCancle(false);
                    nonet.cancel();
                    showData(result);
                }
            }

            @Override
            public void onErrorResponse(HttpErrorProxy error, HttpClientParam... params) {
                godtenDialogShowOrCancle(false);
                // With no rows on screen, the no-network view is shown for a retry. Otherwise the
                // existing rows stay and that view is hidden. Either way the server message, or a
                // fallback text when it is blank, is toasted.
                if (mDataList.size() == 0) {
                    nonet.show();
                    showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！" : error.getMessage());
                } else {
                    nonet.cancel();
                    showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！" : error.getMessage());
                }
                mListView.onRefreshComplete();
            }
        }, ResumeCommentListResult.class);

        // Next-page client. Its reply only appends rows and never touches the no-network view or
        // the dialog.
        getClient(1).init(new HttpCallback<ResumeCommentListResult>() {


            @Override
            public void onResponse(ResumeCommentListResult result, int statuscode, HttpClientParam... params) {
                if (!handlerReqFilter(result)) {
                    showDataMore(result);
                }
            }

            @Override
            public void onErrorResponse(HttpErrorProxy error, HttpClientParam... params) {
                // The failed page is asked for again by the next pull-up or scroll.
                curPage--;
                // Clearing the flag lets the scroll listener start the retried load.
                isLoadMore = false;
                mListView.onRefreshComplete();
                mListView.setMode(Mode.BOTH);
                showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！" : error.getMessage());
            }
        }, ResumeCommentListResult.class);
    }

    @Override
    public int initResource() {
        return R.layout.activity_resume_notes;
    }

    @Override
    public void initUI() {
        mListView = (PullToRefreshListView) view.findViewById(R.id.resume_notes_list);
        Global.setLoadingLayout(mListView, ResUtil.s(this, R.string.resume_notes_refresh));
        mListView.setRefreshingLabel(ResUtil.s(this, R.string.resume_notes_refresh));
        mListView.setAdapter(initListAdapter());
        // The no-network view calls back onGetData, which makes it a retry button for the first
        // load.
        nonet = (NetNotView) aq.id(R.id.not_empty).getView();
        nonet.setGetDataListener(this);

        // usercId falls back to 0 when the intent lacks it.
        resIdEncode = getIntent().getStringExtra("resIdEncode");
        usercId = getIntent().getIntExtra("usercId", 0);

        setListener();

    }
}
