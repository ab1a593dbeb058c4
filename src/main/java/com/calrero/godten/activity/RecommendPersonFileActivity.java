/*
 * Lets the user browse external storage and pick a folder or a .doc/.docx file, then returns the
 * chosen file's path to the caller. initUI attaches the adapter, then lists the storage root
 * through getFileDir, which clears the shared lists and posts message 12 to the handler. The
 * handler refills items and paths and refreshes the adapter. Tapping a folder repeats that cycle
 * for the folder. Tapping a file sets result code 18 with the path under "file" and finishes.
 */
package com.calrero.godten.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.calrero.godten.R;
import com.calrero.godten.adapter.RecommendPersonFileAdapter;
import com.calrero.godten.app.BaseActivity;
import com.calrero.godten.app.Global;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecommendPersonFileActivity extends BaseActivity {

	/**
	 * Result code passed to setResult when a file is chosen; the caller tells this answer apart by
	 * it.
	 */
	int FILE_RESULT_CODE = 18;
	/**
	 * items and paths are parallel lists: entry i of items is the label shown for the path at
	 * entry i of paths. The same list objects are given to the adapter, so index alignment must
	 * hold after every rebuild.
	 */
	private final List<String> items = new ArrayList<String>();
	private final List<String> paths = new ArrayList<String>();
	/**
	 * initUI sets both fields to the storage root, or to "" when no card is mounted (getSDDir then
	 * also shows a toast).
	 */
	private String rootPath;
	private String curPath;
	RecommendPersonFileAdapter adapter;

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Message 12 carries the directory path to list in msg.obj.
			if (msg.what == 12) {
				String path = (String) msg.obj;
				File f = new File(path);
				File[] files = f.listFiles();

				// Row 0 is always a navigation row. Below the root it points at the parent folder.
				// At the root its path is null, so the click handler ignores it.
				if (!path.equals(rootPath)) {
					items.add("返回");
					paths.add(f.getParent());
				} else {
					items.add("根目录");
					paths.add(null);
				}
				// listFiles gives null when the path is not a readable directory. Only the
				// navigation row is shown then.
				if (files != null) {
					for (int i = 0; i < files.length; i++) {
						File file = files[i];
						if (checkShapeFile(file)) {
							// 只让文件夹或者文档显示
							items.add(file.getName());
							paths.add(file.getPath());

						}

					}
				}
				adapter.setItems(items);
				adapter.setPaths(paths);
				adapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	public void initData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		Global.setActionBarLayout(RecommendPersonFileActivity.this, getSupportActionBar(),
				"本地文件", true, false, false, "");
	}

	/**
	 * Both lists are emptied here, before the message is posted, so the handler always rebuilds
	 * from empty and the two lists stay the same length.
	 */
	private void getFileDir(String filePath) {
		items.clear();
		paths.clear();
		Message msg = handler.obtainMessage();
		msg.what = 12;
		msg.obj = filePath;
		handler.sendMessage(msg);

	}

	/**
	 * 判断是否为符合的文件类型
	 */
	public boolean checkShapeFile(File file) {
		// For example, "Report.DOCX" gives suffix "docx" and is kept, "a.pdf" is dropped, and any
		// existing directory is kept whatever its name. For a name with no dot, lastIndexOf gives
		// -1, so the suffix is the whole name. The no-dot branch is what stops a plain file named
		// "doc" from passing.
		boolean isShape = true;
		String fileNameString = file.getName();
		String endNameString = fileNameString.substring(
				fileNameString.lastIndexOf(".") + 1, fileNameString.length())
				.toLowerCase();
		if (file.exists() && file.isDirectory()) {
			// 文件夹可以显示
		} else if (fileNameString.lastIndexOf(".") == -1) {
			// 没有后缀的文件不显示
			isShape = false;
		} else if (endNameString.equals("doc") || endNameString.equals("docx")) {
			// 只是显示doc/docx类型文档
		} else {
			isShape = false;
		}
		return isShape;
	}

	/**
	 * Returns "" when storage is not mounted (after a toast) or when reading the directory throws.
	 */
	protected final String getSDDir() {
		String sdDir = "";
		if (!checkSDcard()) {
			Toast.makeText(this, "没有sdcard", Toast.LENGTH_SHORT).show();
		} else {
			try {
				sdDir = Environment.getExternalStorageDirectory()
						.toString();
			} catch (Exception e) {
			}
		}
		return sdDir;
	}

	public boolean checkSDcard() {
		boolean mounted = false;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mounted = true;
		}
		return mounted;
	}

	@Override
	public void setClient() {

	}

	@Override
	public int initResource() {
		return R.layout.activity_recommendperson_file_main;
	}

	@Override
	public void initUI() {
		adapter = new RecommendPersonFileAdapter(RecommendPersonFileActivity.this, items, paths);
		aq.id(R.id.recommendperson_file_lv).adapter(adapter)
				.itemClicked(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// A null path belongs only to the root's navigation row, so tapping it
						// does nothing.
						String p = paths.get(position);
						if (p != null) {
							File file = new File(p);
							if (file.isDirectory()) {
								curPath = paths.get(position);
								getFileDir(paths.get(position));
							} else {
								Intent data = new Intent();
								Bundle bundle = new Bundle();
								bundle.putString("file", file.getPath());
								data.putExtras(bundle);
								setResult(FILE_RESULT_CODE, data);
								RecommendPersonFileActivity.this.finish();
							}
						}

					}
				});
		// The first listing runs after the adapter is attached, so the refresh in the handler has
		// a list to update.
		rootPath = getSDDir();
		curPath = rootPath;
		getFileDir(rootPath);
	}

}
