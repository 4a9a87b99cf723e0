/*
 * Tests the share forms: SMS, the contact picker, event, email and the app picker. A form that
 * accepts its input finishes with RESULT_OK and a "url" extra, which url() asserts and reads. Bad
 * input leaves the form open with a toast. provide() registers RowsProvider under a content
 * authority so the forms' queries get fixed rows. waitFor() polls for screens that load on another
 * thread. installApp() registers launcher apps with the shadow package manager.
 */
package com.google.zxing.client.android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.brirovia.barcodescanner.R;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareFormsTest {

    /**
     * Answers every query with all of rows under columns, ignoring the uri, projection, selection
     * and order. The other operations change nothing. The fields are static because Robolectric
     * creates the instance itself. Each row must have as many values as columns, or
     * MatrixCursor.addRow throws IllegalArgumentException.
     */
    public static class RowsProvider extends ContentProvider {
        static String[] columns;
        static Object[][] rows = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Overwrites both static fields before registering, so the provider serves only this call's
     * rows. Calling it with no rows gives an empty cursor, which the "no contacts" and empty email
     * list cases use.
     */
    private static void provide(String authority, String[] columns, Object[]... rows) {
        RowsProvider.columns = columns;
        RowsProvider.rows = rows;
        Robolectric.setupContentProvider(RowsProvider.class, authority);
    }

    /**
     * Allows up to 200 rounds of idling plus a 50 ms sleep, about ten seconds, for work finishing
     * off the main thread. The final idle and assertion fail the test if the condition never came
     * true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Only a form that accepted its input is finishing with RESULT_OK. Otherwise the assertions
     * here fail before the extra is read.
     */
    private static String url(Activity form) {
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        return shadowOf(form).getResultIntent().getStringExtra("url");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idles after the click so posted work, toasts and finish() calls have taken effect.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void smsFormReturnsNumberAndMessage() {
        ShareSMS sms = Robolectric.buildActivity(ShareSMS.class).setup().get();
        type(sms, R.id.share_sms_number, "5550123");
        type(sms, R.id.share_smsinfo, "see you");
        click(sms, R.id.share_sms_create);
        // The number and the message come back joined by one newline.
        assertEquals("5550123\nsee you", url(sms));
    }

    @Test
    public void contactPickFillsTheSmsNumber() throws Exception {
        // One contact, with the number in data1 and the name in display_name.
        provide(ContactsContract.AUTHORITY, new String[] { "data1", "display_name" }, new Object[] { "5550199", "Ann" });
        ShareSMS sms = Robolectric.buildActivity(ShareSMS.class).setup().get();
        click(sms, R.id.share_sms_cts);
        // The same request intent is used both to build ReadContaces and to deliver its answer, so
        // the result matches the request.
        Intent started = shadowOf(sms).getNextStartedActivityForResult().intent;

        ReadContaces contacts = Robolectric.buildActivity(ReadContaces.class, started).setup().get();
        waitFor(() -> contacts.getListAdapter() != null);
        // Each list item is the number, a newline, then the name.
        assertEquals("5550199\nAnn", contacts.getListAdapter().getItem(0));
        ListView list = contacts.getListView();
        list.performItemClick(null, 0, 0);
        assertTrue(contacts.isFinishing());

        // Forwards the picker's own result code and intent. The SMS form takes only the number
        // from it.
        shadowOf(sms).receiveResult(started, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        assertEquals("5550199", ((EditText) sms.findViewById(R.id.share_sms_number)).getText().toString());
    }

    @Test
    public void noContactsToastsAndCloses() throws Exception {
        // With no rows the picker still sets an adapter. It then toasts contacts_failure and
        // finishes.
        provide(ContactsContract.AUTHORITY, new String[] { "data1", "display_name" });
        ReadContaces contacts = Robolectric.buildActivity(ReadContaces.class).setup().get();
        waitFor(() -> contacts.getListAdapter() != null);
        assertTrue(contacts.isFinishing());
        assertEquals(contacts.getString(R.string.contacts_failure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eventFormReturnsItsFields() {
        ShareSchedule event = Robolectric.buildActivity(ShareSchedule.class).setup().get();
        type(event, R.id.share_schedul_eidt1, "Picnic");
        type(event, R.id.share_schedule_editadd, "Park");
        type(event, R.id.share_schedule_editinfo, "Bring food");
        click(event, R.id.share_schedule_create);
        String text = url(event);
        // Only checks that each field appears, leaving the text's layout unconstrained.
        assertTrue(text, text.contains("Picnic") && text.contains("Park") && text.contains("Bring food"));
    }

    @Test
    public void emailFormReturnsAListedOrTypedAddress() {
        // The email form lists addresses from the older Contacts authority's ContactMethods.DATA
        // column. Clicking a listed row returns that address at once, with no create button.
        provide(Contacts.AUTHORITY, new String[] { Contacts.ContactMethods.DATA }, new Object[] { "ann@example.com" });
        ShareEmail listed = Robolectric.buildActivity(ShareEmail.class).setup().get();
        ((ListView) listed.findViewById(R.id.emaillist)).performItemClick(null, 0, 0);
        assertEquals("ann@example.com", url(listed));

        ShareEmail typed = Robolectric.buildActivity(ShareEmail.class).setup().get();
        type(typed, R.id.emailEdit, "bob@example.org");
        click(typed, R.id.emailCreate);
        assertEquals("bob@example.org", url(typed));
    }

    /**
     * Installs a package with a label and a Main activity that has a MAIN/LAUNCHER filter, so a
     * query for launcher activities finds it.
     */
    private static void installApp(String pkg, String label) throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(pm).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, filter);
    }

    @Test
    public void appPickerReturnsTheMarketLinkOfThePickedApp() throws Exception {
        installApp("com.example.zebra", "Zebra");
        installApp("com.example.abacus", "Abacus");
        AppPickerActivity picker = Robolectric.buildActivity(AppPickerActivity.class).setup().get();
        ListView list = picker.findViewById(R.id.container);
        // The list becomes visible only after loading finishes, which happens off the main thread.
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        list.performItemClick(null, 0, 0);
        assertEquals("market://search?q=pname:com.example.abacus", url(picker));
    }

    @Test
    public void formsRefuseEmptyOrWrongInput() {
        // Empty email rows, so the email form below shows no listed addresses and must rely on the
        // typed text.
        provide(Contacts.AUTHORITY, new String[] { Contacts.ContactMethods.DATA });
        ShareSMS sms = Robolectric.buildActivity(ShareSMS.class).setup().get();
        // A number without a message is refused, and the form stays open.
        type(sms, R.id.share_sms_number, "5550123");
        click(sms, R.id.share_sms_create);
        assertEquals(sms.getString(R.string.smsshrae_warming), ShadowToast.getTextOfLatestToast());
        assertFalse(sms.isFinishing());

        ShareSchedule event = Robolectric.buildActivity(ShareSchedule.class).setup().get();
        // All-empty fields are refused with share_schedule_empty. After the fields are filled, the
        // date set through the dialog is still refused, with a different message. updateDate takes
        // a zero-based month.
        click(event, R.id.share_schedule_create);
        assertEquals(event.getString(R.string.share_schedule_empty), ShadowToast.getTextOfLatestToast());
        type(event, R.id.share_schedul_eidt1, "Picnic");
        type(event, R.id.share_schedule_editadd, "Park");
        type(event, R.id.share_schedule_editinfo, "Bring food");
        click(event, R.id.share_to_datepick);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2000, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(event, R.id.share_schedule_create);
        assertEquals(event.getString(R.string.share_schedule_war), ShadowToast.getTextOfLatestToast());
        assertFalse(event.isFinishing());

        ShareEmail email = Robolectric.buildActivity(ShareEmail.class).setup().get();
        // Text that is not an address is refused with emailwar, and the form stays open.
        type(email, R.id.emailEdit, "not an address");
        click(email, R.id.emailCreate);
        assertEquals(email.getString(R.string.emailwar), ShadowToast.getTextOfLatestToast());
        assertFalse(email.isFinishing());
    }
}
