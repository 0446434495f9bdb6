package com.renlanex.alquran_indonesia;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import g.h_2;

import app.quran.listeners.AdManager;

/**
 * Shows the app's name, its version and the credit for the Qur'an text.
 */
public final class AboutActivity extends h_2 {
    public ImageView premiumLogo;

    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            setContentView(R.layout.about_activity);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            y(toolbar);
            g.a_2 actionBar = w();
            if (actionBar != null) {
                actionBar.r("");
                actionBar.m(true);
            }
            ((TextView) findViewById(R.id.toolbar_title)).setText(getString(R.string.about_toolbar_title));
            premiumLogo = (ImageView) findViewById(R.id.toolbar_premium_logo);
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, version));
            if (!getSharedPreferences("sp_premium_status", 0).getBoolean("is_premium", false)) {
                AdManager.AdsController adsController = AdManager.instance;
                adsController.prepareBanner(this, (FrameLayout) findViewById(R.id.banner_ad_layout));
                adsController.loadBanner(this, (FrameLayout) findViewById(R.id.banner_ad_layout));
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.instance.resumeAds();
        premiumLogo.setVisibility(getSharedPreferences("sp_premium_status", 0).getBoolean("is_premium", false) ? 0 : 8);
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

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
