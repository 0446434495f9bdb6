package com.renlanex.alquran_indonesia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import g.h_2;

import app.quran.listeners.AdManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the 99 names of Allah (raw asmaul_husna): number, Arabic, Latin and meaning.
 */
public final class AsmaulhusnaActivity extends h_2 {
    public ImageView premiumLogo;

    public static final class NameAdapter extends RecyclerView.Adapter<NameAdapter.ViewHolder> {
        public final JSONArray names;

        public NameAdapter(JSONArray names) {
            this.names = names;
        }

        @Override
        public int getItemCount() {
            return names.length();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.asmaul_husna_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            JSONObject name = names.optJSONObject(position);
            holder.numberView.setText(name.optInt("number") + ".");
            holder.arabicView.setText(name.optString("arabic"));
            holder.latinView.setText(name.optString("latin"));
            holder.meaningView.setText(name.optString("meaning"));
        }

        public static final class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView numberView;
            public final TextView arabicView;
            public final TextView latinView;
            public final TextView meaningView;

            public ViewHolder(View view) {
                super(view);
                numberView = view.findViewById(R.id.asmaul_husna_number);
                arabicView = view.findViewById(R.id.asmaul_husna_arabic);
                latinView = view.findViewById(R.id.asmaul_husna_latin);
                meaningView = view.findViewById(R.id.asmaul_husna_meaning);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            setContentView(R.layout.asmaul_husna_activity);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            y(toolbar);
            g.a_2 actionBar = w();
            if (actionBar != null) {
                actionBar.r("");
                actionBar.m(true);
            }
            ((TextView) findViewById(R.id.toolbar_title)).setText(getString(R.string.asmaul_husna_toolbar_title));
            premiumLogo = (ImageView) findViewById(R.id.toolbar_premium_logo);
            JSONArray names = new JSONObject(readRaw(R.raw.asmaul_husna)).getJSONArray("asmaul_husna");
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.asmaul_husna_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new NameAdapter(names));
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

    private String readRaw(int id) throws Exception {
        InputStream input = getResources().openRawResource(id);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
        input.close();
        return new String(output.toByteArray(), StandardCharsets.UTF_8);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
