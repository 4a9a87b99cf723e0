package cn.brirovia.barcodescanner.multiTracker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import cn.brirovia.barcode.constant.Constant;

import cn.brirovia.barcodescanner.multiTracker.ui.camera.CameraPreview;
import cn.brirovia.barcodescanner.multiTracker.ui.camera.GraphicOverlay;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Camera preview whose frames go to the barcode detector; every barcode found gets a graphic on
 * the overlay, and tapping one opens its result.
 */
public final class BarcodeCaptureActivity extends Activity implements Camera.PreviewCallback {

  private CameraPreview mCameraPreview;
  private BarcodeDetector mDetector;
  private GraphicOverlay<BarcodeGraphic> mGraphicOverlay;
  private byte[] mFrame;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FrameLayout layout = new FrameLayout(this);
    SurfaceView preview = new SurfaceView(this);
    mGraphicOverlay = new GraphicOverlay<BarcodeGraphic>(this, null);
    layout.addView(preview);
    layout.addView(mGraphicOverlay);
    setContentView(layout);
    mCameraPreview = new CameraPreview(preview, this);

    mDetector = new BarcodeDetector.Builder(this).build();
    mDetector.setProcessor(new MultiProcessor.Builder<Barcode>(new BarcodeTrackerFactory(mGraphicOverlay)).build());

    mGraphicOverlay.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_DOWN
            || event.getAction() == MotionEvent.ACTION_UP && onTap(event.getX(), event.getY());
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    mCameraPreview.start();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mCameraPreview.stop();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mDetector.release();
  }

  @Override
  public void onPreviewFrame(byte[] data, Camera camera) {
    Camera.Size size = mCameraPreview.getPreviewSize();
    mFrame = data;
    mGraphicOverlay.setCameraInfo(size.width, size.height);
    mDetector.receiveFrame(new Frame.Builder()
        .setImageData(ByteBuffer.wrap(data), size.width, size.height, ImageFormat.NV21).build());
  }

  /**
   * Opens the result of the barcode under the tap, if any; x and y are overlay coordinates.
   */
  private boolean onTap(float x, float y) {
    for (BarcodeGraphic graphic : mGraphicOverlay.getGraphics()) {
      Barcode barcode = graphic.getBarcode();
      if (barcode != null && graphic.getBoundingBox().contains(x, y)) {
        Constant.barcode = barcode;
        Constant.imageData = mFrame;
        Constant.previewWidth = mCameraPreview.getPreviewSize().width;
        Constant.previewHeight = mCameraPreview.getPreviewSize().height;
        Intent intent = new Intent(this, BarcodeResultActivity.class);
        intent.putExtra("format", formatName(barcode.format));
        intent.putExtra("type", typeName(barcode.valueFormat));
        intent.putExtra("time", new SimpleDateFormat().format(new Date()));
        intent.putExtra("barcode", barcode.rawValue);
        startActivity(intent);
        return true;
      }
    }
    return false;
  }

  /**
   * The zxing name of a barcode format, as the history stores it.
   */
  private static String formatName(int format) {
    switch (format) {
      case Barcode.CODE_128: return "CODE_128";
      case Barcode.CODE_39: return "CODE_39";
      case Barcode.CODE_93: return "CODE_93";
      case Barcode.CODABAR: return "CODABAR";
      case Barcode.DATA_MATRIX: return "DATA_MATRIX";
      case Barcode.EAN_13: return "EAN_13";
      case Barcode.EAN_8: return "EAN_8";
      case Barcode.ITF: return "ITF";
      case Barcode.UPC_A: return "UPC_A";
      case Barcode.UPC_E: return "UPC_E";
      case Barcode.PDF417: return "PDF_417";
      case Barcode.AZTEC: return "AZTEC";
      default: return "QR_CODE";
    }
  }

  /**
   * The type names BarcodeResultActivity chooses its buttons by.
   */
  private static String typeName(int valueFormat) {
    switch (valueFormat) {
      case Barcode.CONTACT_INFO: return "CONTACT_INFO";
      case Barcode.EMAIL: return "EMAIL";
      case Barcode.ISBN: return "ISBN";
      case Barcode.PHONE: return "PHONE";
      case Barcode.PRODUCT: return "PRODUCT";
      case Barcode.SMS: return "SMS";
      case Barcode.URL: return "URL";
      case Barcode.WIFI: return "WIFI";
      case Barcode.GEO: return "GEO";
      case Barcode.CALENDAR_EVENT: return "CALENDAR_EVENT";
      default: return "TEXT";
    }
  }
}
