/*
 * Holds one interstitial ad and tracks its load state in two volatile flags that the ad listener
 * sets. The constructor reads the npa preference, starts the SDK at zero volume and attaches the
 * listener. loadWithExtras or loadRequest clears the flags and starts a load. showWhenLoaded then
 * either shows the ad at once or polls on a background task until the ad loads, fails or times
 * out, and reports to the callback on the main thread.
 */
package com.brirovia.adlibs.admob;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdMobInterstitial {
	public static interface LoadCallback {
		public void onLoaded();

		public void onFail();

		public void onLoading();
	}

	private InterstitialAd interstitialAd;
	private String adUnitId;
	/**
	 * Upper bound in milliseconds on how long showWhenLoaded polls.
	 */
	private long timeoutMillis = 3000;
	private final Bundle extras;

	public AdMobInterstitial(Context context, String id) {
		SharedPreferences settingPref = PreferenceManager.getDefaultSharedPreferences(context);
		extras = new Bundle();
		extras.putString("npa", settingPref.getString(ADMOB_AD_NON_PERSONALIZED, "0"));

		MobileAds.initialize(context);
		MobileAds.setAppVolume(0f);
		adUnitId = id;

		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(id);

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// A success also clears failed; only the next loadRequest resets loaded, so it
				// stays true after the ad is shown.
				loaded = true;
				failed = false;
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				failed = true;
			}
		});
	}

	/**
	 * Volatile because the listener writes it while doInBackground reads it on another thread.
	 */
	private volatile boolean loaded = false;

	private volatile boolean failed = false;

	private static final String ADMOB_AD_NON_PERSONALIZED = "ADMOB_AD_NON_PERSONALIZED";

	public boolean isLoaded() {
		return loaded;
	}

	public AdMobInterstitial loadWithExtras() {
		// 広告の音をミュートにする
		MobileAds.setAppMuted(true);

		return loadRequest(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
	}

	public AdMobInterstitial loadRequest(AdRequest adRequest) {
		// Both flags are cleared before loading so that a result from an earlier load cannot end
		// the new wait.
		failed = false;
		loaded = false;
		interstitialAd.loadAd(adRequest);
		return this;
	}

	public void showWhenLoaded(final LoadCallback callback) {
		if (!isLoaded()) {
			// Not loaded yet: onLoading fires on the main thread before polling starts.
			new AsyncTask<Object, Object, Object>() {
				private long startTime;

				@Override
				protected void onPreExecute() {
					startTime = System.currentTimeMillis();
					if (callback != null) {
						callback.onLoading();
					}
				}

				@Override
				protected Object doInBackground(Object... params) {
					// Stops on load, on failure, or after timeoutMillis; with 3000 ms and 200 ms
					// sleeps, that is about 15 checks.
					while (!isLoaded() && (System.currentTimeMillis() - startTime) <= timeoutMillis && !failed) {
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
						}
					}
					return null;
				}

				@Override
				protected void onPostExecute(Object result) {
					try {
						// Checked again because the loop may have ended on timeout or failure;
						// only a real load leads to show.
						if (isLoaded()) {
							if (callback != null) {
								callback.onLoaded();
							}
							try {
								if (interstitialAd != null && interstitialAd.isLoaded()) {
									interstitialAd.show();
								}
							} catch (Exception ignored) {
								if (callback != null) {
									callback.onFail();
								}
							}
						} else {
							if (callback != null) {
								callback.onFail();
							}
						}
					} catch (NullPointerException ignored) {
						if (callback != null) {
							callback.onFail();
						}
					}
				}

			}.execute();
		} else {
			// Already loaded: the ad is shown first and onLoaded follows, the reverse of the order
			// on the async path.
			interstitialAd.show();
			if (callback != null) {
				callback.onLoaded();
			}
		}
	}

}
