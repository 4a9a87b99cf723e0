/*
 * Process-wide ad settings and helpers: public static fields hold the zone query, package name,
 * refresh interval and banner size, which AdInitializer writes and the fetchers and views read.
 * isOnline gates each fetch, downloadBitmap loads the ad image and applyDisplayDensity sizes the
 * banner.
 */
package com.brirovia.adlibs.openxad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ScheduledExecutorService;

public class AdSettings {

	public static String zoneParamPrefix = "?zone_id=";
	public static String zoneQuery = zoneParamPrefix + "1";
	/**
	 * Refresh period in milliseconds, used by the views when the ad's wait is 0 or 9999.
	 */
	public static int refreshInterval = 10000;
	public static ScheduledExecutorService scheduler;
	public static AdInitializer initializer;
	public static String packageName = "";
	public static int bannerWidth = 640;
	public static int bannerHeight = 100;

	public static boolean isOnline(Context context) {
		
		ConnectivityManager manager
			= (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active, which counts as offline.
		NetworkInfo  info = manager.getActiveNetworkInfo();
		if (info == null) {
			return false;
		}
		if (info.isConnected()) {
			return true;
		} else {
			return false;
		}
	}


	public static Bitmap downloadBitmap(String uri, Context context) {
		// Downloads passing the same context object run one at a time.
		synchronized (context) {
			Bitmap bitmap = null;
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
				connection.setDoInput(true);
				connection.connect();
				InputStream in = connection.getInputStream();
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
				connection.disconnect();
			} catch (java.io.IOException e) {
				// Only IOException is caught; a failed or undecodable download returns null.
				Log.i("AdSettings.downloadBitmap","画像の取得に失敗");
			}
			return bitmap;
		}

	}
	
	public static void applyDisplayDensity(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);
		// Density 1.5 gives 480x75 and 2.625 gives 960x150. Above 3.0 no branch matches, so the
		// previous size stays, which is 640x100 by default.
		if (metrics.density <= 0.75) {
			bannerWidth = 240; bannerHeight = 37; // LDPI
		} else if (metrics.density <= 1.0) {
			bannerWidth = 320; bannerHeight = 50; // MDPI
		} else if (metrics.density <= 1.5) {
			bannerWidth = 480; bannerHeight = 75; // HDPI
		} else if (metrics.density <= 2.0) {
			bannerWidth = 640; bannerHeight = 100; // XHDPI
		} else if (metrics.density <= 3.0) {
			bannerWidth = 960; bannerHeight = 150; // XXHDPI
		}
	}
}
