package cn.brirovia.barcode.constant;

import cn.brirovia.barcodescanner.R;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.brirovia.adlibs.admob.AdmobApplication;

public class Constant  extends AdmobApplication {

    public final static int[] SHARE_RECOMMENDAPPS_ICONS = { R.drawable.recommendapp1_btn_bg, R.drawable.recommendapp2_btn_bg, R.drawable.recommendapp3_btn_bg };
    public static GoogleAnalytics analytics;
    public static Tracker tracker;
    public static final String AdMobKey ="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String AdMobInterKey ="ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
    public static final String DATA_ADDRESS = "http://192.168.2.63:8080/bcs_api";
    /**
     * Shared static state. It is null or zero until something assigns it, and each later
     * assignment overwrites it.
     */
    public static byte[] imageData=null;
    public static Barcode barcode=null;
    public static int previewWidth;
    public static int previewHeight;

    /**
     * analytics and tracker stay null until this method has run, so code that reads them must not
     * run earlier.
     */
    @Override
    public void onCreate() {
        // The parent's setup runs first, before the analytics objects are created.
        super.onCreate();
        analytics= GoogleAnalytics.getInstance(this);
        analytics.setLocalDispatchPeriod(1800);
        tracker = analytics.newTracker("UA-XXXXXXXX-X");
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);
    }



}
