/*
 * Shows one history entry in landscape: its text, the saved barcode image, its format, type and
 * scan time, and up to four action buttons. The entry is chosen by the "position" extra from
 * HistoryActivity and looked up in a fresh HistoryManager list, so it depends on that list keeping
 * the same order. A ResultHandler built for the entry supplies the type name, the button labels
 * and the actions behind them.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brirovia.barcodescanner.R;

import com.google.zxing.Result;
import com.google.zxing.client.android.history.HistoryManager;
import com.google.zxing.client.android.result.ResultButtonListener;
import com.google.zxing.client.android.result.ResultHandler;
import com.google.zxing.client.android.result.ResultHandlerFactory;
import com.mobclick.android.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 详细内容显示
 */
public class ViewHistory extends Activity {

	private TextView codeInfo;
	private ImageView imv;
	private TextView code;

	/**
	 * 统计友盟参数
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.viewhistory);
		code = (TextView) this.findViewById(R.id.code);
		codeInfo = (TextView) this.findViewById(R.id.codedetail);
		imv = (ImageView) this.findViewById(R.id.imgv);
		Bundle b = this.getIntent().getExtras();
		// Index into the list reloaded below, as passed by HistoryActivity.
		int position = b.getInt("position");
		List<Result> items = new HistoryManager(ViewHistory.this).getItems();
		Result result = items.get(position);
		code.setText(result.getText());
		File bsRoot = new File(Environment.getExternalStorageDirectory(),
		"BarcodeScanner");
		File barcodesRoot = new File(bsRoot,
		          "History");
		// The image file name is the timestamp with its last three digits replaced by zeros. For
		// example, 1300000000123 becomes 1300000000000.png, so the image is found by the scan time
		// rounded down to the whole second.
		String name = String.valueOf(result.getTimestamp());
		name = name.subSequence(0, name.length()-3).toString();
		name = new StringBuilder(name).append("000").toString();
		File imagePath =  new File(barcodesRoot.toString() + File.separator + name
                + ".png");
			// try-with-resources closes the stream; a missing file raises an IOException that is
			// only printed, leaving the image view empty.
			try (FileInputStream in = new FileInputStream(imagePath)) {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				imv.setImageBitmap(bitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}
		SimpleDateFormat df = new SimpleDateFormat();
		Date date = new Date(result.getTimestamp());
		
		ResultHandler resultHandler = ResultHandlerFactory.makeResultHandler(
				this, result);
		String str = getString(R.string.msg_default_format)
				+ ":"
				+ items.get(position).getBarcodeFormat().toString()
				+ "\n\n"
				+ getString(R.string.msg_default_type)
				+ ":"
				+ resultHandler.getType() + "\n\n"
				+ getString(R.string.msg_default_time) + ":" + df.format(date);
		codeInfo.setText(str);
		int buttonCount = resultHandler.getButtonCount();
		ViewGroup buttonView = (ViewGroup) findViewById(R.id.result_button_view);
		buttonView.requestFocus();
		// The layout holds four button slots. The first buttonCount slots get the handler's labels
		// and a listener bound to their index; the rest are hidden.
		for (int x = 0; x < 4; x++) {
			TextView button = (TextView) buttonView.getChildAt(x);
			if (x < buttonCount) {
				try {
					button.setVisibility(View.VISIBLE);
					button.setText(resultHandler.getButtonText(x));
					button.setOnClickListener(new ResultButtonListener(
							resultHandler, x));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					button.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}
}
