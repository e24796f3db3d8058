/*
 * Hosts the app's four pages in a ViewPager with matching tabs under a toolbar, and opens the
 * bookmarks and settings screens from the options menu. MainPagerAdapter makes the pages and
 * records in its fragments array the instance used for each position. The page-change listener
 * reads that array to tell the newly selected page that it is shown. On a language change the
 * inherited reload is followed by setting the toolbar title, every tab text and the menu again,
 * since they were set from resources in the old language.
 */
package com.alvirix.EtDial;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.alvirix.EtDial.ad.cdma.AdFragment;
import com.alvirix.EtDial.basic.BasicFragment;
import com.alvirix.EtDial.bookmarks.BookmarksActivity;
import com.alvirix.EtDial.cdma.CdmaFragment;
import com.alvirix.EtDial.packages.PackagesFragment;
import com.alvirix.EtDial.settings.SettingsActivity;

/**
 * The launcher: a toolbar and tabs over the pages Basic, Packages, CDMA and the ad page.
 */
public class MainActivity extends ETAActivity {

    // tab titles, in the order of the pages
    private static final int[] PAGE_TITLES = {
            R.string.tab_title_basic,
            R.string.tab_title_packages,
            R.string.tab_title_cdma,
            R.string.tab_title_ad
    };

    Toolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;
    MainPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.app_name);

        viewPager = findViewById(R.id.view_pager);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A position whose fragment has not been instantiated yet has no entry and is
                // skipped; any fragment found must implement ETAFragmentLifeCycle, or the cast
                // throws ClassCastException.
                Fragment fragment = pagerAdapter.fragments[position];
                if (fragment != null) {
                    ((ETAFragmentLifeCycle) fragment).onFragmentSelected();
                }
            }
        });

        tabLayout = findViewById(R.id.tabs);
        // The tabs take their count and titles from the adapter's getCount and getPageTitle, so
        // PAGE_TITLES decides both.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true so the selection is consumed; any other item goes to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.menu_item_bookmarks:
                startActivity(new Intent(this, BookmarksActivity.class));
                return true;
            case R.id.menu_item_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Sets the toolbar title, the tab titles and the menu again in the new language.
     */
    @Override
    public void reloadResourcesForLocaleChange() {
        super.reloadResourcesForLocaleChange();
        getSupportActionBar().setTitle(R.string.app_name);
        // The tabs were built from the adapter, one per entry of PAGE_TITLES, so tab i gets the
        // title at PAGE_TITLES[i].
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(PAGE_TITLES[i]);
        }
        // Makes onCreateOptionsMenu inflate menu_main again, so the items read their titles in the
        // new language.
        invalidateOptionsMenu();
    }

    /**
     * Makes the pages. The fragment manager keeps them and may restore them after the activity is
     * recreated, so the fragments in use are recorded as they are instantiated.
     */
    class MainPagerAdapter extends FragmentPagerAdapter {

        /**
         * Indexed by page position; an entry stays null until that page is instantiated.
         */
        final Fragment[] fragments = new Fragment[PAGE_TITLES.length];

        MainPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new BasicFragment();
                case 1:
                    return new PackagesFragment();
                case 2:
                    return new CdmaFragment();
                default:
                    // Position 3, the last of the four that getCount allows, gives the ad page.
                    return new AdFragment();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may hand back a fragment the fragment manager already holds instead
            // of calling getItem, so the returned object, not a freshly made one, is stored.
            fragments[position] = (Fragment) super.instantiateItem(container, position);
            return fragments[position];
        }

        @Override
        public int getCount() {
            return PAGE_TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(PAGE_TITLES[position]);
        }
    }
}
