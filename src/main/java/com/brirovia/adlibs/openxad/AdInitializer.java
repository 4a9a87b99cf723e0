/*
 * Registers itself in AdSettings and records the banner size for the screen density on
 * construction. selectAdType then stores the package name, picks the zone query from the locale
 * and returns the ad type.
 */
package com.brirovia.adlibs.openxad;

import android.app.Activity;

import java.util.Locale;

public class AdInitializer {

	public Activity activity = null;
	
	public AdInitializer(Activity activity) {
		AdSettings.initializer = this;
		AdSettings.applyDisplayDensity(activity);
	}

	public String selectAdType(String packageName, Activity activity, int zoneId, boolean isShowInternationalAd) {
		AdSettings.packageName = packageName;
        this.activity = activity;
        
		// Only the exact ja_JP default locale matches. In Japan, a zoneId of 5 gives "?zone_id=5",
		// while the world branch returns without touching zoneQuery.
		if (Locale.JAPAN.equals(Locale.getDefault())) {
			if (zoneId != 1) {
				// 指定されたIDの広告を表示する場合
				AdSettings.zoneQuery = AdSettings.zoneParamPrefix + zoneId;
			} else {
				// デフォルトの日本国内広告を表示する場合　（日本国内設定）
				AdSettings.zoneQuery = "?zone_id=1";
			}
		} else {
			if (isShowInternationalAd) {
				// デフォルトの世界広告を表示する場合　（海外設定＆海外広告表示）
				return "AD_TYPE_WORLD";
			} else {
				// デフォルトの他国広告を表示する場合　（海外設定＆海外広告不表示）
				AdSettings.zoneQuery = "?zone_id=11";
			}
		}
		return "AD_TYPE_JP";
	}
}
