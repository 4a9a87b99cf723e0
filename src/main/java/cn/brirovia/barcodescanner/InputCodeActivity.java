/*
 * Takes a typed barcode value and opens a Google product search for it in a browser, beside an ad
 * banner and a back button.
 */
package cn.brirovia.barcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.zxing.client.android.LocaleManager;
import com.brirovia.adlibs.admob.AdMob;

public class InputCodeActivity extends Activity {
	Button ok;
	EditText code;
	private AdMob adMob;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inputcode);
		ok = (Button) findViewById(R.id.inputOK);
		code = (EditText) findViewById(R.id.ipcode);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming makes input of only spaces count as empty, which shows a warning toast
				// instead of searching.
				String S_code = code.getText().toString();
				S_code = S_code.trim();
				if (S_code.equals("")) {
					Toast.makeText(InputCodeActivity.this, R.string.wart,
							Toast.LENGTH_SHORT).show();
				} else {
					// The domain's country suffix comes from LocaleManager, and Uri.encode escapes
					// the query, e.g. " 12 34 " is sent as q=12%2034.
					String tld = LocaleManager
							.getProductSearchCountryTLD(InputCodeActivity.this);
					Uri uri = Uri
							.parse("http://www.google." + tld
									+ "/m/products?q=" + Uri.encode(S_code));
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			}
		});
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		LinearLayout linearLayout0 = new LinearLayout(InputCodeActivity.this);
		linearLayout0.setOrientation(LinearLayout.HORIZONTAL);

		// The banner is created here, before onResume calls adMob.resume(); pause and destroy
		// follow the activity lifecycle.
		adMob = new AdMob(InputCodeActivity.this);
		adMob.set("ca-app-pub-0000000000000000/0000000000");
		adMob.buildAd();
		adMob.start((LinearLayout) findViewById(R.id.openxad));
		ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputCodeActivity.this.finish();
			}
		});
	}

	@Override
	public void onResume() {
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
