/*
 * Robolectric tests for the ad code. They cover the AdMob banner in MainActivityGroup, the
 * interstitial behind ScanActivity's recommend-apps button, CustomEventOpenX and the OpenXAdView
 * classes fed by a local AdServer, and InAppAdView picking a link by locale. watch uses reflection
 * to swap the interstitial inside an AdMobInterstitial for a WatchedAd, which counts show calls
 * instead of displaying anything. await pumps the main looper until a condition holds, or fails
 * after about ten seconds. tearDown stops the ad server and cancels the static InAppAdConfig timer
 * so no state carries over to the next test.
 */
package cn.brirovia.barcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.brirovia.barcode.constant.Constant;
import cn.brirovia.server.AdServer;

import com.brirovia.adlibs.admob.AdMob;
import com.brirovia.adlibs.admob.AdMobInterstitial;
import com.brirovia.adlibs.admob.CustomEventOpenX;
import com.brirovia.adlibs.inappad.InAppAdConfig;
import com.brirovia.adlibs.inappad.InAppAdContent;
import com.brirovia.adlibs.inappad.InAppAdView;
import com.brirovia.adlibs.openxad.AdContent;
import com.brirovia.adlibs.openxad.OpenXAdView;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The server answers with this click target, and the tests compare each started activity's
     * data string against it.
     */
    private static final String CLICK = "http://ads.example/click-target";
    private HttpServer adServer;

    /**
     * Keeps the listener it is given, so a test can fire load events itself, and counts show calls
     * without displaying the ad.
     */
    static class WatchedAd extends InterstitialAd {
        AdListener listener;
        int shown;

        WatchedAd() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void setAdListener(AdListener listener) {
            // Still passes the listener to the superclass so the base ad holds it as well.
            super.setAdListener(listener);
            this.listener = listener;
        }

        @Override
        public void show() {
            shown++;
        }
    }

    @After
    public void tearDown() {
        if (adServer != null) {
            adServer.stop(0);
        }
        // timer is static, so it is cancelled and cleared here to keep its thread from outliving
        // the test.
        if (InAppAdConfig.timer != null) {
            InAppAdConfig.timer.cancel();
            InAppAdConfig.timer = null;
        }
    }

    @Test
    public void bannerSitsInOpenxadAndAdvertisingIdToastsNull() throws Exception {
        ActivityController<MainActivityGroup> controller = Robolectric.buildActivity(MainActivityGroup.class).setup();
        MainActivityGroup group = controller.get();

        // The AdMob banner must be the first child of the openxad layout.
        assertTrue(((LinearLayout) group.findViewById(R.id.openxad)).getChildAt(0) instanceof AdView);
        new AdMob(group).AdvertisingID(group);
        // The toast is awaited, not read at once, because it appears only after main-looper work.
        // The test expects the text "ID:NULL".
        await(() -> "ID:NULL".equals(ShadowToast.getTextOfLatestToast()));
        controller.pause().stop().destroy();
    }

    @Test
    public void recommendAppsShowsTheLoadedInterstitialThenKeepsAFreshOne() throws Exception {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        Constant app = (Constant) activity.getApplication();
        AdMobInterstitial first = app.getAdMobInterstitial();
        // The ad is swapped before the click so that the show call is counted.
        WatchedAd ad = watch(first);

        activity.findViewById(R.id.recommendapps).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ad.shown);
        // After showing, the application must hold a different AdMobInterstitial that is already
        // loaded.
        assertNotSame(first, app.getAdMobInterstitial());
        assertTrue(app.getAdMobInterstitial().isLoaded());
    }

    @Test
    public void recommendAppsWaitsForALateLoadAndSkipsAFailedOne() throws Exception {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        Constant app = (Constant) activity.getApplication();

        AdMobInterstitial late = new AdMobInterstitial(activity, "late");
        WatchedAd lateAd = watch(late);
        app.setAdMobInterstitial(late);
        activity.findViewById(R.id.recommendapps).performClick();
        // The load is triggered only after the click, so the button must wait for it. The test
        // expects exactly one show once the load arrives, followed by a replacement.
        late.loadWithExtras();
        await(() -> app.getAdMobInterstitial() != late);
        assertEquals(1, lateAd.shown);

        AdMobInterstitial failing = new AdMobInterstitial(activity, "failing");
        WatchedAd failingAd = watch(failing);
        app.setAdMobInterstitial(failing);
        activity.findViewById(R.id.recommendapps).performClick();
        // Firing onAdFailedToLoad with code 3 directly stands for a failed load. The failed ad
        // must never be shown, yet it must still be replaced.
        failingAd.listener.onAdFailedToLoad(3);
        await(() -> app.getAdMobInterstitial() != failing);
        assertEquals(0, failingAd.shown);
    }

    @Test
    public void openXBannerFromTheAdServerOpensItsLinkOnClick() throws Exception {
        adServer = AdServer.start(80, CLICK);
        Activity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Clears the shared static content so the banner cannot reuse content left over from
        // another test.
        AdContent.setContent(null, null, 0);
        View[] received = new View[1];

        // Only onReceivedAd records the view; the other callbacks do nothing.
        new CustomEventOpenX().requestBannerAd(new CustomEventBannerListener() {
            public void onReceivedAd(View view) {
                received[0] = view;
            }

            public void onClick() {
            }

            public void onPresentScreen() {
            }

            public void onLeaveApplication() {
            }
        }, activity, "openx", "1", null, null, null);
        await(() -> received[0] != null);

        assertNotNull(((ImageView) received[0]).getDrawable());
        received[0].performClick();
        assertEquals(CLICK, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void openXAdViewsDrawTheFetchedAdAndOpenItOnTouch() throws Exception {
        Activity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // The first view starts with a link but no image, and the second view's content is
        // emptied.
        AdContent.setContent(null, CLICK, 0);
        com.brirovia.adlibs.openxadSilentCamera.AdContent.setContent(null, null, 0);
        OpenXAdView view = new OpenXAdView(activity, null);
        com.brirovia.adlibs.openxadSilentCamera.OpenXAdView camera =
                new com.brirovia.adlibs.openxadSilentCamera.OpenXAdView(activity, null);

        // an ad whose image did not come is not drawn; a refresh while the ad server is down fails quietly
        view.draw(new Canvas(Bitmap.createBitmap(640, 150, Bitmap.Config.ARGB_8888)));
        view.refreshTask.run();
        camera.refreshTask.run();

        // Once the server is up, each synchronous refresh fetches an image and link. drawAndTouch
        // then expects a touch to open CLICK.
        adServer = AdServer.start(80, CLICK);
        view.refreshTask.run();
        assertEquals(CLICK, drawAndTouch(view, activity));
        camera.refreshTask.run();
        assertEquals(CLICK, drawAndTouch(camera, activity));
    }

    @Test
    public void inAppAdOpensALinkForTheLocale() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InAppAdConfig.adReady = true;

        // A Japanese locale must take its link from adUrls, and a US locale from storeUrls.
        assertTrue(Arrays.asList(InAppAdConfig.adUrls).contains(touchInAppAd(activity, Locale.JAPAN)));
        assertTrue(Arrays.asList(InAppAdConfig.storeUrls).contains(touchInAppAd(activity, Locale.US)));
    }

    /**
     * Sets the static locale and empties the content before building the view. It then waits for a
     * link to load and cancels the timer so no refresh can replace the content before the touch.
     * The returned string is the data of the activity that the touch starts.
     */
    private static String touchInAppAd(Activity activity, Locale locale) throws Exception {
        InAppAdConfig.locale = locale;
        InAppAdContent.setAd(null, null);
        InAppAdView view = new InAppAdView(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.contentDescription, "ad").build());
        assertEquals("ad", view.getContentDescription());
        await(() -> InAppAdContent.getLink() != null);
        InAppAdConfig.timer.cancel();
        InAppAdConfig.timer = null;

        assertNotNull(InAppAdContent.getImage());
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    /**
     * Draws onto a 640x150 bitmap first, then sends an ACTION_DOWN at (10, 10).
     */
    private static String drawAndTouch(View view, Activity activity) {
        view.draw(new Canvas(Bitmap.createBitmap(640, 150, Bitmap.Config.ARGB_8888)));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    /**
     * Reads the private interstitialAd field of AdMobInterstitial and the adListener field of
     * InterstitialAd. The existing listener is handed to the WatchedAd so load events still reach
     * AdMobInterstitial, and the WatchedAd is then stored in its place. Renaming either field
     * breaks this helper.
     */
    private static WatchedAd watch(AdMobInterstitial interstitial) throws Exception {
        Field field = AdMobInterstitial.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        Field listener = InterstitialAd.class.getDeclaredField("adListener");
        listener.setAccessible(true);
        WatchedAd ad = new WatchedAd();
        ad.setAdListener((AdListener) listener.get(field.get(interstitial)));
        field.set(interstitial, ad);
        return ad;
    }

    /**
     * Idles the main looper before each check so posted callbacks run. It gives up after 200 tries
     * of 50 ms each.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }
}
