/*
 * Hosts the scan and create-code screens as embedded child activities, switching between them from
 * a radio-button tab bar. onCreate builds the views, shows the scan tab, then starts the ad
 * banner; changeTab places the chosen child's window in the container. The options menu opens
 * settings, a feedback email or a more-apps link, and any view using this activity as its click
 * listener opens the cross-promotion screen.
 */
package cn.brirovia.barcodescanner;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.beldelin.puzzle.cross.CrossPromoteActivity;
import com.google.zxing.client.android.PreferencesActivity;
import com.google.zxing.client.android.ProDialog;
import com.google.zxing.client.android.share.ShareActivity;
import com.brirovia.adlibs.admob.AdMob;

public class MainActivityGroup extends ActivityGroup implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	private RadioGroup mRadioGroup;
	private LinearLayout container;
	private AdMob adMob;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so the translucent, title-less style is in place
		// when the window is created.
		setTheme(android.R.style.Theme_Translucent_NoTitleBar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitygroup_main);
		initViews();
		// initViews must run first, because changeTab adds into the container it looks up.
		changeTab(ScanActivity.class);

		adMob = new AdMob(MainActivityGroup.this);
		adMob.set("ca-app-pub-0000000000000000/0000000000");
		adMob.buildAd();
		adMob.start((LinearLayout) findViewById(R.id.openxad));
	}

	public void initViews() {
		mRadioGroup = (RadioGroup) findViewById(R.id.group_top_tab);
		mRadioGroup.setOnCheckedChangeListener(this);
		container = (LinearLayout) findViewById(R.id.activity_container);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.create_radio: // 生成二维码
			changeTab(ShareActivity.class);
			break;
		case R.id.scan_radio: // 二维码扫描
			changeTab(ScanActivity.class);
			break;

		}
	}

	public void changeTab(Class<?> cls) {
		container.removeAllViews();
		Intent intent = new Intent(this, cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// Children are keyed by simple class name, so selecting the same tab again asks the local
		// activity manager for that id rather than a new one; its decor view then fills the
		// emptied container.
		Window subWindow = this.getLocalActivityManager().startActivity(
				cls.getSimpleName(), intent);
		View subView = subWindow.getDecorView();
		container.addView(subView);
	}

	/**
	 * Any view using this activity as its click listener opens the cross-promotion screen.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this, CrossPromoteActivity.class);
		intent.putExtra(CrossPromoteActivity.EVENT_ID_KEY, "barcodescanner_cross_promote");
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Menu ids are 1 settings, 3 feedback and 4 more; onOptionsItemSelected switches on these
		// same ids.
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
			// The clear-when-task-reset flag drops the preferences screen from the task when the
			// task is reset from the launcher.
			preferencesIntent
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			preferencesIntent.setClassName(MainActivityGroup.this,
					PreferencesActivity.class.getName());
			startActivity(preferencesIntent);
			break;
		case 2:
			new ProDialog(MainActivityGroup.this).showDialog(false);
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
		// ACTION_SENDTO with a mailto URI limits handlers to email apps; the body starts with
		// device model, SDK and release joined by underscores, e.g. MODEL_30_11.
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:support@scanner.example"));
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)
				+ getString(R.string.feedback));
		intent.putExtra(Intent.EXTRA_TEXT, new StringBuffer().append(Build.MODEL)
				.append("_").append(Build.VERSION.SDK).append("_")
				.append(Build.VERSION.RELEASE).append("\n")
				.append(getText(R.string.feedback_declaration)).toString());
		// With no email app the exception is only logged and the user sees nothing.
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		adMob.resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adMob.destroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		adMob.pause();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
