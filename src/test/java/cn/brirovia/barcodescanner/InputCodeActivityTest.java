/*
 * Tests InputCodeActivity. A typed code is trimmed and opened as a product search on the Google
 * domain for the device locale. Blank input only warns, and back finishes the activity. The type
 * helper builds the activity, enters the text, presses OK and returns the started intent, or null
 * if none was started.
 */
package cn.brirovia.barcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InputCodeActivityTest {

    private Intent type(String code) {
        InputCodeActivity activity = Robolectric.buildActivity(InputCodeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ipcode)).setText(code);
        activity.findViewById(R.id.inputOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void typedCodeOpensProductSearchOnTheCountryDomain() {
        // With ja-rJP the search goes to the Japanese domain and the surrounding spaces are
        // trimmed. With en-rCA it falls back to .com.
        RuntimeEnvironment.setQualifiers("ja-rJP");
        Intent intent = type(" 4901234567894 ");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.google.co.jp/m/products?q=4901234567894", intent.getDataString());

        RuntimeEnvironment.setQualifiers("en-rCA");
        assertEquals("http://www.google.com/m/products?q=123", type("123").getDataString());
    }

    @Test
    public void blankCodeWarnsAndBackCloses() {
        InputCodeActivity activity = Robolectric.buildActivity(InputCodeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ipcode)).setText("   ");
        activity.findViewById(R.id.inputOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.wart), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
