/*
 * Robolectric tests drive the ayat audio player: QuranMp3Service does the playback, and
 * QuranMp3Activity binds to it and shows its state. start() creates and starts the service first,
 * then registers its binder so the activity's bind connects to that same instance, then builds the
 * activity and drains the main looper. Playback state is read straight from service fields such as
 * playing, playAyat and lastPlaySurah. Preferences seed the starting ayat, qori, repeat and lyric
 * options. Every MediaPlayer the code creates is collected in players, so lastSource tells what
 * the newest player was told to open.
 */
package com.renlanex.alquran_indonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.quran.listeners.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class QuranMp3PlayerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled in creation order by the create listener set in setUp, so the last element is always
     * the newest player.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private QuranMp3Service service;
    private QuranMp3Activity activity;

    @Before
    public void setUp() {
        // The MediaPlayer shadow stands for the audio device: every ayat prepares at once and
        // lasts one second; it opens no connection.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Registered before start() so that players created while the service is set up are
        // recorded too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // The stream base points at a local port with no server. Tests check only the address
        // built from it: base, then qori id, then the global ayat number and .mp3.
        prefs("sp_config").edit().putString("audio_base_url", "http://localhost:9/").commit();
        // The shared banner stays in the notice dialog an earlier test left open.
        AdManager.bannerView = null;
    }

    private SharedPreferences prefs(String name) {
        // Mode 0 is MODE_PRIVATE. The test reads and writes the same preference files the app
        // uses, by name.
        return app.getSharedPreferences(name, 0);
    }

    private void start() {
        // startCommand(0, 1) runs onStartCommand with no flags and start id 1, so the service
        // counts as started, not merely bound.
        service = Robolectric.buildService(QuranMp3Service.class).create().startCommand(0, 1).get();
        // Without this registration the activity's bind would not reach the service instance built
        // just above.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, QuranMp3Service.class), service.onBind(new Intent()));
        activity = Robolectric.buildActivity(QuranMp3Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String nowPlaying() {
        return ((TextView) activity.findViewById(R.id.quran_mp3_tv_now_playing)).getText().toString();
    }

    private DataSource lastSource() {
        // Throws IndexOutOfBoundsException if no player has been created yet.
        return shadowOf(players.get(players.size() - 1)).getDataSource();
    }

    private void playOneAyat() {
        // Each ayat lasts 1000 ms under the media info set in setUp. Advancing the clock by that
        // much lets the current player complete, so the service's completion handling runs once.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    }

    @Test
    public void playLoadsThenPlaysAndNoticeShowsOnce() {
        start();
        // On first launch a notice dialog appears. Accepting it stores is_first_time as false, and
        // later launches read that value.
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.dialog_btn_positive).performClick();
        assertFalse(notice.isShowing());
        assertFalse(prefs("sp_audio").getBoolean("is_first_time", true));
        assertEquals("Dijeda\nAl-Fatihah", nowPlaying());

        click(R.id.quran_mp3_btn_play);
        // Right after play, the activity is loading and the service is not yet playing, because
        // preparation finishes in a posted callback that runs only when the looper idles below.
        assertTrue(activity.getLoading());
        assertFalse(service.playing);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.quran_mp3_progress_indicator).getVisibility());
        // Surah 1 starts at ayat 1, so the first address ends in the qori folder and 1.mp3.
        assertEquals(DataSource.toDataSource("http://localhost:9/ar.alafasy/1.mp3"), lastSource());
        ShadowLooper.idleMainLooper();
        assertTrue(service.playing);
        assertEquals("Sedang diputar\nAl-Fatihah", nowPlaying());

        // A second activity built after the notice was accepted opens no new dialog, so the count
        // of shown dialogs stays at one.
        Robolectric.buildActivity(QuranMp3Activity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void completionOfLastAyatGoesOnToNextSurah() {
        // Seeding last_play_ayat at 7 puts playback on Al-Fatihah's last ayat. Completing it must
        // move to global ayat 8, the first ayat of surah 2.
        prefs("sp_audio").edit().putInt("last_play_ayat", 7).commit();
        start();
        click(R.id.quran_mp3_btn_play);
        ShadowLooper.idleMainLooper();
        playOneAyat();
        assertEquals(8, service.playAyat);
        assertEquals(2, service.lastPlaySurah);
        assertEquals("Sedang diputar\nAl-Baqarah", nowPlaying());
    }

    @Test
    public void repeatGoesBackToTheSurahsFirstAyat() {
        // With repeat on, completing ayat 7 returns to ayat 1 of the same surah instead of moving
        // on.
        prefs("sp_audio").edit().putInt("last_play_ayat", 7).commit();
        start();
        click(R.id.quran_mp3_btn_repeat);
        assertTrue(prefs("sp_audio").getBoolean("repeat", false));
        ImageView repeat = activity.findViewById(R.id.quran_mp3_btn_repeat);
        // The icon is identified by the resource id its drawable was created from.
        assertEquals(R.drawable.ic_baseline_repeat_on_24, shadowOf(repeat.getDrawable()).getCreatedFromResId());
        click(R.id.quran_mp3_btn_play);
        ShadowLooper.idleMainLooper();
        playOneAyat();
        assertEquals(1, service.playAyat);
        assertEquals(1, service.lastPlaySurah);
    }

    @Test
    public void nextAndPreviousStartTheNeighbouringSurah() {
        start();
        // Next jumps to the first ayat of the following surah: global ayat 8, streamed as 8.mp3.
        click(R.id.quran_mp3_btn_next);
        assertEquals(8, service.playAyat);
        assertEquals(DataSource.toDataSource("http://localhost:9/ar.alafasy/8.mp3"), lastSource());
        click(R.id.quran_mp3_btn_prev);
        assertEquals(1, service.playAyat);
        click(R.id.quran_mp3_btn_prev); // before the first surah comes the last
        assertEquals(114, service.lastPlaySurah);
        // playAyat counts ayat across the whole Quran, not within a surah, so wrapping back from
        // surah 1 lands on 6231, the first ayat of surah 114.
        assertEquals(6231, service.playAyat);
    }

    @Test
    public void latinLyricsListTheSurahAndMarkTheCurrentAyat() {
        // Both the ayat and the lyric position are seeded at 3, so the list must mark the third
        // row, index 2.
        prefs("sp_audio").edit().putInt("last_play_ayat", 3).putInt("last_play_lyric", 3).commit();
        start();
        click(R.id.quran_mp3_btn_show_lyric);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((CompoundButton) sheet.findViewById(R.id.quran_mp3_setting_lyric_switch_enable)).setChecked(true);
        sheet.findViewById(R.id.quran_mp3_setting_lyric_rb_option_latin).performClick();
        sheet.findViewById(R.id.quran_mp3_setting_lyric_btn_save).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isShowing());
        assertTrue(prefs("sp_audio").getBoolean("lyric_enable", false));
        assertEquals("latin", prefs("sp_audio").getString("lyric_type", null));

        // Turning lyrics on hides the logo, and the lyric list takes its place.
        assertEquals(View.GONE, activity.findViewById(R.id.quran_mp3_img_logo).getVisibility());
        RecyclerView lyrics = activity.findViewById(R.id.quran_mp3_rv_lyric);
        // All seven Al-Fatihah rows are laid out as children. Only index 2, which is ayat 3, may
        // carry the primary colour.
        assertEquals(7, lyrics.getChildCount());
        assertEquals("Bismi Allahi alrrahmani alrraheemi", ((TextView) lyrics.getChildAt(0)).getText().toString());
        int marked = ContextCompat.getColor(activity, R.color.color_primary);
        for (int i = 0; i < 7; i++) {
            assertEquals(i == 2, ((TextView) lyrics.getChildAt(i)).getCurrentTextColor() == marked);
        }
    }

    @Test
    public void chosenQoriIsSavedAndStreamed() {
        // The saved qori is preselected in the dialog, so saving without a change keeps ar.husary.
        prefs("sp_qori").edit().putString("qori_id", "ar.husary").commit();
        start();
        shadowOf(activity).clickMenuItem(R.id.quran_mp3_toolbar_menu_option_choose_qori);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.quran_mp3_setting_qori_btn_save).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("ar.husary", prefs("sp_qori").getString("qori_id", null));

        shadowOf(activity).clickMenuItem(R.id.quran_mp3_toolbar_menu_option_choose_qori);
        dialog = ShadowDialog.getLatestDialog();
        RadioGroup group = dialog.findViewById(R.id.quran_mp3_setting_qori_radio_group);
        // The third radio child maps to ar.abdurrahmaansudais. The id saved here becomes the
        // folder in the next stream address.
        group.getChildAt(2).performClick();
        dialog.findViewById(R.id.quran_mp3_setting_qori_btn_save).performClick();
        assertEquals("ar.abdurrahmaansudais", prefs("sp_qori").getString("qori_id", null));
        click(R.id.quran_mp3_btn_play);
        assertEquals(DataSource.toDataSource("http://localhost:9/ar.abdurrahmaansudais/1.mp3"), lastSource());
    }

    @Test
    public void ringingCallPausesAndIdleResumes() {
        start();
        click(R.id.quran_mp3_btn_play);
        ShadowLooper.idleMainLooper();
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // A ringing call must pause at once, with no looper idling, and switch the label to
        // paused.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(service.playing);
        assertEquals("Dijeda\nAl-Fatihah", nowPlaying());
        // Returning to idle resumes the same ayat 1 once the looper has run.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        ShadowLooper.idleMainLooper();
        assertTrue(service.playing);
        assertEquals(1, service.playAyat);
    }

    @Test
    public void withoutNetworkPlayPausesAndSaysSo() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // First a network that reports no capabilities, then no network at all.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), null);
        start();
        // Round 0 runs with the capability-less network, and the end of each round turns the
        // default network off for round 1. In both rounds, play must show the toast, start no
        // loading and leave the label paused.
        for (int i = 0; i < 2; i++) {
            click(R.id.quran_mp3_btn_play);
            assertFalse(activity.getLoading());
            assertEquals("Tidak ada koneksi internet", ShadowToast.getTextOfLatestToast());
            assertEquals("Dijeda\nAl-Fatihah", nowPlaying());
            shadowOf(connectivity).setDefaultNetworkActive(false);
        }
    }

    @Test
    public void shortFocusLossKeepsFocusAndGainResumes() {
        start();
        click(R.id.quran_mp3_btn_play);
        ShadowLooper.idleMainLooper();
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(service.playing);
        // A transient loss pauses playback but must not abandon audio focus, so no abandon request
        // is recorded. A later gain resumes playback.
        assertNull(shadowOf((AudioManager) service.getSystemService(Context.AUDIO_SERVICE)).getLastAbandonedAudioFocusRequest());
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        ShadowLooper.idleMainLooper();
        assertTrue(service.playing);
    }

    @Test
    public void backBeforeTheServiceConnectsStopsIt() {
        // The service cannot be bound, so the activity never gets a connection. Pressing back must
        // still finish the activity and stop the service by its class name.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, QuranMp3Service.class));
        activity = Robolectric.buildActivity(QuranMp3Activity.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(QuranMp3Service.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void downloadedAyatPlaysFromItsFileBeforeStreaming() throws Exception {
        // A file named after global ayat 8 in the app's files directory counts as downloaded, even
        // though createNewFile leaves it empty.
        File file = new File(app.getFilesDir(), "8.mp3");
        assertTrue(file.createNewFile());
        start();
        click(R.id.quran_mp3_btn_play);
        // Keeps the streaming player used for ayat 1, so the test can check that it reached the
        // END state when next switched to the local file.
        MediaPlayer streaming = players.get(players.size() - 1);
        click(R.id.quran_mp3_btn_next);
        ShadowLooper.idleMainLooper();
        assertTrue(service.playing);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(streaming).getState());
        assertEquals(DataSource.toDataSource(app, Uri.parse(file.getPath())), lastSource());
    }
}
