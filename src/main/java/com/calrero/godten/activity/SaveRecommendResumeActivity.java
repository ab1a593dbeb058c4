/*
 * Lets the user write a recommendation reason for a resume and submit it to a server. initUI reads
 * the candidate, job and company ids and the encoded resume id from the launching Intent, and
 * these are sent with the typed text when the button is tapped. setClient registers the response
 * callback on client 0, the same client the click handler sends through, so it has to be set up
 * before a submit. A flag of 1 leads to showData, any other flag to a popup that closes the screen
 * once dismissed, and transport failures only show a toast.
 */
package com.calrero.godten.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrero.godten.R;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.event.DaggerBaseEventInter;
import com.calrero.godten.event.MsgEvent;
import com.calrero.godten.request.result.BaseResult;
import com.calrero.godten.util.HttpRequestAPIUtil;
import com.calrero.godten.util.IntentUtil;
import com.calrero.godten.widget.NetNotView;
import com.calrero.godten.widget.SelectAddPopupWindow;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.httpclient.error.HttpErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.calrero.swift.httpclient.inters.impl.HttpCallback;
import com.calrero.swift.util.JSONUtils;
import com.calrero.swift.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SaveRecommendResumeActivity extends BaseActivity implements NetNotView.GetDataListener,
        View.OnClickListener {

    private TextView mSendView, mTitleView;
    private EditText mEditView;
    /**
     * Each id is 0 when the launching Intent lacks its extra, since initUI reads them with a
     * default of 0.
     */
    private int ceId, jobId, usercId;
    private String resIdEncode;
    /**
     * Only the exact value "msg" makes a successful save post a message event; null, blank or any
     * other value opens the success screen instead.
     */
    private String source = null;
    private String ecompName;
    /**
     * Held in a field so the anonymous click listener can dismiss the popup it is attached to.
     */
    SelectAddPopupWindow menuWindow;

    @Override
    protected void onResume() {
        super.onResume();
        Global.setActionBarLayout(this, getSupportActionBar(), "推荐理由", true, false, false, "");
    }

    private void setListener() {
        mSendView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save_recommendresume_button) {
            // The length counts the raw characters including spaces, so a four-character reason is
            // rejected here before any dialog or request.
            if (mEditView.getText().toString().length() < 5) {
                showNoRepeatToast("推荐理由不能小于5个字");
            } else {
                // Every response path calls this again with false, so the loading dialog is hidden
                // on success and on failure.
                godtenDialogShowOrCancle(true);
                HttpRequestAPIUtil.requestSaveRecommendResume(getClient(0), ceId, jobId, usercId, resIdEncode,
                        JSONUtils.procSpecialChar(mEditView.getText().toString()));
            }
        }
    }

    @Override
    public void onGetData() {
    }

    @Override
    public void initData() {
    }

    private void showData(BaseResult result) {
        // Finishing first does not stop the method; the events and the next Activity below are
        // still dispatched afterwards.
        finish();
        EventBus.getDefault().post(DaggerBaseEventInter.create().makeSaveRecommendEvent());
        IntentUtil.openActivityAnim(this);
        // On the message path a type 2 MsgEvent carries the candidate id, job id and the typed
        // reason.
        if (!StringUtils.isBlank(source) && source.equals("msg")) {
            MsgEvent event = DaggerBaseEventInter.create().makeMsgEvent();
            event.setType(2);
            event.setUserid(usercId);
            event.setJobid(jobId);
            event.setContent(mEditView.getText().toString());
            EventBus.getDefault().post(event);
        } else {
            // Each entry is "label|value": the first step carries the current time formatted by
            // dateToString, and the three later steps carry -1.
            ArrayList<String> process = new ArrayList<String>();
            process.add("成功推荐人选|" + dateToString(new Date()));
            process.add("等待企业HR查看简历|-1");
            process.add("等待企业HR约面试|-1");
            process.add("等待企业确认到场|-1");
            startActivity(new Intent(this, RecommendSucessActivity.class).putStringArrayListExtra("process", process)
                    .putExtra("ceId", ceId));
        }

    }

    private String dateToString(Date time) {
        // The pattern yields minute precision and uses the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(time);
    }

    /**
     * Returns true when the caller must stop; a null result returns false without showing
     * anything.
     */
    private boolean showErrorData(BaseResult result) {
        boolean isError = false;
        if (null == result)
            return isError;
        switch (result.getFlag()) {
        case 1:
            break;
        default:
            isError = true;
            // Both popup buttons only dismiss it; the dismissal listener set below does the rest.
            menuWindow = new SelectAddPopupWindow(SaveRecommendResumeActivity.this, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                    case R.id.cancel:
                        menuWindow.dismiss();
                        break;
                    case R.id.confrim:
                        menuWindow.dismiss();
                        break;
                    default:
                        break;
                    }
                }

            },  R.layout.window_order_state); //show tip
            menuWindow.setTextView(R.id.text, result.getMsg());
            menuWindow.setTextView(R.id.confrim, getString(R.string.canbuyresume_know));

            // Any dismissal, by button or otherwise, posts the resume-detail jump event and
            // finishes this screen.
            menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    EventBus.getDefault().post(DaggerBaseEventInter.create().makeJumpResumeDetailEvent());
                    finish();
                }
            });
            // Anchored at the bottom of the activity's root layout.
            menuWindow.showAtLocation(aq.id(R.id.save_recommendresume_layout).getView(), Gravity.BOTTOM, 0, 0);
            break;
        }
        return isError;
    }

    @Override
    public void setClient() {
        getClient(0).init(new HttpCallback<BaseResult>() {

            @Override
            public void onResponse(BaseResult result, int statusCode, HttpClientParam... param) {
                godtenDialogShowOrCancle(false);

                // handlerReqFilter runs first, so when it returns true the error popup is never
                // built.
                if (handlerReqFilter(result) || showErrorData(result))
                    return;
                showData(result);
            }

            @Override
            public void onErrorResponse(HttpErrorProxy error, HttpClientParam... param) {
                godtenDialogShowOrCancle(false);
                // A blank error message is replaced by a generic retry prompt.
                showNoRepeatToast(StringUtils.isBlank(error.getMessage()) ? "请求异常,请重试！" : error.getMessage());
            }

        }, BaseResult.class);
    }

    @Override
    public int initResource() {
        return R.layout.activity_save_recommendresume;
    }

    @Override
    public void initUI() {
        mTitleView = (TextView) view.findViewById(R.id.save_recommendresume_title);
        mEditView = (EditText) view.findViewById(R.id.save_recommendresume_edit);
        mSendView = (TextView) view.findViewById(R.id.save_recommendresume_button);

        usercId = getIntent().getIntExtra("usercId", 0);
        ceId = getIntent().getIntExtra("ceId", 0);
        jobId = getIntent().getIntExtra("jobId", 0);
        source = getIntent().getStringExtra("source");
        ecompName = getIntent().getStringExtra("ecompName");
        resIdEncode = getIntent().getStringExtra("resIdEncode");
        // The company name from the Intent fills the title template; it is null when the extra is
        // absent.
        mTitleView.setText(getString(R.string.resume_tjrx_ly, ecompName));

        // The listener is attached only after the views above are found, because onClick relies on
        // mEditView.
        setListener();
    }
}
