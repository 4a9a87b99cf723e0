/*
 * Shows the current ad banner on a transparent surface placed above the window and opens its link
 * on touch. surfaceCreated starts a single-thread scheduler that calls AdFetcher.requestAds
 * repeatedly and requests a redraw after each completed call. onDraw copies the link from
 * AdContent and draws the image into the AdSettings banner rectangle. surfaceDestroyed stops the
 * scheduler, and a listener set through setCustomListener is told about clicks.
 */
package com.brirovia.adlibs.openxad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.google.ads.mediation.customevent.CustomEventBannerListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@SuppressLint({ "DrawAllocation", "NewApi" })
public class OpenXAdView extends SurfaceView implements SurfaceHolder.Callback {

	private CustomEventBannerListener listener;

	private int width;
    private int height;

    private Bitmap placeholder;
    // Copied from AdContent in onDraw; while it is null a touch opens nothing.
    public String clickUrl = null;
	private ScheduledExecutorService scheduler = null;
	public Runnable refreshTask = new Runnable() {
		public void run() {
			// Runs on the scheduler thread, hence postInvalidate instead of invalidate.
			if (AdFetcher.requestAds(getContext()))
				postInvalidate();
		}
	};

	public OpenXAdView(Context context, AttributeSet attrs) {
		super(context, attrs);

    	getHolder().addCallback(this);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
	    setZOrderOnTop(true);
	    setBackgroundColor(Color.argb(0, 255, 255, 255));

    	try {
    		placeholder = BitmapFactory
    			.decodeResource(getResources(), com.brirovia.adlibs.AdLibsResources.DrawableResources.openxad_initialize);
    		// At 150x50 the height test below yields 150.
    		placeholder = Bitmap.createScaledBitmap(placeholder, 150, 50, true);
    		height = 150 > placeholder.getHeight() ? 150 : placeholder.getHeight();
    	}
    	catch (NullPointerException e) {
    		height = 150;
    	}

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
    	// The view takes the full display width whatever the parent offers, since onMeasure
    	// overrides the specs.
    	width = display.getWidth();
	}

	@Override
	public void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		float bannerWidth = AdSettings.bannerWidth;
	    float bannerHeight = AdSettings.bannerHeight;

	    // For a 240x37 LDPI banner, the width scale 0.75 gives a height of 37.5, which is not
	    // below 37, so the factor is 0.75, yPadding 0.5 and top 0.33.
	    float scalingFactor = computeScale(AdSettings.bannerWidth, AdSettings.bannerHeight, 320, 50);
	    float xPadding = 320 * scalingFactor - AdSettings.bannerWidth;
	    float yPadding = 50 * scalingFactor - AdSettings.bannerHeight;

	    // 余白を有効な画素数で割る
	    float left = xPadding / scalingFactor / 2;
	    float top = yPadding / scalingFactor / 2;
	    // Source pixels assume a 320x50 ad image cropped around its centre; for 240x37 this is
	    // (0,0,320,49), stretched onto the 240x37 destination.
	    Rect src = new Rect((int)left, (int)top, (int)(bannerWidth / scalingFactor + left), (int)(bannerHeight / scalingFactor + top));
	    RectF dst = new RectF(0, 0, AdSettings.bannerWidth, AdSettings.bannerHeight);

	    // Without both values nothing is drawn and clickUrl keeps its earlier link.
	    if (AdContent.getText() != null && AdContent.getImage() != null) {
	    	clickUrl = AdContent.getText().toString();
	    	canvas.drawBitmap(AdContent.getImage(), src, dst, paint);
	    }
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		// Only ACTION_DOWN acts; returning true consumes every event.
		switch (motionEvent.getAction()) {
	    	case MotionEvent.ACTION_DOWN:
		        if (clickUrl != null) {
		        	if (listener != null) {
		        		// Listener failures are ignored so the browser still opens.
		        		try {
		        			// AdMobへ広告クリックを通達
		        			listener.onClick();
		        			// AdMobへ全画面が開かれた旨を通達
		        			listener.onPresentScreen();
		        			// AdMobへアプリを離れた旨を通達
		        			listener.onLeaveApplication();
		        		}
		        		catch (Exception e) {}
		        	}
		        	Uri uri = Uri.parse(clickUrl);
		        	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		        	intent.addCategory(Intent.CATEGORY_BROWSABLE);
		        	getContext().startActivity(intent);
		        }
		        break;
	    	case MotionEvent.ACTION_MOVE:
		        break;
	    	case MotionEvent.ACTION_UP:
		    	break;

		}
        return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	    setMeasuredDimension(width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
    	if (scheduler == null) {
    		scheduler = Executors.newSingleThreadScheduledExecutor();
			// The period is read once per surface. A wait of 0 or 9999 uses refreshInterval (10000
			// ms), any other server wait such as 15000 is used directly, and the first fetch runs
			// at once.
			if (AdContent.getWaitTime() != 9999) {
				if (AdContent.getWaitTime() == 0)
					scheduler.scheduleAtFixedRate(refreshTask, 0, AdSettings.refreshInterval, TimeUnit.MILLISECONDS);
				else
					scheduler.scheduleAtFixedRate(refreshTask, 0, AdContent.getWaitTime(), TimeUnit.MILLISECONDS);
			}
			else {
				scheduler.scheduleAtFixedRate(refreshTask, 0, AdSettings.refreshInterval, TimeUnit.MILLISECONDS);
			}
    	}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Nulling the field lets the next surfaceCreated build a fresh scheduler.
		scheduler.shutdown();
		scheduler = null;
	}

	public void setCustomListener(CustomEventBannerListener listener) {
		this.listener = listener;
	}

	// Picks the factor that scales the default size to cover the target: for 320x60 the width
	// scale 1 gives a height of 50, below 60, so 1.2 is returned.
	private float computeScale(int width, int height, int defaultWidth, int defaultHeight) {

	    float widthScale = width / ((float) defaultWidth);
	    float scaledHeight = defaultHeight * widthScale;

	    if (scaledHeight < height) {
	        return height / ((float) defaultHeight);
	    } else {
	        return widthScale;
	    }
	}

}
