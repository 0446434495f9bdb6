package com.renlanex.alquran_indonesia;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.quran.listeners.ThemeHelper;

/** The launcher: applies the saved dark mode, hands the notification extras on to MainActivity and closes. */
public final class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        if (ThemeHelper.isDarkModeEnabled(this)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        super.onCreate(bundle);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("target", getIntent().getStringExtra("target"));
        intent.putExtra("next_target", getIntent().getStringExtra("next_target"));
        intent.putExtra("surah_number", numberExtra("surah"));
        intent.putExtra("ayat_number", numberExtra("ayat"));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /** A push sends the number as text ("null" when missing), the download notification as an int; else 0. */
    private int numberExtra(String name) {
        Bundle extras = getIntent().getExtras();
        Object value = extras == null ? null : extras.get(name);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }
}
