/*
 * Shows the result of one scanned barcode. A worker thread reads the "format", "type" and "time"
 * extras, the shared Constant.barcode, and the camera frame in Constant.imageData, then turns the
 * frame into a rotated bitmap. It then posts an empty Message to a main-thread Handler. The
 * handler fills the views, writes a history entry, builds the action buttons through setButtons,
 * and hides the progress layout that setProgress showed. Constant.barcode, Constant.imageData and
 * the preview size must be set before this activity starts. Leaving through the back button or the
 * back key asks the interstitial stored on the Application to show, then finishes.
 */
package cn.brirovia.barcodescanner.multiTracker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brirovia.barcode.constant.Constant;
import cn.brirovia.barcodescanner.R;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.client.android.history.HistoryManager;
import com.brirovia.adlibs.admob.AdMob;
import com.brirovia.adlibs.admob.AdMobInterstitial;

import java.io.ByteArrayOutputStream;

public class BarcodeResultActivity extends Activity {

  private AdMob adMob;
  private Constant admobInter;
  private Intent intent;
  private TextView codeDate;
  private TextView codeType;
  private TextView codeFormat;
  private TextView codeContent;
  private ImageView qrCode;
  private String mFormat;
  private String mType;
  private String mTime;
  private String mbarcode;
  private Bitmap mImage;
  private Button button1;
  private Button button2;
  private Button button3;
  private ViewGroup mProgressLayout;
  private BarcodeButtonHandler buttonHandler;


  /**
   * Runs on a separate thread so that the JPEG compression and decoding do not block the UI. It
   * only writes the m* fields, and leaves all view work to the handler it signals at the end.
   */
  private Runnable runnable = new Runnable() {

    @Override
    public void run() {
      mFormat = intent.getStringExtra("format");
      mType = intent.getStringExtra("type");
      mTime = intent.getStringExtra("time");
      mbarcode = Constant.barcode.rawValue;
      mImage = getBitmapImageFromYUV(Constant.previewWidth, Constant.previewHeight);
      // The message carries no data; its arrival is the signal. The handler reads the m* fields
      // only after this send.
      Message msg = new Message();
      handler.sendMessage(msg);
    }
  };

  /**
   * The Handler is built in a field initializer while the activity is constructed on the main
   * thread. That binds the no-argument Handler to the main looper, which is why handleMessage may
   * touch views.
   */
  private final Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      codeFormat.setText(mFormat);
      codeType.setText(mType);
      codeDate.setText(mTime);
      codeContent.setText(mbarcode);
      qrCode.setImageBitmap(mImage);

      // Every delivered message adds a history entry. The entry stores the raw value, the "format"
      // extra and the "barcode" extra, which is a different extra from the ones shown in the
      // views.
      HistoryManager historyManager = new HistoryManager(BarcodeResultActivity.this);
      historyManager
          .addHistoryItemMultiTracker(Constant.barcode.rawValue, intent.getStringExtra("format"), intent.getStringExtra("barcode"));
      // Button setup depends on the "type" extra and is done here, on the main thread, because it
      // changes views.
      setButtons(intent.getStringExtra("type"), Constant.barcode.rawValue);

