/*
 * Application subclass that holds one AdMobInterstitial so the whole app can reach it through a
 * setter and getter; it is null until set.
 */
package com.brirovia.adlibs.admob;

import android.app.Application;

public class AdmobApplication extends Application {
	protected AdMobInterstitial mAdMobInterstitial;
	
	public void setAdMobInterstitial(AdMobInterstitial ads){
		mAdMobInterstitial = ads;
	}
	
	public AdMobInterstitial getAdMobInterstitial(){
		return mAdMobInterstitial;
	}
}
