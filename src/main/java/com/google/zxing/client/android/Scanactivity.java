/*
 * Scan tab screen with three buttons that lead to the camera scanner, manual code entry and the
 * history list, all routed through one onClick switch on the view id. An ad layout is set up with
 * empty callbacks and released in onDestroy.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.brirovia.ad.MenueAdLayout;
import cn.brirovia.ad.MenueAdLayoutListener;
import cn.brirovia.barcodescanner.R;

import com.mobclick.android.MobclickAgent;

/**
 * 扫描界面
 */
public class Scanactivity extends Activity implements View.OnClickListener {
    /**开始扫描*/
	Button startScan;
	/**
	 * 手动输入
	 */
	Button inputCode;
	/**
	 * 扫描历史
	 */
	Button history;
	
private MenueAdLayout  adLayout;	
	
	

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

	@Override
	protected void onDestroy() {
		if (adLayout!= null) {
			adLayout.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.scanmain);
		startScan = (Button) this.findViewById(R.id.start_scan);
		inputCode = (Button) this.findViewById(R.id.input);
		// Kept in a field so onDestroy can release it.
		adLayout = (MenueAdLayout) findViewById(R.id.adlayout);
        history = (Button) this.findViewById(R.id.scan_history);
		startScan.setOnClickListener(this);
		inputCode.setOnClickListener(this);
		history.setOnClickListener(this);
		 // All three callbacks ignore their events.
		 adLayout.setMenueAdLayoutListener(new MenueAdLayoutListener() {
				
				@Override
				public void onReceiveAd(int arg0) {
				}
				
				@Override
				public void onFailedToReceiveAd(int arg0) {
				}
				
				@Override
				public void onClickAd(int arg0) {
				}
			});
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onClick(View v) {
		
		// The button id decides the target activity; any other view id does nothing.
		switch (v.getId()) {
		case R.id.start_scan:
			Intent i = new Intent(Scanactivity.this, CaptureActivity.class);
			startActivity(i);
			break;
		case R.id.input:
			Intent intent = new Intent(Scanactivity.this, InputCode.class);
			startActivity(intent);

			break;
		case R.id.scan_history:
			Intent his = new Intent(Scanactivity.this, HistoryActivity.class);
			startActivity(his);

			break;
		default:
			break;
		}

	}

	
}
