/*
 * Shows one decoded barcode. The result comes from the static ResultBean holder, not from the
 * intent; the intent extras carry only the code image as bytes under "bitmap". initViews fills the
 * format, type, timestamp, image and text views, then setButtons uses the ZXing ResultHandler to
 * show up to four action buttons. For PRODUCT results, startUploadData posts the code and device
 * details as JSON to a configurable address, and the HttpHandlerCallback methods only print the
 * reply. A banner ad is started in onCreate and paused, resumed and destroyed along with the
 * activity.
 */
package cn.brirovia.barcodescanner;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brirovia.barcode.bean.DeviceInfoBean;
import cn.brirovia.barcode.bean.ResultBean;
import cn.brirovia.barcode.constant.Constant;
import cn.brirovia.barcode.http.HttpHandler;
import cn.brirovia.barcode.http.HttpHandlerCallback;
import cn.brirovia.barcode.util.BitmapToBytes;
import cn.brirovia.barcode.util.GetDeviceInfo;

import com.google.zxing.Result;
import com.google.zxing.client.android.PreferencesActivity;
import com.google.zxing.client.android.result.ResultButtonListener;
import com.google.zxing.client.android.result.ResultHandler;
import com.google.zxing.client.android.result.ResultHandlerFactory;
import com.brirovia.adlibs.admob.AdMob;

import java.text.SimpleDateFormat;

import org.json.JSONObject;

public class ShowResultActivity extends Activity implements HttpHandlerCallback {

    /**
     * Banner ad placed in the openxad layout; its resume, pause and destroy calls follow the
     * activity lifecycle methods below.
     */
    private AdMob adMob;

    TextView codeFormat;
    TextView codeType;
    TextView codeDate;
    TextView codeContent;
    ImageView qrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_showresult);
        initViews();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        LinearLayout lo = new LinearLayout(this);
        lo.setOrientation(LinearLayout.HORIZONTAL);

        adMob = new AdMob(this);
        adMob.set("YOUR_ADMOB_BANNER_UNIT_ID");
        adMob.buildAd();
        adMob.start((LinearLayout)findViewById(R.id.openxad));

    }

    private void initViews() {
        codeFormat = (TextView) findViewById(R.id.codeformat_content);
        codeType = (TextView) findViewById(R.id.codetype_content);
        codeDate = (TextView) findViewById(R.id.time_content);
        qrCode = (ImageView) findViewById(R.id.showresult_codeimage);
        codeContent = (TextView) findViewById(R.id.code_content);

        // The screen that starts this activity must call ResultBean.setResult first; with no
        // stored result the activity closes at once and none of the fields are filled.
        Result result = ResultBean.getResult();
        if (result == null) {
            finish();
            return;
        }

        // makeResultHandler picks a handler from the parsed result type; that handler supplies the
        // type label shown below and the action buttons.
        ResultHandler resultHandler = ResultHandlerFactory.makeResultHandler(this, result);

        Bundle bundle = getIntent().getExtras();
        codeFormat.setText("\t" + result.getBarcodeFormat().toString());
        codeType.setText("\t" + resultHandler.getType().toString());

        // The no-argument SimpleDateFormat uses the default locale's pattern; getTimestamp is in
        // milliseconds since the epoch.
        SimpleDateFormat formatter = new SimpleDateFormat();
        codeDate.setText("\t" + formatter.format(result.getTimestamp()));

        // Any failure here falls back to the launcher icon, including no extras at all (a null
        // bundle) or bytes that do not decode.
        try {
            qrCode.setImageBitmap(BitmapToBytes.getBitmap(bundle.getByteArray("bitmap")));
        }catch (Exception e){
            qrCode.setImageResource(R.drawable.launcher_icon);
        }
        codeContent.setText(result.getText());
        setButtons(resultHandler);
        // Only product codes are uploaded, and the type name is compared ignoring case.
        if(resultHandler.getType().toString().equalsIgnoreCase("PRODUCT")){
            startUploadData(result.getText());
        }
    }


    public void setButtons(final ResultHandler handler) {
        //并不是每个编码类型的结果都需要有这样四个按钮，所以下面的代码通过判断具体要显示几个按钮来实
        //现按钮内容的填充。
        //getButtonCount():获得将要显示的按钮数。
        int buttonCount = handler.getButtonCount();
        ViewGroup buttonView = (ViewGroup) findViewById(R.id.result_button_view);
        buttonView.requestFocus();
        // Slots are fixed at four children of result_button_view. For example, with a buttonCount
        // of 2, children 0 and 1 get text and a ResultButtonListener for their index, while 2 and
        // 3 are set to GONE.
        for (int x = 0; x < 4; x++) {
            TextView button = (TextView) buttonView.getChildAt(x);
            if (x < buttonCount) {
                //getButtonText(int  index):获得第index个按钮的文本内容
                try {
                    button.setVisibility(View.VISIBLE);
                    button.setText(handler.getButtonText(x));
                    button.setOnClickListener(new ResultButtonListener(handler, x));
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                try{
                    button.setVisibility(View.GONE);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Gathers the app version and device details into one JSON body and posts it through
     * HttpHandler, which reports back to this activity's callback methods.
     */
    private void startUploadData(String barcode){
        PackageInfo packageInfo = null;
        String appVersion;

        PackageManager packageManager = getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // versionName of this app's own package, which is sent both as appVersion and to
        // GetDeviceInfo.
        appVersion = packageInfo.versionName;

        DeviceInfoBean deviceInfoBean = GetDeviceInfo.initDeviceInfo(ShowResultActivity.this,appVersion);
        JSONObject json = new JSONObject();

        try{
            json.put("barcode",barcode);
            json.put("sdkVersion",deviceInfoBean.getVersion());
            json.put("osVersion",deviceInfoBean.getOsVersion());
            json.put("appVersion",appVersion);
            json.put("deviceModel",deviceInfoBean.getDeviceModel());
            json.put("carrier",deviceInfoBean.getCarrier());
            json.put("resolution",deviceInfoBean.getResolution());
            json.put("deviceId",deviceInfoBean.getDeviceId());
            json.put("lng",deviceInfoBean.getLng());
            json.put("lat",deviceInfoBean.getLat());
            json.put("timezone",deviceInfoBean.getTimezone());

            HttpHandler httpHandler = new HttpHandler();
            // The server address can be overridden in the ZXing preferences under
            // KEY_DATA_ADDRESS; Constant.DATA_ADDRESS is used when nothing is stored.
            String address = PreferenceManager.getDefaultSharedPreferences(this)
                    .getString(PreferencesActivity.KEY_DATA_ADDRESS, Constant.DATA_ADDRESS);
            httpHandler.post(address,json.toString(),ShowResultActivity.this);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onProgressUpdate(int current) {

    }

    @Override
    public void serverResponse(byte[] message) {

        // The reply bytes are turned into text with the platform default charset and only printed.
        System.out.println(new String(message));

    }

    @Override
    public void serverResponseError(int errorCode) {

        System.out.println(errorCode);

    }

    @Override protected void onResume() {
        super.onResume();

        adMob.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        adMob.pause();
    }

    @Override protected void onStart() {
        super.onStart();
    }
    @Override protected void onStop() {
        super.onStop();
    }
    @Override protected void onDestroy() {
        super.onDestroy();

        adMob.destroy();
    }
}
