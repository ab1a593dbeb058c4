/*
 * Confirms a finished recommendation. initUI reads the "process" string list and "ceId" from the
 * intent. It posts an OrderRecommendingEvent with count 1 and that ceId on the default EventBus,
 * then lists the process steps. Leaving by the back key or by the back view both post the
 * jump-resume-detail event before finishing.
 */
package com.calrero.godten.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.calrero.godten.R;
import com.calrero.godten.adapter.PersonDetailProgressAdapter;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;
import com.calrero.godten.event.DaggerBaseEventInter;
import com.calrero.godten.event.OrderRecommendingEvent;
import com.calrero.swift.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RecommendSucessActivity extends BaseActivity {

	private ListView listView;
	private PersonDetailProgressAdapter adapter;
    /**
     * Replaced in initUI by the "process" extra, which getStringArrayListExtra returns as null
     * when absent.
     */
    List<String> result = new ArrayList<String>();
    int ceId;

	@Override
	public void initData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		Global.setActionBarLayout(RecommendSucessActivity.this, getSupportActionBar(),
				"推荐人选", true, false, false, "");
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key does the same as the back view: it posts the jump event, then
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
    		EventBus.getDefault().post(DaggerBaseEventInter.create().makeJumpResumeDetailEvent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
	@Override
	public void setClient() {
	}

	@Override
	public int initResource() {
		return R.layout.activity_recommend_sucess;
	}

	@Override
	public void initUI() {
	  result = getIntent().getStringArrayListExtra("process");
	  ceId = getIntent().getIntExtra("ceId", 0);
	  // Posted as soon as the screen is built, before any user action, with a count of 1 for the
	  // one recommendation just made.
	  OrderRecommendingEvent event = DaggerBaseEventInter.create().makeOrderRecommendingEvent();
      event.setCount(1);
      event.setCeId(ceId);
      EventBus.getDefault().post(event);
	  adapter = new PersonDetailProgressAdapter(RecommendSucessActivity.this, result);
	  aq.id(R.id.recommend_sucess_progress_list).adapter(adapter);
	  aq.id(R.id.recommend_sucess_progress_back).clickable(true).clicked(new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            EventBus.getDefault().post(DaggerBaseEventInter.create().makeJumpResumeDetailEvent());
            finish();  
        }
    });

	}

}
