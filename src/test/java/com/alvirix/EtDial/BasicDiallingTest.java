/*
 * Robolectric tests of the Basic page, the first page of MainActivity. Each test starts from reset
 * settings and granted permissions, taps views on the page and checks the tel: URI that was
 * dialled, the bookmarks stored and the state of fields, icons and buttons. Every dialled URI
 * carries the USSD code with its closing # written as %23. Native graphics mode makes bitmaps hold
 * real pixels, which assertCircle and initials read.
 */
package com.alvirix.EtDial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alvirix.EtDial.db.DatabaseHelper;
import com.alvirix.EtDial.model.Bookmark;
import com.alvirix.EtDial.settings.SettingsProvider;
import com.amulyakhare.textdrawable.TextDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BasicDiallingTest {

    private MainActivity activity;
    private View page;

    @Before
    public void setUp() throws Exception {
        // Settings are reset before each test, so a switch changed by one test, such as the
        // bookmark setting, does not carry into the next.
        TestSupport.resetSettings();
        TestSupport.grantPermissions();
        activity = TestSupport.launch();
        // Page 0 is the Basic page; its root view is where every helper looks up views.
        page = TestSupport.showPage(activity, 0).getView();
    }

    @Test
    public void balanceTapDials804AndKeepsBookmark() throws Exception {
        // The balance row dials as soon as its wrapper is tapped, and the same URI becomes the
        // only bookmark.
        assertEquals("tel:*804%23", dial(page, R.id.basic_check_balance_wrapper));
        assertEquals(Arrays.asList("tel:*804%23"), bookmarks(activity));
    }

    @Test
    public void rechargeDialsTypedCard() {
        // Tapping the inner wrapper opens the recharge section, which the next line checks.
        click(page, R.id.basic_check_recharge_inner_wrapper);
        assertEquals(View.VISIBLE, page.findViewById(R.id.basic_recharge_collapsable_view).getVisibility());
        type(page, R.id.basic_recharge_card_number_edit_text, "12345678901234");
        // A 14-digit card gives *805*card#, with no phone number in the code.
        assertEquals("tel:*805*12345678901234%23", dial(page, R.id.basic_recharge_button));
    }

    @Test
    public void callMeBackDialsTypedNumber() {
        click(page, R.id.basic_call_me_back_inner_wrapper);
        type(page, R.id.basic_call_me_back_phone_number_edit_text, "0912345678");
        assertEquals("tel:*807*0912345678%23", dial(page, R.id.basic_call_me_back_button));
    }

    @Test
    public void transferDialsNumberAndAmountRoundedHalfUp() {
        click(page, R.id.basic_transfer_inner_wrapper);
        type(page, R.id.basic_transfer_phone_number_edit_text, "0912345678");
        type(page, R.id.basic_transfer_amount_edit_text, "12.5");
        // 12.5 rounds half up to 13, so the amount dialled is 13, not 12.
        assertEquals("tel:*806*0912345678*13%23", dial(page, R.id.basic_transfer_button));
        // an amount that is no number is not dialled as the amount before it
        type(page, R.id.basic_transfer_amount_edit_text, ".");
        assertNull(dial(page, R.id.basic_transfer_button));
        // A shown snackbar tells the user why nothing was dialled.
        assertTrue(activity.findViewById(R.id.snackbar_text).isShown());
    }

    @Test
    public void pickedContactFillsNumberAndShowsPhotoInCircleOrInitials() {
        // This contact has a red 64-pixel photo, which must come back clipped to a circle.
        installContact(true);
        click(page, R.id.basic_call_me_back_inner_wrapper);
        pick(page, R.id.basic_call_me_back_pick_contact_icon);
        assertEquals("0911223344", text(page, R.id.basic_call_me_back_phone_number_edit_text));
        assertCircle(icon(page, R.id.basic_call_me_back_pick_contact_icon));
        assertEquals("tel:*807*0911223344%23", dial(page, R.id.basic_call_me_back_button));

        // This contact has no photo, so the icon must be a badge with the initials of Abebe
        // Kebede.
        installContact(false);
        click(page, R.id.basic_transfer_inner_wrapper);
        pick(page, R.id.basic_transfer_pick_contact_icon);
        assertEquals("0911223344", text(page, R.id.basic_transfer_phone_number_edit_text));
        assertEquals("AK", initials(icon(page, R.id.basic_transfer_pick_contact_icon)));
    }

    @Test
    public void buttonsEnableOnlyAtExactLengths() {
        // Card fields must enable their button at exactly 14 digits and phone fields at exactly
        // 10.
        assertEnabledOnlyAt(page, R.id.basic_recharge_card_number_edit_text, R.id.basic_recharge_button, 14);
        assertEnabledOnlyAt(page, R.id.basic_call_me_back_phone_number_edit_text, R.id.basic_call_me_back_button, 10);
        // the transfer needs an amount too
        type(page, R.id.basic_transfer_phone_number_edit_text, "0912345678");
        // With a valid number but an empty amount the button stays disabled.
        assertFalse(page.findViewById(R.id.basic_transfer_button).isEnabled());
        type(page, R.id.basic_transfer_amount_edit_text, "5");
        // Only now, with an amount present, does the phone length alone decide the button.
        assertEnabledOnlyAt(page, R.id.basic_transfer_phone_number_edit_text, R.id.basic_transfer_button, 10);
    }

    @Test
    public void bookmarkSwitchOffDialsWithoutBookmark() throws Exception {
        // With bookmarking off the tap still dials, but nothing is stored.
        SettingsProvider.getInstance().updateBookmarkRequests(false);
        assertEquals("tel:*804%23", dial(page, R.id.basic_check_balance_wrapper));
        assertTrue(bookmarks(activity).isEmpty());
    }

    @Test
    public void refusedPermissionDialsNothingAndShowsNothing() throws Exception {
        // Only CALL_PHONE is refused, so the tap asks for it and the action is dropped.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        assertNull(dial(page, R.id.basic_check_balance_wrapper));
        // No snackbar view exists at all, so a refusal shows no error.
        assertNull(activity.findViewById(R.id.snackbar_text));
        assertTrue(bookmarks(activity).isEmpty());
        // the user was asked; once granted, the same tap dials
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        TestSupport.grantPermissions();
        assertEquals("tel:*804%23", dial(page, R.id.basic_check_balance_wrapper));
    }

    // helpers, shared with CdmaDiallingTest and CardScanTest

    static void click(View page, int id) {
        page.findViewById(id).performClick();
        // Each tap is followed by TestSupport.idle before any result is read.
        TestSupport.idle();
    }

    /** Taps a button; the tel: URI dialled, or null. */
    static String dial(View page, int button) {
        click(page, button);
        // The page's context is taken as the activity whose next dial is read.
        return TestSupport.nextDial((Activity) page.getContext());
    }

    /**
     * setText fires the field's text watchers as typing would.
     */
    static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    static String text(View page, int id) {
        return ((EditText) page.findViewById(id)).getText().toString();
    }

    static Drawable icon(View page, int id) {
        return ((ImageView) page.findViewById(id)).getDrawable();
    }

    /** Taps a pick-contact icon; the contacts app answers with its contact. */
    static void pick(View page, int icon) {
        Activity activity = (Activity) page.getContext();
        click(page, icon);
        // The intent started by the tap is answered with RESULT_OK and the data of TestSupport's
        // picked contact.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(),
                Activity.RESULT_OK, TestSupport.Contacts.picked());
        TestSupport.idle();
    }

    static void assertEnabledOnlyAt(View page, int field, int button, int length) {
        // Eighteen digits cover every length up to 17 that the loop can ask for.
        String digits = "123456789012345678";
        // Checks one digit short, the exact length and one digit over; for length 10 that is 9, 10
        // and 11 digits, and only 10 may enable the button.
        for (int n = length - 1; n <= length + 1; n++) {
            type(page, field, digits.substring(0, n));
            assertEquals("length " + n, n == length, page.findViewById(button).isEnabled());
        }
        // The field is left at the exact length so later steps start from valid input.
        type(page, field, digits.substring(0, length));
    }

    /** The red photo drawn in a circle: red at the centre, clear at the corners. */
    static void assertCircle(Drawable icon) {
        Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
        // The centre lies inside the circle and keeps the photo's red, while corner (0,0) lies
        // outside and must be fully transparent.
        assertEquals(Color.RED, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 0)));
    }

    /** The text that a round badge draws. */
    static String initials(Drawable icon) {
        assertTrue(icon instanceof TextDrawable);
        final StringBuilder drawn = new StringBuilder();
        icon.setBounds(0, 0, 40, 40);
        // A Canvas whose drawText records the text instead of painting it; the badge is drawn once
        // at 40 by 40 so its text can be read back.
        icon.draw(new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text);
            }
        });
        return drawn.toString();
    }

    static List<String> bookmarks(Context context) throws Exception {
        List<String> codes = new ArrayList<>();
        // A new helper opens the same database file the app wrote, and every stored bookmark is
        // read back as its dialled code.
        for (Bookmark bookmark : new DatabaseHelper(context).getBookmarkDao().queryForAll()) {
            codes.add(bookmark.getRequestCode());
        }
        return codes;
    }

    /** Abebe Kebede, 0911223344, in the phone's contacts with a red photo or none. */
    static void installContact(boolean withPhoto) {
        Bitmap photo = null;
        if (withPhoto) {
            // A 64-by-64 bitmap filled entirely with red, so any pixel the clip keeps reads red.
            photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.RED);
        }
        TestSupport.Contacts.install("Abebe Kebede", "0911223344", photo);
    }
}
