package com.google.zxing.client.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Picks the Google domain for product searches from the device's country.
 */
public final class LocaleManager {

	private static final String DEFAULT_TLD = "com";
	private static final Map<String, String> GOOGLE_PRODUCT_SEARCH_COUNTRY_TLD = new HashMap<String, String>();
	static {
		GOOGLE_PRODUCT_SEARCH_COUNTRY_TLD.put("AU", "com.au");
		GOOGLE_PRODUCT_SEARCH_COUNTRY_TLD.put("CN", "cn");
		GOOGLE_PRODUCT_SEARCH_COUNTRY_TLD.put("DE", "de");
		GOOGLE_PRODUCT_SEARCH_COUNTRY_TLD.put("FR", "fr");
		GOOGLE_PRODUCT_SEARCH_COUNTRY_TLD.put("GB", "co.uk");
		GOOGLE_PRODUCT_SEARCH_COUNTRY_TLD.put("JP", "co.jp");
		GOOGLE_PRODUCT_SEARCH_COUNTRY_TLD.put("TW", "com.tw");
	}

	private LocaleManager() {
	}

	public static String getProductSearchCountryTLD(Context context) {
		Locale locale = context.getResources().getConfiguration().locale;
		String tld = GOOGLE_PRODUCT_SEARCH_COUNTRY_TLD.get(locale.getCountry());
		return tld == null ? DEFAULT_TLD : tld;
	}
}
