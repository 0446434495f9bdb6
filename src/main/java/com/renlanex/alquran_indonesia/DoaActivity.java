/*
 * Builds the list of doa names from the raw zz_doa JSON in onCreate and shows them in a numbered
 * RecyclerView. Only each entry's "name" is copied out; the other fields are not read here. Taps
 * reach onItemClick through ItemTouchListener, which passes the row position. This activity is
 * both the screen and the handler of those callbacks.
 */
package com.renlanex.alquran_indonesia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quran.listeners.ItemTouchListener;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Lists the names of the bundled doa (raw zz_doa). A tap opens DoaReadActivity with the row's
 * index as "number".
 */
public final class DoaActivity extends BannerActivity implements ItemTouchListener.ItemClickListener {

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
            // Displayed numbers start at 1, so position 0 shows "1.".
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
        super.onCreate(bundle);
        setup(R.layout.doa_activity, getString(R.string.doa_toolbar_title));
        JSONArray doa = readJson(R.raw.zz_doa).optJSONArray("doa");
        ArrayList<String> names = new ArrayList<>();
        // Names are copied in file order, so row i is the entry at index i of the "doa" array. An
        // entry without "name" shows as empty text.
        for (int i = 0; i < doa.length(); i++) {
            names.add(doa.optJSONObject(i).optString("name"));
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.doa_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new DoaAdapter(names));
        // Touches are handled by ItemTouchListener on the RecyclerView rather than by click
        // listeners on each row, and this activity receives its callbacks.
        recyclerView.addOnItemTouchListener(new ItemTouchListener(this, recyclerView, this));
    }

    @Override
    public void onItemClick(View view, int position) {
        // -1: the touched view has no row.
        if (position >= 0) {
            // The extra is the zero-based index, not the displayed number: the row showing "3."
            // sends 2.
            startActivity(new Intent(this, DoaReadActivity.class).putExtra("number", position));
        }
    }

    /**
     * Long presses are received but do nothing on this screen.
     */
    @Override
    public void onItemLongClick(View view, int position) {
    }
}
