/*
 * Builds the settings screen: a toolbar with a white up arrow, a language row that opens the
 * language dialog and shows the current language, and two switches that write straight to
 * SettingsProvider. Tapping either switch's wrapper row passes the tap to the switch, so one
 * listener saves the value. On a locale change, the stored language goes to LocaleManager and the
 * whole view is rebuilt with initView.
 */
package com.alvirix.EtDial.settings;

import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvirix.EtDial.ETAActivity;
import com.alvirix.EtDial.R;
import com.alvirix.EtDial.Utils;
import com.alvirix.EtDial.common.LocaleManager;

public class SettingsActivity extends ETAActivity {

    // tag of the language preference dialog fragment.
    private static final String LANGUAGE_PREFERENCE_DIALOG_ID = "lang.pref.dialog.id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * It inflates the layout and attaches every listener from scratch, which lets it run again
     * after a locale change to redraw all text.
     */
    private void initView() {
        setContentView(R.layout.settings_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setTitle(getString(R.string.setting_activity_title));
        if (ab != null) {
            VectorDrawableCompat upArrow = VectorDrawableCompat.create(
                    getResources(), R.drawable.ic_arrow_back_black_24dp, getTheme());
            // From Lollipop the drawable is tinted directly. Older versions mutate it first, so
            // the color filter does not spread to other users of the same drawable.
            if (Utils.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
                upArrow.setTint(ResourcesCompat.getColor(getResources(), R.color.white, getTheme()));
            } else {
                upArrow.mutate().setColorFilter(ResourcesCompat.getColor(
                        getResources(), R.color.white, null), PorterDuff.Mode.SRC_IN);
            }
            ab.setHomeAsUpIndicator(upArrow);
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // set up language settings preference listener.
        LinearLayout langPrefView = findViewById(R.id.settings_language_preference_wrapper);
        langPrefView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // show language selector dialog
                LanguageSettingDialogFragment newFragment = new LanguageSettingDialogFragment();
                newFragment.show(getSupportFragmentManager(), LANGUAGE_PREFERENCE_DIALOG_ID);
            }
        });
        initLocalView();

        // set up bookmark settings
        final SwitchCompat bookmarkRequestSwitchView = findViewById(R.id.settings_bookmark_requests_switch);
        // The switch state is set before its listener is attached, so this initial setChecked does
        // not write the value back to preferences.
        bookmarkRequestSwitchView.setChecked(SettingsProvider.getInstance().isBookmarkRequests());
        bookmarkRequestSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SettingsProvider.getInstance().updateBookmarkRequests(isChecked);
            }
        });

        RelativeLayout bookmarkRequestPreferenceWrapper = findViewById(R.id.settings_bookmark_preference_wrapper);
        bookmarkRequestPreferenceWrapper.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // performClick toggles the switch, which fires the change listener above
                        // and saves the new value.
                        bookmarkRequestSwitchView.performClick();
                    }
                }
        );

        // set up reconfirmation settings
        final SwitchCompat reconfirmationSwitchView = findViewById(R.id.settings_bookmark_reconfirmation_switch);
        // As above, the stored state is loaded before the listener attaches, so loading does not
        // trigger a save.
        reconfirmationSwitchView.setChecked(SettingsProvider.getInstance().userWantsReconfirmation());
        reconfirmationSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SettingsProvider.getInstance().updateReconfirmationPreference(isChecked);
            }
        });

        RelativeLayout bookmarkReconfirmationWrapper = findViewById(R.id.settings_bookmark_reconfirmation_preference_wrapper);
        bookmarkReconfirmationWrapper.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reconfirmationSwitchView.performClick();
                    }
                }
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as the home item and acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void initLocalView() {
        TextView langLabelView = findViewById(R.id.settings_current_language_label);
        // The null check allows a layout without the label. The text comes from the enum's
        // resource-backed toString.
        if (langLabelView != null) {
            langLabelView.setText(SettingsProvider.getInstance().getCurrentLanguage().toString());
        }
    }

    @Override
    public void reloadResourcesForLocaleChange() {
        super.reloadResourcesForLocaleChange();
        // The stored language is passed to LocaleManager before initView inflates the layout
        // again, so the rebuilt views are created after that call.
        LocaleManager.setNewLocale(this, SettingsProvider.getInstance().getCurrentLanguage());
        initView();
    }
}
