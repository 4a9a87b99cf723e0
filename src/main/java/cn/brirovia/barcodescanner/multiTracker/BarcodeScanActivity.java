/*
 * Home screen of the multi-barcode scanner. Its buttons open the capture, history, manual input
 * and URL decode screens, and each of these records its own code through Events.updateEvents. One
 * button shows the interstitial, and another opens the privacy policy URL in a viewer. onCreate
 * stores a fresh interstitial on the Application, and the banner follows resume, pause and
 * destroy.
 */
package cn.brirovia.barcodescanner.multiTracker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.brirovia.barcode.constant.Constant;
import cn.brirovia.barcode.util.Events;
import cn.brirovia.barcodescanner.HistoryActivity;
import cn.brirovia.barcodescanner.InputCodeActivity;
import cn.brirovia.barcodescanner.R;
import cn.brirovia.barcodescanner.UrlDecodeActivity;

import com.brirovia.adlibs.admob.AdMob;
import com.brirovia.adlibs.admob.AdMobInterstitial;

public class BarcodeScanActivity extends Activity implements View.OnClickListener {

  private AdMob adMob;
  private Constant admobInter;
  private Button startScan;
  private Button inputCode;
  private Button history;
  private Button recommendApps;
  private Button privacyPolicy;
  private Button urlDecode;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_scan_multi);

    startScan = (Button) findViewById(R.id.start_scan);
    inputCode = (Button) findViewById(R.id.input);
    history = (Button) findViewById(R.id.scan_history);
    recommendApps = (Button) findViewById(R.id.recommendapps);

    // All these buttons share this activity's onClick, which dispatches on the view id.
    startScan.setOnClickListener(this);
    inputCode.setOnClickListener(this);
    history.setOnClickListener(this);

    urlDecode = (Button) findViewById(R.id.url_decode);
    urlDecode.setOnClickListener(this);

    recommendApps.setOnClickListener(this);
    privacyPolicy = (Button) findViewById(R.id.privacypolicy);
    privacyPolicy.setOnClickListener(this);

    // Like the result screen, this relies on the Application being a Constant. It overwrites any
    // interstitial stored earlier.
    admobInter = (Constant) BarcodeScanActivity.this.getApplication();
    admobInter.setAdMobInterstitial(
        new AdMobInterstitial(BarcodeScanActivity.this, "YOUR_INTERSTITIAL_AD_UNIT_ID").loadWithExtras());

    adMob = new AdMob(this);
    adMob.set("YOUR_BANNER_AD_UNIT_ID");
    adMob.buildAd();
    adMob.start((LinearLayout)findViewById(R.id.openxad));

    ((ImageButton)findViewById(R.id.back)).setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View view) {
        // Here back simply finishes, without asking for the interstitial.
        BarcodeScanActivity.this.finish();
      }
    });

  }

  @Override
  public void onClick(View v) {
    // Ids not listed in the switch fall through and do nothing.
    switch (v.getId()) {
      case R.id.start_scan:
        // The scan event is recorded after the capture activity is requested.
        Intent callCameraIntent = new Intent(BarcodeScanActivity.this, BarcodeCaptureActivity.class);
        startActivity(callCameraIntent);
        //給予開始掃描事件
        Events.updateEvents(0, this);
        break;
      case R.id.scan_history:
        Intent historyIntent = new Intent(BarcodeScanActivity.this, HistoryActivity.class);
        startActivity(historyIntent);
        Events.updateEvents(3, this);
        break;

      case R.id.input:
        Intent inputCodeIntent = new Intent(BarcodeScanActivity.this, InputCodeActivity.class);
        startActivity(inputCodeIntent);
        Events.updateEvents(2, this);
        break;

      case R.id.url_decode:
        Intent urlDecodeIntent = new Intent(BarcodeScanActivity.this, UrlDecodeActivity.class);
        startActivity(urlDecodeIntent);
        //給予urldecode 事件
        Events.updateEvents(1, this);
        break;

      case R.id.recommendapps:
        // Shows the interstitial once it is loaded. Whether the load fails or succeeds, a new
        // interstitial is created and stored on the Application, replacing the current one.
        admobInter.getAdMobInterstitial().showWhenLoaded(new AdMobInterstitial.LoadCallback(){
          @Override
          public void onLoading() {}
          @Override
          public void onFail() {
            // Fetches the same Application object again before storing the replacement
            // interstitial.
            admobInter = (Constant) BarcodeScanActivity.this.getApplication();
            admobInter.setAdMobInterstitial(
                new AdMobInterstitial(BarcodeScanActivity.this, "YOUR_INTERSTITIAL_AD_UNIT_ID").loadWithExtras());
          }
          @Override
          public void onLoaded() {
            admobInter = (Constant) BarcodeScanActivity.this.getApplication();
            admobInter.setAdMobInterstitial(
                new AdMobInterstitial(BarcodeScanActivity.this, "YOUR_INTERSTITIAL_AD_UNIT_ID").loadWithExtras());
          }
        });
        break;
      case R.id.privacypolicy:
        // The URL comes from a string resource, and ACTION_VIEW lets whichever installed app
        // handles that URI open it.
        Uri privacyPolicyUri = Uri.parse(getString(R.string.privacy_policy_url));
        Intent intent = new Intent(Intent.ACTION_VIEW, privacyPolicyUri);
        startActivity(intent);
        break;

    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Banner ads pause and resume with the activity and are destroyed with it.
    adMob.resume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    adMob.pause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    adMob.destroy();
  }

}
