/*
 * Custom view that draws a rotating house ad and opens its link when touched. The first instance
 * creates the shared timer. On each tick, if adReady, the timer posts to this view's handler: it
 * picks a random index from the table for the current locale, stores that image and link in
 * InAppAdContent, and invalidates the view. onDraw scales the current image into adWidth by
 * adHeight, and a touch starts a view intent for the stored link.
 */
package com.brirovia.adlibs.inappad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class InAppAdView extends View {
	private Paint paint = new Paint();
	private Context context;

	public InAppAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		paint.setStrokeWidth(1); // 太さ
		paint.setColor(Color.WHITE);

		// A timer is created only while none exists, so all instances share one, and it keeps the
		// first view's handler, context and invalidate.
		if (InAppAdConfig.timer == null) {
			InAppAdConfig.timer = new Timer(false);

			InAppAdConfig.timer.schedule(new TimerTask() {

				@Override
				public void run() {
					if (InAppAdConfig.adReady) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (InAppAdConfig.locale.equals(Locale.JAPAN)) {
									int rand = new Random().nextInt(InAppAdConfig.adImageIds.length);
									InAppAdContent.setAd(InAppAdConfig.loadAdImage(context, rand),
									    InAppAdConfig.getAdUrl(rand));
								} else {
									int rand = new Random().nextInt(InAppAdConfig.worldImageIds.length);
									InAppAdContent.setAd(InAppAdConfig.loadWorldImage(context, rand),
									    InAppAdConfig.getStoreUrl(rand));
								}
								// invalidate
								invalidate();
							}
						});
					}
				}

			}, 0, InAppAdConfig.refreshIntervalMillis);
		}
	}

	ArrayList<String> entries = new ArrayList<String>();
	/**
	 * Field initializers run before the constructor body, so the handler exists before the timer
	 * task is first scheduled.
	 */
	Handler handler = new Handler();

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		if (canvas != null) {
			try {

				// For 640x100 the scale is 2.0, so expansionWidth = 320*2-640 = 0 and lostX = 0.
				float scale = calcScale(InAppAdConfig.adWidth, InAppAdConfig.adHeight, 320, 50);

				// 伸ばした結果の横の幅、縦の高さ
				float expansionWidth = 320 * scale - InAppAdConfig.adWidth;
				float expansionHeight = 50 * scale - InAppAdConfig.adHeight;

				// 元の画像の横の差分、縦の差分
				float lostX = (expansionWidth / scale) / 2f;
				float lostY = (expansionHeight / scale) / 2f;

				// With that trace, the source is (0,0,320,50) of the image and is drawn into
				// (0,0,640,100).
				Rect srcRect = new Rect((int) lostX, (int) lostY, (int) (lostX + InAppAdConfig.adWidth / scale),
				        (int) (lostY + InAppAdConfig.adHeight / scale));

				RectF dstRect = new RectF(0, 0, InAppAdConfig.adWidth, InAppAdConfig.adHeight);
				// A null image raises NullPointerException, which is caught, so nothing is drawn
				// before the first rotation.
				canvas.drawBitmap(InAppAdContent.getImage(), srcRect, dstRect, paint);
			} catch (NullPointerException e) {
			}
		}
		super.onDraw(canvas);
	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The link opens on ACTION_DOWN, and returning true consumes every touch event.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			// NullPointerExceptions here are swallowed, so a touch before any link is stored does
			// nothing.
			try {
				Uri uri = Uri.parse(InAppAdContent.getLink());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(intent);
			} catch (NullPointerException npe) {
			}
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Same rule as the OpenX adapter: returns the larger of width/dispWidth and height/dispHeight.
	 */
	private float calcScale(int width, int height, int dispWidth, int dispHeight) {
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
