/*
 * Robolectric tests of the CDMA page, the launcher's third page. Typing or picking a contact fills
 * its balance and recharge fields, and the buttons dial tel: codes only when each field has its
 * exact length. A balance dial is also kept as a bookmark. A CdmaCollapseAnimator built over the
 * recharge section keeps its arrow shown through repeated toggles.
 */
package com.alvirix.EtDial;

import static com.alvirix.EtDial.BasicDiallingTest.assertCircle;
import static com.alvirix.EtDial.BasicDiallingTest.assertEnabledOnlyAt;
import static com.alvirix.EtDial.BasicDiallingTest.bookmarks;
import static com.alvirix.EtDial.BasicDiallingTest.click;
import static com.alvirix.EtDial.BasicDiallingTest.dial;
import static com.alvirix.EtDial.BasicDiallingTest.icon;
import static com.alvirix.EtDial.BasicDiallingTest.initials;
import static com.alvirix.EtDial.BasicDiallingTest.pick;
import static com.alvirix.EtDial.BasicDiallingTest.text;
import static com.alvirix.EtDial.BasicDiallingTest.type;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alvirix.EtDial.cdma.CdmaCollapseAnimator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CdmaDiallingTest {

    private MainActivity activity;
    private View page;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSettings();
        TestSupport.grantPermissions();
        activity = TestSupport.launch();
        // Position 2 is the CDMA page, as MainActivityTest checks.
        page = TestSupport.showPage(activity, 2).getView();
    }

    @Test
    public void balanceDialsNumberAndPinAndKeepsBookmark() throws Exception {
        // Opens the balance section before its fields are typed into.
        click(page, R.id.cdma_check_balance_inner_wrapper);
        type(page, R.id.cdma_check_balance_phone_number_edit_text, "0912345678");
        type(page, R.id.cdma_check_balance_pin_code_edit_text, "123456");
        assertEquals("tel:*804*0912345678*123456%23", dial(page, R.id.cdma_check_balance_button));
        // The dialled balance code is stored as the one bookmark, with the same URI.
        assertEquals(Arrays.asList("tel:*804*0912345678*123456%23"), bookmarks(activity));
    }

    @Test
    public void rechargeDialsCardForTypedNumber() {
        click(page, R.id.cdma_recharge_wrapper_inner_wrapper);
        type(page, R.id.cdma_recharge_phone_number_edit_text, "0912345678");
        type(page, R.id.cdma_recharge_card_number_edit_text, "12345678901234");
        // The recharge code puts the card number before the phone number, while the balance code
        // puts the phone number before the PIN.
        assertEquals("tel:*805*12345678901234*0912345678%23", dial(page, R.id.cdma_recharge_button));
    }

    @Test
    public void pickedContactFillsNumberAndShowsPhotoInCircleOrInitials() {
        BasicDiallingTest.installContact(true);
        click(page, R.id.cdma_recharge_wrapper_inner_wrapper);
        pick(page, R.id.cdma_recharge_pick_contact_icon);
        assertEquals("0911223344", text(page, R.id.cdma_recharge_phone_number_edit_text));
        assertCircle(icon(page, R.id.cdma_recharge_pick_contact_icon));
        type(page, R.id.cdma_recharge_card_number_edit_text, "12345678901234");
        // The picked number, not a typed one, goes into the dialled code.
        assertEquals("tel:*805*12345678901234*0911223344%23", dial(page, R.id.cdma_recharge_button));

        BasicDiallingTest.installContact(false);
        click(page, R.id.cdma_check_balance_inner_wrapper);
        pick(page, R.id.cdma_check_balance_pick_contact_icon);
        assertEquals("0911223344", text(page, R.id.cdma_check_balance_phone_number_edit_text));
        assertEquals("AK", initials(icon(page, R.id.cdma_check_balance_pick_contact_icon)));
    }

    @Test
    public void buttonsEnableOnlyAtExactLengths() {
        type(page, R.id.cdma_check_balance_pin_code_edit_text, "123456");
        assertEnabledOnlyAt(page, R.id.cdma_check_balance_phone_number_edit_text, R.id.cdma_check_balance_button, 10);
        assertEnabledOnlyAt(page, R.id.cdma_check_balance_pin_code_edit_text, R.id.cdma_check_balance_button, 6);
        type(page, R.id.cdma_recharge_card_number_edit_text, "12345678901234");
        assertEnabledOnlyAt(page, R.id.cdma_recharge_phone_number_edit_text, R.id.cdma_recharge_button, 10);
        // Exact lengths: 10 for a phone number, 6 for a PIN and 14 for a card number.
        assertEnabledOnlyAt(page, R.id.cdma_recharge_card_number_edit_text, R.id.cdma_recharge_button, 14);
    }

    @Test
    public void toggledCardKeepsItsArrowWhenItClosesAndOpensAgain() {
        AppCompatImageView arrow = page.findViewById(R.id.cdma_recharge_collapse_indicator_icon);
        // Built by the test over the recharge wrapper, body and arrow, apart from any animator the
        // page makes itself.
        CdmaCollapseAnimator animator = new CdmaCollapseAnimator(activity,
                (RelativeLayout) page.findViewById(R.id.cdma_recharge_wrapper),
                (LinearLayout) page.findViewById(R.id.cdma_recharge_collapsable_view), arrow);
        // Three toggles cover closing, opening and closing again, so both directions are seen and
        // one of them twice.
        for (int toggle = 0; toggle < 3; toggle++) {
            animator.collapseExpandAnimate();
            // Runs queued main-looper work before the arrow is checked.
            TestSupport.idle();
            assertEquals(View.VISIBLE, arrow.getVisibility());
        }
    }
}
