/*
 * Shows the preference screen from the preferences XML resource and gives the current user name
 * entry a summary taken from the user saved in AppPreferences.
 */
package com.belrolin.android.edin.ui.settings;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.belrolin.android.edin.R;
import com.belrolin.android.edin.common.AppPreferences;

public class SettingsFragment extends PreferenceFragmentCompat
{
    private AppPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Get preferences singleton instance
        prefs = AppPreferences.getInstance(requireActivity());
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
    {
        setPreferencesFromResource(R.xml.preferences, rootKey);

        // Update the current user name display from last saved user name
        Preference userPref = findPreference(getString(R.string.key_current_user_name));

        // The summary provider is attached only when the resource has this key.
        if (userPref != null)
        {
            // Create the summary provider for the preference
            userPref.setSummaryProvider(preference ->
            {
                // prefs is read only when the summary is requested, after onCreate has assigned
                // it; onCreatePreferences itself runs inside super.onCreate, before that
                // assignment.
                String userName = prefs.getSavedUser().getUserName();
                // A null or empty saved name falls back to the guest name string.
                if (userName == null || userName.isEmpty())
                {
                    userName = getString(R.string.guest_user_name);
                }
                return userName;
            });
        }
    }
}
