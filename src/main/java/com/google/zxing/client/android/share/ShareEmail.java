/*
 * Lets the user pick an email address, either from a list supplied by GetEmailAddress or typed by
 * hand, and returns it to the calling activity as the "url" extra with RESULT_OK. Typed text is
 * accepted only if Linkify finds an email address in it; otherwise a toast is shown and the
 * activity stays open. The lifecycle methods pass resume and pause to MobclickAgent and release
 * the ad layout on destroy.
 */
package com.google.zxing.client.android.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.brirovia.barcodescanner.R;

import com.google.zxing.client.GetEmailAddress;
import com.mobclick.android.MobclickAgent;

import net.adlayout.ad.AdLayout;

public class ShareEmail extends Activity {
	private Button createQcode;
	private EditText emailAdd;
	private ListView emailList;
	private AdLayout adLayout;

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	
	@Override
	protected void onDestroy() {
		// The check keeps destroy from failing when the ad view was never found.
		if(adLayout != null){
			adLayout.onDestroy();
		}
		super.onDestroy();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.shareemail);
		createQcode = (Button) findViewById(R.id.emailCreate);
		emailAdd = (EditText) findViewById(R.id.emailEdit);
		emailList = (ListView) findViewById(R.id.emaillist);
		 adLayout = (AdLayout)findViewById(R.id.adlayout);
		// The same array backs the adapter and the click handler, so the clicked position indexes
		// straight into it.
		final String [] emailInfo = new GetEmailAddress(ShareEmail.this).getEmailAddresses();

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.email, emailInfo);
		emailList.setAdapter(adapter);
		emailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				String url = emailInfo[position];
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				intent.putExtra("url", url);
				ShareEmail.this.setResult(RESULT_OK, intent);
				finish();
			}
		});
		createQcode.setOnClickListener(new View.OnClickListener() {

		public void onClick(View arg0) {

			// 建TextView对象
			String url = emailAdd.getText().toString();
			// A throwaway view used only so Linkify can test the text; it is never shown. addLinks
			// returns true if an email address is found anywhere in the text, so input with words
			// around the address still passes.
			TextView tv = new TextView(ShareEmail.this);
			// 设置显示文字
			tv.setText(url);
			// 调用Linkify.add实现链接设置
			if (Linkify.addLinks(tv, Linkify.EMAIL_ADDRESSES)) {
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				intent.putExtra("url", url);
				ShareEmail.this.setResult(RESULT_OK, intent);
				finish();
			}else{
				Toast.makeText(ShareEmail.this, R.string.emailwar, Toast.LENGTH_SHORT).show();
			}
		}
		});

		super.onCreate(savedInstanceState);

	}

}
