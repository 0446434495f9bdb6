/*
 * Robolectric tests of the audio track list, its search, the mini player, downloads and the
 * favourites screen. setUp makes every MediaPlayer source report a 1000 ms duration with no
 * preparation delay. It starts a local AudioServer and points the "audio_base_url" preference at
 * it. It then creates the playback and download services and registers their binders, so that
 * bindService calls from activities reach these same instances. Tests read playback state straight
 * from service fields such as playAyat, playFrom and playing. tearDown stops the server after each
 * test.
 */
package com.renlanex.alquran_indonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import app.quran.listeners.QuranData;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import server.AudioServer;

@RunWith(RobolectricTestRunner.class)
public class TrackListTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private QuranMp3Service service;
    private QuranMp3TrackActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // The MediaPlayer shadow stands for the audio device; the stand-in server for the CDN.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Passes 0 and uses whichever port the call returns to build the base URL.
        int port = AudioServer.start(0);
        // commit writes synchronously, so the URL is stored before the services and activities
        // read it.
        prefs("sp_config").edit().putString("audio_base_url", "http://127.0.0.1:" + port + "/").commit();
        // Runs onStartCommand with flags 0 and start id 1, so the service is both started and
        // later bound.
        service = Robolectric.buildService(QuranMp3Service.class).create().startCommand(0, 1).get();
        QuranMp3ServiceDownload download = Robolectric.buildService(QuranMp3ServiceDownload.class).create().get();
        bind(QuranMp3Service.class, service.onBind(new Intent()));
        bind(QuranMp3ServiceDownload.class, download.onBind(new Intent()));
    }

    /**
     * Robolectric answers a bindService whose intent equals new Intent(app, cls) with this
     * component and binder.
     */
    private void bind(Class<?> cls, IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, cls), new ComponentName(app, cls), binder);
    }

    @After
    public void tearDown() {
        AudioServer.stop();
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, 0);
    }

    /**
     * setup() drives the activity through create, start, resume and visible. Idling afterwards
     * runs posted work such as list loading before the test looks at rows.
     */
    private void open(Intent intent) {
        activity = Robolectric.buildActivity(QuranMp3TrackActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.track_recycler_view);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Only rows that are currently laid out have a view holder, so asking for any other position
     * throws NullPointerException.
     */
    private View row(RecyclerView recycler, int position) {
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private View layout() {
        return activity.findViewById(R.id.quran_mp3_track_download_progress_layout);
    }

    /** Runs main-thread posts until the download layout closes again. */
    private void awaitDownloadEnd() throws InterruptedException {
        // Polls for up to 20 s. Each 20 ms sleep lets the download thread progress, and each idle
        // runs what it posted to the main thread. It returns on timeout without failing, so the
        // asserts that follow catch a hang. Because of do-while it always sleeps at least once.
        long end = System.currentTimeMillis() + 20000;
        do {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        } while (layout().getVisibility() == View.VISIBLE && System.currentTimeMillis() < end);
    }

    /**
     * Touches 10 px inside the row's top-left corner, in the recycler's coordinates. Callers pass
     * the same downTime for the down and the up event so that they form one gesture.
     */
    private static void touch(RecyclerView recycler, View row, int action, long downTime) {
        recycler.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                row.getLeft() + 10, row.getTop() + 10, 0));
    }

    @Test
    public void listsAllSurahsTapPlaysFirstAyatAndOpensAtSurah() {
        // Opening at surah 114 should scroll the list so that the last row is fully on screen once
        // 100 ms of main-looper time has passed.
        open(new Intent().putExtra("surah_number", 114));
        assertEquals(114, list.getAdapter().getItemCount());
        assertEquals("Al-Baqarah", text(row(list, 1), R.id.track_item_name));
        assertEquals("286 ayat", text(row(list, 1), R.id.track_item_ayat));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View last = row(list, 113);
        assertTrue(last.getTop() >= 0 && last.getBottom() <= list.getHeight());

        row(list, 1).performClick();
        // Al-Fatihah holds ayat 1 to 7, so Al-Baqarah's first ayat has the running number 8.
        // playFrom is 0 when playback starts from this list and 1 when it starts from favourites.
        assertEquals(8, service.playAyat);
        assertEquals(2, service.lastPlaySurah);
        assertEquals(0, service.playFrom);
    }

    @Test
    public void searchKeepsMatchingSurahsAndCloseShowsAll() {
        open(new Intent());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        MenuItem item = toolbar.getMenu().findItem(R.id.track_toolbar_menu_option_search);
        activity.onOptionsItemSelected(item);
        SearchView search = (SearchView) item.getActionView();
        // Passing false filters without submitting. The lowercase "kahf" is expected to match
        // "Al-Kahf" as the only row.
        search.setQuery("kahf", false);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Al-Kahf", text(row(list, 0), R.id.track_item_name));

        // search_close_btn is the framework SearchView's internal id, so it is looked up by name.
        View close = search.findViewById(app.getResources().getIdentifier("search_close_btn", "id", "android"));
        close.performClick(); // clears the text
        close.performClick(); // closes the search
        assertTrue(search.isIconified());
        assertEquals("", activity.getSearchQuery());
        assertEquals(114, list.getAdapter().getItemCount());
    }

    @Test
    public void miniPlayerShowsPlaybackPausesAndOpensPlayer() {
        open(new Intent());
        View mini = activity.findViewById(R.id.mini_player_container);
        assertEquals(View.GONE, mini.getVisibility());
        row(list, 0).performClick();
        assertEquals(1, service.playAyat);
        // The mini player is shown as soon as the row is tapped. playing is asserted only after
        // the looper has run.
        assertEquals(View.VISIBLE, mini.getVisibility());
        ShadowLooper.idleMainLooper();
        assertTrue(service.playing);
        assertEquals("Sedang diputar\nAl-Fatihah", text(mini, R.id.mini_player_tv_now_playing));

        mini.findViewById(R.id.mini_player_btn_play).performClick();
        assertFalse(service.playing);
        assertEquals("Dijeda\nAl-Fatihah", text(mini, R.id.mini_player_tv_now_playing));

        mini.findViewById(R.id.mini_player_tv_now_playing).performClick();
        assertEquals(QuranMp3Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadWritesEveryAyatAndMarksRow() throws Exception {
        open(new Intent());
        List<String> progress = new ArrayList<>();
        ((TextView) activity.findViewById(R.id.quran_mp3_track_download_tv_progress)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(Editable s) {
                progress.add(s.toString());
            }
        });
        new File(app.getFilesDir(), "3.mp3").createNewFile(); // already there: kept as is
        row(list, 0).findViewById(R.id.track_item_btn_download).performClick();
        awaitDownloadEnd();
        assertEquals("Mohon tunggu…\nMengunduh audio Al-Fatihah", text(layout(), R.id.quran_mp3_track_download_tv_please_wait));
        assertEquals(View.GONE, layout().getVisibility());
        assertTrue(progress.contains("100%"));
        // Files are named by running ayat number, and Al-Fatihah's are 1 to 7.
        for (int ayat = 1; ayat <= 7; ayat++) {
            assertTrue(new File(app.getFilesDir(), ayat + ".mp3").exists());
        }
        // The pre-made empty 3.mp3 is still 0 bytes, so files that already exist are skipped and
        // not downloaded again.
        assertEquals(0, new File(app.getFilesDir(), "3.mp3").length());
        // 1.mp3 must hold more than 44 bytes fetched from the server.
        assertTrue(new File(app.getFilesDir(), "1.mp3").length() > 44);
        // Only the downloaded surah's row shows the downloaded marker.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.track_item_downloaded).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.track_item_downloaded).getVisibility());
        assertFalse(activity.getQuranMp3ServiceDownload().getDownloading());
    }

    @Test
    public void downloadFailureShowsErrorAndHidesLayout() throws Exception {
        prefs("sp_qori").edit().putString("qori_id", "xx.unknown").commit(); // the server answers 404
        open(new Intent());
        row(list, 0).findViewById(R.id.track_item_btn_download).performClick();
        awaitDownloadEnd();
        assertEquals(View.GONE, layout().getVisibility());
        assertEquals("Terjadi kesalahan, silakan coba lagi", ShadowToast.getTextOfLatestToast());
        // A failed download leaves no partial first file behind.
        assertFalse(new File(app.getFilesDir(), "1.mp3").exists());
        assertFalse(activity.getQuranMp3ServiceDownload().getDownloading());
    }

    @Test
    public void favouritesListInOrderPlayFromFavouritesAndLongPressRemoves() {
        open(new Intent());
        // Position 35 is Ya-Sin, surah 36. It is favourited before Al-Baqarah at position 1.
        row(list, 35).findViewById(R.id.track_item_btn_favorite).performClick();
        row(list, 1).findViewById(R.id.track_item_btn_favorite).performClick();
        // A favourite is stored under its surah number as the key, with the same number as the
        // value.
        assertEquals(36, prefs("sp_favorite_audio").getInt("36", 0));

        Activity favorites = Robolectric.buildActivity(QuranMp3FavoriteActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView favoriteList = favorites.findViewById(R.id.favorite_recycler_view);
        assertEquals(2, favoriteList.getAdapter().getItemCount());
        // The favourites list follows surah order and not the order of the taps, so Al-Baqarah
        // comes first.
        assertEquals("Al-Baqarah", text(row(favoriteList, 0), R.id.favorite_item_name));
        assertEquals("Ya-Sin", text(row(favoriteList, 1), R.id.favorite_item_name));

        // The tap is sent as raw touch events rather than performClick, so the list's own touch
        // handling is exercised. No time passes between down and up.
        long down = SystemClock.uptimeMillis();
        touch(favoriteList, row(favoriteList, 1), MotionEvent.ACTION_DOWN, down);
        touch(favoriteList, row(favoriteList, 1), MotionEvent.ACTION_UP, down);
        assertEquals(1, service.playFrom);
        // Playback starts at the start ayat of surah 36 (index 35 of listSurahStartAyat), and
        // lastPlayFavoriteIndex is the tapped row's index.
        assertEquals((int) QuranData.listSurahStartAyat().get(35), service.playAyat);
        assertEquals(1, service.lastPlayFavoriteIndex);
        assertEquals(QuranMp3Activity.class.getName(),
                shadowOf(favorites).getNextStartedActivity().getComponent().getClassName());

        down = SystemClock.uptimeMillis();
        touch(favoriteList, row(favoriteList, 0), MotionEvent.ACTION_DOWN, down);
        // Holding for 1 s between down and up makes this a long press, which removes Al-Baqarah
        // from both the list and the "sp_favorite_audio" preferences.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(favoriteList, row(favoriteList, 0), MotionEvent.ACTION_UP, down);
        assertEquals(1, favoriteList.getAdapter().getItemCount());
        assertEquals("Ya-Sin", text(row(favoriteList, 0), R.id.favorite_item_name));
        assertFalse(prefs("sp_favorite_audio").contains("2"));
    }
}
