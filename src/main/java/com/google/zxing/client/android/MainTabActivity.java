/*
 * Hosts the app's two tabs, scanning and code creation, each backed by its own activity through an
 * Intent. onCreate reads the screen width before building the tabs, because setView sizes the icon
 * padding from it. It then replaces the tab divider drawables by reflection and styles each tab. A
 * tab-change listener swaps the two icons so the selected tab shows its highlighted image. The
 * options menu leads to settings, an email feedback dialog and a market search for more apps.
 */
package com.google.zxing.client.android;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.brirovia.ad.manager.AdManager;
import cn.brirovia.barcodescanner.R;

import com.google.zxing.client.android.share.ShareActivity;
import com.mobclick.android.MobclickAgent;

import java.lang.reflect.Field;

/**
 * 主程序入口
 */
public class MainTabActivity extends TabActivity {

	// 屏幕宽度
	private int width;

	@Override
	protected void onDestroy() {
		//关闭广告
		AdManager.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// width must be set before setView(2) below reads it.
		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		super.onCreate(savedInstanceState);
		// Portrait lock and the no-title feature are requested before setContentView, because
		// requestWindowFeature must come before content is set.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tab);
		TabHost tabHost = this.getTabHost();
		TabWidget tabWidget = tabHost.getTabWidget();
		removeLine(tabWidget);
		tabWidget.setBackgroundResource(R.drawable.tabbg);
		tabHost.setBackgroundResource(R.drawable.bg);
		
		Intent scan = new Intent();
		scan.setClass(this, Scanactivity.class);
		TabHost.TabSpec scanSpec = tabHost.newTabSpec(getString(R.string.scanf));
		scanSpec.setIndicator(getString(R.string.scanf), getResources()
				.getDrawable(R.drawable.scantab2));
		scanSpec.setContent(scan);
		tabHost.addTab(scanSpec);
		
		Intent createCode = new Intent();
		createCode.setClass(this, ShareActivity.class);
		TabHost.TabSpec createSpec = tabHost.newTabSpec(getString(R.string.createQ_code));
		createSpec.setIndicator(getString(R.string.createQ_code), getResources()
				.getDrawable(R.drawable.createtab1));
		createSpec.setContent(createCode);
		tabHost.addTab(createSpec);
		
		// Child indexes follow the addTab order: 0 is scanning and 1 is creation.
		View v = tabWidget.getChildAt(0);
		v.setBackgroundResource(R.drawable.hh);
		tabWidget.getChildAt(1).setBackgroundResource(R.drawable.hh);
		// Two is the number of tabs added above; setView styles child views 0 up to one less than
		// this count.
		setView(2);
		
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				// When index 1 (creation) is selected, the scan icon shows its first image and the
				// create icon its second. Otherwise the reverse applies, which matches the images
				// set when the tabs were built.
				if (tabHost.getCurrentTab() == 1) {
					ImageView iv = (ImageView) tabHost
							.getTabWidget()
							.getChildAt(0)
							.findViewById(android.R.id.icon);
					iv.setImageDrawable(getResources().getDrawable(
							R.drawable.scantab1));
					ImageView iv1 = (ImageView) tabHost
					.getTabWidget()
					.getChildAt(1)
					.findViewById(android.R.id.icon);
			iv1.setImageDrawable(getResources().getDrawable(
					R.drawable.createtab2));
				} else {
					ImageView iv = (ImageView) tabHost
							.getTabWidget()
							.getChildAt(0)
							.findViewById(android.R.id.icon);
					iv.setImageDrawable(getResources().getDrawable(
							R.drawable.scantab2));
					ImageView iv1 = (ImageView) tabHost
							.getTabWidget()
							.getChildAt(1)
							.findViewById(android.R.id.icon);
					iv1.setImageDrawable(getResources().getDrawable(
							R.drawable.createtab1));
				}
			}
		});
	}

	/**
	 * 设置菜单
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 1 to 3 are the cases handled in onOptionsItemSelected.
		menu.add(0, 1, 0, R.string.menu_settings).setIcon(R.drawable.set);
		menu.add(0, 2, 0, R.string.feedback).setIcon(R.drawable.fb);
		menu.add(0, 3, 0, R.string.more).setIcon(R.drawable.more);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// With this flag, the settings screen is cleared from the task when the task is reset
			// from the launcher.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			intent.setClassName(this, PreferencesActivity.class.getName());
			startActivity(intent);
			break;
		case 2:
			feedback();
			break;
		case 3:
			Uri uri = Uri.parse("market://search?q=pub:\"Example Developer\"");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			// If no app can handle the market link, the exception is only printed and nothing is
			// shown to the user.
			try {
				startActivity(it);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * 去除tabwidth竖线
	 * 
	 * @param tw
	 *            TabWidget
	 */
	public void removeLine(TabWidget tw) {
		// Build.VERSION.SDK is a string, so it is parsed before comparing. Up to ECLAIR_MR1, the
		// code looks up mBottomLeftStrip and mBottomRightStrip; otherwise it looks up mLeftStrip
		// and mRightStrip. Either pair is made accessible and set to the hh drawable. Any
		// reflection failure, such as a missing field, is printed and leaves the widget unchanged.
		if (Integer.valueOf(android.os.Build.VERSION.SDK) <= Build.VERSION_CODES.ECLAIR_MR1) {
			try {
				Field leftStrip = tw.getClass().getDeclaredField(
						"mBottomLeftStrip");
				Field rightStrip = tw.getClass().getDeclaredField(
						"mBottomRightStrip");
				if (!leftStrip.isAccessible()) {
					leftStrip.setAccessible(true);
				}
				if (!rightStrip.isAccessible()) {
					rightStrip.setAccessible(true);
				}
				leftStrip.set(tw, this.getResources().getDrawable(
						R.drawable.hh));
				rightStrip.set(tw, this.getResources().getDrawable(
						R.drawable.hh));

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				Field leftStrip = tw.getClass().getDeclaredField(
						"mLeftStrip");
				Field rightStrip = tw.getClass().getDeclaredField(
						"mRightStrip");
				if (!leftStrip.isAccessible()) {
					leftStrip.setAccessible(true);
				}
				if (!rightStrip.isAccessible()) {
					rightStrip.setAccessible(true);
				}
				leftStrip.set(tw, this.getResources().getDrawable(
						R.drawable.hh));
				rightStrip.set(tw, this.getResources().getDrawable(
						R.drawable.hh));

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/* 对选项卡现实进行设置 */
	public void setView(int i) {
		// Padding below each icon is about one twelfth of the screen width; for example, 480 px
		// gives 40 px, since the int cast truncates the float product.
		int size=(int) (this.width * 0.083333336F);
		for (int k = 0; k < i; k++) {
			// Each tab child must contain the standard title TextView and icon ImageView for these
			// casts to succeed.
			View view = this.getTabWidget().getChildAt(k);
			((TextView) view.findViewById(android.R.id.title)).setTextSize(20);
			((TextView) view.findViewById(android.R.id.title)).setTextColor(Color.WHITE);
			((ImageView) view.findViewById(android.R.id.icon)).setPadding(0, 0, 0,
					size);
			System.out
					.println((int) (this.width * 0.083333336F));
		}
	}

	/**
	 * Asks for confirmation first; only the send button goes on to feedbackSend.
	 */
	private void feedback() {
		new AlertDialog.Builder(this).setTitle(getText(R.string.feedback))
				.setMessage(getText(R.string.feedback_info)).setPositiveButton(
						getText(R.string.feedback_send),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								feedbackSend();
							}
						}).setNegativeButton(getText(R.string.feedback_close),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).show();

	}

	private void feedbackSend() {
		// ACTION_SENDTO with a mailto link limits the choice to email apps.
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		Uri uri = Uri.parse("mailto:feedback@mail.example");
		intent.setData(uri);
		// The subject is the app name directly followed by the feedback label.
		intent.putExtra(Intent.EXTRA_SUBJECT, new StringBuilder(getString(
				R.string.app_name)).append(getString(R.string.feedback)).toString());
		StringBuffer bodyBuffer = new StringBuffer();
		// The first body line joins model, SDK and release with underscores, as in
		// MODEL_SDK_RELEASE; the declaration text follows on the next line.
		bodyBuffer.append(android.os.Build.MODEL).append("_");// 系统型号
		bodyBuffer.append(android.os.Build.VERSION.SDK).append("_");// sdk版本
		bodyBuffer.append(android.os.Build.VERSION.RELEASE);// 系统版本
		bodyBuffer.append("\n");
		bodyBuffer.append(getText(R.string.feedback_declaration));// 提交信息
		intent.putExtra(android.content.Intent.EXTRA_TEXT, bodyBuffer
				.toString());
		try {
			// If no email app is installed, the error is printed and the user sees nothing.
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	    /**
	     * 统计友盟参数
	     */
		public void onResume() {
		    // Analytics session timing is reported here and in onPause.
		    super.onResume();
		    MobclickAgent.onResume(this);
		}
		
		public void onPause() {
		    super.onPause();
		    MobclickAgent.onPause(this);
		}
}
