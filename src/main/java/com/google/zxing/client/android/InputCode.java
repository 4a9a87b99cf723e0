/*
 * Reads a code typed by the user and opens a product search page for it in whichever app handles
 * the web link; nothing is stored, and each tap builds a fresh link.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.brirovia.barcodescanner.R;

import com.mobclick.android.MobclickAgent;

/**
 * 代码输入 并产生与google商店的链接
 */

public class InputCode extends Activity {

	Button ok;

	EditText code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inputcode);
		ok = (Button) this.findViewById(R.id.inputOK);
		code = (EditText) this.findViewById(R.id.ipcode);
		

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty field only shows a warning toast; any other text, even spaces, is
				// searched as entered.
				String str = code.getText().toString();
				if (str.equals("")) {
					Toast.makeText(InputCode.this, R.string.wart,Toast.LENGTH_SHORT).show();
				}else {
					// The typed text is encoded into the query. The country domain comes from
					// LocaleManager.
					Uri uri = Uri
					.parse("http://www.google." + LocaleManager.getProductSearchCountryTLD(InputCode.this)
               + "/m/products?q=" + Uri.encode(str) + "&source=zxing");
					// ACTION_VIEW hands the search address to the browser or another app able to
					// show it.
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				}
				
			}
		});
	}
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
	
}
