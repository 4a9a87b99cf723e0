/*
 * Lets the user enter a phone number and a message, and returns them joined by a newline in the
 * result's "url" extra. The contacts button starts ReadContaces for a result, and the "number"
 * extra it sends back is placed in the number field by onActivityResult. The create button checks
 * that both fields are filled, builds the result and finishes. The ad object is started in
 * onCreate and follows the activity's resume, pause and destroy calls.
 */
package com.google.zxing.client.android.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.brirovia.barcodescanner.R;

import com.brirovia.adlibs.admob.AdMob;

public class ShareSMS extends Activity implements View.OnClickListener{

	private Button getContacts, createQcode;
	EditText number, smsInfo;
	private AdMob adMob;

	@Override
	public void onResume() {
		super.onResume();
		adMob.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		adMob.pause();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result carries the number extra; a cancelled pick leaves the field unchanged.
		if (resultCode == RESULT_OK) {
			String resultString = data.getExtras().getString("number");
			number.setText(resultString);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.sharesms);
		setTitle(R.string.smsTitle);
		getContacts = (Button) findViewById(R.id.share_sms_cts);
		createQcode = (Button) findViewById(R.id.share_sms_create);
		number = (EditText)findViewById(R.id.share_sms_number);
		smsInfo = (EditText)findViewById(R.id.share_smsinfo);
		adMob = new AdMob(this);
		adMob.set("YOUR_ADMOB_AD_UNIT_ID");
		adMob.buildAd();
		adMob.start((LinearLayout)findViewById(R.id.openxad));
		getContacts.setOnClickListener(this);
		createQcode.setOnClickListener(this);
		ImageButton imageButton = (ImageButton) findViewById(R.id.back);
		imageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				ShareSMS.this.finish();
			}
		});
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_sms_cts:
			Intent intent = new Intent(this, ReadContaces.class);
			// onActivityResult does not check request code 0, so any OK result is read as a
			// contact pick.
			startActivityForResult(intent, 0);
			break;
		case R.id.share_sms_create:
			String nums = number.getText().toString();
			String infos = smsInfo.getText().toString();
			// Both fields must be non-empty; otherwise a warning toast shows and the activity
			// stays open.
			if (nums.equals("") || infos.equals("")) {
				Toast.makeText(this, R.string.smsshrae_warming, Toast.LENGTH_SHORT).show();
				break;
			}
			// For number 123 and text hi, the result is "123\nhi".
			String sms = nums + "\n" + infos;
			Intent intent1 = new Intent();
			intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			intent1.putExtra("url", sms);
			setResult(RESULT_OK, intent1);
			this.finish();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		adMob.destroy();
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
