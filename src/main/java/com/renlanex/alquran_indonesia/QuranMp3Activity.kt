/*
 * Drives the audio-playback screen. It starts and binds QuranMp3Service, routes six player
 * controls to MainClickListener, and redraws the title, play icon and spinner whenever the service
 * reports state through onPlaybackStateChanged. Playback position, lyric mode and the shuffle and
 * repeat flags are reread from the sp_audio preferences on each resume, and service callbacks then
 * overwrite the position fields. When lyric mode is on, the current surah's ayat are read from a
 * raw JSON resource into lyricData and shown in a list kept at the playing ayat. Toolbar options
 * open the track and favorite screens, a qori picker dialog and a lyric settings bottom sheet;
 * these hand shared holder objects to their listeners.
 */
package com.renlanex.alquran_indonesia

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import kotlin.jvm.internal.Ref
import scrolling.ScrollToSurahRunnable
import app.quran.listeners.AdManager
import common.DialogDismissListener
import common.DialogOkListener
import app.quran.listeners.LyricAdapter
import common.LyricCancelListener
import common.LyricGroupListener
import common.LyricSaveListener
import common.MainClickListener
import common.QoriCheckedListener
import common.QoriSaveListener
import app.quran.listeners.QuranData
import app.quran.listeners.ToggleCheckListener
import org.json.JSONObject

@Suppress("PrivatePropertyName", "PropertyName", "SpellCheckingInspection")
class QuranMp3Activity : AppCompatActivity(), QuranMp3Service.ServiceCallbacks {

    lateinit var premiumLogo: ImageView
    lateinit var quranMp3Logo: ImageView
    lateinit var btnShowLyric: MaterialButton
    lateinit var tvNowPlaying: MaterialTextView
    lateinit var progressIndicator: CircularProgressIndicator
    lateinit var btnPlay: ImageView
    lateinit var btnNext: ImageView
    lateinit var btnPrev: ImageView

    lateinit var btnShuffle: ImageView
    lateinit var btnRepeat: ImageView
    lateinit var spAudio: SharedPreferences

    /**
     * Shuffle and repeat are only read from sp_audio in onResume here; onPlaybackStateChanged uses
     * them to pick the highlighted icons.
     */
    var shuffle = false
    var repeat = false

    /**
     * Set from each service callback; onBackPressed checks both to decide whether to stop the
     * service.
     */
    var loading = false
    var playing = false
    /**
     * Ayat, surah and lyric positions are 1-based (DEFAULT_POSITION + 1 = 1), while favoriteSurah
     * and playFrom start at 0. surahNumber picks the raw lyric file, and surahNumber - 1 indexes
     * QuranData.getSurahName.
     */
    var ayatNumber = DEFAULT_POSITION + 1
    var surahNumber = DEFAULT_POSITION + 1
    var lyricPosition = DEFAULT_POSITION + 1
    var favoriteSurah = DEFAULT_POSITION
    /**
     * In onPlaybackStateChanged, 0 shows only the surah name and 1 adds the favorite label; any
     * other value leaves the now-playing text unchanged.
     */
    var playFrom = DEFAULT_POSITION
    var lyricEnabled: Boolean = false
    var lyricType: String = "arabic"

