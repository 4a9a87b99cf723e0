/*
 * Home screen that sends each of five buttons to another screen or to an ad. onCreate sets this
 * activity as the click listener for all five buttons. It also starts loading an AdMob
 * interstitial and stores it on the Application object, cast to Constant, so the ad outlives this
 * activity. onClick opens the scan, manual-input, history or URL-decode screen and reports a
 * number to Events for each one. The recommend button instead shows the stored interstitial and
 * then stores a newly loading one in its place.
 */
package cn.brirovia.barcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.brirovia.barcode.constant.Constant;
import cn.brirovia.barcode.util.Events;

import com.google.zxing.client.android.CaptureActivity;
import com.brirovia.adlibs.admob.AdMobInterstitial;

public class ScanActivity extends Activity implements View.OnClickListener {

    private Button startScan;
    private Button inputCode;
    private Button history;
    private Button urlDecode;

    private Button recommendApps;

    /**
     * Not an ad itself but the Application object, cast to Constant, which holds the current
     * interstitial between calls to setAdMobInterstitial and getAdMobInterstitial.
     */
    private Constant admobInter;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.scanmain);
        startScan = (Button) this.findViewById(R.id.start_scan);
        inputCode = (Button) this.findViewById(R.id.input);
        history = (Button) this.findViewById(R.id.scan_history);
        recommendApps = (Button)findViewById(R.id.recommendapps);

        startScan.setOnClickListener(this);
        inputCode.setOnClickListener(this);
        history.setOnClickListener(this);

        urlDecode = (Button) this.findViewById(R.id.url_decode);
        urlDecode.setOnClickListener(this);
        recommendApps.setOnClickListener(this);

        //prepare ADMOB interstitial
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        LinearLayout lo = new LinearLayout(this);
        lo.setOrientation(LinearLayout.HORIZONTAL);

        // The cast succeeds only when the running Application object is a Constant; any other type
        // throws ClassCastException here.
        admobInter = (Constant)getApplication();
        admobInter.setAdMobInterstitial(new AdMobInterstitial(this,
                "YOUR_ADMOB_INTERSTITIAL_UNIT_ID").loadWithExtras());


        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_scan:

                startActivity(new Intent(ScanActivity.this, CaptureActivity.class));

                // Each screen reports its own number: 0 for scan, 1 for URL decode, 2 for manual
                // input and 3 for history.
                Events.updateEvents(0, ScanActivity.this);
                break;

            case R.id.input:
                startActivity(new Intent(ScanActivity.this, InputCodeActivity.class));

                Events.updateEvents(2, ScanActivity.this);
                break;

            case R.id.scan_history:
                startActivity(new Intent(ScanActivity.this, HistoryActivity.class));

                Events.updateEvents(3, ScanActivity.this);
                break;

            case R.id.url_decode:
                startActivity(new Intent(ScanActivity.this, UrlDecodeActivity.class));

                Events.updateEvents(1, ScanActivity.this);
                break;
            case R.id.recommendapps:

                // Uses the interstitial loaded in onCreate or by an earlier click. Both onLoaded
                // and onFail store a fresh loading one, so a later click has an ad to show;
                // onLoading leaves the current one in place.
                admobInter.getAdMobInterstitial().showWhenLoaded(new AdMobInterstitial.LoadCallback()
                {
                    @Override
                    public void onLoaded() {

                        admobInter = (Constant)getApplication();
                        admobInter.setAdMobInterstitial(new AdMobInterstitial(ScanActivity.this,
                                "YOUR_ADMOB_INTERSTITIAL_UNIT_ID").loadWithExtras());
                    }

                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onFail() {

                        admobInter = (Constant)getApplication();
                        admobInter.setAdMobInterstitial(new AdMobInterstitial(ScanActivity.this,
                                "YOUR_ADMOB_INTERSTITIAL_UNIT_ID").loadWithExtras());
                    }
                });

                break;

            default:
                break;
        }
    }

}
