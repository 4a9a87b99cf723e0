/*
 * Wraps one AdMob banner AdView. The constructor starts the SDK, creates the view and copies the
 * stored "npa" preference into an extras bundle. Callers set the unit id, test device, listener
 * and size, then call buildAd or buildInMobiAd to make a request, and start loads it and adds the
 * view to a layout. resume, pause and destroy forward the host's lifecycle, and the Cocos2d pair
 * sets up and loads the same view by another route. AdvertisingID looks up the advertising id on a
 * worker thread and shows it in a toast on the calling thread.
 */
package com.brirovia.adlibs.admob;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdMob {
	/**
	 * Preference key whose stored string becomes the "npa" network extra; when the key is unset,
	 * "0" is used.
	 */
	private static final String ADMOB_AD_NON_PERSONALIZED = "ADMOB_AD_NON_PERSONALIZED";

	private AdView adView = null;
	private AdRequest adRequest = null;
	/**
	 * Default size, applied to the view only when a build method runs.
	 */
	private AdSize mAdSize = AdSize.BANNER;
	/**
	 * Filled once in the constructor, so a later change to the preference does not reach this
	 * instance.
	 */
	private final Bundle extras;
	private String mTestDevice;

	public AdMob(Activity activity) {
		MobileAds.initialize(activity);
		adView = new AdView(activity);
		SharedPreferences settingPref = PreferenceManager
				.getDefaultSharedPreferences(activity);
		extras = new Bundle();
		extras.putString("npa",
				settingPref.getString(ADMOB_AD_NON_PERSONALIZED, "0"));
	}

	/**
	 * Null checks guard the setters, though the constructor always assigns the view.
	 */
	public void set(String id) {
		if (adView != null)
			adView.setAdUnitId(id);
	}

	public void setTestDevice(String id) {
		mTestDevice = id;
	}

	public void setListener(AdListener listener) {
		if (adView != null)
			adView.setAdListener(listener);

	}

	public void setAdSize(AdSize size) {
		this.mAdSize = size;
	}

	/**
	 * Builds a request with no extras and no test device, so the npa preference is not applied on
	 * this path.
	 */
	public void buildInMobiAd() {
		adView.setAdSize(mAdSize);

		adRequest = new AdRequest.Builder().build();
	}

	/**
	 * Attaches the npa extras to the AdMob adapter and adds the test device only if one was given.
	 */
	public void buildAd() {
		adView.setAdSize(mAdSize);

		AdRequest.Builder mAdRequestBuilder = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras);

		if (mTestDevice != null) {
			mAdRequestBuilder.addTestDevice(mTestDevice);
		}
		adRequest = mAdRequestBuilder.build();
	}

	/**
	 * If no build method ran, a plain request without extras is used, and the view keeps whatever
	 * size it already had.
	 */
	public void start(ViewGroup bannerLayout) {
		MobileAds.setAppMuted(true);
		if (adRequest == null) {
			adRequest = new AdRequest.Builder().build();
		}
		adView.loadAd(adRequest);
		bannerLayout.addView(adView);
	}

	public void resume() {
		adView.resume();
	}

	public void pause() {
		adView.pause();
	}

	public void destroy() {
		adView.destroy();
	}

	/**
	 * Fixes a standard banner size and a transparent background, ignoring mAdSize; the caller
	 * places the returned view itself.
	 */
	public AdView setAdmobCocos2d(String adUnitId) {
		adView.setAdSize(AdSize.BANNER);
		adView.setBackgroundColor(Color.TRANSPARENT);
		adView.setAdUnitId(adUnitId);
		return adView;
	}

	/**
	 * Each call loads a fresh plain request without the npa extras.
	 */
	public void showAdMobCocos2d() {
		adView.loadAd(new AdRequest.Builder().build());
	}

	public void AdvertisingID(Activity activity){
		
		// The Handler binds to the thread that calls this method, so the toast is posted back to
		// that thread's looper.
		final Handler handler = new Handler();
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				Context context = activity.getApplicationContext();
				
				try {
					// getAdvertisingIdInfo blocks, which is why it runs on the separate thread.
					final AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient
					.getAdvertisingIdInfo(context);
					
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							if(advertisingIdInfo!=null)
								Toast.makeText(activity, "ID:"+advertisingIdInfo.getId(), Toast.LENGTH_SHORT).show();
							else
								Toast.makeText(activity, "ID:NULL", Toast.LENGTH_SHORT).show();
						}
					});
					
				} catch (IllegalStateException e) {
					// Each failure is only printed, and no toast is shown.
					e.printStackTrace();
				} catch (GooglePlayServicesRepairableException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (GooglePlayServicesNotAvailableException e) {
					e.printStackTrace();
				}
				
			}
		});
		thread.start();
		
	}
	
}
