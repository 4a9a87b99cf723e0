/*
 * Shows the saved scan history as a list of decoded text and formatted scan time, and lets the
 * user open or delete entries. getItems reloads the records from HistoryManager into items and
 * refills myList in place. The SimpleAdapter holds that same myList, so a reload followed by
 * notifyDataSetChanged refreshes the screen. Tapping a row opens a small dialog: its first option
 * starts ViewHistory with the row index, and its second deletes matching rows from the history
 * table. The clear button wipes all history and the image files kept on external storage.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import cn.brirovia.ad.MenueAdLayout;
import cn.brirovia.ad.MenueAdLayoutListener;
import cn.brirovia.barcodescanner.R;

import com.google.zxing.Result;
import com.google.zxing.client.android.history.DBHelper;
import com.google.zxing.client.android.history.HistoryManager;
import com.mobclick.android.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扫描历史记录显示
 */
public class HistoryActivity extends Activity {

	private ListView historyList;

	Button delHistory;

	/**
	 * Row maps keyed "code" and "date", kept in the same order as items, so one list position
	 * indexes both.
	 */
	List<Map<String, String>> myList;

	/**
	 * Records from the last getItems call; deletion looks up the tapped row's text here by its
	 * position.
	 */
	List<Result> items;

	SimpleAdapter adapter;
	
/**
 * Ad view found in onCreate and released in onDestroy.
 */
private MenueAdLayout  adLayout;	
	

@Override
protected void onDestroy() {
	if (adLayout!= null) {
		adLayout.onDestroy();
	}
	super.onDestroy();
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.historylayout);
		historyList = (ListView) this.findViewById(R.id.history_listView);
		delHistory = (Button) this.findViewById(R.id.delhis);
		adLayout = (MenueAdLayout) findViewById(R.id.adlayout);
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
		// myList must exist before getItems fills it and before the adapter is built over it.
		myList = new ArrayList<Map<String, String>>();
		// getItems changes delHistory's visibility, so it runs only after the button has been
		// found.
		getItems();
		adapter = new SimpleAdapter(HistoryActivity.this, myList,
				R.layout.historylist, new String[] { "code", "date" },
				new int[] { R.id.codeList, R.id.dateList });
		
		historyList.setAdapter(adapter);
		
		historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					final int position, long arg3) {
				// Builds a two-entry list (view, delete) as the dialog body; option index 0 means
				// view and any other index means delete.
				ListView ls = new ListView(HistoryActivity.this);
				ls.setCacheColorHint(Color.TRANSPARENT);
				String[] str = { getString(R.string.view), getString(R.string.del) };
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						HistoryActivity.this,
						android.R.layout.simple_list_item_1, str);
				ls.setAdapter(adapter);
				final AlertDialog ad = new AlertDialog.Builder(
						HistoryActivity.this)
						.setView(ls)
						.setTitle(R.string.action_select)
						.setPositiveButton(R.string.button_cancel,new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						})
						.show();
				// The listener is attached after show() so it can capture ad and dismiss the
				// dialog once an option is handled.
				ls.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int option, long arg3) {
						if (option == 0) {
							Intent i = new Intent(HistoryActivity.this,
									ViewHistory.class);
							Bundle b = new Bundle();
							// ViewHistory reloads the history itself and uses this index into its
							// own list, so both screens rely on HistoryManager returning the same
							// order.
							b.putInt("position", position);
							i.putExtras(b);
							startActivity(i);
							ad.cancel();
						} else {
							SQLiteOpenHelper helper = new DBHelper(
									HistoryActivity.this);
							SQLiteDatabase db = helper.getReadableDatabase();
							// Deletes every row whose text equals the tapped entry's text, so
							// repeated scans of the same content are all removed at once.
							db.execSQL("delete from history where text=?",
									new Object[] { items.get(position).getText() });
							// The reload refills myList in place, so the adapter shows the new
							// rows after the notify.
							getItems();
							HistoryActivity.this.adapter.notifyDataSetChanged();
							// getItems only ever shows the button, so it is hidden here when the
							// last entry is gone.
							if (myList.size() == 0) {
								delHistory.setVisibility(Button.GONE);
							}
							ad.cancel();
							db.close();
						}
					}
				});

			}
		});
		delHistory.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(HistoryActivity.this)
						.setTitle(R.string.delwar)
						.setMessage(R.string.deldetail)
						.setPositiveButton(R.string.yes,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Clears the history through HistoryManager, then reloads
										// so the list empties and the empty-history toast appears.
										HistoryManager historyManager = new HistoryManager(
												HistoryActivity.this);
										historyManager.clearHistory();
										getItems();
										adapter.notifyDataSetChanged();
										delHistory
												.setVisibility(Button.GONE);
										// Image files under BarcodeScanner/History on external
										// storage are removed one by one. If the directory is
										// missing or unreadable, listFiles returns null and the
										// loop throws. The catch then shows the
										// storage-unavailable message instead.
										File f= new File(Environment.getExternalStorageDirectory()+"/BarcodeScanner"+"/History");
										File[] files = f.listFiles();
										try {
										for (int i = 0; i < files.length; i++) {
											files[i].delete();
										}
										} catch (Exception e) {
											Toast.makeText(HistoryActivity.this, R.string.msg_unmount_usb, Toast.LENGTH_SHORT).show();
										}
									}
								})
						.setNegativeButton(R.string.no,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).show();
			}
		});

	}

	/**
	 * Reloads history from HistoryManager, replacing items and refilling myList without creating a
	 * new list, because the adapter keeps a reference to it. Each timestamp is formatted with the
	 * default-locale SimpleDateFormat pattern, reusing one Date through setTime. With records, the
	 * clear button is shown; with none, a toast says the history is empty and the button's
	 * visibility is left to the caller.
	 */
	public void getItems() {
		myList.clear();
		HistoryManager historyManager = new HistoryManager(HistoryActivity.this);
		this.items = historyManager.getItems();
		Date date = new Date();
		SimpleDateFormat sd = new SimpleDateFormat();
		for (int i = 0; i < items.size(); i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			date.setTime(items.get(i).getTimestamp());
			map.put("code", items.get(i).getText());
			map.put("date", sd.format(date));
			myList.add(map);
		}
		if (items.size() > 0) {
			delHistory.setVisibility(Button.VISIBLE);
		} else {
			Toast.makeText(this, R.string.hisEmpty, Toast.LENGTH_SHORT).show();
		}
	}

}
