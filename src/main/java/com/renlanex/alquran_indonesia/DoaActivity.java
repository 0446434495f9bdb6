package com.renlanex.alquran_indonesia;

import android.content.Intent;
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
import app.quran.listeners.ItemTouchListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the names of the bundled doa (raw zz_doa). A tap opens DoaReadActivity with the row's
 * index as "number".
 */
public final class DoaActivity extends h_2 implements ItemTouchListener.ItemClickListener {
    public ImageView premiumLogo;

    public static final class DoaAdapter extends RecyclerView.Adapter<DoaAdapter.ViewHolder> {
        public final ArrayList<String> names;

        public DoaAdapter(ArrayList<String> names) {
            this.names = names;
        }

        @Override
        public int getItemCount() {
            return names.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.doa_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.numberView.setText((position + 1) + ".");
            holder.nameView.setText(names.get(position));
        }

        public static final class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView numberView;
            public final TextView nameView;

            public ViewHolder(View view) {
                super(view);
                numberView = view.findViewById(R.id.doa_item_number);
                nameView = view.findViewById(R.id.doa_item_name);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            setContentView(R.layout.doa_activity);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            y(toolbar);
            g.a_2 actionBar = w();
            if (actionBar != null) {
                actionBar.r("");
                actionBar.m(true);
            }
            ((TextView) findViewById(R.id.toolbar_title)).setText(getString(R.string.doa_toolbar_title));
            premiumLogo = (ImageView) findViewById(R.id.toolbar_premium_logo);
            JSONArray doa = new JSONObject(readRaw(R.raw.zz_doa)).getJSONArray("doa");
            ArrayList<String> names = new ArrayList<>();
            for (int i = 0; i < doa.length(); i++) {
                names.add(doa.getJSONObject(i).getString("name"));
            }
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.doa_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new DoaAdapter(names));
            recyclerView.addOnItemTouchListener(new ItemTouchListener(this, recyclerView, this));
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
    public void onItemClick(View view, int position) {
        // -1 means the touched view has no row.
        if (position < 0) {
            return;
        }
        startActivity(new Intent(this, DoaReadActivity.class).putExtra("number", position));
    }

    @Override
    public void onItemLongClick(View view, int position) {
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
