/*
 * Shows contact entries in a list and returns the text of the chosen entry before its first
 * newline as the "number" extra. onCreate shows a spinner and starts this activity as a worker
 * thread. run asks GetContacts for its number list, then posts to handler. On the main thread,
 * handler dismisses the spinner and binds the list, or finishes with a toast when the list is
 * empty.
 */
package com.google.zxing.client.android.share;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import cn.brirovia.barcode.util.GetContacts;
import cn.brirovia.barcodescanner.R;

import java.util.ArrayList;
import java.util.List;

public class ReadContaces extends ListActivity implements Runnable{
	/**
	 * Replaced by the worker with GetContacts' list; handler and item clicks read it afterwards.
	 */
	private List<String> number;
	private  ProgressDialog  progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
    // The spinner cannot be cancelled and stays up until handler dismisses it.
    progressDialog = new ProgressDialog(this);
    progressDialog.setCancelable(false);
    progressDialog.show();
		number = new ArrayList<String>();
		new Thread(this).start();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// For an entry "123\nAnn" the result is "123"; an entry with no newline gives indexOf -1,
		// and substring throws.
		String num = number.get(position).substring(0, number.get(position).indexOf("\n"));
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
    intent.putExtra("number", num);
		setResult(RESULT_OK, intent);
		this.finish();
		super.onListItemClick(l, v, position, id);
	}
	
	/**
	 * Created with the activity on the main thread, so the worker's message is handled on the UI
	 * thread, where views may be touched.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			progressDialog.dismiss();
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(ReadContaces.this,
					android.R.layout.simple_list_item_1, number);
			ReadContaces.this.setListAdapter(adapter);
			// An empty result ends the activity with a failure toast rather than showing a blank
			// list.
			if (adapter.getCount() == 0) {
				ReadContaces.this.finish();
				Toast.makeText(
						ReadContaces.this,
						R.string.contacts_failure,
						Toast.LENGTH_SHORT).show();
			}
			super.handleMessage(msg);
		}
	};
	public void run() {
		GetContacts contactLite = new GetContacts(this);
		contactLite.getCts();
		number = contactLite.number;
		Message m = new Message();
		handler.sendMessage(m);
	}
}
