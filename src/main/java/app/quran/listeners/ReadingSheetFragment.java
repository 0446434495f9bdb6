/*
 * Builds one page of the home screen. onViewCreated picks, by page, either a SurahAdapter with a
 * live search filter or a JuzAdapter, and wires up the menu button. onResume refreshes the
 * last-read row every time the page comes back to the foreground. The menu is a bottom sheet whose
 * eight entries get listeners that hold the sheet and this fragment, and those listeners can start
 * screens through launch.
 */
package app.quran.listeners;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renlanex.alquran_indonesia.R;

/**
 * A page of the home screen's pager: page 0 lists the surahs under a search field, page 1 the
 * juz. Both show the "continue reading" row and the menu button.
 */
public final class ReadingSheetFragment extends Fragment {
    public static final ReadingSheetCompanion Companion = new ReadingSheetCompanion();

    public static final class ReadingSheetCompanion {
        /**
         * Sets page directly on the new fragment before it is attached.
         */
        public ReadingSheetFragment newInstance(int page) {
            ReadingSheetFragment fragment = new ReadingSheetFragment();
            fragment.page = page;
            return fragment;
        }
    }

    /** The host activity; the menu listeners start their screens from it. */
    public Activity context;
    /**
     * 0 shows the surah list; any other value shows the juz list.
     */
    public int page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.reading_sheet_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Set here rather than in onCreateView, so it is ready before onResume calls showLastRead
        // and before the menu uses it.
        context = requireActivity();
        RecyclerView recyclerView = view.findViewById(R.id.reading_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        EditText searchField = view.findViewById(R.id.reading_search);
        if (page == 0) {
            SurahAdapter surahAdapter = new SurahAdapter(context);
            recyclerView.setAdapter(surahAdapter);
            // The watcher rewrites this adapter's lists on each edit, so the watcher and the list
            // must share this one instance.
            searchField.addTextChangedListener(new SurahSearchWatcher(surahAdapter));
        } else {
            // The juz page has no filter, so the search field is hidden.
            searchField.setVisibility(View.GONE);
            recyclerView.setAdapter(new JuzAdapter(context));
        }
        view.findViewById(R.id.reading_menu_button).setOnClickListener(button -> showMenu());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so values saved under sp_last_read while the user was away show up
        // on return.
        showLastRead();
    }

    public void launch(Intent intent) {
        startActivity(intent);
    }

    /** Where the reader was left; hidden when nothing was read yet. */
    private void showLastRead() {
        View view = getView();
        View row = view.findViewById(R.id.reading_last_read);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences lastRead = context.getSharedPreferences("sp_last_read", 0);
        // surah_number marks that a position was saved. Without it the row is hidden and no
        // listener is set here.
        if (!lastRead.contains("surah_number")) {
            row.setVisibility(View.GONE);
            return;
        }
        // Falls back to the first tab title when no key was saved.
        String key = lastRead.getString("key", context.getResources().getStringArray(R.array.main_tab_title)[0]);
        int surah = lastRead.getInt("surah_number", 1);
        int ayat = lastRead.getInt("ayat_number", 1);
        TextView text = view.findViewById(R.id.reading_last_read_text);
        // The saved surah is 1-based, so surah 2 with ayat 5 shows Al-Baqarah, then the localized
        // ayat word, then 5.
        text.setText(QuranData.getSurahName(surah - 1) + ", " + context.getString(R.string.ayat) + " " + ayat);
        row.setOnClickListener(new OpenReadingClickListener(this, key, surah, ayat));
        row.setVisibility(View.VISIBLE);
    }

    private void showMenu() {
        BottomSheetDialog sheetDialog = new BottomSheetDialog(context);
        View sheet = View.inflate(context, R.layout.reading_sheet_menu, null);
        sheetDialog.setContentView(sheet);
        // Entry i of each row of ids gets mode i of its listener.
        int[] sheetItems = {R.id.home_menu_settings_item, R.id.home_menu_premium_item, R.id.home_menu_doa_item, R.id.home_menu_video_item};
        int[] screenItems = {R.id.home_menu_asmaul_husna_item, R.id.home_menu_quran_mp3_item, R.id.home_menu_about_item, R.id.home_menu_articles_item};
        // Both id arrays hold four entries, which matches the loop bound.
        for (int i = 0; i < 4; i++) {
            sheet.findViewById(sheetItems[i]).setOnClickListener(new SheetMenuClickListener(sheetDialog, this, i));
            sheet.findViewById(screenItems[i]).setOnClickListener(new MenuNavigationListener(sheetDialog, this, i));
        }
        sheetDialog.show();
    }
}
