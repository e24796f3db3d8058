/*
 * Robolectric tests of the ad page, the launcher's fourth page. They check which of the ad, the
 * error view and the refresh spinner shows after a failed load, a swipe and a return to the
 * activity. A failure is raised through the ad's own listener, and a swipe is made by calling the
 * refresh listener that the shadow captured.
 */
package com.alvirix.EtDial.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.alvirix.EtDial.MainActivity;
import com.alvirix.EtDial.R;
import com.alvirix.EtDial.TestSupport;
import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdPageTest.RefreshListenerShadow.class)
public class AdPageTest {

    /**
     * A swipe down ends in the spinner's animation, whose end calls the refresh listener; Robolectric
     * draws no frames, so the animation never ends. This keeps the listener the page sets, and a
     * test's swipe calls it.
     */
    @Implements(SwipeRefreshLayout.class)
    public static class RefreshListenerShadow extends ShadowViewGroup {
        /**
         * Static, so the test reads the listener that the page set; each new set replaces it.
         */
        static SwipeRefreshLayout.OnRefreshListener listener;

        @Implementation
        protected void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
            RefreshListenerShadow.listener = listener;
        }
    }

    private ActivityController<MainActivity> controller;
    private NativeExpressAdView ad;
    private View error;
    private SwipeRefreshLayout swipe;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSettings();
        // A controller rather than an activity, so the tests can drive pause, stop, restart and
        // resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        View page = TestSupport.showPage(controller.get(), 3).getView();
        ad = page.findViewById(R.id.native_ad_view);
        error = page.findViewById(R.id.error_view_wrapper);
        swipe = page.findViewById(R.id.swipe_refresh_layout);
    }

    /**
     * Each flag states whether the ad is visible, whether the error view is visible and whether
     * the spinner is refreshing.
     */
    private void assertShowing(boolean adShown, boolean errorShown, boolean loading) {
        assertEquals(adShown, ad.getVisibility() == View.VISIBLE);
        assertEquals(errorShown, error.getVisibility() == View.VISIBLE);
        assertEquals(loading, swipe.isRefreshing());
    }

    @Test
    public void adPageShowsTheAdTheErrorAndReloadsOnSwipe() {
        assertShowing(true, false, false);
        // A load failure hides the ad and shows the error view, without the spinner.
        ad.getAdListener().onAdFailedToLoad(0);
        assertShowing(false, true, false);

        RefreshListenerShadow.listener.onRefresh();
        // A swipe hides both views and starts the spinner.
        assertShowing(false, false, true);
        TestSupport.idle();
        // Once main-looper work runs, the reload finishes with the ad shown and the spinner
        // stopped.
        assertShowing(true, false, false);
    }

    @Test
    public void comingBackReloadsOnlyAnAdThatIsNotShowing() {
        // to another page and back: the kept layout returns with its ad
        TestSupport.showPage(controller.get(), 0);
        assertFalse(swipe.isAttachedToWindow());
        TestSupport.showPage(controller.get(), 3);
        assertTrue(swipe.isAttachedToWindow());
        assertShowing(true, false, false);
        // A full background-and-back cycle with the ad showing starts no reload.
        controller.pause().stop().restart().resume();
        assertShowing(true, false, false);

        ad.getAdListener().onAdFailedToLoad(0);
        controller.pause().stop().restart().resume();
        // After a failure, the same cycle starts a reload: spinner on, neither the ad nor the
        // error shown.
        assertShowing(false, false, true);
        TestSupport.idle();
        assertShowing(true, false, false);
    }
}
