/*
 * Builds a two-tab home screen, one tab running the scanner and one the code-sharing screen,
 * restyles the tab widget, and offers a settings, feedback and more-apps menu. onCreate reads the
 * screen width, which setView later uses for icon padding, and adds both tabs before styling their
 * indicators. A tab-change listener swaps the icons so the selected tab shows its highlighted
 * image.
 */
package cn.brirovia.barcodescanner;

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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.zxing.client.android.PreferencesActivity;
import com.google.zxing.client.android.ProDialog;
import com.google.zxing.client.android.share.ShareActivity;

import java.lang.reflect.Field;

public class MainTabActivity extends TabActivity {
	/**
	 * Screen width in pixels, read once in onCreate before setView uses it.
	 */
	private int width;

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		width = getWindowManager().getDefaultDisplay().getWidth();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Android throws if a window feature is requested after content is set, so this must
		// precede setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tab);
		final TabHost th = getTabHost();
		TabWidget tw = th.getTabWidget();
		// Swaps the widget's divider strip drawables for R.drawable.hh by reflection.
		removeLine(tw);
		tw.setBackgroundResource(R.drawable.tabbg);
		th.setBackgroundResource(R.drawable.bg);

		Intent tab1 = new Intent();
		tab1.setClass(this, ScanActivity.class);
		TabHost.TabSpec ts1 = th.newTabSpec(getString(R.string.scanf));// 扫描二维码
		ts1.setIndicator(getString(R.string.scanf),
				getResources().getDrawable(R.drawable.scantab2));
		ts1.setContent(tab1);
		th.addTab(ts1);

		Intent tab2 = new Intent();
		tab2.setClass(this, ShareActivity.class);
		TabHost.TabSpec ts2 = th.newTabSpec(getString(R.string.createQ_code));// 生成二维码
		ts2.setIndicator(getString(R.string.createQ_code), getResources()
				.getDrawable(R.drawable.createtab1));
		ts2.setContent(tab2);
		th.addTab(ts2);

		// Children 0 and 1 exist only after both addTab calls; any failure here, such as a missing
		// title or icon view, is printed and the default look kept.
		try {
			tw.getChildAt(0).setBackgroundResource(R.drawable.hh);
			tw.getChildAt(1).setBackgroundResource(R.drawable.hh);
			setView(2);
		} catch (Exception e) {
			e.printStackTrace();
		}

		th.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				View view0 = th.getTabWidget().getChildAt(0);
				ImageView icon0 = (ImageView) view0
						.findViewById(android.R.id.icon);
				View view = th.getTabWidget().getChildAt(1);
				ImageView icon1 = (ImageView) view
						.findViewById(android.R.id.icon);
				// Tab 1 selected shows scantab1 and createtab2; any other tab shows scantab2 and
				// createtab1, the same icons set at creation while tab 0 is current.
				if (th.getCurrentTab() != 1) {
					icon0.setImageDrawable(getResources().getDrawable(
							R.drawable.scantab2));
					icon1.setImageDrawable(getResources().getDrawable(
							R.drawable.createtab1));
				} else {
					icon0.setImageDrawable(getResources().getDrawable(
							R.drawable.scantab1));
					icon1.setImageDrawable(getResources().getDrawable(
							R.drawable.createtab2));
				}
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Ids 1, 3 and 4 are the cases onOptionsItemSelected handles.
		menu.add(0, 1, 0, R.string.menu_settings).setIcon(R.drawable.set);
		menu.add(0, 3, 0, R.string.feedback).setIcon(R.drawable.fb);
		menu.add(0, 4, 0, R.string.more).setIcon(R.drawable.more);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			Intent preferencesIntent = new Intent(Intent.ACTION_VIEW);
			preferencesIntent
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			preferencesIntent.setClassName(MainTabActivity.this,
					PreferencesActivity.class.getName());
			startActivity(preferencesIntent);
			break;
		case 2:
			new ProDialog(MainTabActivity.this).showDialog(false);
			break;
		case 3:
			feedback();
			break;
		case 4:
			Intent intent_more = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://apps.example/"));
			startActivity(intent_more);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	public void removeLine(TabWidget tw) {
		// The strip fields have different names by platform level: Eclair MR1 and older use
		// mBottomLeftStrip and mBottomRightStrip, newer ones mLeftStrip and mRightStrip. If a
		// field is absent, the exception is printed and the widget keeps its own strips.
		if (Integer.valueOf(android.os.Build.VERSION.SDK) <= Build.VERSION_CODES.ECLAIR_MR1) {
			try {
				Field field = tw.getClass().getDeclaredField(
						"mBottomLeftStrip");
				Field field2 = tw.getClass().getDeclaredField(
						"mBottomRightStrip");
				if (!field.isAccessible()) {
					field.setAccessible(true);
				}
				if (!field2.isAccessible()) {
					field2.setAccessible(true);
				}
				field.set(tw, getResources().getDrawable(R.drawable.hh));
				field2.set(tw, getResources().getDrawable(R.drawable.hh));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				Field field = tw.getClass().getDeclaredField("mLeftStrip");
				Field field2 = tw.getClass().getDeclaredField("mRightStrip");
				if (!field.isAccessible()) {
					field.setAccessible(true);
				}
				if (!field2.isAccessible()) {
					field2.setAccessible(true);
				}
				field.set(tw, getResources().getDrawable(R.drawable.hh));
				field2.set(tw, getResources().getDrawable(R.drawable.hh));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setView(int size) {
		// Padding is a fixed fraction of screen width, e.g. width 720 gives 60 px below each icon;
		// each of the first size tabs also gets a white 20sp title.
		int iconPadding = (int) (0.083333336F * width);
		for (int i = 0; i < size; i++) {
			final View view = getTabWidget().getChildAt(i);
			((TextView) view.findViewById(android.R.id.title)).setTextSize(20);
			((TextView) view.findViewById(android.R.id.title)).setTextColor(Color.WHITE);
			((ImageView) view.findViewById(android.R.id.icon)).setPadding(0, 0,
					0, iconPadding);
			System.out.println((int) (0.083333336F * width));
		}
	}

	private void feedback() {

		// Asks first; only the send button composes mail, the close button just dismisses.
		new AlertDialog.Builder(this).setTitle(getText(R.string.feedback))
				.setMessage(getText(R.string.feedback_info))
				.setPositiveButton(getText(R.string.feedback_send),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								feedbackSend();
							}
						})
				.setNegativeButton(getText(R.string.feedback_close),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).show();
	}

	private void feedbackSend() {
		// The mailto URI limits handlers to email apps; the body starts with device model, SDK and
		// release joined by underscores, and with no email app the exception is only logged.
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:help@scanner.example"));
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)
				+ getString(R.string.feedback));
		intent.putExtra(Intent.EXTRA_TEXT,
				new StringBuffer().append(Build.MODEL).append("_").append(Build.VERSION.SDK).append("_").append(Build.VERSION.RELEASE)
						.append("\n").append(getText(R.string.feedback_declaration)).toString());
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
