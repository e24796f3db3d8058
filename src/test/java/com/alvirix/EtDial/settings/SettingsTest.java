/*
 * Checks the settings screen reached from the launcher's menu and the SettingsProvider singleton
 * behind it. The tests cover the language dialog, the two bookmark switches, and how the current
 * language is chosen from the saved choice, the device locale and English. Each test starts from
 * reset settings with the default locale set to US. tearDown restores the JVM's earlier locale,
 * since Locale.setDefault affects the whole process. deviceLocaleChanged finds the manifest's
 * receiver for LOCALE_CHANGED and calls its onReceive directly, as the system would deliver the
 * broadcast.
 */
package com.alvirix.EtDial.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.widget.ListView;
import android.widget.TextView;

import com.alvirix.EtDial.MainActivity;
import com.alvirix.EtDial.R;
import com.alvirix.EtDial.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Captured when the test instance is built, before setUp changes the default.
     */
    private final Locale device = Locale.getDefault();
    private MainActivity launcher;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSettings();
        // With US as the device locale, English is both the device language and a listed one, so
        // the dialog shows four entries with English checked.
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        Locale.setDefault(device);
    }

    /** Settings as the launcher's menu opens it. */
    private SettingsActivity openSettings() {
        launcher = TestSupport.launch();
        shadowOf(launcher).clickMenuItem(R.id.menu_item_settings);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // Robolectric only records the started intent, so the test checks its target and builds
        // SettingsActivity from that intent itself.
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    private ListView openLanguageDialog(SettingsActivity settings) {
        settings.findViewById(R.id.settings_language_preference_wrapper).performClick();
        TestSupport.idle();
        DialogFragment fragment = (DialogFragment) settings.getSupportFragmentManager()
                .findFragmentByTag("lang.pref.dialog.id");
        return ((AlertDialog) fragment.getDialog()).getListView();
    }

    private static String label(SettingsActivity settings) {
        return ((TextView) settings.findViewById(R.id.settings_current_language_label)).getText().toString();
    }

    private static String entries(ListView list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            // A "*" follows the checked entry; when nothing is checked, getCheckedItemPosition is
            // -1 and no entry gets one.
            text.append(list.getItemAtPosition(i)).append(i == list.getCheckedItemPosition() ? "* " : " ");
        }
        return text.toString().trim();
    }

    /** Android hands LOCALE_CHANGED to the receivers that the manifest declares for it. */
    private static void deviceLocaleChanged() throws Exception {
        Intent intent = new Intent(Intent.ACTION_LOCALE_CHANGED);
        Context app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one receiver must be declared; it is created by class name through its
        // no-argument constructor and called with the application context.
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
        TestSupport.idle();
    }

    @Test
    public void chosenLanguageIsSavedAppliedAndReloaded() {
        SettingsActivity settings = openSettings();
        assertEquals("English", label(settings));
        ListView list = openLanguageDialog(settings);
        assertEquals("English* Amharic Oromifa Tigrigna", entries(list));
        TextView oldLabel = settings.findViewById(R.id.settings_current_language_label);
        TabLayout tabs = launcher.findViewById(R.id.tabs);
        // Blanks the first tab so that reading "Basic" later shows the launcher set its texts
        // again.
        tabs.getTabAt(0).setText("");

        // Index 1 is Amharic in the list above.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        TestSupport.idle();

        assertEquals(LanguageTypeEnum.AMHARIC, SettingsProvider.getInstance().getCurrentLanguage());
        // Picking a language removes the dialog fragment.
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("lang.pref.dialog.id"));
        // the screen is built again, in the new language
        assertNotSame(oldLabel, settings.findViewById(R.id.settings_current_language_label));
        assertEquals("Amharic", label(settings));
        assertEquals("am", settings.getResources().getConfiguration().locale.getLanguage());
        // the launcher sets its texts again; the enums' labels read the application's resources
        assertEquals("Basic", tabs.getTabAt(0).getText().toString());
        assertEquals("am", RuntimeEnvironment.getApplication().getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void deviceLocaleChangeSavesTheDeviceLanguage() throws Exception {
        SettingsProvider.getInstance().updateUserLanguage(LanguageTypeEnum.AMHARIC);
        // French becomes the device language while Amharic is still saved; the broadcast must
        // replace the saved choice.
        Locale.setDefault(Locale.FRENCH);
        deviceLocaleChanged();
        assertEquals(LanguageTypeEnum.FRENCH, SettingsProvider.getInstance().getCurrentLanguage());
    }

    @Test
    public void switchesStartFromSavedValuesAndSaveEachTap() {
        SettingsActivity settings = openSettings();
        SwitchCompat bookmark = settings.findViewById(R.id.settings_bookmark_requests_switch);
        SwitchCompat reconfirm = settings.findViewById(R.id.settings_bookmark_reconfirmation_switch);
        assertTrue(bookmark.isChecked());
        assertTrue(reconfirm.isChecked());

        // The bookmark switch is toggled by tapping its wrapper row and the reconfirmation switch
        // by tapping the switch itself; both ways must save at once.
        settings.findViewById(R.id.settings_bookmark_preference_wrapper).performClick();
        reconfirm.performClick();
        assertFalse(bookmark.isChecked());
        assertFalse(SettingsProvider.getInstance().isBookmarkRequests());
        assertFalse(SettingsProvider.getInstance().userWantsReconfirmation());

        // A fresh SettingsActivity reads the saved values back, so both switches must start off.
        settings = openSettings();
        bookmark = settings.findViewById(R.id.settings_bookmark_requests_switch);
        assertFalse(bookmark.isChecked());
        assertFalse(((SwitchCompat) settings.findViewById(R.id.settings_bookmark_reconfirmation_switch)).isChecked());
        bookmark.performClick();
        settings.findViewById(R.id.settings_bookmark_reconfirmation_preference_wrapper).performClick();
        assertTrue(SettingsProvider.getInstance().isBookmarkRequests());
        assertTrue(SettingsProvider.getInstance().userWantsReconfirmation());
    }

    @Test
    public void currentLanguageFallsBackToTheDevicesThenEnglish() throws Exception {
        SettingsProvider settings = SettingsProvider.getInstance();
        // French has a LanguageTypeEnum entry and German does not, so German falls back to
        // English; a saved Tigrigna then wins over the device language.
        Locale.setDefault(Locale.FRENCH);
        assertEquals(LanguageTypeEnum.FRENCH, settings.getCurrentLanguage());
        Locale.setDefault(Locale.GERMAN);
        assertEquals(LanguageTypeEnum.ENGLISH, settings.getCurrentLanguage());
        settings.updateUserLanguage(LanguageTypeEnum.TIGRIGNA);
        assertEquals(LanguageTypeEnum.TIGRIGNA, settings.getCurrentLanguage());
        // an unknown device language saves nothing
        deviceLocaleChanged();
        assertEquals(LanguageTypeEnum.TIGRIGNA, settings.getCurrentLanguage());
    }

    @Test
    public void dialogListsTheDeviceLanguageOnlyWhenItIsAnotherOne() {
        Locale.setDefault(new Locale("es"));
        // Spanish is added as a fifth entry and checked, since no language has been saved yet.
        assertEquals("English Amharic Oromifa Tigrigna Spanish*", entries(openLanguageDialog(openSettings())));
        // the saved language is no longer listed: nothing is checked
        SettingsProvider.getInstance().updateUserLanguage(LanguageTypeEnum.FRENCH);
        // German matches none of the listed entries, so no fifth entry is added, and the saved
        // French has no entry to check.
        Locale.setDefault(Locale.GERMAN);
        assertEquals("English Amharic Oromifa Tigrigna", entries(openLanguageDialog(openSettings())));
    }
}
