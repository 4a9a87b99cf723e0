/*
 * Banner adapter for AdMob custom event mediation that fills the slot with an OpenX image.
 * requestBannerAd parses the server parameter as an ad id and configures AdInitializer. An
 * AsyncTask then fetches the ad through AdFetcher on a background thread and reads the link text
 * from the static AdContent. Back on the main thread, showAd scales AdContent's image for a 320x50
 * frame and puts it in an inflated ImageView whose click opens that text as a URL. The view is
 * handed to listener.onReceivedAd.
 */
package com.brirovia.adlibs.admob;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.brirovia.adlibs.AdLibsResources;
import com.brirovia.adlibs.openxad.AdContent;
import com.brirovia.adlibs.openxad.AdFetcher;
import com.brirovia.adlibs.openxad.AdInitializer;
import com.brirovia.adlibs.openxad.AdSettings;

/**
 * adMobに登録するadapterClass
 */
public class CustomEventOpenX implements CustomEventBanner {

	@Override
	public void destroy() {
		// 特に解放処理などはない
	}

	/**
	 * With a null server parameter nothing happens and the listener is never called; a non-numeric
	 * one makes Integer.parseInt throw NumberFormatException.
	 */
	@Override
	public void requestBannerAd(final CustomEventBannerListener listener, final Activity activity, String label,
			String serverParameter, AdSize adSize, MediationAdRequest mediationAdRequest,
	        Object customEventExtra) {

		// このサーバーパラメータにOpenX用IDを入れる(admob上で指定するとadIdがStringで入る)
		if (serverParameter != null) {

			// Ad表示タイプと名前とIdを登録
			AdInitializer init = new AdInitializer(activity);
			init.selectAdType(activity.getPackageName(), activity, Integer.parseInt(serverParameter), false);

			new AsyncTask() {

				@Override
				protected Object doInBackground(Object[] params) {
					return fetchUrl(params);
				}

				@Override
				protected void onPostExecute(Object result) {
					showAd((String) result);
				}

				// Any exception during the fetch is printed and yields null, which makes showAd
				// return without telling the listener.
				protected String fetchUrl(Object... params) {
					String result = null;
					try {
						// OpenXから広告テキストURLを取得
						AdFetcher.requestAds(activity);
						CharSequence text = AdContent.getText();
						Log.d("openx", "url:" + text);
						if (text == null) {
							return null;
						}
						result = text.toString();
					} catch (Exception e) {
						e.printStackTrace();
					}
					return result;
				}

				protected void showAd(String text) {
					if (text == null) {
						return;
					}
					// Compares the banner size from AdSettings with 320x50; for 640x100 the scale
					// is 2.0.
					float scale = calcBitmapScale(AdSettings.bannerWidth, AdSettings.bannerHeight,
					        320, 50);

					Matrix mat = new Matrix();
					mat.postScale(scale, scale); // 縮小する場合はここを変える

					try {
						// A null image from AdContent raises NullPointerException, which is
						// caught, so no ad is delivered.
						Bitmap resized = Bitmap.createBitmap(AdContent.getImage(), 0, 0, AdContent.getImage()
						        .getWidth(), AdContent.getImage().getHeight(), mat, true);

						ImageView v = (ImageView) LayoutInflater.from(activity).inflate(AdLibsResources.LayoutResources.openx_ad_image_view,
						        null);
						v.setImageBitmap(resized);
						v.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// The URL is read again from AdContent at click time, not taken
								// from the fetched text.
								String url = AdContent.getText().toString();
								if (url != null) {
									if (listener != null) {
										try {
											// Listener events fire in this order, and their
											// exceptions are swallowed so the browser still opens.
											listener.onClick();
											listener.onPresentScreen();
											listener.onLeaveApplication();
										} catch (Exception e) {
										}
									}

									Uri uri = Uri.parse(url);
									Intent intent = new Intent(Intent.ACTION_VIEW, uri);
									activity.startActivity(intent);

								}
							}
						});
						listener.onReceivedAd(v);
					} catch (NullPointerException npe) {
					}
				}
			}.execute();
		}
	}

	/**
	 * Returns the larger of the two ratios: 640x100 gives 2.0 by width, and 320x100 gives 1.0 by
	 * width, which fails the height test and becomes 2.0 by height.
	 */
	private float calcBitmapScale(int width, int height, int dispWidth, int dispHeight) {
		float scale = 1;
		float widthScale = (float) width / dispWidth;
		if ((dispHeight * widthScale) < height) {
			float heightScale = (float) height / dispHeight;
			scale = heightScale;
		} else {
			scale = widthScale;
		}
		return scale;
	}
}