    /**
     * Backing list handed to LyricAdapter. loadLyric clears and refills this same instance, so the
     * adapter keeps a valid reference.
     */
    lateinit var lyricData: ArrayList<String>
    lateinit var layoutManagerLyric: LinearLayoutManager
    lateinit var adapterLyric: LyricAdapter
    lateinit var rvLyric: RecyclerView
    /**
     * Assigned only in onServiceConnected; reading it before the connection arrives throws
     * UninitializedPropertyAccessException.
     */
    lateinit var quranMp3Service: QuranMp3Service
    /**
     * Set from bindService's result in onStart and again in onServiceConnected; cleared when
     * onStop unbinds or onServiceDisconnected fires.
     */
    var serviceBound = false

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.quran_mp3_activity)


        // Before API 23 the status and navigation bars are painted black.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val colorBlack = Color.BLACK
            window.apply {
                statusBarColor = colorBlack
                navigationBarColor = colorBlack
            }
        }

        // Set action bar
        setSupportActionBar(findViewById(R.id.toolbar)) // Pasang toolbar
        supportActionBar?.title = "" // Set judul toolbar kosong
        supportActionBar?.setDisplayHomeAsUpEnabled(true) // show back button
        premiumLogo = findViewById(R.id.toolbar_premium_logo)


        quranMp3Logo = findViewById(R.id.quran_mp3_img_logo)
        btnShowLyric = findViewById(R.id.quran_mp3_btn_show_lyric)
        tvNowPlaying = findViewById(R.id.quran_mp3_tv_now_playing)
        btnPlay = findViewById(R.id.quran_mp3_btn_play)
        btnNext = findViewById(R.id.quran_mp3_btn_next)
        btnPrev = findViewById(R.id.quran_mp3_btn_prev)
        btnShuffle = findViewById(R.id.quran_mp3_btn_shuffle)
        btnRepeat = findViewById(R.id.quran_mp3_btn_repeat)


        progressIndicator = findViewById(R.id.quran_mp3_progress_indicator)

        rvLyric = findViewById(R.id.quran_mp3_rv_lyric)

        // Touch scrolling is disabled in both directions, so lyric lines are brought into view
        // only by scrollToLyricLine.
        layoutManagerLyric = object : LinearLayoutManager(this, VERTICAL, false)
        {
            override fun canScrollVertically(): Boolean = false

            override fun canScrollHorizontally(): Boolean = false
        }

        // RV Quran Data
        lyricData = ArrayList()
        val dividerQuran = MaterialDividerItemDecoration(rvLyric.context, layoutManagerLyric.orientation)
        // The adapter receives the same lyricData list, so rows added there appear after
        // notifyDataSetChanged in loadLyric.
        adapterLyric = LyricAdapter(this, lyricData)
        rvLyric.layoutManager = layoutManagerLyric
        rvLyric.addItemDecoration(dividerQuran)
        rvLyric.adapter = adapterLyric




        //load ads
        if (!(getSharedPreferences("sp_premium_status", MODE_PRIVATE).getBoolean("is_premium", false))) {
            AdManager.AdsController.run {
                loadBanner(this@QuranMp3Activity, findViewById(R.id.banner_ad_layout)) // load iklan banner
                showBanner(this@QuranMp3Activity, findViewById(R.id.banner_ad_layout)) // tampilkan banner iklan
                initAds(this@QuranMp3Activity)
            }
        }

        // A local reading of sp_audio, separate from the spAudio property that onResume assigns.
        val spAudio = getSharedPreferences("sp_audio", MODE_PRIVATE)

        // The missing key defaults to true, so the streaming notice appears on first launch and on
        // every later launch until a false value is stored.
        if (spAudio.getBoolean("is_first_time", true)) {
            val viewDialog = View.inflate(this@QuranMp3Activity, R.layout.view_dialog_general, null)
            viewDialog.findViewById<MaterialTextView>(R.id.dialog_title).text = getString(R.string.quran_mp3_message_streaming_title)
            viewDialog.findViewById<MaterialTextView>(R.id.dialog_message).text = getString(R.string.quran_mp3_message_streaming_message)
            // If a banner already exists, it is moved into the dialog's ad slot after the slot's
            // current views are cleared.
            viewDialog.findViewById<FrameLayout>(R.id.dialog_banner_ad).let {
                if (AdManager.AdsController.bannerView != null) {
                    it.removeAllViews()
                    it.addView(AdManager.AdsController.bannerView)
                }
            }

            // The dialog ignores back presses and outside taps, and the cancel button is hidden
            // below, so OK is the only way to close it.
            val alertDialog = viewDialog.let {
                MaterialAlertDialogBuilder(this@QuranMp3Activity).apply {
                    setView(viewDialog)
                    setCancelable(false)
                }.create().apply {
                    show()
                }
            }

            viewDialog.findViewById<MaterialButton>(R.id.dialog_btn_positive).let { btnOk ->
                val btnCancel = viewDialog.findViewById<MaterialButton>(R.id.dialog_btn_negative)
                btnOk.text = getString(R.string.btn_ok)
                btnCancel.text = getString(R.string.btn_cancel)
                btnCancel.visibility = View.GONE
                btnOk.setOnClickListener(DialogOkListener(this@QuranMp3Activity, viewDialog.findViewById(R.id.dialog_banner_ad), alertDialog))
            }
        }

        // When launched with next_target set to activity_track, this screen forwards at once to
        // the track screen and passes surah_number along (0 if absent). This activity is not
        // finished.
        val nextTarget = intent.getStringExtra("next_target")
        if (nextTarget != null && nextTarget == "activity_track") {
            val surahPosition = intent.getIntExtra("surah_number", 0)
            val intent = Intent(this@QuranMp3Activity, QuranMp3TrackActivity::class.java).apply {
                putExtra("surah_number", surahPosition)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            startActivity(intent)
        }
    }

    override fun onStart() {
        super.onStart()
        // Starting the service before binding keeps it running after onStop unbinds. bindService's
        // return value only says the bind was accepted; onServiceConnected confirms it later.
        val serviceIntent = Intent(this@QuranMp3Activity, QuranMp3Service::class.java).also {
            startService(it)
        }
        serviceBound = bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE)
    }

    override fun onStop() {
        // unbindService throws on a connection that is not bound, so it runs only when onStart's
        // bindService succeeded, whether or not the connection has arrived yet.
        if (serviceBound) {
            Intent(this@QuranMp3Activity, QuranMp3Service::class.java).also {
                unbindService(serviceConnection)
            }
            serviceBound = false
        }
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Every resume rereads the saved playback state and settings from sp_audio, with defaults
        // of 1 for ayat, surah and lyric and 0 for favorite and source.
        spAudio = getSharedPreferences("sp_audio", MODE_PRIVATE)
        ayatNumber = spAudio.getInt("last_play_ayat", DEFAULT_POSITION + 1)
        surahNumber = spAudio.getInt("last_play_surah", DEFAULT_POSITION + 1)
        lyricPosition = spAudio.getInt("last_play_lyric", DEFAULT_POSITION + 1)
        favoriteSurah = spAudio.getInt("last_play_surah_favorite", DEFAULT_POSITION)
        playFrom = spAudio.getInt("last_play_from", DEFAULT_POSITION)
        lyricEnabled = spAudio.getBoolean("lyric_enable", false)
        lyricType = spAudio.getString("lyric_type", "arabic")!!
        shuffle = spAudio.getBoolean("shuffle", false)
        repeat = spAudio.getBoolean("repeat", false)

        // The integer tells MainClickListener which control fired: 0 show lyric, 1 play, 2 next, 3
        // previous, 4 shuffle, 5 repeat. The listeners are reattached on every resume.
        btnShowLyric.setOnClickListener (MainClickListener(this, 0))
        btnPlay.setOnClickListener (MainClickListener(this, 1))
        btnNext.setOnClickListener (MainClickListener(this, 2))
        btnPrev.setOnClickListener (MainClickListener(this, 3))

        btnShuffle.setOnClickListener (MainClickListener(this, 4))
        btnRepeat.setOnClickListener (MainClickListener(this, 5))

        // The premium logo shows only for a stored true is_premium flag, matching the ad check in
        // onCreate.
        premiumLogo.visibility =
        if (getSharedPreferences("sp_premium_status", MODE_PRIVATE).getBoolean("is_premium", false)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // resume iklan
        AdManager.AdsController.resumeAds()
    }

    /**
     * Ad pause, resume and destroy follow the activity lifecycle callbacks of the same names.
     */
    override fun onPause() {
        AdManager.AdsController.pauseAds()
        super.onPause()
    }

    override fun onDestroy() {
        AdManager.AdsController.destroyAds()
        super.onDestroy()
    }

    // action bar
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_quran_mp3, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.quran_mp3_toolbar_menu_option_track -> {
                val intent = Intent(this@QuranMp3Activity, QuranMp3TrackActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                startActivity(intent)
            }
            // Opens the same track screen as the option above.
            R.id.quran_mp3_toolbar_menu_option_track1 -> {
                val intent = Intent(this@QuranMp3Activity, QuranMp3TrackActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                startActivity(intent)
            }

            R.id.quran_mp3_toolbar_menu_option_audio_favorite -> {
                val intent = Intent(this@QuranMp3Activity, QuranMp3FavoriteActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                startActivity(intent)
            }

            R.id.quran_mp3_toolbar_menu_option_choose_qori -> {
                var qori: MaterialRadioButton

                val viewDialog = View.inflate(this@QuranMp3Activity, R.layout.quran_mp3_dialog_setting_qori, null)
                val rgQori = viewDialog.findViewById<RadioGroup>(R.id.quran_mp3_setting_qori_radio_group)
                val btnSaveQori = viewDialog.findViewById<MaterialButton>(R.id.quran_mp3_setting_qori_btn_save)
                val btnCancel = viewDialog.findViewById<MaterialButton>(R.id.quran_mp3_setting_qori_btn_cancel)

                viewDialog.findViewById<FrameLayout>(R.id.dialog_banner_ad).let {
                    if (AdManager.AdsController.bannerView != null) {
                        it.removeAllViews()
                        it.addView(AdManager.AdsController.bannerView)
                    }
                }

                val qoriNames = QuranData.qoriNames
                val qoriIds = QuranData.qoriIds

                // One shared LayoutParams instance is applied to every generated radio button.
                val lParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                val spQori = getSharedPreferences("sp_qori", MODE_PRIVATE)
                // Falls back to ar.alafasy when no qori has been saved; that id's button is
                // checked only if it appears in qoriIds.
                val qoriId = spQori.getString("qori_id", "ar.alafasy")

                // One radio button is added per qori, and its view id is its index, so a checked
                // id maps straight to an index into qoriIds and qoriNames. The RTL direction swaps
                // the circle and the text. If the saved id matches no entry, no button starts
                // checked.
                for (position in qoriIds.indices) {
                    qori = MaterialRadioButton(this@QuranMp3Activity, null)
                    qori.id = position
                    qori.layoutParams = lParams
                    qori.layoutDirection = View.LAYOUT_DIRECTION_RTL
                    qori.text = qoriNames[position]
                    if (qoriId == qoriIds[position])
                        qori.isChecked = true
                    rgQori.addView(qori)
                }

                // A one-element array handed to both QoriCheckedListener and QoriSaveListener;
                // because both hold the same array, a slot replaced by one is seen by the other.
                val radioButtons = arrayOf(MaterialRadioButton(this@QuranMp3Activity, null))

                rgQori.setOnCheckedChangeListener(QoriCheckedListener(radioButtons))


                val alertDialog = viewDialog.let {
                        MaterialAlertDialogBuilder(this@QuranMp3Activity).apply {
                            setCancelable(false)
                            setView(viewDialog)
                        }.create().apply {
                            show()
                        }
                }


                btnCancel.setOnClickListener(DialogDismissListener(viewDialog.findViewById(R.id.dialog_banner_ad), alertDialog, 1))
                btnSaveQori.setOnClickListener(
                    QoriSaveListener(
                        spQori, qoriIds, radioButtons, qoriNames,
                        viewDialog.findViewById(R.id.dialog_banner_ad), alertDialog,
                        this))
            }

            R.id.quran_mp3_toolbar_menu_option_lyric -> showLyricSettings()

            else -> return super.onOptionsItemSelected(item)
        }
        // Each matched option consumes the event by returning true; only unmatched ids reach the
        // superclass.
        return true
    }

    /**
     * Reads the raw resource named after the current surah, so surahNumber 2 opens surah2. If none
     * exists, getIdentifier returns 0 and openRawResource throws. The JSON must hold data.ayat as
     * an array whose items carry a string under the key lyricType, or the JSONObject calls throw
     * JSONException. Each item becomes one row, so row i is ayat i + 1.
     */
    fun loadLyric(lyricType: String) {
        val qori = resources.openRawResource(resources.getIdentifier("surah$surahNumber", "raw", packageName))
        val qoriBytes = qori.readBytes()
        qori.close()
        val quranString = String(qoriBytes)
        // The list is cleared only after the file is read, so a missing resource leaves the old
        // lines, while a JSON failure leaves the list empty.
        lyricData.clear()

        val jsonObj = JSONObject(quranString)
        val data = jsonObj.getJSONObject("data")
        val ayat = data.getJSONArray("ayat")
        
        for (i in 0 until ayat.length()) {
            val item = ayat.getJSONObject(i)
            val text = item.getString(lyricType)
            lyricData.add(text)
        }

        // The logo and show-lyric button give way to the list; applyLyricMode reverses these three
        // visibilities when lyrics are turned off.
        quranMp3Logo.visibility = View.GONE
        btnShowLyric.visibility = View.GONE
        rvLyric.visibility = View.VISIBLE

        adapterLyric.lyricType = lyricType
        adapterLyric.notifyDataSetChanged()

        // Jumps to the ayat last reported for the lyric, not to the start of the surah.
        scrollToLyricLine(lyricPosition)
    }

    /**
     * ayatNumber is 1-based, so ayat 5 maps to adapter position 4. The immediate scroll moves the
     * list now, and ScrollToSurahRunnable, posted with the same 1-based number, runs after the
     * pending layout pass.
     */
    fun scrollToLyricLine(ayatNumber: Int) {
        rvLyric.scrollToPosition(ayatNumber - 1)
        rvLyric.post(
            ScrollToSurahRunnable(
                this@QuranMp3Activity,
                ayatNumber
            )
        ) // scroll to last play lyric
    }

    /**
     * Turning lyrics off only swaps visibility; lyricData keeps its lines until the next
     * loadLyric.
     */
    fun applyLyricMode(lyricMode: Boolean, lyricType: String) {
        if (lyricMode) {
            loadLyric(lyricType)
        } else {
            quranMp3Logo.visibility = View.VISIBLE
            btnShowLyric.visibility = View.VISIBLE
            rvLyric.visibility = View.GONE
        }
    }

    fun showLyricSettings() {
        val viewDialog = View.inflate(this@QuranMp3Activity, R.layout.quran_mp3_bs_setting_lyric, null)
        val switchLyricMode = viewDialog.findViewById<SwitchMaterial>(R.id.quran_mp3_setting_lyric_switch_enable)
        val rbGroup = viewDialog.findViewById<RadioGroup>(R.id.quran_mp3_setting_lyric_rb_group)
        val rbArabic = viewDialog.findViewById<RadioButton>(R.id.quran_mp3_setting_lyric_rb_option_arabic)
        val rbLatin = viewDialog.findViewById<RadioButton>(R.id.quran_mp3_setting_lyric_rb_option_latin)
        val rbTranslation = viewDialog.findViewById<RadioButton>(R.id.quran_mp3_setting_lyric_rb_option_translation)
        val btnCancel = viewDialog.findViewById<MaterialButton>(R.id.quran_mp3_setting_lyric_btn_cancel)
        val btnSave = viewDialog.findViewById<MaterialButton>(R.id.quran_mp3_setting_lyric_btn_save)

        // Not cancelable, so the sheet closes only through the Cancel and Save listeners, which
        // receive it; the backdrop dims to 25%.
        val materialDialogView = BottomSheetDialog(this)
        materialDialogView.setContentView(viewDialog)
        materialDialogView.dismissWithAnimation = true
        materialDialogView.window!!.setDimAmount(0.25f) // backdrop transparan
        materialDialogView.setCancelable(false)
        materialDialogView.show()

        // The radio options are enabled only while lyric mode is on, matching the switch's
        // starting state.
        if (lyricEnabled) {
            switchLyricMode.isChecked = true
            rbArabic.isEnabled = true
            rbLatin.isEnabled = true
            rbTranslation.isEnabled = true
        } else {
            switchLyricMode.isChecked = false
            rbArabic.isEnabled = false
            rbLatin.isEnabled = false
            rbTranslation.isEnabled = false
        }

        // Any other stored lyricType leaves no option checked.
        when(lyricType) {
            "arabic" -> rbArabic.isChecked = true
            "latin" -> rbLatin.isChecked = true
            "translation" -> rbTranslation.isChecked = true
        }

        // Mutable holders let the switch, group and save listeners share and update the pending
        // choice; the activity's own lyricEnabled and lyricType are not changed here.
        var enableLyric = Ref.BooleanRef().apply {
            element = lyricEnabled
        }

        var selectedLyricType = Ref.ObjectRef<String>().apply {
            element = lyricType
        }

        switchLyricMode.setOnCheckedChangeListener(ToggleCheckListener(enableLyric, rbArabic, rbLatin, rbTranslation, this@QuranMp3Activity, selectedLyricType))
        rbGroup.setOnCheckedChangeListener(LyricGroupListener(selectedLyricType, this@QuranMp3Activity, enableLyric))
        btnCancel.setOnClickListener(LyricCancelListener(this@QuranMp3Activity, materialDialogView))
        btnSave.setOnClickListener(LyricSaveListener(this@QuranMp3Activity, enableLyric, selectedLyricType, materialDialogView))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The started service is stopped on back only when nothing is loading or playing. Otherwise
        // audio keeps going after this screen closes.
        if (! (loading || playing)) {
            stopService(Intent(this@QuranMp3Activity, QuranMp3Service::class.java))
        }
    }

    /**
     * Kept as a property so onStart's bindService and onStop's unbindService pass the same
     * instance.
     */
    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            // The cast expects QuranMp3Service.LocalBinder, which is returned only by a service in
            // the same process; any other binder throws ClassCastException.
            val binder = iBinder as QuranMp3Service.LocalBinder
            quranMp3Service = binder.service
            serviceBound = true
            // Callbacks are registered before notifyCallbacks runs, so this activity is already
            // registered when the service notifies. Lyric mode is then applied from the values
            // last read in onResume.
            quranMp3Service.setServiceCallbacks(this@QuranMp3Activity)
            quranMp3Service.notifyCallbacks()
            applyLyricMode(lyricEnabled, lyricType)
        }

        override fun onServiceDisconnected(p0: ComponentName?) {
            // Fires when the connection is lost, such as when the hosting process dies;
            // quranMp3Service still holds its last reference.
            serviceBound = false
        }
    }

    /**
     * Copies the service's state into fields and redraws. Loading shows the pause icon with the
     * spinner, playing shows the pause icon without it, and anything else shows the play icon with
     * the paused label. For example, isLoading false, isPlaying true, playlist 1 and surah 36 give
     * the now-playing label, the favorite label and QuranData.getSurahName(35).
     */
    override fun onPlaybackStateChanged(
        isLoading: Boolean,
        isPlaying: Boolean,
        ayat: Int,
        surah: Int,
        favoriteSurah: Int,
        playlist: Int,
        lastPlayLyric: Int
    ) {
        loading = isLoading
        playing = isPlaying

        ayatNumber = ayat
        surahNumber = surah
        playFrom = playlist
        this@QuranMp3Activity.favoriteSurah = favoriteSurah
        lyricPosition = lastPlayLyric

        if (isLoading) {
            when (playFrom) {
                0 -> tvNowPlaying.text = "${getString(R.string.quran_mp3_now_playing)}\n${QuranData.getSurahName(surahNumber - 1)}"
                1 -> tvNowPlaying.text = "${getString(R.string.quran_mp3_now_playing)}\n${getString(R.string.quran_mp3_now_playing_favorite)}\n${QuranData.getSurahName(surahNumber - 1)}"
            }
            btnPlay.setImageResource(R.drawable.ic_baseline_pause_circle_filled_24)
            progressIndicator.visibility = View.VISIBLE
        } else {
            if (isPlaying) {
                when (playFrom) {
                    0 -> tvNowPlaying.text = "${getString(R.string.quran_mp3_now_playing)}\n${QuranData.getSurahName(surahNumber - 1)}"
                    1 -> tvNowPlaying.text = "${getString(R.string.quran_mp3_now_playing)}\n${getString(R.string.quran_mp3_now_playing_favorite)}\n${QuranData.getSurahName(surahNumber - 1)}"
                }
                btnPlay.setImageResource(R.drawable.ic_baseline_pause_circle_filled_24)
                progressIndicator.visibility = View.GONE
            } else {
                when (playFrom) {
                    0 -> tvNowPlaying.text = "${getString(R.string.quran_mp3_paused)}\n${QuranData.getSurahName(surahNumber - 1)}"
                    1 -> tvNowPlaying.text = "${getString(R.string.quran_mp3_paused)}\n${getString(R.string.quran_mp3_now_playing_favorite)}\n${QuranData.getSurahName(surahNumber - 1)}"
                }
                btnPlay.setImageResource(R.drawable.ic_baseline_play_circle_filled_24)
                progressIndicator.visibility = View.GONE
            }
        }

        // The icons reflect shuffle and repeat as read in onResume; this callback never changes
        // those flags.
        btnShuffle.setImageResource( if (shuffle) R.drawable.ic_baseline_shuffle_on_24 else R.drawable.ic_baseline_shuffle_24 )
        btnRepeat.setImageResource( if (repeat) R.drawable.ic_baseline_repeat_on_24 else R.drawable.ic_baseline_repeat_24 )

        // With lyrics on, a reported lyric position of 1 reloads the lines for the current
        // surahNumber, which may have changed, while any other position only scrolls. For example,
        // lastPlayLyric 7 scrolls to row 6.
        if (lyricEnabled)
            if (lyricPosition == 1) loadLyric(lyricType) else scrollToLyricLine(lyricPosition)
    }
}
