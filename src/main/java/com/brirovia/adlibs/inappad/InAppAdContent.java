package com.brirovia.adlibs.inappad;

import android.graphics.Bitmap;

/**
 * The in-app ad shown now: its image and the link it opens.
 */
public class InAppAdContent {

	private static Bitmap image;
	private static String link;

	public static void setAd(Bitmap image, String link) {
		InAppAdContent.image = image;
		InAppAdContent.link = link;
	}

	public static Bitmap getImage() {
		return image;
	}

	public static String getLink() {
		return link;
	}
}
