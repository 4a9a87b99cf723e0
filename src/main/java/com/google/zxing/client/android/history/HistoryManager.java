package com.google.zxing.client.android.history;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores scans in the history database and reads them back, newest first.
 */
public final class HistoryManager {

	private static final String[] COLUMNS = { DBHelper.TEXT_COL, DBHelper.FORMAT_COL, DBHelper.TIMESTAMP_COL };

	private final Activity activity;

	public HistoryManager(Activity activity) {
		this.activity = activity;
	}

	public List<HistoryItem> buildHistoryItems() {
		List<HistoryItem> items = new ArrayList<HistoryItem>();
		for (Result result : getItems()) {
			items.add(new HistoryItem(result));
		}
		return items;
	}

	public List<Result> getItems() {
		List<Result> items = new ArrayList<Result>();
		SQLiteDatabase db = new DBHelper(activity).getReadableDatabase();
		Cursor cursor = db.query(DBHelper.TABLE_NAME, COLUMNS, null, null, null, null,
				DBHelper.TIMESTAMP_COL + " DESC, " + DBHelper.ID_COL + " DESC");
		while (cursor.moveToNext()) {
			items.add(new Result(cursor.getString(0), null, null, BarcodeFormat.valueOf(cursor.getString(1)),
					cursor.getLong(2)));
		}
		cursor.close();
		db.close();
		return items;
	}

	public void addHistoryItem(Result result) {
		insert(result.getText(), result.getBarcodeFormat().toString(), result.getText(), result.getTimestamp());
	}

	/**
	 * format is a zxing BarcodeFormat name; display is the value as the scan screen shows it.
	 */
	public void addHistoryItemMultiTracker(String text, String format, String display) {
		insert(text, format, display, System.currentTimeMillis());
	}

	private void insert(String text, String format, String display, long timestamp) {
		ContentValues values = new ContentValues();
		values.put(DBHelper.TEXT_COL, text);
		values.put(DBHelper.FORMAT_COL, format);
		values.put(DBHelper.DISPLAY_COL, display);
		values.put(DBHelper.TIMESTAMP_COL, timestamp);
		SQLiteDatabase db = new DBHelper(activity).getWritableDatabase();
		db.insert(DBHelper.TABLE_NAME, null, values);
		db.close();
	}

	public void clearHistory() {
		SQLiteDatabase db = new DBHelper(activity).getWritableDatabase();
		db.delete(DBHelper.TABLE_NAME, null, null);
		db.close();
	}
}
