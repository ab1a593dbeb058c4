/*
 * Shows one chat conversation with a single user and keeps it in step with the server. The user id
 * and name come from the launching intent and can be replaced through onNewIntent. Message history
 * is fetched a page at a time through client 1: page 0 replaces the list, and each pull-down
 * prepends the next older page. Typed text is sent through client 0 and added to the list locally
 * once the server confirms it, while messages pushed over EventBus are appended directly. The
 * shared messages list, the page counter and resid are filled by the response callbacks that
 * setClient registers, so requests rely on those callbacks being registered.
 */
package com.calrero.godten.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrero.godten.R;
import com.calrero.godten.adapter.LetterDetailAdapter;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.DataCache;
import com.calrero.godten.app.Global;
import com.calrero.godten.core.log.Logger;
import com.calrero.godten.event.DaggerBaseEventInter;
import com.calrero.godten.event.HasNewMsgEvent;
import com.calrero.godten.event.MessageEvent;
import com.calrero.godten.event.MsgEvent;
import com.calrero.godten.modle.CallPo;
import com.calrero.godten.modle.MessagePo;
import com.calrero.godten.modle.SendMessagePo;
import com.calrero.godten.request.result.GetCallResult;
import com.calrero.godten.request.result.GetMessageResult;
import com.calrero.godten.request.result.SendMessageResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.IntentUtil;
import com.calrero.godten.util.MsgTimeUtil;
import com.calrero.godten.view.CustomLinearLayout;
import com.calrero.godten.widget.MessageListView;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.util.StringUtils;
import com.calrero.swift.widget.pullloadmore.CustomPullDownView;
import com.calrero.swift.widget.pullloadmore.OnListViewTopListener;
import com.calrero.swift.widget.pullloadmore.OnRefreshAdapterDataListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class NewMessageDetailActivity extends BaseActivity implements
        View.OnClickListener {
    private MessageListView messagelist;
    MessagePo newMessage;
    private LetterDetailAdapter adapter;
    private Button buyCard, cancel, addFav;
    private TextView tv;
    private long cid;
    Logger log = new Logger(NewMessageDetailActivity.class.getSimpleName());
    private final List<MessagePo> messages = new ArrayList<MessagePo>();
    private String resid = null;
    private LinearLayout linearit;
    private Dialog mDialog;
    private TextView btn_send, msgView;
    private int page = 0;
    public static int sCompany = 1;
    public static int sLietou = 2;
    public static boolean ishow = false;
    private static int usercId = -1;
    private int userId;
    private final int jobid = -1;
    CustomPullDownView mmPullDownView;

    private PopupWindow popupWindow;
    Button btn_jia;
    private LinearLayout msg_call_it, msg_tj_it;
    private ImageView msg_call,msg_tj;
    private EditText et_content;
    private String username = "";

    private int mJobId;

    /**
     * Scrolls to the end once the layout has settled after a resize. It is posted 150 ms after
     * root_view changes size, and the list's size-change mode is then turned off again. Passing
     * messages.size() instead of size() - 1 places the list at its far end, which allows for
     * header views.
     */
    Handler mhandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                messagelist.setSelection(messages.size());
                messagelist.isOnSizeChange(false);
            }
        };
    };

    private static final String MSG = "暂无电话号码";

    /**
     * Static, synchronized access to the id of the user whose conversation was last opened here;
     * initData(Intent) sets it.
     */
    public static synchronized int getUsercId() {
        return usercId;
    }

    public static synchronized void setUsercId(int usercId) {
        NewMessageDetailActivity.usercId = usercId;
    }
    
    /**
     * Its size-change listener re-attaches the adapter and schedules message 100 on mhandler, so
     * the list jumps back to the newest message when the soft keyboard opens or closes.
     */
    private CustomLinearLayout rootview;
    
    /**
     * Resets paging to the first page and reads jobid (default 0), userchId and userchname from
     * the intent. A blank userchId gives user id 0. A non-numeric userchId throws inside parseInt,
     * so the catch skips setUsercId and the username update, and the earlier values stay.
     */
    private void initData(Intent intent) {
        page = 0;
        try {
            mJobId = intent.getIntExtra("jobid", 0);
            userId = StringUtils.isBlank(intent.getStringExtra("userchId")) ? 0
                    : Integer.parseInt(intent.getStringExtra("userchId"));
            setUsercId(userId);
            username = intent.getStringExtra("userchname");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets a running instance switch to the conversation named in the new intent, then reload its
     * first page with the progress dialog shown.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        log.d("onNewIntent");
        initData(intent);
        getLetter();
    }


    /**
     * Reloads the first page only for a positive user id that matches this conversation and an
     * event type of 0. Events for other users, or of other types, are ignored.
     */
    public void onEventMainThread(MsgEvent event) {
        if (event != null) {
            int userc = event.getUserid();
            if (userc > 0 && this.userId == userc
                    && event.getType() == 0) {
                page = 0;
                getLetter();
            }
        }
    }

    /**
     * Handles a single message delivered over EventBus. mJobId is updated from that message before
     * it is appended.
     */
    public void onEventMainThread(MessageEvent event) {
        if (event != null) {
            if (event.getMessage() != null) {
                mJobId = event.getMessage().getJobId();
                tjMsg(event.getMessage());
            }
        }
    }

    /**
     * Appends one message and formats its time against the entries before it, using its index
     * size() - 1. The adapter is created on first use and refreshed on later calls.
     */
    public void tjMsg(MessagePo po) {
        messages.add(po);
        MsgTimeUtil.formatDateMessage(po, messages.size() - 1, messages);
        if (adapter == null) {
            adapter = new LetterDetailAdapter(getApplicationContext(), messages, this);
            messagelist.setAdapter(adapter);
        } else {
            adapter.refreshData(messages);
        }
    }

    /**
     * EventBus registration is made at the end of initUI, and this is the matching unregister.
     */
    @Override
    protected void onDestroy() {
        log.d("onDestroy");
        ishow = false;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        log.d("onStop");
        ishow = false;
        super.onStop();
    }

    /**
     * Shorthand that always shows the progress dialog. Pull-down loading calls the boolean form
     * with false, so only the pull header is visible.
     */
    private void getLetter() {
        getLetter(true);
    }

    /**
     * Requests the current page for userId through client 1. page advances only in a successful,
     * non-empty response, so a failed request retries the same page.
     */
    private void getLetter(boolean showDialog) {
        log.d("getLetter()==" + showDialog + "=" + page + "=" + userId);
        if (showDialog) {
            godtenDialogShowOrCancle(true);
        }
        HttpRequestAPIUtil.requestGetMessageResult(page, userId, getClient(1));
    }

    /**
     * btn_jia toggles the extra-actions panel. Send runs only when check() finds non-blank input.
     * Call needs the resid taken from a message response and otherwise shows the MSG toast. The
     * recommend entry hides the panel and opens the job list with the conversation's user id,
     * resid and name.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_jia:
                if (linearit.getVisibility() != View.VISIBLE) {
                    linearit.setVisibility(View.VISIBLE);
                } else if (linearit.getVisibility() == View.VISIBLE) {
                    linearit.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_send:
                if (check()) {
                    sendMMsg("", 1);
                }
                break;
            case R.id.msg_call_it:
            case R.id.msg_call:
                if (StringUtils.isBlank(resid)) {
                    showNoRepeatToast(MSG);
                } else {
                    HttpRequestAPIUtil.requestGetResumeTelResult(resid,
                            getClient(2));
                }
                break;
            case R.id.msg_tj_it:
            case R.id.msg_tj:
                linearit.setVisibility(View.GONE);

                Map<String, Object> map = new HashMap<String, Object>();
                map.put("usercId", userId);
                map.put("resIdEncode", resid + "");
                map.put("source", "msg");
                map.put("name", username);
                IntentUtil.startActivity(this,
                        RunnningJobListActivity.class, map);

                break;
        }
    }

    /**
     * @param content
     *            text to send; the input box text is used when blank
     * @param typeIfBlank
     */
    private void sendMMsg(String content, int typeIfBlank) {
        // The send button stays disabled until client 0 reports a response or an error, which
        // blocks double submission.
        log.d("sendMMsg=" + content + "==" + typeIfBlank);
        aq.id(R.id.btn_send).enabled(false);
        // Passing an empty content, as onClick does, sends the trimmed text of the input box.
        if (StringUtils.isBlank(content)) {
            content = et_content.getText().toString().trim();
        }
        godtenDialogShowOrCancle(true);
        HttpRequestAPIUtil.requestSendMsgResult(userId, -1, content,
                getClient(0));
    }

    /**
     * Returns false only for empty trimmed input. Any exception while reading the box counts as
     * valid input and returns true.
     */
    private boolean check() {
        try {
            String etp = et_content.getText().toString().trim();
            if (TextUtils.isEmpty(etp)) {
                return false;
            }
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Formats the current moment down to the minute with the default locale and time zone.
     */
    public String getTimetagAll() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(d);
    }

    @Override
    protected void onPause() {
        ishow = false;
        super.onPause();
        log.d("onpause");
    }

    /**
     * The static ishow flag is true only between onResume and onPause/onStop/onDestroy. The action
     * bar title is the conversation's username.
     */
    @Override
    public void onResume() {
        log.d("onResume");
        synchronized (NewMessageDetailActivity.class) {
            ishow = true;
        }
        Global.setActionBarLayout(NewMessageDetailActivity.this,
                getSupportActionBar(), username, true,
                true, false, "", null, true,
                R.anim.left_in, R.anim.right_out, true);
        super.onResume();

        String actiontitle = "";
        if (TextUtils.isEmpty(actiontitle)) {
            actiontitle = username;
        }
        if (TextUtils.isEmpty(actiontitle)) {
            actiontitle = "";
        }
    }

    /**
     * For request code 2, a result carrying an extra "v" other than -1 redraws the list. Other
     * codes and a null intent change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 2:
                if (data != null) {
                    int v = data.getIntExtra("v", -1);
                    if (v != -1) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dismisses mDialog only when it has been set.
     */
    public void cancelProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Saves the logged-in user's name under the key "user_name".
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("user_name", CommonUtil.getUserLoginName());
    }

    /**
     * On back, if this activity is the only one in its task, the home tab activity is started
     * first so that leaving does not exit the app. In either case this screen finishes with the
     * exit animation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            if (1 == am.getRunningTasks(1).get(0).numActivities) {
                Intent intent = new Intent();
                intent.setClass(NewMessageDetailActivity.this,
                        TabHomeFragmentActivity.class);
                startActivity(intent);
                IntentUtil.openActivityAnim(this);
            }
            finish();
            IntentUtil.finishActivityAnim(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dismisses the popup only when it exists and is showing.
     */
    private void hidePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    /**
     * 设置位置
     */
    public void selectionFromTop(final int onLoadDataCount,
            final boolean rever) {
        if (onLoadDataCount > 0) {
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                    messagelist
                            .setSelectionFromTop(
                                    onLoadDataCount,
                                    !rever ? mmPullDownView
                                            .getTopViewHeight() : 0);
                    mmPullDownView.invisibleTopView();
                }
            }, 200);
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isCanScroll = true;
                }
            }, 500);
        } else {
            messagelist.setSelectionFromTop(1,
                    mmPullDownView.getTopViewHeight());
            isCanScroll = true;
        }
    }

    private final String errorData = null;
    /**
     * While false, mOnTouchListener consumes every touch on the pull view, so the list cannot be
     * dragged while a page is loading and being positioned.
     */
    private boolean isCanScroll = true;

    @Override
    public void initData() {
        log.d("initData");
        getClient(0).cancelRequest();
        getLetter();
    }

    @Override
    public void setClient() {
        getClient(0).init(new HttpCallback<SendMessageResult>() {
            @Override
            public void onResponse(SendMessageResult result, int statuscode,
                    HttpClientParam... params) {
                godtenDialogShowOrCancle(false);
                aq.id(R.id.btn_send).enabled(true);
                if (handlerReqFilter(result)) {
                    return;
                }
                // A send counts as successful only when the result succeeds and its data reports
                // isRes. Otherwise the toast shows the server's msg, or the default text when msg
                // is blank.
                if (isSucces(result)) {
                    SendMessagePo data = result.getData();
                    if (data != null && data.isRes()) {
                        // The sent message is rebuilt locally rather than reloaded. It takes the
                        // input box text as it stands when the response arrives, user type "1",
                        // message type "0", the own logo and the current millis as its time.
                        MessagePo d = new MessagePo();
                        d.setLastContent(et_content.getText().toString());
                        d.setUserType("1");
                        d.setMsgType("0");
                        d.setUserPhoto(DataCache.getUserhLogo());
                        d.setLastMsgTime(String.valueOf(System
                                .currentTimeMillis()));
                        messages.add(d);
                        MsgTimeUtil.formatDateMessage(d, messages.size() - 1, messages);
                        if (adapter == null) {
                            adapter = new LetterDetailAdapter(
                                    getApplicationContext(), messages,
                                    NewMessageDetailActivity.this);
                            messagelist.setAdapter(adapter);
                        } else {
                            adapter.refreshData(messages);
                        }
                        // Jumps to the newest row. The input is cleared only after the message has
                        // been added.
                        messagelist.setSelection(messages.size());
                        et_content.setText("");
                    } else {
                        showNoRepeatToast(StringUtils.isBlank(result.getMsg()) ? "请求异常,请重试！"
                                : result.getMsg());
                    }
                } else {
                    showNoRepeatToast(StringUtils.isBlank(result.getMsg()) ? "请求异常,请重试！"
                            : result.getMsg());
                }
            }

            @Override
            public void onErrorResponse(HttpErrorProxy error,
                    HttpClientParam... params) {
                godtenDialogShowOrCancle(false);
                showNoRepeatToast("请求异常,请重试！");
                aq.id(R.id.btn_send).enabled(true);
            }
        }, SendMessageResult.class);

        getClient(1).init(new HttpCallback<GetMessageResult>() {
            @Override
            public void onResponse(GetMessageResult result, int statuscode,
                    HttpClientParam... params) {
                godtenDialogShowOrCancle(false);
                aq.id(R.id.btn_send).enabled(true);
                if (handlerReqFilter(result)) {
                    return;
                }
                if (isSucces(result)) {
                    // A null or empty dialog list means no more history. The pull listener is
                    // detached and top loading is switched off, so further pulls fetch nothing.
                    if (result.getData() == null
                            || result.getData().getUserCDialogList() == null
                            || result.getData().getUserCDialogList().size() == 0) {
                        mmPullDownView.setTopViewInitialize(false);
                        mmPullDownView.setOnRefreshAdapterDataListener(null);
                        mmPullDownView.startTopScroll();

                        return;
                    }

                    // resid is overwritten only by a non-blank value, so an earlier resid survives
                    // pages that lack one.
                    if (!StringUtils.isBlank(result.getData().getResId())) {
                        resid = result.getData().getResId();
                    }

                    if (adapter == null) {
                        adapter = new LetterDetailAdapter(
                                getApplicationContext(), messages,
                                NewMessageDetailActivity.this);
                        messagelist.setAdapter(adapter);
                    }
                    // The first page posts the unread-message flag on EventBus and replaces the
                    // whole list. Later pages carry older messages and are inserted at index 0.
                    if (page == 0) {
                        HasNewMsgEvent event = DaggerBaseEventInter.create()
                                .makeHasNewMsgEvent();
                        event.setNew(result.getData().isHasUnreadMsg());
                        EventBus.getDefault().post(event);
                        messages.clear();
                        messages.addAll(MsgTimeUtil
                                .formatDateMessage(result.getData()
                                        .getUserCDialogList()));
                    } else {
                        messages.addAll(0, MsgTimeUtil.formatDateMessage(result.getData()
                                .getUserCDialogList()));
                    }
                    adapter.refreshData(messages);
                    // The row count of this batch tells selectionFromTop where the earlier first
                    // row now sits.
                    selectionFromTop(result.getData().getUserCDialogList().size(),
                            false);
                    page++;
                } else {
                    // On failure the pull header is hidden and scrolled back. The page counter
                    // stays, so the next pull retries the same page.
                    mmPullDownView.invisibleTopView();
                    mmPullDownView.setIsCloseTopAllowRefersh(true);
                    mmPullDownView.startTopScroll();

                    showNoRepeatToast(StringUtils.isBlank(result.getError()) ? "请求异常,请重试！"
                            : result.getError());
                }
            }

            // A transport error resets the pull header like a failed result, but shows no toast.
            @Override
            public void onErrorResponse(HttpErrorProxy error,
                    HttpClientParam... params) {
                godtenDialogShowOrCancle(false);
                aq.id(R.id.btn_send).enabled(true);
                mmPullDownView.invisibleTopView();
                mmPullDownView.setIsCloseTopAllowRefersh(true);
                mmPullDownView.startTopScroll();
            }
        }, GetMessageResult.class);
        getClient(2).init(new HttpCallback<GetCallResult>() {
            @Override
            public void onResponse(GetCallResult result, int statuscode,
                    HttpClientParam... params) {
                godtenDialogShowOrCancle(false);
                aq.id(R.id.btn_send).enabled(true);
                if (handlerReqFilter(result)) {
                    return;
                }
                // On success the call window shows the main and child numbers with the username,
                // anchored to the root view. With no data the MSG toast appears instead.
                if (isSucces(result)) {
                    CallPo d = result.getData();
                    if (d != null) {
                        CommonUtil.showCallWindow(NewMessageDetailActivity.this,
                                d.getResTel(), d.getResTelChild(), username,
                                view, false);
                    } else {
                        showNoRepeatToast(MSG);
                    }
                } else {
                    showNoRepeatToast(StringUtils.isBlank(result.getError()) ? "请求异常,请重试！"
                            : result.getError());
                }
            }

            // The phone request is sent without the progress dialog, so this callback only
            // re-enables the send button.
            @Override
            public void onErrorResponse(HttpErrorProxy error,
                    HttpClientParam... params) {
                aq.id(R.id.btn_send).enabled(true);
            }
        }, GetCallResult.class);
    }

    @Override
    public int initResource() {
        return R.layout.activity_new_letter_detail;
    }

    @Override
    public void initUI() {
        mmPullDownView = (CustomPullDownView) view
                .findViewById(R.id.pull_down_view);
        mmPullDownView.setTopViewInitialize(true);
        mmPullDownView.setIsCloseTopAllowRefersh(false);
        mmPullDownView.setHasbottomViewWithoutscroll(false);
        mmPullDownView
                .setOnRefreshAdapterDataListener(mOnRefreshAdapterDataListener);
        mmPullDownView.setOnListViewTopListener(mOnListViewTopListener);
        mmPullDownView.setOnTouchListener(mOnTouchListener);

        // Must run before any request, because getLetter and the click actions use userId,
        // username and mJobId.
        initData(getIntent());
        btn_jia = (Button) findViewById(R.id.btn_jia);
        btn_jia.setOnClickListener(this);

        rootview = (com.calrero.godten.view.CustomLinearLayout) findViewById(R.id.root_view);
        // Re-attaching the adapter after a resize makes the list lay out again. removeMessages
        // merges bursts of size changes into one delayed scroll, sent 150 ms after the last one.
        rootview.setOnSizeChangedListener(new CustomLinearLayout.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                if (messagelist != null && adapter != null && messages != null
                        && messages.size() > 0) {
                    messagelist.isOnSizeChange(true);
                    messagelist.setAdapter(adapter);
                    mhandler.removeMessages(100);
                    mhandler.sendEmptyMessageDelayed(100, 150);
                }
            }
        });
        
        
        messagelist = (MessageListView) findViewById(R.id.messagelist);
        messagelist.setMmPullDownView(mmPullDownView);
        messagelist.setDivider(null);
        messagelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Converts the clicked list position to an adapter index by removing header views,
                // clamping at 0. Messages with user type "0" and message type "2" open the resume
                // identified by the message's resid. Messages with user type "1" and message type
                // "1" open the job with that message's job id. Blank types and other combinations
                // do nothing.
                int headcount = messagelist.getHeaderViewsCount();
                position = position - headcount < 0 ? 0 : position - headcount;
                MessagePo p = (MessagePo) adapter.getItem(position);
                log.d(p + "====");
                if (StringUtils.isBlank(p.getUserType())
                        || StringUtils.isBlank(p.getMsgType())) {
                    return;
                }
                if ("0".equals(p.getUserType())) {
                    if ("2".equals(p.getMsgType())) {
                        IntentUtil
                                .startActivity(
                                        NewMessageDetailActivity.this,
                                        ResumeDetailActivity.class,
                                        new BasicNameValuePair("resIdEncode",
                                                p.getResid()));
                    }
                } else if ("1".equals(p.getUserType())) {
                    if ("1".equals(p.getMsgType())) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("jobid", p.getJobId());
                        IntentUtil.startActivity(NewMessageDetailActivity.this,
                                JobDetailActivity.class, map);
                    }
                }
            }
        });
        // When the list asks to hide input, the keyboard is closed only if the window's soft input
        // mode is SOFT_INPUT_STATE_UNSPECIFIED.
        messagelist.setInter(new MessageListView.InputInterNew() {

            @Override
            public void hide() {
                if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
                    CommonUtil.hideKeyBoard(NewMessageDetailActivity.this);
                }
            }
        });
        msg_call = (ImageView) findViewById(R.id.msg_call);
        msg_call.setOnClickListener(this);
        msg_tj = (ImageView) findViewById(R.id.msg_tj);
        msg_tj.setOnClickListener(this);

        et_content = (EditText) findViewById(R.id.et_content);
        // Greys out and disables send whenever check() finds no text. btn_send is assigned just
        // below this, which is early enough because the watcher fires only on later edits.
        et_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                if (!check()) {
                    btn_send.setTextColor(Color.parseColor("#d6d6d6"));
                    btn_send.setEnabled(false);
                } else {
                    btn_send.setTextColor(Color.parseColor("#0056D0"));
                    btn_send.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btn_send = (TextView) findViewById(R.id.btn_send);
        btn_send.setOnClickListener(this);
        linearit = (LinearLayout) findViewById(R.id.linear_resume_visible);
        msg_call_it = (LinearLayout) findViewById(R.id.msg_call_it);
        msg_call_it.setOnClickListener(this);
        msg_tj_it = (LinearLayout) findViewById(R.id.msg_tj_it);
        msg_tj_it.setOnClickListener(this);


        // Creates the adapter over the shared messages list unless an earlier step has already
        // made one, so the list has an adapter before any response arrives.
        if (adapter == null) {
            adapter = new LetterDetailAdapter(getApplicationContext(), messages, this);
            messagelist.setAdapter(adapter);
        }
        EventBus.getDefault().register(this);
    }

    /**
     * Returning true consumes the touch event, which blocks scrolling while isCanScroll is false.
     */
    private final View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return !isCanScroll;
        }
    };

    /**
     * Reports the list as at its top when the child view at the first visible position exists and
     * its top edge is 0. In every other case it returns false.
     */
    private final OnListViewTopListener mOnListViewTopListener = new OnListViewTopListener() {
        @Override
        public boolean getIsListViewToTop() {
            View topListView = messagelist.getChildAt(messagelist
                    .getFirstVisiblePosition());
            if (topListView != null && topListView.getTop() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * Called when a pull-down is released. It locks touches and loads the next older page without
     * the progress dialog. Touches are unlocked again by selectionFromTop.
     */
    private final OnRefreshAdapterDataListener mOnRefreshAdapterDataListener = new OnRefreshAdapterDataListener() {
        @Override
        public void refreshData() {
            isCanScroll = false;
            getLetter(false);
        }
    };

}
