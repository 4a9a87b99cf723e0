/*
 * Static configuration and shared state for the in-app house ad. It holds the source image size,
 * the rotation interval, the one timer and ready flag used by InAppAdView, and the locale that
 * picks a table. There are two pairs of parallel tables, domestic images with adUrls and world
 * images with storeUrls, where index i of an image goes with index i of its URL. The loaders
 * decode a drawable by index on each call.
 */
package com.brirovia.adlibs.inappad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brirovia.adlibs.AdLibsResources;

import java.util.Locale;
import java.util.Timer;

public class InAppAdConfig {
	/**
	 * Source image size; InAppAdView compares it with 320x50, so 640x100 gives a scale of 2.0.
	 */
	public static int adWidth = 640;
	public static int adHeight = 100;

	/**
	 * 広告切り替え間隔(ミリ秒)
	 */
	public static int refreshIntervalMillis = 1000 * 9;

	/**
	 * Created by the first InAppAdView and then shared by every instance, since later views see it
	 * non-null.
	 */
	public static Timer timer;

	/**
	 * Checked on each timer tick; while it is false, ticks do nothing and the ad does not rotate.
	 */
	public static boolean adReady = false;

	public static String label = "";

	// 国内向け広告画像のid
	public static int[] adImageIds = { AdLibsResources.DrawableResources.inappad_1, AdLibsResources.DrawableResources.inappad_2,
			AdLibsResources.DrawableResources.inappad_3, AdLibsResources.DrawableResources.inappad_4, AdLibsResources.DrawableResources.inappad_5,
			AdLibsResources.DrawableResources.inappad_6, AdLibsResources.DrawableResources.inappad_7, AdLibsResources.DrawableResources.inappad_8,
			AdLibsResources.DrawableResources.inappad_9, AdLibsResources.DrawableResources.inappad_10 };

	// 国内向け広告画像につけるリンク
	public static String[] adUrls = {
			"http://adsp1.adserver.example/ad/s/r?_site=12&_article=2215&_link=210599&_image=210608&d=1",
			"http://adsp1.adserver.example/ad/s/r?_site=12&_article=2215&_link=210600&_image=210609&d=1",
			"http://adsp1.adserver.example/ad/s/r?_site=12&_article=2215&_link=210601&_image=210610&d=1",
			"http://adsp1.adserver.example/ad/s/r?_site=12&_article=2215&_link=210602&_image=210611&d=1",
			"https://play.google.com/store/apps/details?id=com.example.apps.customlocker",
			"http://adsp1.adserver.example/ad/s/r?_site=12&_article=2215&_link=210609&_image=210618&d=1",
			"http://adsp1.adserver.example/ad/s/r?_site=12&_article=2215&_link=210605&_image=210614&d=1",
			"http://adsp1.adserver.example/ad/s/r?_site=12&_article=2215&_link=210606&_image=210615&d=1",
			"http://adsp1.adserver.example/ad/s/r?_site=12&_article=2215&_link=210607&_image=210616&d=1",
			"http://adsp1.adserver.example/ad/s/r?_site=12&_article=2215&_link=210608&_image=210617&d=1" };

	/**
	 * The index must be within adUrls; InAppAdView draws it at random from adImageIds.length, so
	 * both arrays must keep the same length.
	 */
	public static String getAdUrl(int index) {
		return adUrls[index];
	}
	/**
	 * Pairs index by index with storeUrls, which the view uses when the locale is not Japan.
	 */
	public static int[] worldImageIds = { AdLibsResources.DrawableResources.inappad_world_1,
			AdLibsResources.DrawableResources.inappad_world_2, AdLibsResources.DrawableResources.inappad_world_3,
			AdLibsResources.DrawableResources.inappad_world_4, AdLibsResources.DrawableResources.inappad_world_5,
			AdLibsResources.DrawableResources.inappad_world_6, AdLibsResources.DrawableResources.inappad_world_7,
			AdLibsResources.DrawableResources.inappad_world_8, AdLibsResources.DrawableResources.inappad_world_9,
			AdLibsResources.DrawableResources.inappad_world_10 };

	public static String[] storeUrls = { "https://play.google.com/store/apps/details?id=com.example.apps.silentcamera",
			"https://play.google.com/store/apps/details?id=com.example.apps.optimizationbox",
			"https://play.google.com/store/apps/details?id=com.example.apps.customlocker",
			"https://play.google.com/store/apps/details?id=com.example.apps.cacheclear",
			"https://play.google.com/store/apps/details?id=com.example.apps.beautycamera",
			"https://play.google.com/store/apps/details?id=com.example.apps.smartoptimize",
			"https://play.google.com/store/apps/details?id=com.example.apps.decopuri",
			"https://play.google.com/store/apps/details?id=com.example.apps.applock",
			"https://play.google.com/store/apps/details?id=com.example.apps.batterysave",
			"https://play.google.com/store/apps/details?id=com.example.apps.whiteboard" };

	/**
	 * Only a locale equal to Locale.JAPAN selects the domestic tables; any other value uses the
	 * world tables.
	 */
	public static Locale locale = Locale.JAPAN;

	/**
	 * Decodes a new Bitmap on every call, with no caching.
	 */
	public static Bitmap loadAdImage(Context context, int index) {
		return BitmapFactory.decodeResource(context.getResources(), adImageIds[index]);
	}

	public static String getStoreUrl(int index) {
		return storeUrls[index];
	}

	public static Bitmap loadWorldImage(Context context, int index) {
		return BitmapFactory.decodeResource(context.getResources(), worldImageIds[index]);
	}
}
