/*
 * Base for screens that share the toolbar layout and the banner ad. A subclass calls setup from
 * onCreate before it touches its views. setup sets the content view, fills the toolbar and, for
 * free users only, prepares and loads the banner. The lifecycle overrides pass resume, pause and
 * destroy on to the shared AdManager and refresh the premium logo, and readJson loads a raw
 * resource as one JSON object.
 */
package com.renlanex.alquran_indonesia;

import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.quran.listeners.AdManager;
import app.quran.listeners.ThemeHelper;

import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A screen with the shared toolbar (title, up arrow, premium logo) and, for free users, the banner.
 */
public abstract class BannerActivity extends AppCompatActivity {
    public ImageView premiumLogo;

    protected void setup(int layout, CharSequence title) {
        setContentView(layout);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The bar's own title is blanked because the text goes into the layout's toolbar_title
            // view.
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ((TextView) findViewById(R.id.toolbar_title)).setText(title);
        // premiumLogo is first set here, so onResume relies on setup having run in onCreate.
        premiumLogo = (ImageView) findViewById(R.id.toolbar_premium_logo);
        if (!ThemeHelper.isPremium(this)) {
            FrameLayout banner = (FrameLayout) findViewById(R.id.banner_ad_layout);
            AdManager.instance.prepareBanner(this, banner);
            AdManager.instance.loadBanner(this, banner);
        }
    }

    protected JSONObject readJson(int rawId) {
        try (Scanner scanner = new Scanner(getResources().openRawResource(rawId), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // resource as one token. An empty resource has no token, and next() throws.
            return new JSONObject(scanner.useDelimiter("\\A").next());
        } catch (JSONException e) {
            // A malformed bundled file becomes an unchecked exception, so callers need no catch.
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        // Premium can change while another screen is in front.
        premiumLogo.setVisibility(ThemeHelper.isPremium(this) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        // Ads are paused before the superclass call, while resume runs after it, so the ads stop
        // before the activity leaves the foreground.
        AdManager.instance.pauseAds();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        AdManager.instance.destroyAds();
        super.onDestroy();
    }
}
