/*
 * Shows one prayer entry chosen by the integer "number" intent extra. onCreate reads the whole
 * zz_doa raw resource as UTF-8 JSON, takes that index from its "doa" array and fills four text
 * views with the entry's name, arabic, latin and translation. Non-premium users also get a banner
 * from AdManager, which is paused, resumed and destroyed along with the activity, and onResume
 * shows the toolbar premium logo only for premium users.
 */
package com.renlanex.alquran_indonesia;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textview.MaterialTextView;

import app.quran.listeners.AdManager;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class DoaReadActivity extends AppCompatActivity {
    public ImageView premiumLogo;

    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            setContentView(R.layout.doa_read_activity);
            if (Build.VERSION.SDK_INT < 23) {
                getWindow().setStatusBarColor(Color.BLACK);
                getWindow().setNavigationBarColor(Color.BLACK);
            }
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle("");
            }
            ActionBar actionBar2 = getSupportActionBar();
            if (actionBar2 != null) {
                actionBar2.setDisplayHomeAsUpEnabled(true);
            }
            // This is set before the missing-extra return below, so onResume, which uses
            // premiumLogo without a null check, still finds it.
            View findViewById = findViewById(R.id.toolbar_premium_logo);
            this.premiumLogo = (ImageView) findViewById;
            // -1 marks a missing extra: the toast is shown and setup stops, so the text views stay
            // empty and no banner is loaded.
            int intExtra = getIntent().getIntExtra("number", -1);
            if (intExtra == -1) {
                Toast.makeText(this, getString(R.string.message_error), Toast.LENGTH_SHORT).show();
                return;
            }
            TextView textView = (MaterialTextView) findViewById(R.id.doa_read_title);
            TextView textView2 = (MaterialTextView) findViewById(R.id.doa_read_arabic);
            TextView textView3 = (MaterialTextView) findViewById(R.id.doa_read_latin);
            TextView textView4 = (MaterialTextView) findViewById(R.id.doa_read_translation);
            int identifier = getResources().getIdentifier("zz_doa", "raw", getPackageName());
            InputStream openRawResource = getResources().openRawResource(identifier);
            // The buffer is sized from available(), and the loop reads until it is full or the
            // stream ends, because one read may return fewer bytes. Example: with 1000 bytes
            // available, a first read of 600 sets total to 600, and the next read asks for the
            // remaining 400 from offset 600.
            byte[] bArr = new byte[openRawResource.available()];
            int total = 0;
            int read;
            while (total < bArr.length && (read = openRawResource.read(bArr, total, bArr.length - total)) != -1) {
                total += read;
            }
            openRawResource.close();
            String str = new String(bArr, StandardCharsets.UTF_8);
            // An index past the end of the array makes getJSONObject throw JSONException, which
            // the catch below passes on.
            JSONObject jSONObject = new JSONObject(str).getJSONArray("doa").getJSONObject(intExtra);
            textView.setText(jSONObject.getString("name"));
            textView2.setText(jSONObject.getString("arabic"));
            textView3.setText(jSONObject.getString("latin"));
            textView4.setText(jSONObject.getString("translation"));
            textView2.setTextSize(32.0f);
            if (!getSharedPreferences("sp_premium_status", 0).getBoolean("is_premium", false)) {
                AdManager.AdsController adsController = AdManager.instance;
                View findViewById2 = findViewById(R.id.banner_ad_layout);
                adsController.prepareBanner(this, (FrameLayout) findViewById2);
                View findViewById3 = findViewById(R.id.banner_ad_layout);
                adsController.loadBanner(this, (FrameLayout) findViewById3);
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the reading and parsing above, such as IOException and
            // JSONException, leave through rethrowUnchecked unchanged rather than wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.instance.resumeAds();
        ImageView imageView = this.premiumLogo;
        imageView.setVisibility(getSharedPreferences("sp_premium_status", 0).getBoolean("is_premium", false) ? 0 : 8);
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
        // Generic casts are erased at runtime, so the original throwable is thrown as it is. The
        // caller infers T as an unchecked type, so it needs no throws clause.
        throw (T) thrown;
    }
}
