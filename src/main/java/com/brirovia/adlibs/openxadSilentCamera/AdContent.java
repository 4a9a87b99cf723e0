/*
 * Same static holder as the openxad one, but written by this package's AdFetcher and read by its
 * OpenXAdView, so camera ads are kept apart from the others.
 */
package com.brirovia.adlibs.openxadSilentCamera;

import android.graphics.Bitmap;
import android.text.Html;

public class AdContent {

	private static Bitmap image;	
	private static String text;
	/**
	 * Stays 0 until setContent runs, which the view treats as a request to use the default
	 * interval.
	 */
	private static int waitTime;

	public static Bitmap getImage() {
		try {
			return image;
		} catch (NullPointerException e) {
			return null;
		}
	}

	public static CharSequence getText() {
		try {
			return Html.fromHtml(text);
		} catch (NullPointerException e) {
			return null;
		}
	}

	public static int getWaitTime() {
		try {
			return waitTime;
		} catch (NullPointerException e) {
			return 9999;
		}
	}

	public static void setContent(Bitmap image, String text, int waitTime) {
		AdContent.image = image;
		AdContent.text = text;
		AdContent.waitTime = waitTime;
	}

}
