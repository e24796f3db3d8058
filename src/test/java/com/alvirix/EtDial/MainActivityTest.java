/*
 * Checks that the launcher has four pages and four tabs, the tab titles of two of them, and which
 * fragment class sits at each position.
 */
package com.alvirix.EtDial;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsItsFourPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, tabs.getTabCount());
        assertEquals("Basic", tabs.getTabAt(0).getText().toString());
        assertEquals("CDMA", tabs.getTabAt(2).getText().toString());
        // showPage finds each fragment by the pager's position tag, so this order checks the
        // position-to-page mapping.
        String[] pages = {"BasicFragment", "PackagesFragment", "CdmaFragment", "AdFragment"};
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], TestSupport.showPage(activity, i).getClass().getSimpleName());
        }
    }
}
