/*
 * Stores the switch state in sp_config and switches AppCompat's app-wide night mode to match.
 */
package app.quran.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.renlanex.alquran_indonesia.SettingsActivity;

/**
 * The Settings dark-mode switch: saves and applies the choice, and sets sp_config/is_change so
 * that back from Settings relaunches MainActivity.
 */
public final class DarkModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public DarkModeSwitchListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both keys go into one edit so they are committed together; apply() updates the in-memory
        // preferences at once and writes to disk in the background.
        SharedPreferences.Editor edit = activity.getSharedPreferences("sp_config", 0).edit();
        edit.putBoolean(ThemeHelper.DARK_MODE_KEY, isChecked);
        edit.putBoolean("is_change", true);
        edit.apply();
        // Runs after the preferences are updated, so the stored value already matches when screens
        // are recreated for the new mode.
        AppCompatDelegate.setDefaultNightMode(isChecked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
