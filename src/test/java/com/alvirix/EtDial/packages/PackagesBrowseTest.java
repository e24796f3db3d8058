/*
 * Drives the packages page of a launched MainActivity under Robolectric and checks how its
 * RecyclerView shows internet, SMS and voice packages: a header row per lifetime, followed by that
 * lifetime's package rows, and the colours of the three type segments. The rows helper lays the
 * list out on a tall fixed area so every row is bound at once, then flattens each row into a "#
 * header" or "title | description" string. assertGrouped and assertLook compare those strings and
 * colours with ContentAdapter's static package lists and the colour resources. Other tests use
 * ContentAdapter directly, the request codes of each family and a voice package with a hybrid
 * unit; PackagesBuyTest reuses rows before it taps the list.
 */
package com.alvirix.EtDial.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alvirix.EtDial.MainActivity;
import com.alvirix.EtDial.R;
import com.alvirix.EtDial.TestSupport;
import com.alvirix.EtDial.packages.PackagesFragment.ContentAdapter;
import com.alvirix.EtDial.packages.internet.daily.InternetPackageDaily10Birr;
import com.alvirix.EtDial.packages.internet.daily.InternetPackageDaily3Birr;
import com.alvirix.EtDial.packages.internet.night.InternetPackageNight3Birr;
import com.alvirix.EtDial.packages.internet.weekly.InternetPackageWeekly24Birr;
import com.alvirix.EtDial.packages.voice.night.VoicePackageNight3Birr;
import com.alvirix.EtDial.packages.voice.weekly.VoicePackageWeekly25Birr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PackagesBrowseTest {

    /**
     * Runs before every test, so each test starts from whatever TestSupport.resetSettings leaves.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.resetSettings();
    }

    @Test
    public void browsesEachTypeGroupedUnderLifetimeHeaders() {
        MainActivity activity = TestSupport.launch();
        // Page 1 of the pager is the packages page, the same index AppStart's page list gives
        // "packages".
        View page = TestSupport.showPage(activity, 1).getView();
        RecyclerView list = page.findViewById(R.id.packages_recycler_view);
        View internet = page.findViewById(R.id.package_types_internet_button_wrapper);
        View sms = page.findViewById(R.id.package_types_sms_button_wrapper);
        View voice = page.findViewById(R.id.package_types_voice_button_wrapper);

        // Internet is shown without any tap, so the first two rows are the Daily header and the 3
        // Birr daily package.
        List<String> rows = rows(list);
        assertEquals(Arrays.asList("# Daily", "3 Birr | Daily - 30 MB"), rows.subList(0, 2));
        // The headers must come in exactly this order, each once, and the package rows must match
        // internetPackages in order.
        assertGrouped(rows, ContentAdapter.internetPackages, "Daily Night Weekend Weekly Monthly");
        assertLook(activity, internet, sms, voice);

        ((ViewGroup) sms).getChildAt(0).performClick();
        assertGrouped(rows(list), ContentAdapter.smsPackages, "Daily Weekly Monthly");
        assertLook(activity, sms, internet, voice);

        ((ViewGroup) voice).getChildAt(0).performClick();
        rows = rows(list);
        assertEquals("3 Birr | Night - 30 Min", rows.get(1));
        // the weekly 100 minutes, which the list leaves out, is titled by its own cost
        assertEquals("25 Birr | Weekly - 100 Min", new VoicePackageWeekly25Birr().getTitle()
                + " | " + new VoicePackageWeekly25Birr().getDescription());
        // Voice lists Night before Daily, unlike internet, so the header order comes from the
        // list's order and not from a fixed lifetime order.
        assertGrouped(rows, ContentAdapter.voicePackages, "Night Daily Weekly Monthly");
        assertLook(activity, voice, internet, sms);
    }

    @Test
    public void typesBarStaysAwayWhileScrollingOnAndComesBackOnTheWayBack() {
        // a finger scrolls: the screen is in touch mode, where taps focus nothing
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        View page = TestSupport.showPage(TestSupport.launch(), 1).getView();
        RecyclerView list = page.findViewById(R.id.packages_recycler_view);
        View bar = page.findViewById(R.id.package_types_wrapper);
        // Down 200 px twice hides the bar, and up 200 px brings it back; each step idles two
        // seconds of looper time so the smooth scroll finishes before the visibility is read.
        int[] scrolls = {200, 200, -200};
        int[] shown = {View.GONE, View.GONE, View.VISIBLE};
        for (int i = 0; i < scrolls.length; i++) {
            list.smoothScrollBy(0, scrolls[i]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals("scroll " + i, shown[i], bar.getVisibility());
        }
    }

    @Test
    public void headerGoesBeforeTheFirstPackageOfEachLifetimeOnly() {
        // a lifetime seen again after another one gets no second header
        ContentAdapter adapter = new ContentAdapter(Arrays.asList(new InternetPackageDaily3Birr(),
                new InternetPackageDaily10Birr(), new InternetPackageNight3Birr(),
                new InternetPackageWeekly24Birr(), new InternetPackageDaily3Birr()));
        // Trace: Daily, Daily, Night, Weekly, Daily gives H p p H p H p p. That is 5 packages plus
        // 3 headers, 8 items in all, and the last Daily follows Weekly with no header.
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types.append(adapter.getItemViewType(i) == ContentAdapter.VIEW_TYPE_HEADER ? "H" : "p");
        }
        assertEquals("HppHpHpp", types.toString());
        // An empty package list yields no header row either.
        assertEquals(0, new ContentAdapter(new ArrayList()).getItemCount());
    }

    @Test
    public void eachFamilyDialsItsOwnTypeAndLifetimeCodes() {
        Set<String> codes = new HashSet<>();
        // The same codes set is passed to all three calls, so two packages of different families
        // that dial alike also fail.
        assertCodes(codes, ContentAdapter.internetPackages, "2", " DAILY=1 WEEKLY=2 MONTHLY=3 NIGHT=4 WEEKEND=5 ");
        assertCodes(codes, ContentAdapter.smsPackages, "3", " DAILY=1 WEEKLY=2 MONTHLY=3 ");
        assertCodes(codes, ContentAdapter.voicePackages, "1", " NIGHT=1 DAILY=2 WEEKLY=3 MONTHLY=4 ");
    }

    @Test
    public void voiceDescriptionCarriesTheBonusOfAHybridUnit() {
        // An anonymous subclass that overrides only getUnit, so any change in the description can
        // come only from the HYBRID_1 unit.
        PackagesDTO hybrid = new VoicePackageNight3Birr() {
            @Override
            public PackageSizeUnitEnum getUnit() {
                return PackageSizeUnitEnum.HYBRID_1;
            }
        };
        assertEquals("Night - 30 Min + bonus 5 + 30", hybrid.getDescription());
        assertEquals("Night - 30 Min", new VoicePackageNight3Birr().getDescription());
    }

    /** Every type, lifetime and size code is known to its family and no two packages dial alike. */
    private static void assertCodes(Set<String> codes, List<? extends PackagesDTO> packages, String type, String lifetimes) {
        for (PackagesDTO dto : packages) {
            String name = dto.getClass().getSimpleName();
            assertEquals(name, type, dto.getPackageTypeRequestCode());
            assertTrue(name, lifetimes.contains(" " + dto.getLifeTime().name() + "=" + dto.getLifeTimeRequestCode() + " "));
            assertTrue(name, codes.add(type + "*" + dto.getLifeTimeRequestCode() + "*" + dto.getSizeRequestCode()));
        }
    }

    /** Headers in the given order, each once; the packages in the list's order, each under its lifetime. */
    private static void assertGrouped(List<String> rows, List<? extends PackagesDTO> packages, String headers) {
        List<String> seenHeaders = new ArrayList<>();
        List<String> seenPackages = new ArrayList<>();
        List<String> expected = new ArrayList<>();
        for (PackagesDTO dto : packages) {
            expected.add(dto.getTitle() + " | " + dto.getDescription());
        }
        for (String row : rows) {
            if (row.startsWith("# ")) {
                seenHeaders.add(row.substring(2));
            } else {
                assertTrue(row, row.contains(" | " + seenHeaders.get(seenHeaders.size() - 1) + " - "));
                seenPackages.add(row);
            }
        }
        assertEquals(headers, String.join(" ", seenHeaders));
        assertEquals(expected, seenPackages);
    }

    /** The selected segment is filled and lettered apart from the others. */
    private static void assertLook(MainActivity activity, View selected, View... others) {
        int primary = ContextCompat.getColor(activity, R.color.colorPrimary);
        int white = ContextCompat.getColor(activity, R.color.white);
        assertEquals(primary, fill(selected));
        assertEquals(white, label(selected));
        for (View other : others) {
            assertEquals(white, fill(other));
            assertEquals(ContextCompat.getColor(activity, R.color.dark_grey), label(other));
        }
    }

    private static int fill(View segment) {
        // The background must be a GradientDrawable with a solid colour; its ColorStateList's
        // default colour is the one compared.
        return ((GradientDrawable) segment.getBackground()).getColor().getDefaultColor();
    }

    private static int label(View segment) {
        return ((TextView) ((ViewGroup) segment).getChildAt(0)).getCurrentTextColor();
    }

    /** Lays the list out tall enough for every row: "# header" or "title | description". */
    static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.item_title);
            TextView description = row.findViewById(R.id.item_desc);
            rows.add(description == null ? "# " + title.getText()
                    : title.getText() + " | " + description.getText());
        }
        return rows;
    }
}
