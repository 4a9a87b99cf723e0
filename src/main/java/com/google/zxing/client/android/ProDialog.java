/*
 * Builds and shows a prompt dialog whose layout holds a checkbox. When either button is pressed,
 * the checkbox state is saved through PreferenceUtil. The positive button also opens the market
 * listing for this app's package name with ".pro" appended. When showDialog is asked to honour the
 * stored flag and that flag is true, it returns without showing anything.
 */
package com.google.zxing.client.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.brirovia.barcodescanner.R;

public class ProDialog extends AlertDialog.Builder {

	private Context context;
	private PreferenceUtil preferenceutil;

	public ProDialog(Context context) {
		super(context);
		this.context = context;
		this.preferenceutil = new PreferenceUtil(context);
	}

	public void showDialog(boolean shouldCheckTip) {
		// With shouldCheckTip false, the dialog is shown whatever the stored flag says.
		if (shouldCheckTip && preferenceutil.getnotip()) {
			return;
		}
		// A fresh builder is made on each call, so this instance's own builder settings are not
		// touched.
		ProDialog builder = new ProDialog(context);
		LayoutInflater mInflater = LayoutInflater.from(context);
		LinearLayout layout = (LinearLayout) mInflater.inflate(
				R.layout.proremind, null);
		final CheckBox cb = (CheckBox)layout.findViewById(R.id.notip);
		// The checkbox starts from the stored flag, so reopening the dialog shows the last saved
		// choice.
		cb.setChecked(preferenceutil.getnotip());
		builder.setView(layout);
		builder.setPositiveButton(R.string.prook,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (cb.isChecked())
							preferenceutil.setnotip(true);
						else
							preferenceutil.setnotip(false);
						Uri uri = Uri
								.parse("market://details?id="
										+ context
												.getApplicationContext()
												.getApplicationInfo().packageName
										+ ".pro");
						Intent marketIntent = new Intent(Intent.ACTION_VIEW,
								uri);
						context.startActivity(marketIntent);
					}
				});
		builder.setNegativeButton(R.string.procancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The negative button also saves the checkbox, so the choice is kept
						// whichever button closes the dialog.
						if (cb.isChecked())
							preferenceutil.setnotip(true);
						else
							preferenceutil.setnotip(false);
					}
				});
		AlertDialog alertdialog = builder.create();
		alertdialog.show();
	}

}
