/*
 * Robolectric tests of the bookmarks screen, fed by real dials made on the launcher's basic page.
 * balance and transfer tap the page's controls and check the dial, and open starts
 * BookmarksActivity from the launcher menu. Rows read newest first, one per code, and a re-dialled
 * code moves to the top. A tap on a row with a cost asks in a dialog unless the user turned the
 * question off, while other rows re-dial at once. BookmarksSelectionTest reuses an instance of
 * this class, its setUp and its static helpers.
 */
package com.alvirix.EtDial.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvirix.EtDial.MainActivity;
import com.alvirix.EtDial.R;
import com.alvirix.EtDial.TestSupport;
import com.alvirix.EtDial.settings.SettingsProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 12 and 13: every bookmarkable dial is kept; the bookmarks screen re-dials, asking first. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    /**
     * The balance code, and the transfer of 25 to the test number, as dialled.
     */
    static final String BALANCE = "tel:*804%23";
    static final String TRANSFER_25 = "tel:*806*0911223344*25%23";

    /**
     * Package-private with the step methods, so BookmarksSelectionTest can drive the same
     * launcher.
     */
    MainActivity main;
    View basic;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSettings();
        TestSupport.grantPermissions();
        main = TestSupport.launch();
        basic = TestSupport.showPage(main, 0).getView();
    }

    @Test
    public void eachDialledRequestIsOneRowNewestFirst() throws Exception {
        transfer("25");
        balance();
        BookmarksActivity bookmarks = open();
        assertEquals(2, list(bookmarks).getAdapter().getItemCount());
        View top = row(bookmarks, 0);
        assertEquals("Check balance", text(top, R.id.item_title));
        // The balance row has no description line.
        assertEquals(View.GONE, top.findViewById(R.id.item_desc).getVisibility());
        assertEquals(R.drawable.basic_check_balance, icon(top));
        View second = row(bookmarks, 1);
        assertEquals("Transfer credit", text(second, R.id.item_title));
        // The amount is shown as a decimal: "25" typed becomes "25.0Birr".
        assertEquals("25.0Birr - 0911223344", text(second, R.id.item_desc));
        assertEquals(R.drawable.basic_transfer, icon(second));
    }

    @Test
    public void aCodeKeepsOneRowAndDiallingItAgainMovesItToTheTop() throws Exception {
        transfer("25");
        transfer("30");
        balance();
        transfer("25");
        BookmarksActivity bookmarks = open();
        assertEquals(3, list(bookmarks).getAdapter().getItemCount());
        assertEquals("25.0Birr - 0911223344", text(row(bookmarks, 0), R.id.item_desc));
        assertEquals("Check balance", text(row(bookmarks, 1), R.id.item_title));
        assertEquals("30.0Birr - 0911223344", text(row(bookmarks, 2), R.id.item_desc));
    }

    @Test
    public void aTapAsksForACostThenRedialsAndMovesTheRowToTheTop() throws Exception {
        transfer("25");
        balance();
        BookmarksActivity bookmarks = open();
        // Balance was dialled last, so the transfer is row 1.
        row(bookmarks, 1).performClick();
        TestSupport.idle();
        // The tap alone dials nothing until the question is answered.
        assertNull(TestSupport.nextDial(bookmarks));
        Dialog dialog = dialog(bookmarks);
        assertTrue(((TextView) dialog.findViewById(R.id.boomarks_reconfirmation_body_text)).getText()
                .toString().contains("25.0"));
        dialog.findViewById(R.id.general_dialog_positive_button).performClick();
        TestSupport.idle();
        assertEquals(TRANSFER_25, TestSupport.nextDial(bookmarks));
        assertEquals("Transfer credit", text(row(bookmarks, 0), R.id.item_title));
        // A freshly opened screen shows the same order, so the move outlives this screen's
        // adapter.
        assertEquals("Transfer credit", text(row(open(), 0), R.id.item_title));
        // the rows below now dial what they show: the free balance check at once
        assertEquals("Check balance", text(row(bookmarks, 1), R.id.item_title));
        // The balance row re-dials without a dialog.
        row(bookmarks, 1).performClick();
        TestSupport.idle();
        assertEquals(BALANCE, TestSupport.nextDial(bookmarks));
    }

    @Test
    public void cancelDialsNothingAndTheBoxStopsTheQuestions() throws Exception {
        transfer("25");
        BookmarksActivity bookmarks = open();
        row(bookmarks, 0).performClick();
        TestSupport.idle();
        Dialog dialog = dialog(bookmarks);
        // Ticking the box, then cancelling, turns the setting off yet still dials nothing.
        dialog.findViewById(R.id.boomarks_reconfirmation_checkbox).performClick();
        dialog.findViewById(R.id.general_dialog_negative_button).performClick();
        TestSupport.idle();
        assertFalse(dialog.isShowing());
        assertNull(TestSupport.nextDial(bookmarks));
        assertFalse(SettingsProvider.getInstance().userWantsReconfirmation());

        row(bookmarks, 0).performClick();
        TestSupport.idle();
        // With the setting off, a costly row re-dials straight away and no dialog is added.
        assertEquals(TRANSFER_25, TestSupport.nextDial(bookmarks));
        assertNull(dialog(bookmarks));
    }

    @Test
    public void onlyACostThatRoundsAboveZeroAsks() throws Exception {
        transfer("0.5");
        transfer("0.4");
        BookmarksActivity bookmarks = open();
        // Newest first: row 0 is the 0.4 transfer and row 1 the 0.5 one.
        row(bookmarks, 0).performClick();
        TestSupport.idle();
        // The 0.4 transfer dials with an amount of 0 and asks nothing.
        assertEquals("tel:*806*0911223344*0%23", TestSupport.nextDial(bookmarks));
        assertNull(dialog(bookmarks));
        row(bookmarks, 1).performClick();
        TestSupport.idle();
        // The 0.5 transfer asks first and dials nothing yet.
        assertNull(TestSupport.nextDial(bookmarks));
        assertTrue(dialog(bookmarks).isShowing());
    }

    // --- the user's steps

    void balance() throws Exception {
        // Taps the balance item on the basic page and checks that it dialled.
        basic.findViewById(R.id.basic_check_balance_wrapper).performClick();
        assertEquals(BALANCE, TestSupport.nextDial(main));
        Thread.sleep(5); // the next dial gets a later dateUpdated
    }

    /**
     * Fills the phone number and the amount, taps transfer and checks the code's prefix; the
     * amount part is left to the caller's checks.
     */
    void transfer(String amount) throws Exception {
        ((TextView) basic.findViewById(R.id.basic_transfer_phone_number_edit_text)).setText("0911223344");
        ((TextView) basic.findViewById(R.id.basic_transfer_amount_edit_text)).setText(amount);
        basic.findViewById(R.id.basic_transfer_button).performClick();
        assertTrue(TestSupport.nextDial(main).startsWith("tel:*806*0911223344*"));
        // Same pause as in balance, so rows ordered by time keep the dial order.
        Thread.sleep(5);
    }

    /** Opens Bookmarks from the launcher's menu. */
    BookmarksActivity open() {
        // Drops the earlier call intents; otherwise the next started activity would be a dial, not
        // the bookmarks screen.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).clickMenuItem(R.id.menu_item_bookmarks);
        BookmarksActivity bookmarks = Robolectric.buildActivity(BookmarksActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Lets the list load its rows before they are read.
        TestSupport.idle();
        return bookmarks;
    }

    static RecyclerView list(BookmarksActivity bookmarks) {
        return bookmarks.findViewById(R.id.bookmarks_recycler_view);
    }

    static View row(BookmarksActivity bookmarks, int position) {
        // Only rows laid out in the list have a holder; a position without one makes this throw.
        return list(bookmarks).findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static int icon(View row) {
        // Gives the resource id Robolectric recorded for the row icon's drawable, for comparison
        // with R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId();
    }

    static Dialog dialog(BookmarksActivity bookmarks) {
        DialogFragment fragment = (DialogFragment) bookmarks.getSupportFragmentManager()
                .findFragmentByTag(BookmarksDialogFragment.BOOKMARK_DIALOG_FRAGMENT_ID);
        // Null when no bookmark dialog fragment has been added, so tests can check that nothing
        // was asked.
        return fragment == null ? null : fragment.getDialog();
    }
}
