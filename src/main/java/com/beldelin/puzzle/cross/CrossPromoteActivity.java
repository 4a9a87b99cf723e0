/*
 * Shows a fixed list of five promoted apps with icon, name and rating, and lets the user open the
 * market page of any app that is not installed. onCreate reads the analytics event id from the
 * launching intent, builds the list through initCrossListData, and attaches CrossItemAdapter. Each
 * CrossItemBean checks installation with checkApkExist when it is constructed. For uninstalled
 * apps only, the row's download button calls openMarketURL and records a MobclickAgent event
 * labelled with the app's tag; installed apps get a button that cannot be clicked. The event id is
 * read once at creation and then used on every click.
 */
package com.beldelin.puzzle.cross;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.beldelin.puzzle.cross.sdk.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 应用互相推广Activity
 */
public class CrossPromoteActivity extends Activity {

	/** 布局打气筒 */
	private LayoutInflater mInflater;

	/** 应用互相推广列表 */
	private ListView mCrossListLV;

	/** 返回按钮 */
	private ImageView mBackIV;

	/**
	 * Created once in onCreate and its data is not rebuilt later, so install status reflects the
	 * moment the activity was created.
	 */
	private CrossItemAdapter mListAdapter;

	/**
	 * Read from the launching intent under EVENT_ID_KEY and may be null; when it is, the page-view
	 * and click events are skipped and an error is logged instead.
	 */
	private String eventId;

	private static final String TAG = "CrossPromote";

	/**
	 * Intent extra key that callers use to pass the analytics event id.
	 */
	public static final String EVENT_ID_KEY = "eventId";

	/**
	 * Called when the activity is first created.
	 * 
	 * @param savedInstanceState the data most recently supplied in onSaveInstanceState.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requesting a window feature after content is
		// set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tacoty_cross_app_list);

		eventId = getIntent().getStringExtra(EVENT_ID_KEY);

		if (eventId != null) {
			//友盟的比如PV和UV分析
			MobclickAgent.onEvent(this, eventId, "PV");
		} else {
			Log.e(TAG, "事件的Id必须不能为空");
		}

		// 布局打气筒
		mInflater = LayoutInflater.from(this);

		// 内容列表
		mCrossListLV = (ListView) findViewById(R.id.cross_app_list);
		// mInflater is assigned above before the adapter is attached, because getView inflates
		// every row with it.
		mListAdapter = new CrossItemAdapter(initCrossListData());
		mCrossListLV.setAdapter(mListAdapter);

		// 初始化返回按钮，设置事件
		mBackIV = (ImageView) findViewById(R.id.cross_title_back);
		mBackIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * 初始化需要显示的数据
	 * 
	 * @return ArrayList<CrossItemBean> 应用信息列表
	 */
	private ArrayList<CrossItemBean> initCrossListData() {
		// Every entry uses the same rating, 4.5, and comment count, 235; only tag, name, package
		// and icon differ. Building each bean queries the package manager once.
		ArrayList<CrossItemBean> crossAppList = new ArrayList<CrossItemBean>();

		String sudokuName = getResources().getText(R.string.tacoty_cross_amazingsudoku).toString();
		String sudokuPackage = "cn.brirovia.nj.amazingsudoku";
		CrossItemBean sudokuBean = new CrossItemBean("Sudoku", sudokuName, sudokuPackage,
				R.drawable.tacoty_cross_amazingsudoku, 4.5f, 235);
		crossAppList.add(sudokuBean);

		String appLockName = getResources().getText(R.string.tacoty_cross_applock).toString();
		String appLockPackage = "cn.brirovia.applock.international";
		CrossItemBean appLockBean = new CrossItemBean("AppLock", appLockName, appLockPackage, R.drawable.tacoty_cross_applock, 4.5f,
				235);
		crossAppList.add(appLockBean);

		String cacheClearName = getResources().getText(R.string.tacoty_cross_cacheclear).toString();
		String cacheClearPackage = "cn.brirovia.cacheclear";
		CrossItemBean cacheClearBean = new CrossItemBean("CacheClear", cacheClearName, cacheClearPackage,
				R.drawable.tacoty_cross_cacheclear, 4.5f, 235);
		crossAppList.add(cacheClearBean);

		String batterySaverName = getResources().getText(R.string.tacoty_cross_batterysaver).toString();
		String batterySaverPackage = "cn.brirovia.batterysave.international";
		CrossItemBean batterySaverBean = new CrossItemBean("BatterySaver", batterySaverName, batterySaverPackage,
				R.drawable.tacoty_cross_batterysaver, 4.5f, 235);
		crossAppList.add(batterySaverBean);

		String systemOptimizeName = getResources().getText(R.string.tacoty_cross_systemoptimize).toString();
		String systemOptimizePackage = "cn.brirovia.systemoptimize";
		CrossItemBean systemOptimizeBean = new CrossItemBean("SystemOptimize", systemOptimizeName, systemOptimizePackage,
				R.drawable.tacoty_cross_systemoptimize, 4.5f, 235);
		crossAppList.add(systemOptimizeBean);

		return crossAppList;
	}

