/*
 * Plays Qur'an recitation one ayat at a time in a foreground service, from a local MP3 when one
 * exists and otherwise by streaming it. onStartCommand restores the last position from shared
 * preferences. startPlayback then picks the surah, saves the position, updates the notification
 * and loads the audio; onPrepared starts it and onCompletion chains to the next ayat. Audio focus,
 * call state, noisy-audio broadcasts and the Wi-Fi lock all go through pausePlayback, and bound
 * clients learn every state change through notifyCallbacks.
 */
package com.renlanex.alquran_indonesia

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import helper.CallStateListener
import app.quran.listeners.QuranData as MyData

import java.io.File
import java.util.Collections

import kotlin.random.Random

/**
 * Acts as its own MediaPlayer and audio-focus listener, so all playback events land in the methods
 * below and share its fields.
 */
class QuranMp3Service : Service(), MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Fills the lateinit preference fields, so the service must be started before
     * listFavoriteNumber, isRepeat or startPlayback run, or they throw. It then reloads the saved
     * position and reposts the notification.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        spAudio = getSharedPreferences("sp_audio", MODE_PRIVATE)
        spAudioFavorite = getSharedPreferences("sp_favorite_audio", MODE_PRIVATE)
        spQori = getSharedPreferences("sp_qori", MODE_PRIVATE)
        playAyat = spAudio.getInt("last_play_ayat", 1)
        lastPlaySurah = spAudio.getInt("last_play_surah", 1)
        playFrom = spAudio.getInt("last_play_from", 0)
        lastPlayFavoriteIndex = spAudio.getInt("last_play_surah_favorite", 0)
        playLyric = spAudio.getInt("last_play_lyric", 1)
        val title = if (playing || loading) getString(R.string.quran_mp3_now_playing) else getString(R.string.quran_mp3_paused)
        // lastPlaySurah is 1-based, while getSurahName takes a 0-based index.
        updateNotification(title, MyData.getSurahName(lastPlaySurah - 1))
        resumeAfterInterrupt = false
        return super.onStartCommand(intent, flags, startId)
    }

    private lateinit var notificationBuilder: NotificationCompat.Builder
    private lateinit var notificationManagerCompat: NotificationManagerCompat
    /**
     * True from startPlayback until onPrepared, while audio is being prepared.
     */
    private var loading = false
    private var isInterrupted = false
    /**
     * Set when playback stopped for a transient interruption, so a later focus gain resumes it and
     * pausePlayback keeps focus.
     */
    private var resumeAfterInterrupt = false
    private var audioManager: AudioManager? = null
    private var telephonyManager: TelephonyManager? = null
    private var phoneStateListener: PhoneStateListener? = null
    private var audioFocusRequest: AudioFocusRequest? = null
    /**
     * Must be set through setServiceCallbacks before any playback change, because notifyCallbacks
     * calls it without a check.
     */
    private lateinit var quranMp3ServiceCallbacks: ServiceCallbacks
    private var mediaPlayer: MediaPlayer? = null
    private var wifiLock: WifiManager.WifiLock? = null
    private lateinit var spAudio: SharedPreferences
    private lateinit var spAudioFavorite: SharedPreferences
    private lateinit var spQori: SharedPreferences

    @JvmField
    var playing = false

    @JvmField
    var playAyat = 1

    @JvmField
    var lastPlaySurah = 1

    /**
     * 0 plays through all surahs and 1 plays only the favorites; startPlayback and onCompletion
     * branch on it.
     */
    @JvmField
    var playFrom = 0

    /**
     * Index into the sorted list from listFavoriteNumber, not a surah number.
     */
    @JvmField
    var lastPlayFavoriteIndex = 0

    /**
     * Counts ayat within the current surah: reset to 1 at a surah's first ayat and raised on every
     * completion.
     */
    @JvmField
    var playLyric = 1
    private val binder: IBinder = LocalBinder()
    /**
     * The same id and channel are used by startForeground and updateNotification, so updates
     * replace the foreground notification.
     */
    private val notificationId = 777
    private val channelId = "ch777"

    /**
     * Lets a bound client in the same process get this service instance.
     */
    inner class LocalBinder : Binder() {
        val service: QuranMp3Service
            get() = this@QuranMp3Service
    }

    interface ServiceCallbacks {
        fun onPlaybackStateChanged(isLoading: Boolean, isPlaying: Boolean, playAyat: Int, playSurah: Int, lastPlayFavoriteIndex: Int, playFrom: Int, playLyric: Int)
    }

    /**
     * Reads every value in the favorites preferences as an Int and ignores the keys; a non-Int
     * value throws. Values 3, 1 and 18 give [1, 3, 18].
     */
    fun listFavoriteNumber(): ArrayList<Int> {
        val favorites = ArrayList<Int>()
        for ((_, value) in spAudioFavorite.all) {
            favorites.add((value as Int))
        }
        if (favorites.size > 1) {
            Collections.sort(favorites)
        }
        return favorites
    }

    /**
     * Maps each favorite surah number to its first ayat, in the same order, so index i matches
     * listFavoriteNumber()[i]. Favorites [1, 3] give start ayats at indexes 0 and 2.
     */
    fun listFavoriteStartAyat(): ArrayList<Int> {
        val favorites = ArrayList<Int>()
        val favoriteNumbers = listFavoriteNumber()
        for (i in favoriteNumbers.indices) {
            favorites.add(MyData.listSurahStartAyat()[favoriteNumbers[i] - 1])
        }
        return favorites
    }

    fun startPlayback(ayat: Int, from: Int) {
        // Asks for focus a second time if the first request is not granted; playback goes on
        // whatever the second result is.
        if (requestAudioFocus() != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            requestAudioFocus()
        }
        resumeAfterInterrupt = false
        loading = true
        playing = false
        playAyat = ayat
        playFrom = from
        // Keeps the last index whose start ayat is not above playAyat. With start ayats 1, 8 and
        // 294 and playAyat 10, lastPlaySurah ends as 2.
        when (from) {
            0 -> {
                for (i in 0 until MyData.surahNumbers.size) {
                    if (playAyat >= MyData.listSurahStartAyat()[i]) {
                        lastPlaySurah = i + 1
                    }
                    if (playAyat == MyData.listSurahStartAyat()[i]) {
                        playLyric = 1
                    }
                }
            }
            // Same search over the favorites only; if playAyat is below every favorite's start,
            // the index and surah keep their old values.
            1 -> {
                for (i in listFavoriteNumber().indices) {
                    if (playAyat >= listFavoriteStartAyat()[i]) {
                        lastPlayFavoriteIndex = i
                        lastPlaySurah = listFavoriteNumber()[lastPlayFavoriteIndex]
                    }
                    if (playAyat == listFavoriteStartAyat()[i]) {
                        playLyric = 1
                    }
                }
            }
        }

        // Position is saved and the notification shown before audio loads, so onStartCommand can
        // restore it even if loading fails.
        val title = getString(R.string.quran_mp3_now_playing)
        updateNotification(title, MyData.getSurahName(lastPlaySurah - 1))
        spAudio.edit().let {
            it.putInt("last_play_ayat", playAyat)
            it.putInt("last_play_surah", lastPlaySurah)
            it.putInt("last_play_surah_favorite", lastPlayFavoriteIndex)
            it.putInt("last_play_lyric", playLyric)
            it.putInt("last_play_from", playFrom)
            it.apply()
        }
        notifyCallbacks()

        // Downloaded ayat are stored in filesDir, named by ayat number.
        val pathAyat = "$filesDir/$playAyat.mp3"
        val mp3File = File(pathAyat)
        // The old player is reset on both paths; the local path then releases it and replaces it
        // with a new instance.
        mediaPlayer?.reset()
        if (mp3File.exists()) {
            val player = MediaPlayer.create(this, Uri.parse(pathAyat))
            player.setAudioAttributes(AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build())
            player.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK)
            player.setOnPreparedListener(this)
            player.setOnCompletionListener(this)
            player.setOnErrorListener(this)
            mediaPlayer?.release()
            mediaPlayer = player
        } else {
            // Below Android M the old activeNetworkInfo is used; from M on, the network must offer
            // cellular, Wi-Fi or VPN transport.
            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

            val isConnected: Boolean
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                val networkInfo = connectivityManager.activeNetworkInfo
                isConnected = (networkInfo != null
                        && networkInfo.isConnected)
            } else {
                val nw = connectivityManager.activeNetwork
                if (nw == null) isConnected = false
                else {
                    val actNw = connectivityManager.getNetworkCapabilities(nw)
                    isConnected = actNw != null && (actNw.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR) || actNw.hasTransport(
                        NetworkCapabilities.TRANSPORT_WIFI) || actNw.hasTransport(
                        NetworkCapabilities.TRANSPORT_VPN))
                }
            }
            if (isConnected) {
                // The URL is the configured base URL, then the reciter id, a slash and the ayat
                // file; with reciter q and ayat 5 it ends in q/5.mp3.
                val qori = spQori.getString("qori_id", "ar.alafasy")
                val pathAyatOnline = (getSharedPreferences("sp_config", MODE_PRIVATE).getString("audio_base_url", "http://cdn.islamic.network/quran/audio/64/")
                        + qori + "/" + playAyat + ".mp3")
                // The streaming player is made once and reused; the reset above returns it to idle
                // so setDataSource is allowed.
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer()
                    mediaPlayer!!.setAudioAttributes(AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build())
                    mediaPlayer?.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK)
                    mediaPlayer?.setOnPreparedListener(this)
                    mediaPlayer?.setOnCompletionListener(this)
                    mediaPlayer?.setOnErrorListener(this)
                }
                // Acquired only while streaming; pausePlayback and onDestroy release it.
                if (wifiLock == null) {
                    wifiLock = (applicationContext.getSystemService(WIFI_SERVICE) as WifiManager)
                            .createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "mylock")
                    wifiLock?.acquire()
                }
                mediaPlayer?.setDataSource(pathAyatOnline)
                // onPrepared starts playback once enough data is buffered.
                mediaPlayer?.prepareAsync()
            } else {
                // With no file and no network, playback is stopped and a message is shown.
                pausePlayback()
                Toast.makeText(applicationContext, applicationContext.getString(R.string.message_no_internet), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Chooses the next ayat from the mode, repeat and shuffle, then plays it or stops.
     */
    override fun onCompletion(mp: MediaPlayer) {
        var nextAyat = playAyat + 1
        playLyric += 1
        when (playFrom) {
            0 -> {
                if (isRepeat) {
                    // The start of the next surah minus one is the current surah's last ayat; with
                    // start ayats 1, 8 and 294 and surah 2, that is 293, and repeat goes back to
                    // 8.
                    if (playAyat == MyData.listSurahStartAyat()[lastPlaySurah] - 1) {
                        nextAyat = MyData.listSurahStartAyat()[lastPlaySurah - 1]
                    }
                } else {
                    // Repeat wins over shuffle; shuffle only applies at the end of a surah.
                    if (isShuffle) {
                        if (playAyat == MyData.listSurahStartAyat()[lastPlaySurah] - 1) {
                            // Picks a random index from 0 to 113 and jumps to that surah's first
                            // ayat.
                            nextAyat = MyData.listSurahStartAyat()[Random.nextInt(114)]
                        }
                    }
                }
            }
            1 -> {
                if (isRepeat) {
                    if (playAyat == MyData.listSurahStartAyat()[lastPlaySurah] - 1) {
                        // Repeat in favorites mode restarts the current favorite surah.
                        nextAyat = listFavoriteStartAyat()[lastPlayFavoriteIndex]
                    }
                } else {
                    if (isShuffle) {
                        if (playAyat == MyData.listSurahStartAyat()[lastPlaySurah] - 1) {
                            nextAyat = listFavoriteStartAyat()[Random.nextInt(listFavoriteNumber().size)]
                        }
                    } else {
                        if (playAyat == MyData.listSurahStartAyat()[lastPlaySurah] - 1) {
                            // After the last favorite, 6237 makes the check below stop playback;
                            // otherwise it moves to the next favorite's first ayat.
                            nextAyat = if (lastPlayFavoriteIndex >= listFavoriteNumber().size - 1) 6237 else listFavoriteStartAyat()[lastPlayFavoriteIndex + 1]
                        }
                    }
                }
            }
        }
        // Ayat numbers above 6236 end playback
        if (nextAyat <= 6236) {
            startPlayback(nextAyat, playFrom)
        } else {
            pausePlayback()
        }
    }

    /**
     * Sets up the notification, enters the foreground, and registers the call-state listener and
     * noisy-audio receiver that onDestroy removes.
     */
    override fun onCreate() {
        super.onCreate()
        val pendingIntent: PendingIntent
        Intent(this, SplashActivity::class.java).let {
            it.putExtra("target", "activity_quran_mp3")
            it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // Tapping the notification opens SplashActivity with a target extra for the MP3
            // screen.
            pendingIntent = PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        notificationBuilder = NotificationCompat.Builder(this, channelId).apply {
            setSmallIcon(R.mipmap.ic_launcher_round)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setOngoing(true)
            setSound(null)
            setContentIntent(pendingIntent)
            setAutoCancel(false)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        }
        // From Android O on the channel must exist before startForeground, or the notification is
        // not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Audio"
            val description = "Channel Al Qur'an MP3"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, name, importance).apply {
                this.description = description
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                setSound(null, AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT)
                        .build())
            }
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        notificationManagerCompat = NotificationManagerCompat.from(this)
        startForeground(notificationId, notificationBuilder.build())
        telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        // The listener receives this service so call events can control playback.
        phoneStateListener = CallStateListener(this)
        telephonyManager!!.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        val filter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        registerReceiver(noisyReceiver, filter)
    }

    /**
     * Central stop path used by errors, focus loss, the noisy receiver, end of the list and no
     * network.
     */
    fun pausePlayback() {
        mediaPlayer?.stop()
        loading = false
        playing = false
        // A transient loss keeps the focus request, so the focus gain that resumes can arrive.
        if (!resumeAfterInterrupt) abandonAudioFocus()
        // The lock is dropped here so the next streaming start creates and acquires a new one.
        if (wifiLock != null && wifiLock!!.isHeld) {
            wifiLock!!.release()
            wifiLock = null
        }
        val title = getString(R.string.quran_mp3_paused)
        updateNotification(title, MyData.getSurahName(lastPlaySurah - 1))
        notifyCallbacks()
    }

    fun setServiceCallbacks(serviceCallbacks: ServiceCallbacks) {
        this.quranMp3ServiceCallbacks = serviceCallbacks
    }

    /**
     * From O on, the request is stored so abandonAudioFocus can release the same one; older
     * versions use the listener form. The result is the AudioManager grant code.
     */
    fun requestAudioFocus(): Int {
        val r: Int
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(this)
                    .setAudioAttributes(AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build())
                    .build()
            r = audioManager!!.requestAudioFocus(audioFocusRequest!!)
        } else {
            r = audioManager!!.requestAudioFocus(
                this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
        return r
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    /**
     * Keeps running when playing or loading after the last client unbinds; otherwise stops.
     */
    override fun onUnbind(intent: Intent): Boolean {
        if (!loading && !playing) stopSelf()
        return super.onUnbind(intent)
    }

    /**
     * Releases the player, call listener, Wi-Fi lock, focus and receiver registered in onCreate
     * and the playback paths.
     */
    override fun onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        if (phoneStateListener != null) {
            telephonyManager!!.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        }
        if (wifiLock != null && wifiLock!!.isHeld) {
            wifiLock?.release()
        }
        abandonAudioFocus()
        unregisterReceiver(noisyReceiver)
        stopForeground(true)
        stopSelf()
        super.onDestroy()
    }

    /**
     * Returning false makes MediaPlayer call onCompletion next, which moves on to the following
     * ayat.
     */
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        pausePlayback()
        notifyCallbacks()
        return false
    }

    /**
     * Only called for players prepared asynchronously; it starts audio and reports the playing
     * state.
     */
    override fun onPrepared(mp: MediaPlayer) {
        mediaPlayer?.start()
        loading = false
        playing = true
        notifyCallbacks()
        return
    }

    /**
     * Stops playback when audio output becomes noisy, for example when headphones are unplugged,
     * and marks it for resuming on focus gain.
     */
    private val noisyReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (mediaPlayer != null) {
                if (loading || playing) {
                    pausePlayback()
                    resumeAfterInterrupt = true
                }
            }
        }
    }
    /**
     * Read from preferences on each access, so a change takes effect at the next completion.
     */
    val isRepeat: Boolean
        get() = spAudio.getBoolean("repeat", false)

    val isShuffle: Boolean
        get() = spAudio.getBoolean("shuffle", false)

    /**
     * Does nothing if focus was never requested.
     */
    fun abandonAudioFocus() {
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (audioFocusRequest != null) {
                    audioManager!!.abandonAudioFocusRequest(audioFocusRequest!!)
                }
            } else {
                audioManager!!.abandonAudioFocus(this)
            }
        }
    }

    /**
     * Rebuilds and reposts under the same id, replacing the existing notification.
     */
    fun updateNotification(title: String, text: String) {
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(text)
        notificationManagerCompat.notify(notificationId, notificationBuilder.build())
    }

    /**
     * Sends the full playback state in one call so the client can redraw from it alone.
     */
    fun notifyCallbacks() {
        quranMp3ServiceCallbacks.onPlaybackStateChanged(loading, playing, playAyat, lastPlaySurah, lastPlayFavoriteIndex, playFrom, playLyric)
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                // Resumes only after a transient loss or noisy pause; volume is restored in case
                // it was ducked.
                if (resumeAfterInterrupt) {
                    startPlayback(playAyat, playFrom)
                }
                mediaPlayer?.setVolume(1.0f, 1.0f)
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                pausePlayback();
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                resumeAfterInterrupt = true
                pausePlayback();
            }
            // Ducks to a tenth of full volume, and only while playing.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> if (playing) {
                mediaPlayer?.setVolume(0.1f, 0.1f)
            }
        }
    }
}
