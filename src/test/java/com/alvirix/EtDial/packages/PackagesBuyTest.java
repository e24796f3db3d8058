/*
 * Exercises the buy dialog that tapping a package row opens: buying for oneself, gifting to a
 * typed or picked number, the enabled state of the buy button, and the dialog keeping its state
 * when the activity is stopped or recreated. setUp builds MainActivity through a controller kept
 * in a field so that tests can drive its lifecycle, then shows page 1, the packages page. open
 * lays the list out, taps a row and fetches the DialogFragment by its tag. Each purchase is
 * checked through the next dial URI that TestSupport reports and through the bookmark rows read
 * straight from the database.
 */
package com.alvirix.EtDial.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvirix.EtDial.MainActivity;
import com.alvirix.EtDial.R;
import com.alvirix.EtDial.TestSupport;
import com.alvirix.EtDial.db.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PackagesBuyTest {

    /**
     * Kept so that tests can pause, restart or recreate the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private View page;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSettings();
        TestSupport.grantPermissions();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        page = TestSupport.showPage(activity, 1).getView();
    }

    @Test
    public void buysAPackageForOneself() throws Exception {
        // Position 1 is the first package row, because position 0 is the "# Daily" header.
        Dialog dialog = open(1);
        assertEquals("3 Birr", text(dialog, R.id.item_title));
        assertEquals("Daily - 30 MB", text(dialog, R.id.item_desc));
        assertTrue(((RadioButton) dialog.findViewById(R.id.package_owner_type_enum_self_button)).isChecked());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.package_dialog_phone_number_wrapper).getVisibility());

        dialog.findViewById(R.id.general_dialog_negative_button).performClick();
        TestSupport.idle();
        assertFalse(dialog.isShowing());
        // Cancelling closes the dialog without dialling anything.
        assertNull(TestSupport.nextDial(activity));

        dialog = open(1);
        View buy = dialog.findViewById(R.id.general_dialog_positive_button);
        assertTrue(buy.isEnabled());
        buy.performClick();
        TestSupport.idle();
        assertFalse(dialog.isShowing());
        // "%23" is the URL-encoded '#' that ends the dialled code.
        assertEquals("tel:*999*1*1*2*1*1%23", TestSupport.nextDial(activity));
        // A purchase for oneself is also kept as a bookmark whose description ends in "For me".
        assertEquals("[Internet - 30MB | 3 Birr - Daily - For me]", bookmarks().toString());
    }

    @Test
    public void giftsAPackageToAPickedContact() throws Exception {
        TestSupport.Contacts.install("Abebe Kebede", "0911223344", null);
        tab(R.id.package_types_voice_button_wrapper);
        Dialog dialog = open(1);
        assertEquals("Night - 30 Min", text(dialog, R.id.item_desc));
        dialog.findViewById(R.id.package_owner_type_enum_gift_button).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.package_dialog_phone_number_wrapper).getVisibility());
        View buy = dialog.findViewById(R.id.general_dialog_positive_button);
        // Once gift is chosen, an empty number disables buy.
        assertFalse(buy.isEnabled());

        dialog.findViewById(R.id.package_dialog_phone_number_pick_contact_icon).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // Hands the activity the picked contact as if the picker had returned RESULT_OK.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, TestSupport.Contacts.picked());
        TestSupport.idle();
        assertEquals("0911223344", text(dialog, R.id.package_dialog_phone_number_edit_text));
        assertTrue(buy.isEnabled());

        buy.performClick();
        TestSupport.idle();
        // The gifted number is placed before the closing %23, and the bookmark carries the
        // contact's name as well as the number.
        assertEquals("tel:*999*1*2*1*1*1*0911223344%23", TestSupport.nextDial(activity));
        assertEquals("[Voice - 30Min | 3 Birr - Night - Abebe Kebede - 0911223344]", bookmarks().toString());
    }

    @Test
    public void giftButtonWantsExactlyTenCharactersTyped() throws Exception {
        tab(R.id.package_types_sms_button_wrapper);
        Dialog dialog = open(1);
        View buy = dialog.findViewById(R.id.general_dialog_positive_button);
        EditText number = dialog.findViewById(R.id.package_dialog_phone_number_edit_text);
        dialog.findViewById(R.id.package_owner_type_enum_gift_button).performClick();
        // Trace: 9 characters disable buy and 11 disable it too. Switching to self enables it even
        // though the 11 characters remain, and switching back to gift disables it again. Exactly
        // 10 characters enable it.
        number.setText("091234567");
        assertFalse(buy.isEnabled());
        number.setText("09123456789");
        assertFalse(buy.isEnabled());
        dialog.findViewById(R.id.package_owner_type_enum_self_button).performClick();
        assertTrue(buy.isEnabled());
        dialog.findViewById(R.id.package_owner_type_enum_gift_button).performClick();
        assertFalse(buy.isEnabled());
        number.setText("0912345678");
        assertTrue(buy.isEnabled());

        buy.performClick();
        TestSupport.idle();
        assertEquals("tel:*999*1*2*3*1*1*0912345678%23", TestSupport.nextDial(activity));
        // With no contact behind the typed number, the bookmark ends in the number alone.
        assertEquals("[SMS - 18SMS | 2 Birr - Daily - 0912345678]", bookmarks().toString());
    }

    @Test
    public void aTypedGiftNumberOutlivesLeavingTheAppAndComingBack() throws Exception {
        Dialog dialog = open(1);
        dialog.findViewById(R.id.package_owner_type_enum_gift_button).performClick();
        ((EditText) dialog.findViewById(R.id.package_dialog_phone_number_edit_text)).setText("0912345678");
        // The activity stops and restarts but is not destroyed, so the same dialog object is still
        // the one tapped afterwards.
        controller.pause().stop().restart().start().resume();
        TestSupport.idle();
        dialog.findViewById(R.id.general_dialog_positive_button).performClick();
        TestSupport.idle();
        assertEquals("tel:*999*1*2*2*1*1*0912345678%23", TestSupport.nextDial(activity));
    }

    @Test
    public void theBuyDialogKeepsItsPackageWhenTheScreenIsTurned() throws Exception {
        open(1);
        // recreate destroys and rebuilds the activity, so the dialog is looked up again through
        // the new fragment manager by the same tag.
        activity = controller.recreate().get();
        TestSupport.idle();
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("packages.dialog.id")).getDialog();
        assertEquals("3 Birr", text(dialog, R.id.item_title));
        dialog.findViewById(R.id.general_dialog_positive_button).performClick();
        TestSupport.idle();
        assertEquals("tel:*999*1*1*2*1*1%23", TestSupport.nextDial(activity));
    }

    /**
     * Switches the package type the same way PackagesBrowseTest does, by clicking the segment's
     * first child.
     */
    private void tab(int id) {
        ((ViewGroup) page.findViewById(id)).getChildAt(0).performClick();
    }

    /** Taps the list's row at that position and returns the buy dialog it opened. */
    private Dialog open(int position) {
        RecyclerView list = page.findViewById(R.id.packages_recycler_view);
        // Called only for its layout side effect, so the list has children to tap; the returned
        // rows are ignored.
        PackagesBrowseTest.rows(list);
        // The position counts header rows as well as package rows.
        list.getChildAt(position).performClick();
        TestSupport.idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("packages.dialog.id");
        assertTrue(fragment.getDialog().isShowing());
        return fragment.getDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Each bookmark kept, as "title | description". */
    private List<String> bookmarks() throws Exception {
        List<String> kept = new ArrayList<>();
        // queryRaw gives each row as a String array with the columns in the SELECT's order.
        for (String[] row : new DatabaseHelper(activity).getBookmarkDao()
                .queryRaw("SELECT title, description FROM bookmarks").getResults()) {
            kept.add(row[0] + " | " + row[1]);
        }
        return kept;
    }
}