	/**
	 * 用于存储Cross App列表中显示的条目的信息
	 */
	private class CrossItemBean {
		private String mAppName;
		/**
		 * Analytics label sent with the click event, kept separate from the localized display
		 * name.
		 */
		private String mAppTag;
		private int mIconResId;
		private String mPackage;
		/**
		 * Derived from the package in the constructor; setPackage does not update it, so changing
		 * the package later keeps the old market link.
		 */
		private String mMarketUrl;
		private float mRanking;
		private int mComment;
		/**
		 * Taken from checkApkExist at construction; it decides the button style and whether the
		 * button responds to clicks.
		 */
		private boolean mInstall;

		/**
		 * Cross App条目信息构造函数
		 * 
		 * @param appName 应用名称
		 * @param appPackage 应用包名
		 * @param appIconResId 应用图标资源
		 * @param ranking 应用评分
		 * @param comment 评论数
		 */
		CrossItemBean(String appTag, String appName, String appPackage, int appIconResId, float ranking, int comment) {
			this.mAppTag = appTag;
			this.mAppName = appName;
			this.mPackage = appPackage;
			this.mIconResId = appIconResId;
			this.mRanking = ranking;
			this.mComment = comment;

			// The market link is the market-scheme details prefix plus the package name, so each
			// entry opens its own store page.
			this.mMarketUrl = "market://details?id=" + appPackage;
			// Uses the enclosing activity's package manager, so beans can only be created from an
			// activity instance.
			this.mInstall = checkApkExist(appPackage);
		}
		
		public String getAppTag() {
			return mAppTag;
		}

		/**
		 * @return appName
		 */
		String getAppName() {
			return mAppName;
		}

		/**
		 * @param appName 需要设置的 appName
		 */
		void setAppName(String appName) {
			this.mAppName = appName;
		}

		/**
		 * @return packageName
		 */
		String getPackage() {
			return mPackage;
		}

		/**
		 * @param packageName 需要设置的 packageName
		 */
		void setPackage(String packageName) {
			this.mPackage = packageName;
		}

		/**
		 * @return iconResId
		 */
		int getIcon() {
			return mIconResId;
		}

		/**
		 * @param iconResId 需要设置的 iconResId
		 */
		void setIcon(int iconResId) {
			this.mIconResId = iconResId;
		}

		/**
		 * @return marketUrl
		 */
		String getMarketUrl() {
			return mMarketUrl;
		}

		/**
		 * @param marketUrl 需要设置的 marketUrl
		 */
		void setMarketUrl(String marketUrl) {
			this.mMarketUrl = marketUrl;
		}

		/**
		 * @return ranking
		 */
		float getRanking() {
			return mRanking;
		}

		/**
		 * @param ranking 需要设置的 ranking
		 */
		void setRanking(float ranking) {
			this.mRanking = ranking;
		}

