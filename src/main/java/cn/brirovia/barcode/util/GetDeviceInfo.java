package cn.brirovia.barcode.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.brirovia.barcode.bean.DeviceInfoBean;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class GetDeviceInfo {
    /**
     * Never throws: any exception ends filling and returns the bean partly set. Without a
     * telephony service it returns before even version is set.
     */
    public static DeviceInfoBean initDeviceInfo(Context context, String version){
        DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
        try{
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if ( telephonyManager == null ){
                return deviceInfoBean;
            }
            deviceInfoBean.setVersion(version);
            // Fallback order is the telephony device ID, then the Wi-Fi MAC, then fifteen zeros
            // when both are null or empty.
            String deviceId = null;
            // A missing permission throws SecurityException, which leaves deviceId null so the
            // next fallback is tried.
            try {
                deviceId = telephonyManager.getDeviceId();
            } catch (SecurityException ex) {
            }
            if (deviceId == null) {
                try {
                    // A null service here throws something other than SecurityException, which the
                    // outer catch takes, ending all later fields.
                    WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
                    deviceId = wifiManager.getConnectionInfo().getMacAddress();
                } catch (SecurityException ex) {
                }
            }

            if( deviceId != null && !deviceId.equals("") ) {
                deviceInfoBean.setDeviceId(deviceId);
            } else {
                deviceInfoBean.setDeviceId("000000000000000");
            }

            deviceInfoBean.setPackageName(context.getPackageName());

            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                deviceInfoBean.setAppVersion(pi.versionName);
            } catch (PackageManager.NameNotFoundException e1) {
                deviceInfoBean.setAppVersion("unknown");
            }

            deviceInfoBean.setOsVersion(android.os.Build.VERSION.RELEASE);

            deviceInfoBean.setDeviceModel(android.os.Build.MODEL);

            Locale loc = null;
            Configuration conf = context.getResources().getConfiguration();
            if (conf != null) {
                loc = conf.locale;
            }

            if (loc != null) {
                //language
                String language = loc.getLanguage();
                // An empty language code is sent as "en".
                if (language == null || language.length() == 0) {
                    language = "en";
                }
                deviceInfoBean.setLanguage(language);

                //timezone
                String timezone;
                Calendar cal  = Calendar.getInstance(conf.locale);
                if(cal != null) {
                    TimeZone tz = cal.getTimeZone();
                    // Whole hours, truncated toward zero, with daylight saving ignored. For
                    // example, +5:30 is 19,800,000 ms and gives "5", while -3:30 gives "-3".
                    int raw = tz.getRawOffset() / (1000*60*60);
                    timezone = Integer.toString(raw);
                } else {
                    timezone = "8";
                }
                deviceInfoBean.setTimezone(timezone);
            } else {
                deviceInfoBean.setLanguage("default");
                deviceInfoBean.setTimezone("8");
            }

            try {
                DisplayMetrics dm = new DisplayMetrics();
                WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(dm);
                int width = dm.widthPixels;
                int height = dm.heightPixels;
                // The format is height*width, so a portrait 1080x1920 screen gives "1920*1080".
                deviceInfoBean.setResolution(String.valueOf(height) + "*" + String.valueOf(width));
            } catch (Exception ex) {
                deviceInfoBean.setResolution("unknown");
            }

            try {
                String networkOperatorName = telephonyManager.getNetworkOperatorName();
                deviceInfoBean.setCarrier(networkOperatorName);
            } catch (Exception ex) {
                deviceInfoBean.setCarrier("unknown");
            }

            // getLocation always returns null, so lat and lng are always "0".
            Location location = getLocation(context);
            if (location != null) {
                deviceInfoBean.setLat(Double.toString(location.getLatitude()));
                deviceInfoBean.setLng(Double.toString(location.getLongitude()));
            } else {
                deviceInfoBean.setLat("0");
                deviceInfoBean.setLng("0");
            }

            deviceInfoBean.setExistMarket(true);
        }catch (Exception ex){

        }
        return deviceInfoBean;
    }

    private static Location getLocation(Context context) {
        return null;
    }
}
