/*
 * Shows a QR code for text returned by one of four create forms. onCreate makes this activity the
 * click listener of each form button. onClick launches the matching form with
 * startActivityForResult. onActivityResult hands the form's "url" extra to showQRCode, which
 * encodes it as a UTF-8 QR code and draws it bit by bit into the ImageView.
 */
package com.google.zxing.client.android.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.brirovia.barcodescanner.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * The Create tab: each button opens a form whose text (the "url" extra) is shown as a QR code.
 */
public final class ShareActivity extends Activity implements View.OnClickListener {

	/**
	 * Requested width and height in pixels. The bitmap is sized from the returned matrix's own
	 * width and height, not from this value.
	 */
	private static final int QR_CODE_SIZE = 300;

	private ImageView qrCodeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		findViewById(R.id.share_sms_button).setOnClickListener(this);
		findViewById(R.id.share_event_button).setOnClickListener(this);
		findViewById(R.id.share_email_button).setOnClickListener(this);
		findViewById(R.id.share_app_button).setOnClickListener(this);
		// This lookup works only after setContentView has inflated the share layout.
		qrCodeView = (ImageView) findViewById(R.id.share_qrcode);
	}

	@Override
	public void onClick(View v) {
		// Every form is started with request code 0, so onActivityResult cannot tell the forms
		// apart and handles any answer the same way.
		switch (v.getId()) {
		case R.id.share_sms_button:
			startActivityForResult(new Intent(this, ShareSMS.class), 0);
			break;
		case R.id.share_event_button:
			startActivityForResult(new Intent(this, ShareSchedule.class), 0);
			break;
		case R.id.share_email_button:
			startActivityForResult(new Intent(this, ShareEmail.class), 0);
			break;
		case R.id.share_app_button:
			startActivityForResult(new Intent(this, AppPickerActivity.class), 0);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled form or a result without data draws nothing, so the last QR code stays on
		// screen.
		if (resultCode == RESULT_OK && data != null) {
			showQRCode(data.getStringExtra("url"));
		}
	}

	private void showQRCode(String text) {
		// Asks the encoder to turn the text into UTF-8 bytes instead of using its default
		// character set.
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		try {
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE, hints);
			int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
			for (int y = 0; y < matrix.getHeight(); y++) {
				for (int x = 0; x < matrix.getWidth(); x++) {
					// The matrix is flattened row by row, so pixel (x, y) sits at y * width + x.
					// For example, with width 300, (5, 2) lands at index 605. Set bits become
					// black and clear bits white.
					pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			qrCodeView.setImageBitmap(Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(),
					Bitmap.Config.ARGB_8888));
		} catch (WriterException e) {
			// A text the writer cannot encode, or an argument it rejects, shows the same short
			// failure toast and leaves the previous image in place.
			Toast.makeText(this, R.string.msg_encode_barcode_failed, Toast.LENGTH_SHORT).show();
		} catch (IllegalArgumentException e) {
			Toast.makeText(this, R.string.msg_encode_barcode_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
