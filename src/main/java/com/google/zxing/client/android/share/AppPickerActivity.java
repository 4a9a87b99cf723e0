/*
 * Lists the device's launchable apps, sorted by display name, and returns a market search URL for
 * the chosen package in the result's "url" extra. Each onResume calls load, which resets the list
 * state, shows a cancellable spinner and starts a worker thread running runnable. That thread
 * queries the launcher activities, fills pkgList, then posts to handler, which starts LoadTask on
 * the main thread. LoadTask's background step, addItems, resolves an icon and label for each
 * package into customData, and onPostExecute reveals the list. mCount, pkgList, pm and customData
 * are shared across these threads, so load must reset them before the worker starts.
 */
package com.google.zxing.client.android.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.brirovia.barcodescanner.R;

import com.brirovia.adlibs.admob.AdMob;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppPickerActivity extends Activity {

	/**
	 * Copy of pkgAllList with one extra trailing slot that stays null; addItems reads only the
	 * first mCount entries.
	 */
	private String[] pkgList;

	private List<ResolveInfo> mList;
	private ListView listView;
	private String[] pkgAllList;
	private ProgressDialog progressDialog;
	private PackageManager pm = null;
	/**
	 * Backing list of the adapter; load replaces both together, so each load starts from an empty
	 * list.
	 */
	private List<RemoveCustomData> customData = new ArrayList<RemoveCustomData>();
	private RemoveAppAdapter removeAdapter;
	/**
	 * Write index and final count of queried launcher activities; runnable counts up from its
	 * current value, so it has to be zero when the thread starts.
	 */
	private int mCount = 0;
	private AdMob adMob;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app);
		adMob = new AdMob(this);
		adMob.set("YOUR_ADMOB_AD_UNIT_ID");
		adMob.buildAd();
		adMob.start((LinearLayout) findViewById(R.id.openxad));
		// The list is filled later, in onResume via load, not here.
		listView = (ListView) this.findViewById(R.id.container);
		ImageButton imageButton = (ImageButton) findViewById(R.id.back);
		imageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				AppPickerActivity.this.finish();
			}
		});
	}

	/**
	 * Runs on a plain worker thread started by load and only collects package names; icon and
	 * label lookups are left to LoadTask.
	 */
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			pm = getPackageManager();
			mList = pm.queryIntentActivities(intent, 0);
			// Sorting by display name fixes the order in which rows appear.
			Collections.sort(mList, new ResolveInfo.DisplayNameComparator(pm));
			pkgAllList = new String[mList.size()];
			for (ResolveInfo resolveInfo : mList) {
				// A package with several launcher activities is listed once per activity, so the
				// same package name can repeat.
				pkgAllList[mCount] = resolveInfo.activityInfo.packageName;
				mCount++;
			}

			// One slot larger than the count; the last slot is never written and stays null.
			pkgList = new String[mCount + 1];

			for (int i = 0; i < mCount; i++) {
				pkgList[i] = pkgAllList[i];
			}
			// handler was created with the activity on the main thread, so this message moves
			// control there, and LoadTask is started from the UI thread.
			Message m = new Message();
			handler.sendMessage(m);
		}
	};

	final private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			new LoadTask().execute();
		}
	};

	/**
	 * Runs on the LoadTask background thread after a fixed 500 ms pause and adds one entry per
	 * package that still resolves. A package that has gone is skipped, while a missing icon leaves
	 * that entry's drawable null.
	 */
	private synchronized void addItems() {
		try {
			Thread.sleep(500);
		} catch (Exception e) {
		}
		for (int i = 0; i < mCount; i++) {
			if (pkgList[i] != null) {
				Drawable ic = null;
				ApplicationInfo ai = null;
				try {
					ai = pm.getApplicationInfo(pkgList[i], 0);
				} catch (final PackageManager.NameNotFoundException e) {
					// the app was removed since the list was read
					continue;
				}
				try {
					ic = pm.getApplicationIcon(pkgList[i]);
				} catch (final PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				// Entries are appended from the background thread; the adapter is notified only
				// later, in onPostExecute.
				customData.add(new RemoveCustomData(ic, ai.packageName, ai
						.loadLabel(pm).toString()));
			}
		}
	}

	public void setProgress() {
		// Cancelling the spinner finishes the activity instead of leaving an empty screen. A
		// spinner still shown from an earlier load is closed first.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("loading...");
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				AppPickerActivity.this.finish();
			}
		});

		progressDialog.show();
	}

	/**
	 * Resets all list state and starts a fresh load. Because onResume calls it each time,
	 * returning to the activity rebuilds the list from scratch.
	 */
	public void load() {
		setProgress();
		// This must happen before the thread starts, since runnable uses mCount as its write index
		// into pkgAllList.
		mCount = 0;
		customData = new ArrayList<RemoveCustomData>();
		removeAdapter = new RemoveAppAdapter(this, customData);
		// The list stays hidden until LoadTask.onPostExecute makes it visible.
		listView.setVisibility(View.GONE);
		listView.setAdapter(removeAdapter);
		listView.setScrollingCacheEnabled(false);
		listView.setFastScrollEnabled(true);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			// Largest totalItemCount seen while the last row was on screen.
			private int mark = 0;

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// This holds when the last row is visible. For example, with 50 items and 10
				// visible, the first visible position is 40.
				if (totalItemCount - visibleItemCount == firstVisibleItem
						&& totalItemCount > mark) {
					mark = totalItemCount;

				}
			}

			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				RemoveCustomData appInfo = removeAdapter
						.getItem(position);
				String barcodestring = "market://search?q=pname:"
						+ appInfo.mPackage;
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				intent.putExtra("url", barcodestring);
				setResult(RESULT_OK, intent);
				AppPickerActivity.this.finish();
			}

		});
		// Cleared so that runnable allocates a new array sized from the fresh query.
		pkgAllList = null;
		new Thread(runnable).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adMob.resume();
		load();
	}

	@Override
	public void onPause() {
		super.onPause();
		adMob.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adMob.destroy();
	}

	/**
	 * One row of the list: the icon, which may be null, the package name and the display label.
	 */
	public class RemoveCustomData {
		public Drawable mAppIcon;
		public String mAppName;
		public String mPackage;

		public RemoveCustomData(Drawable appIcon, String mPackage,
				String appName) {
			mAppIcon = appIcon;
			this.mPackage = mPackage;
			mAppName = appName;
		}
	}

	/**
	 * Inflates applist rows and reuses them through a ViewHolder tag, so findViewById runs only
	 * when a row is first created.
	 */
	private class RemoveAppAdapter extends ArrayAdapter<RemoveCustomData> {

		private LayoutInflater mInflater;

		public RemoveAppAdapter(Context context, List<RemoveCustomData> objects) {
			// Resource id 0 is passed because getView inflates each row itself.
			super(context, 0, objects);
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.applist, null);
				holder = new ViewHolder();
				holder.mAppIcon = (ImageView) convertView
						.findViewById(R.id.applistiocn);
				holder.mAppName = (TextView) convertView
						.findViewById(R.id.appInfo);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			RemoveCustomData appInfo = getItem(position);

			// If binding throws either of the caught exceptions, the row shows an empty label
			// instead of failing.
			try {
				holder.mAppIcon.setImageDrawable(appInfo.mAppIcon);
				holder.mAppName.setText(appInfo.mAppName);
			} catch (IndexOutOfBoundsException e) {
				holder.mAppName.setText("");
			} catch (IllegalStateException e) {
				holder.mAppName.setText("");
			}
			return convertView;
		}

		class ViewHolder {
			ImageView mAppIcon;
			TextView mAppName;
		}
	}

	/**
	 * Calls addItems off the UI thread, then dismisses the spinner and shows the filled list on
	 * the main thread.
	 */
	private class LoadTask extends AsyncTask<Object, Integer, Long> {

		@Override
		synchronized protected Long doInBackground(Object... params) {
			addItems();
			return 0l;
		}

		/**
		 * 耗时操作完成转入到主ui线程
		 */
		@Override
		protected void onPostExecute(Long result) {
			// dismiss can throw IllegalArgumentException when the dialog's window is no longer
			// attached, for example after the activity has finished; that case is ignored.
			try {
				progressDialog.dismiss();
			} catch (IllegalArgumentException e) {
			}
			// Notifying here, on the main thread, is what makes the items added in the background
			// appear.
			removeAdapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
		}

	}
}
