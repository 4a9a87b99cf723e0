/*
 * Lists saved scan history and lets the user view, copy or delete an entry, wipe everything, or go
 * scan when the list is empty. onCreate sets up the ad banner and back button. onResume runs again
 * whenever the screen returns: it looks up the views, rebuilds myList through getItems, binds a
 * SimpleAdapter to it and attaches the listeners. getItems fills items and myList in the same
 * order, so one list position indexes both. Each deletion calls getItems and notifyDataSetChanged,
 * so the adapter, which holds the same myList object, redraws.
 */
package cn.brirovia.barcodescanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import cn.brirovia.barcode.bean.ResultBean;
import cn.brirovia.barcode.util.BitmapToBytes;
import cn.brirovia.barcodescanner.multiTracker.BarcodeCaptureActivity;

import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.history.DBHelper;
import com.google.zxing.client.android.history.HistoryItem;
import com.google.zxing.client.android.history.HistoryManager;
import com.brirovia.adlibs.admob.AdMob;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryActivity extends Activity {
	private ListView historyList;
	private AdMob adMob;
	Button delHistory, empty_his;
	List<HistoryItem> items;
	SimpleAdapter adapter;
	/**
	 * Each row map holds "code" (the scanned text) and "date" (the formatted timestamp), the keys
	 * the adapter maps onto codeList and dateList.
	 */
	List<Map<String, String>> myList;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adMob.destroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		adMob.resume();
		// Views and the adapter are rebuilt on every resume so scans made elsewhere appear. myList
		// must be allocated and both buttons found before getItems, which clears the list and sets
		// their visibility.
		historyList = (ListView) findViewById(R.id.history_listView);
		delHistory = (Button) findViewById(R.id.delhis);
		empty_his = (Button) findViewById(R.id.history_btn);
		myList = new ArrayList<Map<String, String>>();
		getItems();
		adapter = new SimpleAdapter(HistoryActivity.this, myList,
				R.layout.historylist, new String[] { "code", "date" },
				new int[] { R.id.codeList, R.id.dateList });
		historyList.setAdapter(adapter);
		empty_his.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// At or below Ice Cream Sandwich the ZXing capture screen starts; newer devices
				// start the multi-tracker capture activity.
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					startActivity((new Intent(HistoryActivity.this,
							CaptureActivity.class)));
				} else {
					startActivity((new Intent(HistoryActivity.this,
							BarcodeCaptureActivity.class)));
				}
			}
		});
		historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					final int position, long arg3) {
				// The tapped row's position is captured as final for the dialog's own item
				// listener.
				ListView list = new ListView(HistoryActivity.this);
				list.setCacheColorHint(Color.TRANSPARENT);
				// The order is view (0), copy (1), delete (2). The option checks below depend on it.
				String[] str = { getString(R.string.view),
						getString(R.string.preferences_copy_to_clipboard_title),
						getString(R.string.del) };
				list.setAdapter(new ArrayAdapter(HistoryActivity.this,
						android.R.layout.simple_list_item_1, str));
				// The positive button carries the cancel label and only dismisses; each action
				// branch closes the dialog itself with ad.cancel().
				final AlertDialog ad = new AlertDialog.Builder(
						HistoryActivity.this).setView(list)
						.setTitle(R.string.action_select)
						.setPositiveButton(R.string.button_cancel,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {
									}
								}).show();
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int option, long id) {
						if (option == 0) {
							// History is queried again here, so this relies on buildHistoryItems
							// returning rows in the same order as when the list was built.
							List<HistoryItem> items = new HistoryManager(
									HistoryActivity.this).buildHistoryItems();
							ResultBean.setResult(items.get(position)
									.getResult());
							File historyDir = new File(new File(
									Environment.getExternalStorageDirectory(),
									"BarcodeScanner"), "History");
							// the saved image is named after the scan time with the milliseconds set to 000
							String fn = String.valueOf(items.get(position)
									.getResult().getTimestamp());
							// For example, timestamp 1234567890123 gives the file name
							// 1234567890000.png.
							fn = fn.subSequence(0, fn.length() - 3).toString()
									+ "000";
							File historyFile = new File(historyDir.toString()
									+ File.separator + fn + ".png");
							Bitmap bitmap = null;
							// A missing or unreadable image only prints a stack trace; bitmap then
							// stays null and the result screen opens without the "bitmap" extra,
							// while the result itself travels through ResultBean.
							try (FileInputStream in = new FileInputStream(historyFile)) {
								bitmap = BitmapFactory.decodeStream(in);
							} catch (IOException e) {
								e.printStackTrace();
							}
							Bundle b = new Bundle();
							if (bitmap != null) {
								b.putByteArray("bitmap",
										BitmapToBytes.getBytes(bitmap));
							}
							Intent i_resultpic = new Intent(
									HistoryActivity.this,
									ShowResultActivity.class);
							i_resultpic.putExtras(b);
							startActivity(i_resultpic);
							ad.cancel();
						} else if (option == 2) {
							SQLiteDatabase dba = new DBHelper(
									HistoryActivity.this)
									.getReadableDatabase();
							// Deletes by text rather than by id, so every history row with the
							// same scanned text goes at once.
							dba.execSQL("delete from history where text=?",
									new Object[] { items.get(position)
											.getResult().getText() });
							// When nothing remains, the clear-all button is hidden here, because
							// getItems leaves its visibility unchanged on an empty list.
							getItems();
							adapter.notifyDataSetChanged();
							if (myList.size() == 0) {
								delHistory.setVisibility(View.GONE);
							}
							ad.cancel();
							dba.close();
						} else {
							// Option 1, and any value other than 0 or 2, copies the displayed code
							// text.
							String str = myList.get(position).get("code");
							ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
							cmb.setText(str);
							ad.cancel();
						}
					}
				});
			}
		});
		delHistory.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new AlertDialog.Builder(HistoryActivity.this)
						.setTitle(R.string.delwar)
						.setMessage(R.string.deldetail)
						.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Clears the database, refreshes the list, then deletes
										// each image file in the History folder on external
										// storage.
										new HistoryManager(HistoryActivity.this)
												.clearHistory();
										getItems();
										adapter.notifyDataSetChanged();
										delHistory.setVisibility(View.GONE);
										File history = new File(
												Environment
														.getExternalStorageDirectory()
														+ "/BarcodeScanner/History");
										// listFiles returns null when the folder is missing or
										// unreadable; the resulting exception reaches the catch
										// below, which shows the unmount message.
										File file[] = history.listFiles();
										try {
											for (int i = 0; i < file.length; i++) {
												file[i].delete();
											}
										} catch (Exception e) {
											Toast.makeText(
													HistoryActivity.this,
													R.string.msg_unmount_usb,
													Toast.LENGTH_SHORT).show();
										}

									}

								})
						.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		adMob.pause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		LinearLayout linearLayout0 = new LinearLayout(HistoryActivity.this);
		linearLayout0.setOrientation(LinearLayout.HORIZONTAL);

		// The banner is built and attached to openxad here, before onResume first calls
		// adMob.resume().
		adMob = new AdMob(HistoryActivity.this);
		adMob.set("ca-app-pub-0000000000000000/0000000000");
		adMob.buildAd();
		adMob.start((LinearLayout) findViewById(R.id.openxad));
		ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HistoryActivity.this.finish();
			}
		});
	}

	/**
	 * Clears myList in place, since the adapter holds this same object, and replaces items with a
	 * fresh query. One Date is reused for every entry and formatted with a default-locale
	 * SimpleDateFormat. With entries the clear-all button shows and the scan button hides; with
	 * none a toast says the history is empty and the scan button appears.
	 */
	public void getItems() {
		myList.clear();
		HistoryManager historyManager = new HistoryManager(HistoryActivity.this);
		items = historyManager.buildHistoryItems();
		Date date = new Date();
		SimpleDateFormat format = new SimpleDateFormat();
		for (int i = 0; i < items.size(); i++) {
			Map<String, String> map = new HashMap<String, String>();
			date.setTime(items.get(i).getResult().getTimestamp());
			map.put("code", items.get(i).getResult().getText());
			map.put("date", format.format(date));
			myList.add(map);
		}
		if (items.size() > 0) {
			delHistory.setVisibility(View.VISIBLE);
			empty_his.setVisibility(View.GONE);
		} else {
			Toast.makeText(HistoryActivity.this, R.string.hisEmpty,
					Toast.LENGTH_SHORT).show();
			empty_his.setVisibility(View.VISIBLE);
		}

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
