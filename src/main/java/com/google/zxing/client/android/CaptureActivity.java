package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceView;

import cn.brirovia.barcode.bean.ResultBean;
import cn.brirovia.barcode.util.BitmapToBytes;
import cn.brirovia.barcodescanner.ShowResultActivity;
import cn.brirovia.barcodescanner.multiTracker.ui.camera.CameraPreview;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.android.history.HistoryManager;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decodes the camera preview frames; the first barcode found is stored in the history with its
 * frame and shown on the result screen.
 */
public final class CaptureActivity extends Activity implements Camera.PreviewCallback {

	private CameraPreview cameraPreview;
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SurfaceView preview = new SurfaceView(this);
		setContentView(preview);
		cameraPreview = new CameraPreview(preview, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		cameraPreview.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		cameraPreview.stop();
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = cameraPreview.getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
				size.width, size.height, false);
		Result result;
		try {
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			return;
		} finally {
			reader.reset();
		}
		camera.setPreviewCallback(null);
		handleDecode(result, toBitmap(source));
	}

	private void handleDecode(Result result, Bitmap frame) {
		new HistoryManager(this).addHistoryItem(result);
		saveImage(frame, result.getTimestamp());
		ResultBean.setResult(result);
		Bundle bundle = new Bundle();
		bundle.putByteArray("bitmap", BitmapToBytes.getBytes(frame));
		startActivity(new Intent(this, ShowResultActivity.class).putExtras(bundle));
		finish();
	}

	/**
	 * The frame's grey levels as a bitmap.
	 */
	private static Bitmap toBitmap(PlanarYUVLuminanceSource source) {
		byte[] luminance = source.getMatrix();
		int[] pixels = new int[luminance.length];
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = 0xFF000000 | (luminance[i] & 0xFF) * 0x010101;
		}
		return Bitmap.createBitmap(pixels, source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
	}

	/**
	 * Saves the frame as BarcodeScanner/History/<time>.png, the time's last three digits set to
	 * 000, the name the history screens look for.
	 */
	private static void saveImage(Bitmap frame, long timestamp) {
		File historyDir = new File(new File(Environment.getExternalStorageDirectory(), "BarcodeScanner"), "History");
		historyDir.mkdirs();
		File file = new File(historyDir, timestamp / 1000 * 1000 + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
