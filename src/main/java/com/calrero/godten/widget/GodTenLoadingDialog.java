/*
 * Wraps a full-screen, title-less Dialog whose layout shows a frame-animated loading image. The
 * dialog is built in the constructor; show restarts the animation and displays the dialog, and
 * dismiss stops the animation and closes it. Both do nothing while the Activity is finishing.
 */
package com.calrero.godten.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calrero.godten.R;

/**
 * 对话框loading加载动画
 */
public class GodTenLoadingDialog {

	private AnimationDrawable anim;
	private final Context context;
	private Dialog dialog;
	private View view;
	private ImageView iv_loading_back;
	private final Activity activity;

	/**
	 * The context is cast to Activity, so any other Context type fails here.
	 */
	public GodTenLoadingDialog(Context activity) {
		this.context = activity;
		this.activity = (Activity) activity;
		onCreate();
	}

	public void setCancle(boolean isCancle) {
		dialog.setCancelable(isCancle);
	}

	public void setCancleListen(DialogInterface.OnCancelListener listener) {
		dialog.setOnCancelListener(listener);
	}

	public void dismiss() {
		if (dialog == null || activity.isFinishing()) {
			return;
		}
		anim.stop();
		dialog.dismiss();
	}

	public void show() {
		if (dialog == null) {
			InitViewDialog();
		}
		if (!activity.isFinishing()) {
			// Stopping before starting makes the animation restart from its first frame.
			anim.stop();
			anim.start();

			dialog.show();
		}
	}

	private void onCreate() {
		InitViewDialog();
	}

	private void InitViewDialog() {

		view = activity.getWindow().getLayoutInflater()
				.inflate(R.layout.godten_dialog_loading, null);

		dialog = new Dialog(context, R.style.loadingDialogStyle);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);

		dialog.setCancelable(true);

		Window window = dialog.getWindow();

		WindowManager.LayoutParams lp = window.getAttributes();

		iv_loading_back = (ImageView) view.findViewById(R.id.iv_loading_back);

		// The image background in the layout must be an AnimationDrawable, or this cast fails.
		this.anim = (AnimationDrawable) iv_loading_back.getBackground();

		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
	}
}
