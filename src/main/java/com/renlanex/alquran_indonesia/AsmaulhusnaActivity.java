/*
 * Reads the bundled asmaul_husna JSON once in onCreate and hands its array to a RecyclerView
 * adapter that shows one row per entry. The adapter keeps the JSONArray as it is and reads an
 * entry only when its row is bound, so no other copy of the data is built. Row numbers come from
 * the position, not from the data.
 */
package com.renlanex.alquran_indonesia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;

/** Lists the 99 names of Allah (raw asmaul_husna): number, Arabic, Latin and meaning. */
public final class AsmaulhusnaActivity extends BannerActivity {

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
            // Each entry is an inner array read by index: 0 Arabic, 1 Latin, 2 meaning. A missing
            // slot shows as empty text, because optString returns an empty string.
            JSONArray name = names.optJSONArray(position);
            // Position 0 shows "1.", so the list numbers from 1 whatever the data holds.
            holder.numberView.setText((position + 1) + ".");
            holder.arabicView.setText(name.optString(0));
            holder.latinView.setText(name.optString(1));
            holder.meaningView.setText(name.optString(2));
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
        super.onCreate(bundle);
        setup(R.layout.asmaul_husna_activity, getString(R.string.asmaul_husna_toolbar_title));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.asmaul_husna_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The file's top-level object holds the list under the key "asmaul_husna".
        recyclerView.setAdapter(new NameAdapter(readJson(R.raw.asmaul_husna).optJSONArray("asmaul_husna")));
    }
}
