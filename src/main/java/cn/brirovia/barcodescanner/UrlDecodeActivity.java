/*
 * Downloads an image from a web address the user types and decodes a QR code from it. onClick
 * checks the text, then starts a thread whose run calls getBitmapFromUrl off the main thread and
 * posts either the bitmap or a failure as a Message to handler. handler runs on the main thread:
 * it shows the image, decodes it with QRCodeReader, stores the result in ResultBean and opens
 * ShowResultActivity with the image bytes. The url field is set on the main thread before the
 * worker starts and is read by that worker. A banner ad follows the activity lifecycle.
 */
package cn.brirovia.barcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.brirovia.barcode.bean.ResultBean;
import cn.brirovia.barcode.util.BitmapToBytes;
import cn.brirovia.barcode.util.RGBLuminanceSource;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.brirovia.adlibs.admob.AdMob;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class UrlDecodeActivity extends Activity implements View.OnClickListener, Runnable {

    private EditText urlInput;
    private ImageView qrCodeView;
    private Button decode_btn;
    private String url;

    /**
     * Values carried in Message.arg1 that tell handler whether the download produced a bitmap.
     */
    final private int SUCCESS = 0x0;
    final private int FAILURE = 0x1;

    /**
     * Minimum width in pixels; narrower downloads are scaled up to this width before decoding,
     * keeping roughly the same aspect ratio.
     */
    final private int BITMAPWIDTH = 300;

    private Bitmap mBitmap;

    private AdMob adMob;

    /**
     * Created without a Looper argument while the activity is constructed on the main thread, so
     * messages sent from the worker thread are handled on the main thread, where views can be
     * changed.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == SUCCESS) {

                qrCodeView.setImageBitmap((Bitmap) msg.obj);

                Map hints = new HashMap();
                hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
                // Reads the bitmap back from the view; it is the msg.obj set just above.
                Bitmap qrCodeBitmap = ((BitmapDrawable) qrCodeView.getDrawable()).getBitmap();
                System.out.println(qrCodeBitmap.getWidth() + "------>width---" + qrCodeBitmap.getHeight());

                QRCodeReader reader = new QRCodeReader();
                // RGBLuminanceSource turns pixels into the luminance values ZXing reads, and
                // HybridBinarizer then turns those into black and white before decoding.
                LuminanceSource source = new RGBLuminanceSource(qrCodeBitmap);

                BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                try {
                    // decode throws when no QR code is found; the catch shows a failure toast and
                    // the user stays on this screen.
                    Result result = reader.decode(binaryBitmap, hints);

                    ResultBean.setResult(result);

                    Bundle bundle = new Bundle();
                    // ShowResultActivity reads these bytes from its extras under the same "bitmap"
                    // key.
                    bundle.putByteArray("bitmap", BitmapToBytes.getBytes((Bitmap) msg.obj));

                    startActivity(new Intent(UrlDecodeActivity.this, ShowResultActivity.class).putExtras(bundle));

                } catch (Exception e) {
                    e.printStackTrace();

                    Toast.makeText(UrlDecodeActivity.this, R.string.msg_encode_barcode_failed, Toast.LENGTH_SHORT).show();
                }

            } else {

                Toast.makeText(UrlDecodeActivity.this, R.string.getfailure, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urldecode);
        initViews();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        LinearLayout lo = new LinearLayout(this);
        lo.setOrientation(LinearLayout.HORIZONTAL);

        adMob = new AdMob(this);
        adMob.set("YOUR_ADMOB_BANNER_UNIT_ID");
        adMob.buildAd();
        adMob.start((LinearLayout) findViewById(R.id.openxad));


        ImageButton back = (ImageButton)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlDecodeActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        url = urlInput.getText().toString();
        // An empty field shows empty_url and text with no web link shows not_url; only when both
        // checks pass does the download start.
        if (url != null && url.length() > 0) {
            TextView t = new TextView(this);
            t.setText(url);

            // Linkify serves only as a URL test on a throwaway TextView. addLinks returns true
            // when it finds at least one web URL anywhere in the text, and the whole text is still
            // passed to the download.
            if (!Linkify.addLinks(t, Linkify.WEB_URLS)) {
                Toast.makeText(this, R.string.not_url, Toast.LENGTH_SHORT).show();
            } else {
                //the input is a web link, so fetch the image in the background
                Thread th = new Thread(this);
                // Each click starts a new thread, so several clicks start several downloads, and
                // each posts its own message.
                th.start();
            }
        } else {
            Toast.makeText(this, R.string.empty_url, Toast.LENGTH_SHORT).show();
        }
    }

    private void initViews() {
        urlInput = (EditText) findViewById(R.id.url_decode_input);
        qrCodeView = (ImageView) findViewById(R.id.urldecode_imv);
        decode_btn = (Button) findViewById(R.id.url_decodebutton);

        decode_btn.setOnClickListener(this);
    }

    /**
     * Returns the downloaded image, enlarged if narrow, or null on any error. A stream that
     * BitmapFactory cannot decode also gives null, because its null result makes getWidth throw.
     */
    public Bitmap getBitmapFromUrl(String url) {
        mBitmap = null;
        URLConnection urlConn;
        InputStream bitmapIs;

        try {
            urlConn = new URL(url).openConnection();
            urlConn.connect();
            bitmapIs = urlConn.getInputStream();

            mBitmap = BitmapFactory.decodeStream(bitmapIs);
            bitmapIs.close();

            int bitmapWidth = mBitmap.getWidth();
            int bitmapHeight = mBitmap.getHeight();

            // small images are scaled up to a width of BITMAPWIDTH
            if (bitmapWidth < BITMAPWIDTH) {
                // For example, a 110x100 image gives scaleW = 300/110 ≈ 2.727. The scaled height
                // 272.7 is truncated to 272, so scaleH = 2.72 and the result is about 300x272.
                float scaleW = ((float) BITMAPWIDTH) / bitmapWidth;

                Matrix bitmapMatrix = new Matrix();

                float scaleH = (int) (bitmapHeight * scaleW) / (float) bitmapHeight;

                bitmapMatrix.postScale(scaleW, scaleH);
                mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, bitmapWidth, bitmapHeight, bitmapMatrix, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return mBitmap;
    }

    /**
     * Runs on the worker thread and reaches the views only through the message sent to handler.
     */
    public void run() {
        Bitmap bitmap;
        bitmap = getBitmapFromUrl(url);

        if (bitmap == null) {
            Message message = new Message();
            message.arg1 = FAILURE;
            handler.sendMessage(message);
        } else {
            Message message = new Message();
            message.obj = bitmap;
            message.arg1 = SUCCESS;
            handler.sendMessage(message);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        adMob.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        adMob.destroy();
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
}
