/*
 * Collects an event's content, its start and end date and time, the add text and the info text,
 * and returns them as one multi-line string in the "url" extra of a result typed as a calendar
 * event. All four picker labels start at the current date and time. calendarFrom holds the start
 * and calendar holds the end, and each is changed only by its own date and time dialogs. On
 * create, empty fields or an end before the start are refused with a toast; otherwise the text is
 * built from the labels and the activity finishes.
 */
package com.google.zxing.client.android.share;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import cn.brirovia.barcodescanner.R;

import com.brirovia.adlibs.admob.AdMob;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ShareSchedule extends Activity implements View.OnClickListener {

	Button datePickFrom, timePickFrom, datePickTo, timePickTo, createCode;
	/**
	 * calendar is the end time and calendarFrom the start; both begin at the same instant, so an
	 * untouched form passes the order check.
	 */
	private Calendar calendar, calendarFrom;
	private EditText content, add, info;
	private Date mydate;
	private long oldTime = 0;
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
	protected void onDestroy() {
		super.onDestroy();
		adMob.destroy();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.shareschedule);
		content = (EditText) findViewById(R.id.share_schedul_eidt1);
		add = (EditText) findViewById(R.id.share_schedule_editadd);
		info = (EditText) findViewById(R.id.share_schedule_editinfo);
		datePickFrom = (Button) findViewById(R.id.share_from_datepick);
		timePickFrom = (Button) findViewById(R.id.share_from_timepick);
		datePickTo = (Button) findViewById(R.id.share_to_datepick);
		timePickTo = (Button) findViewById(R.id.share_to_timepick);
		createCode = (Button) findViewById(R.id.share_schedule_create);
		
		adMob = new AdMob(this);
		adMob.set("YOUR_ADMOB_AD_UNIT_ID");
		adMob.buildAd();
		adMob.start((LinearLayout)findViewById(R.id.openxad));
		mydate = new Date();
		// Labels use year-month-day and 24-hour hour:minute patterns in the default locale and
		// time zone.
		SimpleDateFormat dateformatfrom = new SimpleDateFormat("yyyy-MM-dd");
		String fromDate = dateformatfrom.format(mydate);
		SimpleDateFormat timeformatfrom = new SimpleDateFormat("HH:mm");
		String fromTime = timeformatfrom.format(mydate);
		System.out.println(fromTime);
		datePickFrom.setText(fromDate);
		datePickTo.setText(fromDate);
		timePickFrom.setText(fromTime);
		timePickTo.setText(fromTime);
		calendar = Calendar.getInstance();
		// Cloned so that start and end are separate objects that change independently.
		calendarFrom = (Calendar) calendar.clone();
		datePickFrom.setOnClickListener(this);
		timePickFrom.setOnClickListener(this);
		datePickTo.setOnClickListener(this);
		timePickTo.setOnClickListener(this);
		createCode.setOnClickListener(this);
		ImageButton imageButton = (ImageButton) findViewById(R.id.back);
		imageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				ShareSchedule.this.finish();
			}
		});
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_from_datepick: {
			// The start-date dialog opens at the date held in calendar, the end time.
			new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {

							oldTime = calendar.getTimeInMillis();
							// Only year, month and day change, so the start keeps its hour and
							// minute; monthOfYear is zero-based, as Calendar.MONTH expects.
							calendarFrom.set(Calendar.YEAR, year);
							calendarFrom.set(Calendar.MONTH, monthOfYear);
							calendarFrom.set(Calendar.DAY_OF_MONTH, dayOfMonth);
							Date date = new Date(
									calendarFrom.getTimeInMillis());
							// The label is re-formatted from calendarFrom, so it keeps the same
							// pattern as the initial label.
							String pickTime = new SimpleDateFormat(
									"yyyy-MM-dd").format(date);
							datePickFrom.setText(pickTime);
						}
					}, calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH)).show();
		}
			break;
		case R.id.share_from_timepick: {
			// The trailing true opens the dialog in 24-hour mode, matching the HH:mm labels.
			new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

				@Override
				public void onTimeSet(TimePicker view, int hourOfDay,
						int minute) {
					oldTime = calendar.getTimeInMillis();
					calendarFrom.set(Calendar.HOUR_OF_DAY, hourOfDay);
					calendarFrom.set(Calendar.MINUTE, minute);
					// The label is zero-padded like the initial HH:mm label, e.g. "09:05".
					timePickFrom.setText(String.format("%02d:%02d", hourOfDay, minute));
				}
			}, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
		}
		break;
		case R.id.share_to_datepick: {
			new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							long nowTime = calendar.getTimeInMillis();

							// The end-date dialog changes only calendar, keeping the end's hour
							// and minute.
							calendar.set(Calendar.YEAR, year);
							calendar.set(Calendar.MONTH, monthOfYear);
							calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
							Date date = new Date(calendar.getTimeInMillis());
							String pickTime = new SimpleDateFormat(
									"yyyy-MM-dd").format(date);
							datePickTo.setText(pickTime);
						}
					}, calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH)).show();
		}
			break;
		case R.id.share_to_timepick: {
			new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

				@Override
				public void onTimeSet(TimePicker view, int hourOfDay,
						int minute) {
					long nowTime = calendarFrom.getTimeInMillis();
					oldTime = calendar.getTimeInMillis();
					// The end-time dialog changes only hour and minute of calendar, keeping the
					// end date.
					calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
					calendar.set(Calendar.MINUTE, minute);
					timePickTo.setText(String.format("%02d:%02d", hourOfDay, minute));
				}
			}, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
		}
			break;
		case R.id.share_schedule_create: {
			String contentText = content.getText().toString();
			String addText = add.getText().toString();
			String infoText = info.getText().toString();
			// Content, add and info are all required; if any is empty, a toast shows and the
			// activity stays open.
			if (contentText.equals("") || addText.equals("") || infoText.equals("")) {
				Toast.makeText(this, R.string.share_schedule_empty,
						Toast.LENGTH_SHORT).show();
				break;
			}
			// Full timestamps are compared, so an end time earlier on the same day as the start is
			// refused, while an end equal to the start passes.
			if (calendar.getTimeInMillis() < calendarFrom.getTimeInMillis()) {
				Toast.makeText(this, R.string.share_schedule_war,
						Toast.LENGTH_SHORT).show();
				break;
			}
			
			// Dates and times are taken from the button labels rather than the calendars, so the
			// text matches what the user sees; the result is six lines, each a label string
			// followed by its value.
			String contentinfo = getString(R.string.content)+":" + contentText + "\n"
					+ getString(R.string.share_shedule_from) + datePickFrom.getText().toString() + " "
					+ timePickFrom.getText().toString() + "\n" + getString(R.string.share_shedule_to)
					+ datePickTo.getText().toString() + " " + timePickTo.getText().toString()
					+ "\n" + getString(R.string.share_schedule_add)+ addText +"\n"+getString(R.string.share_schedule_info)+ infoText;
			Intent intent1 = new Intent();
			intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
	    // The result is typed as a calendar event item.
	    intent1.setType("vnd.android.cursor.item/event");
			intent1.putExtra("url", contentinfo);
			setResult(RESULT_OK, intent1);
			this.finish();
			break;
		}
		default:
			break;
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
