/*
 * Shows a single-choice dialog of the selectable languages with the current one preselected, then
 * saves the tapped language through SettingsProvider and closes.
 */
package com.alvirix.EtDial.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class LanguageSettingDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Dialog_NoActionBar);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] languageLabels = new String[LanguageTypeEnum.getLocalLanguageTypes().size()];
        // The value stays -1 when the current language is not in the list, and then no item starts
        // checked.
        int selectedPos = -1;
        int i = 0;
        // Labels come from each constant's resource-backed toString, and index i follows the list
        // order that the click handler uses again.
        for (LanguageTypeEnum languageTypeEnum : LanguageTypeEnum.getLocalLanguageTypes()) {
            languageLabels[i] = languageTypeEnum.toString();
            if (SettingsProvider.getInstance().getCurrentLanguage() == languageTypeEnum) {
                selectedPos = i;
            }
            i++;
        }
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(languageLabels, selectedPos, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The clicked index maps back to the same getLocalLanguageTypes list, so
                        // an index outside its size saves nothing.
                        for (int i = 0; i < LanguageTypeEnum.getLocalLanguageTypes().size(); i ++) {
                            if (whichButton == i) {
                                SettingsProvider.getInstance().updateUserLanguage(
                                        LanguageTypeEnum.getLocalLanguageTypes().get(whichButton));
                                break;
                            }
                        }
                        // The dialog closes whether or not a language was saved.
                        dismiss();
                    }
                })
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
