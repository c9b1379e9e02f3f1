package com.renrenix.yogameditation;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Night mode, larger text and language, stored in the default SharedPreferences that the adapters
 * read.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
