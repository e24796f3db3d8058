/*
 * Robolectric tests of scanning a recharge card number with the camera, from the camera icon to
 * the filled field and the dial. A recharge section's camera icon starts OcrCaptureActivity, and
 * the test feeds that activity's text recogniser hand-made text blocks. It then taps the first
 * text listed and hands the capture screen's result back to MainActivity by hand. The helpers must
 * run in the order openCapture, recognise, tapTextAndReturn: openCapture stores the start intent
 * in started, and tapTextAndReturn uses it as the request that the result answers.
 */
package com.alvirix.EtDial;

import static com.alvirix.EtDial.BasicDiallingTest.click;
import static com.alvirix.EtDial.BasicDiallingTest.dial;
import static com.alvirix.EtDial.BasicDiallingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvirix.EtDial.ocr.OcrCaptureActivity;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CardScanTest {

    /**
     * The launcher under test. openCapture reads the started capture screen from it and
     * tapTextAndReturn delivers the result to it, so the recreation test reassigns it whenever the
     * activity is replaced.
     */
    private MainActivity activity;
    /**
     * Set by openCapture and reused by tapTextAndReturn as the request intent of the returned
     * result.
     */
    private Intent started;

    /**
     * Clears the cached settings and grants call and contact permissions before the launcher is
     * built, so no earlier test's preferences carry over.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.resetSettings();
        TestSupport.grantPermissions();
        activity = TestSupport.launch();
    }

    @Test
    public void basicCardScanFillsCardThatDials() throws Exception {
        View page = TestSupport.showPage(activity, 0).getView();
        OcrCaptureActivity capture = openCapture(page, R.id.basic_check_recharge_inner_wrapper, R.id.basic_camera_icon, false);
        recognise(capture, "1234 5678 9012 34");
        tapTextAndReturn(capture);
        // Spaces in the recognised text are dropped: "1234 5678 9012 34" becomes the 14 digits
        // "12345678901234".
        assertEquals("12345678901234", text(page, R.id.basic_recharge_card_number_edit_text));
        // A full-length number leaves no hint snackbar.
        assertNull(activity.findViewById(R.id.snackbar_text));
        assertEquals("tel:*805*12345678901234%23", dial(page, R.id.basic_recharge_button));
    }

    @Test
    public void cdmaCardScanWithTooFewDigitsShowsHint() throws Exception {
        View page = TestSupport.showPage(activity, 2).getView();
        // The CDMA page asks for autofocus and the basic page does not; the last argument carries
        // that expectation into openCapture.
        OcrCaptureActivity capture = openCapture(page, R.id.cdma_recharge_wrapper_inner_wrapper, R.id.recharge_camera_icon, true);
        recognise(capture, "Card: 1234.5678-90");
        tapTextAndReturn(capture);
        // Letters, the colon, the dot and the dash are dropped: "Card: 1234.5678-90" keeps only
        // the 10 digits "1234567890".
        assertEquals("1234567890", text(page, R.id.cdma_recharge_card_number_edit_text));
        // Ten digits are short of the 14 the recharge button needs, so the button stays off and
        // the hint below is shown.
        assertFalse(page.findViewById(R.id.cdma_recharge_button).isEnabled());
        assertTrue(((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString()
                .startsWith("We were not able to get the full text"));
    }

    @Test
    public void captureScreenKeepsLastTextsAndBackCancels() throws Exception {
        View page = TestSupport.showPage(activity, 0).getView();
        OcrCaptureActivity capture = openCapture(page, R.id.basic_check_recharge_inner_wrapper, R.id.basic_camera_icon, false);
        recognise(capture, "1111", "2222");
        recognise(capture, "3333");
        // a frame without text leaves the texts shown
        recognise(capture);
        LinearLayout list = capture.findViewById(R.id.ocr_text_list);
        // Only the last frame with text is listed: after "1111" and "2222", the frame with "3333"
        // replaces both, giving one row.
        assertEquals(1, list.getChildCount());
        assertEquals("3333", ((TextView) list.getChildAt(0)).getText().toString());
        // Back leaves without a result, so the launcher would get RESULT_CANCELED and no card
        // number.
        capture.onBackPressed();
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
    }

    @Test
    public void scanReturningToARecreatedLauncherOpensRechargeWithTheCard() throws Exception {
        // the phone is turned while the capture screen is up, so the launcher is made anew
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Each row holds the page position, the section header, the camera icon, the card number
        // field and the section's collapsable view, for the basic page and then the CDMA page.
        int[][] pages = {{0, R.id.basic_check_recharge_inner_wrapper, R.id.basic_camera_icon,
                R.id.basic_recharge_card_number_edit_text, R.id.basic_recharge_collapsable_view},
                {2, R.id.cdma_recharge_wrapper_inner_wrapper, R.id.recharge_camera_icon,
                R.id.cdma_recharge_card_number_edit_text, R.id.cdma_recharge_collapsable_view}};
        for (int[] ids : pages) {
            // Taken fresh each round because recreate at the end of the previous round replaced
            // the activity.
            activity = controller.get();
            OcrCaptureActivity capture = openCapture(TestSupport.showPage(activity, ids[0]).getView(),
                    ids[1], ids[2], ids[0] == 2);
            recognise(capture, "1234 5678 9012 34");
            // Recreated after the capture screen has started but before its result arrives.
            // Because activity now points at the new instance, tapTextAndReturn delivers the
            // result to it.
            activity = controller.recreate().get();
            tapTextAndReturn(capture);
            View page = TestSupport.showPage(activity, ids[0]).getView();
            assertEquals("12345678901234", text(page, ids[3]));
            // The section the scan came from is open again, not only filled.
            assertEquals(View.VISIBLE, page.findViewById(ids[4]).getVisibility());
        }
    }

    /** Opens a recharge section, taps its camera icon and starts the capture screen it asks for. */
    private OcrCaptureActivity openCapture(View page, int header, int cameraIcon, boolean autoFocus) throws Exception {
        // The header opens the section first, then the camera icon inside it is tapped.
        click(page, header);
        click(page, cameraIcon);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OcrCaptureActivity.class.getName(), started.getComponent().getClassName());
        // The default is the opposite of the expected value, so a missing extra fails this check
        // instead of passing by default.
        assertEquals(autoFocus, started.getBooleanExtra("AutoFocus", !autoFocus));
        // A default of true makes a missing UseFlash extra fail too.
        assertFalse(started.getBooleanExtra("UseFlash", true));
        OcrCaptureActivity capture = Robolectric.buildActivity(OcrCaptureActivity.class, started).setup().get();
        // Reads the private cameraSource by reflection to check that the extras reached the camera
        // itself.
        CameraSource camera = (CameraSource) field(capture, "cameraSource");
        assertEquals(autoFocus, camera.isAutoFocusEnabled());
        assertNull(camera.getFlashMode());
        return capture;
    }

    /** One camera frame in which the recogniser found these text blocks. */
    private static void recognise(OcrCaptureActivity capture, String... texts) throws Exception {
        // Keys are the text indexes 0 to n-1; with no texts the frame is empty.
        SparseArray<TextBlock> blocks = new SparseArray<>();
        for (int i = 0; i < texts.length; i++) {
            blocks.put(i, new TextBlock(texts[i]));
        }
        ((TextRecognizer) field(capture, "textRecognizer")).deliverDetections(blocks);
        // Runs the main-looper work queued by the detection before the caller looks at the list.
        TestSupport.idle();
    }

    /** The user taps the text found; the capture screen's result goes back to the launcher. */
    private void tapTextAndReturn(OcrCaptureActivity capture) {
        ((LinearLayout) capture.findViewById(R.id.ocr_text_list)).getChildAt(0).performClick();
        // The tap alone finishes the capture screen.
        assertTrue(capture.isFinishing());
        // Passes the saved request, the result code and the result data to the launcher's shadow,
        // standing in for the system returning the result.
        shadowOf(activity).receiveResult(started, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        TestSupport.idle();
    }

    /**
     * Reads a private field declared on the object's own class, not an inherited one; a wrong name
     * throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