      // Hidden only after every view is filled, so the waiting screen covers the whole load.
      mProgressLayout.setVisibility(View.GONE);

    }
  };


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_result_multi);

    buttonHandler = new BarcodeButtonHandler();
    DisplayMetrics displaymetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    LinearLayout linearLayout = new LinearLayout(this);
    linearLayout.setOrientation(LinearLayout.HORIZONTAL);

    adMob = new AdMob(this);
    adMob.set("YOUR_BANNER_AD_UNIT_ID");
    adMob.buildAd();
    adMob.start((LinearLayout)findViewById(R.id.openxad));

    // The cast requires the app's Application class to be Constant; otherwise it throws
    // ClassCastException. The new interstitial replaces whatever another activity stored there,
    // and the back button and back key show this one.
    admobInter = (Constant) BarcodeResultActivity.this.getApplication();
    admobInter.setAdMobInterstitial(
        new AdMobInterstitial(BarcodeResultActivity.this, "YOUR_INTERSTITIAL_AD_UNIT_ID").loadWithExtras());

    ((ImageButton)findViewById(R.id.back)).setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View view) {
        // Shows the interstitial once loaded, with a callback that does nothing, and finishes.
        // dispatchKeyEvent does the same for the hardware back key.
        admobInter.getAdMobInterstitial().showWhenLoaded(new AdMobInterstitial.LoadCallback(){
          @Override
          public void onLoading() {}
          @Override
          public void onFail() {}
          @Override
          public void onLoaded() {}
        });
        BarcodeResultActivity.this.finish();
      }
    });


    codeFormat = (TextView)findViewById(R.id.codeformat_content);
    codeType = (TextView)findViewById(R.id.codetype_content);
    codeDate =( TextView)findViewById(R.id.time_content);
    qrCode= (ImageView)findViewById(R.id.showresult_codeimage);
    button1 = (Button) findViewById(R.id.button1);
    button2 = (Button) findViewById(R.id.button2);
    button3 = (Button) findViewById(R.id.button3);
    codeContent = (TextView)findViewById(R.id.code_content);

    // The intent must be assigned and every view looked up before the thread starts, because the
    // runnable and the handler read them without null checks.
    intent = getIntent();
    //圖片處理時使用的等待畫面
    setProgress();
    Thread t = new Thread(runnable);
    t.start();

  }

  /**
   * Looks up the overlay and makes it visible; the handler sets it to GONE once the result is
   * shown.
   */
  public void setProgress() {
    mProgressLayout = (ViewGroup) findViewById(R.id.progressLayout);
    mProgressLayout.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The banner follows the activity lifecycle: it resumes here, pauses in onPause and is
    // destroyed in onDestroy.
    adMob.resume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    adMob.pause();
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    adMob.destroy();
  }

  /**
   * Constant.imageData must be an NV21 frame of exactly width x height, which is width*height*3/2
   * bytes (640x480 gives 460800 bytes). The frame is compressed to JPEG at quality 80 and decoded
   * as RGB_565 at 2 bytes per pixel. It is then rotated 90 degrees, which swaps the dimensions, so
   * 640x480 becomes 480x640.
   */
  public Bitmap getBitmapImageFromYUV(int width, int height) {

    // Null strides make YuvImage use the default NV21 row layout worked out from the width.
    YuvImage yuvimage = new YuvImage(
        Constant.imageData,
        ImageFormat.NV21,
        width,
        height,
        null);

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // The crop Rect covers the whole frame, so the JPEG keeps the full width x height.
    yuvimage.compressToJpeg(new Rect(0, 0, width, height), 80, baos);
    byte[] rawImage = baos.toByteArray();
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inPreferredConfig = Bitmap.Config.RGB_565;

    Matrix matrix = new Matrix();
    matrix.setRotate(90);
    // The JPEG is decoded at camera orientation first; the rotation is applied only when the final
    // bitmap is created from it.
    Bitmap bitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length, options);
    // The filter flag is true, so pixels are smoothed while the matrix rotates them into the new
    // bitmap.
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

  }

  /**
   * Picks labels and actions for up to three buttons from type, which must not be null because
   * equals is called on it. The number 1, 2 or 3 passed to buttonHandler selects the action within
   * a type. Any type not matched falls through to the last branch.
   */
  public void setButtons(String type, final String barcode) {
    if (type.equals("URL")) {
      button1.setText(getString(R.string.button_open_browser));
      button1.setVisibility(View.VISIBLE);
      button1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          buttonHandler.onClickURL(BarcodeResultActivity.this, 1, barcode);
        }
      });

      button2.setText(getString(R.string.button_share_by_email));
      button2.setVisibility(View.VISIBLE);
      button2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          buttonHandler.onClickURL(BarcodeResultActivity.this, 2, barcode);
        }
      });

      button3.setText(getString(R.string.button_share_by_sms));
      button3.setVisibility(View.VISIBLE);
      button3.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          buttonHandler.onClickURL(BarcodeResultActivity.this, 3, barcode);
        }
      });
    } else if (type.equals("ISBN")) {
      button1.setText(getString(R.string.button_product_search));
      button1.setVisibility(View.VISIBLE);
      button1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          buttonHandler.onClickISBN(BarcodeResultActivity.this, 1, barcode);
        }
      });

      button2.setText(getString(R.string.button_book_search));
      button2.setVisibility(View.VISIBLE);
      button2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          buttonHandler.onClickISBN(BarcodeResultActivity.this, 2, barcode);
        }
      });

      button3.setText(getString(R.string.button_search_book_contents));
      button3.setVisibility(View.VISIBLE);
      button3.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          buttonHandler.onClickISBN(BarcodeResultActivity.this, 3, barcode);
        }
      });
    } else if (type.equals("EMAIL") || type.equals("PHONE") || type.equals("CONTACT_INFO")) {
      // A plain e-mail or phone code has no contactInfo: its name is then empty, and its own phone
      // or e-mail stands in for the contact's.
      final Barcode.ContactInfo contact = Constant.barcode.contactInfo != null
          ? Constant.barcode.contactInfo : new Barcode.ContactInfo();
      // With no name, names.first and names.last stay null and are passed on as null.
      final Barcode.PersonName names = contact.name != null ? contact.name : new Barcode.PersonName();
      // The contact's phones are used when the list is non-empty, else the barcode's single phone,
      // else an empty array. A PHONE code without contactInfo therefore gives a one-element array.
      final Barcode.Phone[] phones = contact.phones != null && contact.phones.length != 0
          ? contact.phones : Constant.barcode.phone != null
          ? new Barcode.Phone[] {Constant.barcode.phone} : new Barcode.Phone[0];
      final Barcode.Email[] emails = contact.emails != null && contact.emails.length != 0
          ? contact.emails : Constant.barcode.email != null
          ? new Barcode.Email[] {Constant.barcode.email} : new Barcode.Email[0];

      button1.setText(getString(R.string.button_add_contact));
      button1.setVisibility(View.VISIBLE);
      button1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Only the first phone and first e-mail are passed on; each is null when its array is
          // empty.
          String phone = phones.length != 0 ? phones[0].number : null;
          String email = emails.length != 0 ? emails[0].address : null;
          buttonHandler.onClickCONTACT(BarcodeResultActivity.this, 1, names.first,names.last, phone, email);
        }
      });

      button2.setText(getString(R.string.button_dial));
      button2.setVisibility(View.VISIBLE);
      button2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          String phone = phones.length != 0 ? phones[0].number : null;
          String email = emails.length != 0 ? emails[0].address : null;
          buttonHandler.onClickCONTACT(BarcodeResultActivity.this, 2, names.first,names.last, phone, email);
        }
      });

      // Contact types offer only two actions, so the third button is removed from the layout.
      button3.setVisibility(View.GONE);

    } else if (type.equals("TEXT")) {
      button1.setText(getString(R.string.button_web_search));
      button1.setVisibility(View.VISIBLE);
      button1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          buttonHandler.onClickTEXT(BarcodeResultActivity.this, 1, barcode);
        }
      });

      button2.setText(getString(R.string.button_share_by_email));
      button2.setVisibility(View.VISIBLE);
      button2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          buttonHandler.onClickTEXT(BarcodeResultActivity.this, 2, barcode);
        }
      });

      button3.setText(getString(R.string.button_share_by_sms));
      button3.setVisibility(View.VISIBLE);
      button3.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          buttonHandler.onClickTEXT(BarcodeResultActivity.this, 3, barcode);
        }
      });

    } else {
      // Unmatched types get web search and open browser, both handled by onClickOTHER.
      button1.setText(getString(R.string.button_web_search));
      button1.setVisibility(View.VISIBLE);
      button1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          buttonHandler.onClickOTHER(BarcodeResultActivity.this, 1, barcode);
        }
      });

      button2.setText(getString(R.string.button_open_browser));
      button2.setVisibility(View.VISIBLE);
      button2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          buttonHandler.onClickOTHER(BarcodeResultActivity.this, 2, barcode);
        }
      });

      button3.setVisibility(View.GONE);
    }
  }



  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Only ACTION_DOWN of the back key shows the interstitial and finishes. Each event, the back
    // key included, is still passed to super afterwards.
    if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
      if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
        //单点返回是否有回调
        admobInter.getAdMobInterstitial().showWhenLoaded(new AdMobInterstitial.LoadCallback(){
          @Override
          public void onLoading() {}
          @Override
          public void onFail() {}
          @Override
          public void onLoaded() {}
        });
        BarcodeResultActivity.this.finish();
      }
    }
    return super.dispatchKeyEvent(event);
  }

}
