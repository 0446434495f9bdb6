/*
 * Runs the settings screen. onCreate applies the stored or system night mode and mirrors it on a
 * dark-mode switch, then gives each menu row a SettingsClickListener that differs only by an
 * integer code, and loads a banner when ThemeHelper.isPremium is false. onResume refreshes the
 * premium logo, the status label and the manage-subscription button from the stored premium flag.
 * When the config change flag is set, onBackPressed returns to MainActivity with CLEAR_TOP before
 * normal back handling. openUrl is a public helper that opens a URL through an ACTION_VIEW intent.
 */
package com.renlanex.alquran_indonesia;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import app.quran.listeners.AdManager;
import app.quran.listeners.DarkModeSwitchListener;
import app.quran.listeners.SettingsClickListener;
import app.quran.listeners.ThemeHelper;

public final class SettingsActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    public ImageView premiumLogo;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.settings_activity);
        ThemeHelper.setupWindow(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayHomeAsUpEnabled(true);
        }
        View findViewById = findViewById(R.id.toolbar_premium_logo);
        premiumLogo = (ImageView) findViewById;
        View findViewById2 = findViewById(R.id.settings_menu_option_switch_dark_mode);
        SwitchMaterial switchMaterial = (SwitchMaterial) findViewById2;
        Context applicationContext = getApplicationContext();
        // The switch state starts as checked and is cleared only in the branch that turns night
        // mode off.
        boolean z = true;
        // Apply the saved night mode and reflect it on the switch
        l: {
            // Traced case by case: if isDarkModeEnabled is true, night mode is forced on and the
            // switch checked. If it is false and isSystemDarkMode is also false, night mode is
            // forced off and the switch unchecked. If it is false but the system is dark, control
            // falls through to the second check, which forces night mode on and checks the switch.
            // So night mode is on when either helper reports dark.
            if (!ThemeHelper.isDarkModeEnabled(applicationContext)) {
                Context applicationContext2 = getApplicationContext();
                if (!ThemeHelper.isDarkModeEnabled(applicationContext2)) {
                    Context applicationContext3 = getApplicationContext();
                    if (!ThemeHelper.isSystemDarkMode(applicationContext3)) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        z = false;
                        switchMaterial.setChecked(z);
                        break l;
                    }
                }
                Context applicationContext3 = getApplicationContext();
                if (!ThemeHelper.isDarkModeEnabled(applicationContext3)) {
                    Context applicationContext4 = getApplicationContext();
                    if (ThemeHelper.isSystemDarkMode(applicationContext4)) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        switchMaterial.setChecked(z);
                    }
                }
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                switchMaterial.setChecked(z);
            }
        }

        // The listener is attached only after the initial setChecked calls, so setting the saved
        // state does not fire DarkModeSwitchListener.
        switchMaterial.setOnCheckedChangeListener(new DarkModeSwitchListener(this));

        View findViewById3 = findViewById(R.id.settings_menu_general_privacy_policy);
        TextView textView = (MaterialTextView) findViewById3;
        View findViewById4 = findViewById(R.id.settings_menu_general_terms_of_use);
        TextView textView2 = (MaterialTextView) findViewById4;
        View findViewById5 = findViewById(R.id.settings_menu_general_share_this_app);
        TextView textView3 = (MaterialTextView) findViewById5;
        // Codes 2 to 4 go to the general menu rows and 5 to 10 to the follow-us rows below; the
        // listener acts on the code it receives.
        textView.setOnClickListener(new SettingsClickListener(this, 2));
        textView2.setOnClickListener(new SettingsClickListener(this, 3));
        textView3.setOnClickListener(new SettingsClickListener(this, 4));
        View findViewById6 = findViewById(R.id.settings_menu_follow_us_option_website);
        TextView textView4 = (MaterialTextView) findViewById6;
        View findViewById7 = findViewById(R.id.settings_menu_follow_us_option_youtube);
        TextView textView5 = (MaterialTextView) findViewById7;
        View findViewById8 = findViewById(R.id.settings_menu_follow_us_option_facebook);
        TextView textView6 = (MaterialTextView) findViewById8;
        View findViewById9 = findViewById(R.id.settings_menu_follow_us_option_instagram);
        TextView textView7 = (MaterialTextView) findViewById9;
        View findViewById10 = findViewById(R.id.settings_menu_follow_us_option_tiktok);
        TextView textView8 = (MaterialTextView) findViewById10;
        View findViewById11 = findViewById(R.id.settings_menu_follow_us_option_twitter);
        TextView textView9 = (MaterialTextView) findViewById11;
        textView4.setOnClickListener(new SettingsClickListener(this, 5));
        textView5.setOnClickListener(new SettingsClickListener(this, 6));
        textView6.setOnClickListener(new SettingsClickListener(this, 7));
        textView7.setOnClickListener(new SettingsClickListener(this, 8));
        textView8.setOnClickListener(new SettingsClickListener(this, 9));
        textView9.setOnClickListener(new SettingsClickListener(this, 10));
        if (!ThemeHelper.isPremium(this)) {
            AdManager.AdsController adsController = AdManager.instance;
            View findViewById12 = findViewById(R.id.banner_ad_layout);
            adsController.prepareBanner(this, (FrameLayout) findViewById12);
            AdManager.AdsController adsController2 = AdManager.instance;
            View findViewById13 = findViewById(R.id.banner_ad_layout);
            adsController2.loadBanner(this, (FrameLayout) findViewById13);
        }
    }

    @Override
    public void onBackPressed() {
        // The flag is cleared before navigating, so the extra return to MainActivity happens once
        // per recorded change. With CLEAR_TOP, an existing MainActivity in the task is brought
        // forward and the activities above it are finished.
        if (getSharedPreferences("sp_config", 0).getBoolean("is_change", false)) {
            getSharedPreferences("sp_config", 0).edit().putBoolean("is_change", false).apply();
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // This runs in both cases and passes the press to the back dispatcher's normal handling.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.instance.resumeAds();
        ImageView imageView = premiumLogo;
        // 0 and 8 are View.VISIBLE and View.GONE. The flag is read on every resume, so a status
        // change made on another screen shows when the user comes back.
        imageView.setVisibility(getSharedPreferences("sp_premium_status", 0).getBoolean("is_premium", false) ? 0 : 8);
        TextView textView = (MaterialTextView) findViewById(R.id.settings_app_status);
        TextView textView2 = (MaterialTextView) findViewById(R.id.settings_btn_manage_subscription);
        boolean isPremium = getSharedPreferences("sp_premium_status", 0).getBoolean("is_premium", false);
        SettingsClickListener settingsClickListener;
        if (isPremium) {
            textView.setText(getString(R.string.settings_app_status_premium));
            Resources resources = getResources();
            Resources.Theme theme = getTheme();
            // The theme-aware getColor overload exists only from API 23, so older versions use the
            // one-argument form.
            textView.setTextColor(Build.VERSION.SDK_INT >= 23 ? resources.getColor(R.color.color_gold, theme)
                    : resources.getColor(R.color.color_gold));
            // Premium users see the manage-subscription button with listener code 0.
            textView2.setVisibility(0);
            settingsClickListener = new SettingsClickListener(this, 0);
        } else {
            textView.setText(getString(R.string.settings_app_status_free));
            Resources resources = getResources();
            Resources.Theme theme = getTheme();
            textView.setTextColor(Build.VERSION.SDK_INT >= 23 ? resources.getColor(R.color.color_text, theme)
                    : resources.getColor(R.color.color_text));
            // Free users have the button hidden, but it still gets listener code 1, so the click
            // listener is always replaced on resume.
            textView2.setVisibility(8);
            settingsClickListener = new SettingsClickListener(this, 1);
        }
        textView2.setOnClickListener(settingsClickListener);
    }

    @Override
    public void onDestroy() {
        AdManager.instance.destroyAds();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        AdManager.instance.pauseAds();
        super.onPause();
    }

    public final void openUrl(String url) {
        // startActivity throws ActivityNotFoundException when no installed app can handle the
        // parsed URI.
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri parse = Uri.parse(url);
        intent.setData(parse);
        startActivity(intent);
    }
}