		/**
		 * @return comment
		 */
		int getComment() {
			return mComment;
		}

		/**
		 * @param comment 需要设置的 comment
		 */
		void setComment(int comment) {
			this.mComment = comment;
		}

		/**
		 * @return isInstall
		 */
		boolean isInstall() {
			return mInstall;
		}

		/**
		 * @param isInstall 需要设置的 isInstall
		 */
		void setInstall(boolean isInstall) {
			this.mInstall = isInstall;
		}
	}

	private class CrossItemAdapter extends BaseAdapter {

		/**
		 * Replaced by the constructor's argument; the adapter keeps the caller's list itself, not
		 * a copy.
		 */
		private ArrayList<CrossItemBean> mArrayList = new ArrayList<CrossItemBean>();

		/**
		 * 构造Adapter
		 * 
		 * @param arrayList Cross App 数组信息
		 */
		CrossItemAdapter(ArrayList<CrossItemBean> arrayList) {
			this.mArrayList = arrayList;
		}

		@Override
		public int getCount() {
			return mArrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return mArrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions double as ids, because the list never changes after it is built.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused, so a row never carries
			// over a listener from another item.
			View itemView = mInflater.inflate(R.layout.tacoty_cross_app_item, null);
			// Declared final so the click listener below can capture it.
			final CrossItemBean bean = mArrayList.get(position);

			// 应用图标
			ImageView appIconIV = (ImageView) itemView.findViewById(R.id.cross_item_icon);
			appIconIV.setImageResource(bean.getIcon());

			// 应用名称
			TextView appNameTV = (TextView) itemView.findViewById(R.id.cross_item_app_name);
			appNameTV.setText(bean.getAppName());

			// 应用评分
			RatingBar appRatingRB = (RatingBar) itemView.findViewById(R.id.cross_item_rating);
			appRatingRB.setRating(bean.getRanking());

			// 下载按钮
			Button downloadBtn = (Button) itemView.findViewById(R.id.cross_item_download);

			// 判断应用是否已安装，确定下载按钮样式
			if (bean.isInstall()) {
				downloadBtn.setText(R.string.tacoty_cross_installed);
				downloadBtn.setBackgroundResource(R.drawable.tacoty_cross_installed);
				downloadBtn.setTextColor(getResources().getColor(R.color.tacoty_cross_color_installed_text));
				// Installed apps get no click listener, and setClickable(false) keeps the button
				// from reacting to taps.
				downloadBtn.setClickable(false);
			} else {
				downloadBtn.setText(R.string.tacoty_cross_download);
				downloadBtn.setClickable(true);
				downloadBtn.setBackgroundResource(R.drawable.tacoty_cross_download_selector);
				downloadBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The market is opened first; openMarketURL swallows a missing store app,
						// so the event below is still recorded.
						openMarketURL(bean.getMarketUrl());
						if (eventId != null) {
							MobclickAgent.onEvent(CrossPromoteActivity.this, eventId, bean.getAppTag());
						} else {
							Log.e(TAG, "事件的Id必须不能为空");
						}
					}
				});
			}
			return itemView;
		}

	}

	/**
	 * Null or empty input returns false without querying the package manager.
	 */
	private boolean checkApkExist(String packageName) {
		boolean r = false;
		if (packageName == null || "".equals(packageName)) {
			return false;
		}

		try {
			//GET_UNINSTALLED_PACKAGES代表已删除，但还有安装目录的
			ApplicationInfo info = this.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			// Any package the manager reports under this flag counts as present;
			// NameNotFoundException leaves r false.
			if (info != null) {
				r = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
		}

		return r;
	}

	/**
	 * Open specified Market's URL in Market apps
	 * 
	 * @param marketURL the URL the Market apps will open
	 */
	private void openMarketURL(String marketURL) {
		// With no app to handle the market scheme, startActivity throws ActivityNotFoundException,
		// which is only logged, so the tap has no visible effect.
		try {
			Uri uri = Uri.parse(marketURL);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.e(TAG, e.toString());
		}
	}
}
