/*
 * Inflates an empty view with a message text and a reload button, shown with show and hidden with
 * cancel. Tapping reload first checks connectivity through NetWorkUtils. When offline it shows a
 * toast. When online it calls the GetDataListener. With no listener set, the tap does nothing.
 */
package com.calrero.godten.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrero.godten.R;
import com.calrero.godten.app.LpCoreApplication;
import com.calrero.godten.core.log.Logger;
import com.calrero.swift.util.NetWorkUtils;

/**
 * 悬浮层
 */
public class NetNotView extends FrameLayout {

    Logger log =new Logger(NetNotView.class.getName());
    private TextView text;

    private GetDataListener getDataListener;
    private View view = null;
    // 网络请求toast
    private Toast mToast = null;

    public NetNotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public NetNotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NetNotView(Context context) {
        super(context);
        init();
    }

    /**
     * 防止toast快速点击时，不消失 Toast
     */
    public void showNoRepeatToast(String massage) {
        // One Toast is created with the application context and then reused. Later calls only
        // change its text and duration, so rapid taps update the toast already showing instead of
        // queuing new ones.
        if (mToast == null) {
            mToast = Toast.makeText(LpCoreApplication.getAppContext(),
                    massage, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(massage);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * Every constructor runs this. The layout is inflated into this frame, so the message text and
     * reload button are found under the returned view.
     */
    private void init() {
        view = ((LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.no_net_emptyview,
                this);

        text = (TextView) view.findViewById(R.id.msg);
        view.findViewById(R.id.reload).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDataListener != null) {
                    // Connectivity is checked on every tap, so the listener is called only when a
                    // network is reported.
                    if (!NetWorkUtils.hasNet(LpCoreApplication.getAppContext())) {
                        showNoRepeatToast("暂无网络!");
                    } else {
                        getDataListener.onGetData();
                    }
                }
            }
        });
    }

    public void setGetDataListener(GetDataListener getDataListener) {
        this.getDataListener = getDataListener;
    }

    public interface GetDataListener{
        public abstract void onGetData();
    }
    public void cancel() {
        setVisibility(GONE);
    }

    public void show() {

        setVisibility(VISIBLE);
    }


    /**
     * text is always set by init, so this can be called any time after construction.
     */
    public void setMsg(String msg) {
        text.setText(msg);
    }

}
