/*
 * Drives the track list screen from two bound services. onStart starts and binds both services,
 * and their connections register this activity as the playback callback and as the download
 * listener. Playback reports arrive in onPlaybackStateChanged, which stores the state in fields
 * and has updateMiniPlayer render it. Download callbacks toggle a progress panel, and the finish
 * and error paths pass through ProgressUpdateRunnable on the UI thread. The premium flag in shared
 * preferences decides whether banners load and whether the toolbar logo shows.
 */
package com.renlanex.alquran_indonesia

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.transition.Slide
import android.transition.TransitionManager
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.divider.MaterialDividerItemDecoration
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView

import scrolling.ScrollToSurahRunnable

import app.quran.listeners.AdManager
import app.quran.listeners.QuranData
import app.quran.listeners.SearchQueryListener
import app.quran.listeners.TrackAdapter
import app.quran.listeners.TrackClickListener

import search.SearchCloseListener

import progress.ProgressUpdateRunnable

/**
 * Lists surah tracks, binds the playback and download services while started, and shows the mini
 * player once the service reports loading or playing.
 */
class QuranMp3TrackActivity: AppCompatActivity(), QuranMp3Service.ServiceCallbacks,
	QuranMp3ServiceDownload.DownloadListener {

	// Service for MP3 player
	lateinit var quranMp3Service: QuranMp3Service
	/**
	 * Set from the bindService result and again on connection. It can be true before
	 * onServiceConnected runs, so it does not prove quranMp3Service is assigned.
	 */
	private var serviceBound = false
	private val serviceConnection: ServiceConnection = object : ServiceConnection {
		override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
			val binder: QuranMp3Service.LocalBinder = service as QuranMp3Service.LocalBinder
			quranMp3Service = binder.service
			serviceBound = true

			// The callback is registered before notifyCallbacks runs, so any report that call
			// triggers reaches this activity.
			quranMp3Service.setServiceCallbacks(this@QuranMp3TrackActivity)
			quranMp3Service.notifyCallbacks()
		}

		override fun onServiceDisconnected(name: ComponentName?) {
			serviceBound = false
		}
	}

	// Service for download
	lateinit var quranMp3ServiceDownload: QuranMp3ServiceDownload
	private var downloadServiceBound = false
	private val downloadServiceConnection: ServiceConnection = object : ServiceConnection {
		override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
			val binder: QuranMp3ServiceDownload.LocalBinder = service as QuranMp3ServiceDownload.LocalBinder
			quranMp3ServiceDownload = binder.service
			downloadServiceBound = true

			// From here on the download service reports start, progress, finish and error to this
			// activity.
			quranMp3ServiceDownload.listener = this@QuranMp3TrackActivity
		}

		override fun onServiceDisconnected(name: ComponentName?) {
			downloadServiceBound = false
		}
	}

	// Service state
	companion object {
		/**
		 * Default for the surah_number extra. Only a value above it triggers the scroll.
		 */
		const val NONE = 0
	}
	/**
	 * These mirror the last onPlaybackStateChanged call. currentSurah is 1-based, so it is passed
	 * as currentSurah - 1 to getSurahName.
	 */
	private var loading = false
	private var playing = false
	private var currentAyat = 1
	private var currentSurah = 1

	// MiniPlayer
	private var miniPlayerShown = false
	private lateinit var miniPlayerContainer: ConstraintLayout
	private lateinit var miniPlayerTvNowPlaying: MaterialTextView
	private lateinit var miniPlayerPlayBtn: ImageView
	private lateinit var miniPlayerProgressIndicator: CircularProgressIndicator

	// Recycler view
	lateinit var trackAdapter: TrackAdapter

	// Toolbar
	private lateinit var premiumLogo: ImageView
	private lateinit var searchView: SearchView
	private lateinit var menuSearch: MenuItem
	/**
	 * Put back into the search view each time the search option is selected.
	 */
	var searchQuery = ""

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.quran_mp3_track_activity)

		// The bar colors are changed only below API 23. Newer levels keep whatever the layout and
		// theme set.
		if (Build.VERSION.SDK_INT < 23) {
			// Change the status bar color
			this.getWindow().setStatusBarColor(Color.BLACK)
			// Change navigation bar color
			this.getWindow().setNavigationBarColor(Color.BLACK)
		}

		// Set Toolbar
		this.setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
		val actionBar: ActionBar? = this.supportActionBar
		actionBar?.title = ""
		actionBar?.setDisplayHomeAsUpEnabled(true)

		premiumLogo = findViewById(R.id.toolbar_premium_logo)

		// Set Tracks
		val recyclerView = findViewById<RecyclerView>(R.id.track_recycler_view)
		val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
		val dividerItemDecoration = MaterialDividerItemDecoration(this, layoutManager.orientation)

		recyclerView.setLayoutManager(layoutManager)
		recyclerView.addItemDecoration(dividerItemDecoration)

		trackAdapter = TrackAdapter(this)
		recyclerView.setAdapter(trackAdapter)

		// For example, an extra of 5 posts a scroll to surah 5 after 100 ms, once the adapter is
		// attached.
		val surahNumber = intent.getIntExtra("surah_number", NONE)
		if (surahNumber > NONE) {
			val scrollToSurah = ScrollToSurahRunnable(recyclerView, surahNumber)
			recyclerView.postDelayed(scrollToSurah, 100)
		}

		// Check if user is premium user
		val sp = getSharedPreferences("sp_premium_status", MODE_PRIVATE)
		val isPremiumUser = sp.getBoolean("is_premium", false)

		// The premium flag is read once here, so a banner prepared for a non-premium user stays
		// for the life of this activity.
		if (!isPremiumUser) {
			val adManager = AdManager
			adManager.prepareBanner(
				this,
				findViewById(R.id.banner_ad_layout) as FrameLayout
			)
			adManager.showBanner(
				this,
				findViewById(R.id.banner_ad_layout) as FrameLayout
			)
		}
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		this.menuInflater.inflate(R.menu.menu_toolbar_track, menu)

		menuSearch = menu.findItem(R.id.track_toolbar_menu_option_search)
		// menuSearch and searchView are lateinit. onOptionsItemSelected uses them, so the menu
		// must have been created first.
		searchView = menuSearch.getActionView() as SearchView

		return super.onCreateOptionsMenu(menu)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.getItemId()) {
			R.id.track_toolbar_menu_option_search -> {
				val query = searchQuery

				menuSearch.expandActionView()
				searchView.queryHint = getString(R.string.track_toolbar_menu_option_search)
				// Passing true submits the restored query, so the previous search runs again when
				// the view reopens.
				searchView.setQuery(query, true)

				searchView.setOnQueryTextListener(SearchQueryListener(this))
				searchView.setOnCloseListener(SearchCloseListener(this))

				return true
			}
			else -> {
				return super.onOptionsItemSelected(item)
			}
		}
	}

	/**
	 * Loading shows "now playing" with the spinner and a pause icon. Playing shows "now playing"
	 * without the spinner and with a pause icon. Otherwise it shows the paused label and a play
	 * icon. The mini player views must already be bound, which happens only once miniPlayerShown
	 * is true.
	 */
	private fun updateMiniPlayer() {
		val imageResource: Int
		if (loading) {
			val message = "${getString(R.string.quran_mp3_now_playing)}\n" +
					"${QuranData.getSurahName(currentSurah - 1)}"
			miniPlayerTvNowPlaying.text = message
			miniPlayerProgressIndicator.visibility = View.VISIBLE
			imageResource = R.drawable.ic_baseline_pause_circle_filled_24
		} else {
			if (playing) {
				val message = "${getString(R.string.quran_mp3_now_playing)}\n" +
						"${QuranData.getSurahName(currentSurah - 1)}"
				miniPlayerTvNowPlaying.text = message
				miniPlayerProgressIndicator.visibility = View.GONE
				imageResource = R.drawable.ic_baseline_pause_circle_filled_24
			} else {
				val message = "${getString(R.string.quran_mp3_paused)}\n" +
						"${QuranData.getSurahName(currentSurah - 1)}"
				miniPlayerTvNowPlaying.text = message
				miniPlayerProgressIndicator.visibility = View.GONE
				imageResource = R.drawable.ic_baseline_play_circle_filled_24
			}
		}
		miniPlayerPlayBtn.setImageResource(imageResource)
	}

	override fun onResume() {
		super.onResume()
		// Called for premium users too. Only the logo depends on the flag rechecked here.
		AdManager.resumeAds()

		val sp = getSharedPreferences("sp_premium_status", MODE_PRIVATE)
		val isPremiumUser = sp.getBoolean("is_premium", false)

		if (isPremiumUser) {
			premiumLogo.visibility = View.VISIBLE
		} else {
			premiumLogo.visibility = View.GONE
		}
	}

	override fun onStart() {
		super.onStart()

		//Start the service
		val serviceIntent = Intent(this, QuranMp3Service::class.java)
		// Starting the service before binding keeps it running after onStop unbinds, so playback
		// and downloads outlive this screen.
		startService(serviceIntent)
		serviceBound = bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)

		val serviceDownloadIntent = Intent(this, QuranMp3ServiceDownload::class.java)
		startService(serviceDownloadIntent)
		// The download service is started and bound the same way, and onStop releases it with its
		// own flag.
		downloadServiceBound = bindService(serviceDownloadIntent, downloadServiceConnection, Context.BIND_AUTO_CREATE)
	}

	override fun onDestroy() {
		AdManager.destroyAds()
		super.onDestroy()
	}

	override fun onPause() {
		AdManager.pauseAds()
		super.onPause()
	}

	override fun onStop() {
		// Each connection is unbound only if its flag is set, then the flag is cleared. This pairs
		// each bind from onStart with exactly one unbind.
		if (serviceBound) {
			val serviceIntent = Intent(this, QuranMp3Service::class.java)
			unbindService(serviceConnection)
			serviceBound = false
		}

		if (downloadServiceBound) {
			val serviceDownloadIntent = Intent(this, QuranMp3ServiceDownload::class.java)
			unbindService(downloadServiceConnection)
			downloadServiceBound = false
		}

		super.onStop()
	}

	override fun onPlaybackStateChanged(isLoading: Boolean, isPlaying: Boolean, ayat: Int,
										surah: Int, favoriteIndex: Int,
										playFrom: Int, lyric: Int) {
		loading = isLoading
		playing = isPlaying
		currentAyat = ayat
		currentSurah = surah

		// The mini player views are lateinit and looked up only when it is first shown. That
		// requires a loading or playing state and a bound service. Once shown, it stays shown.
		if (miniPlayerShown) {
			// After the first showing, every report only refreshes the texts, spinner and icon.
			updateMiniPlayer()
		} else {
			// The first showing needs loading or playing and a bound service. For example, a first
			// report of (false, false) shows nothing, while a later (true, false) binds the views,
			// animates them in and renders the loading state. An unbound service leaves the state
			// stored but the player hidden.
			if (!miniPlayerShown && (isLoading || isPlaying)) {
				if (serviceBound) {
					miniPlayerContainer = findViewById<ConstraintLayout>(R.id.mini_player_container)
					miniPlayerTvNowPlaying = findViewById<MaterialTextView>(R.id.mini_player_tv_now_playing)
					miniPlayerPlayBtn = findViewById<ImageView>(R.id.mini_player_btn_play)
					miniPlayerProgressIndicator = findViewById<CircularProgressIndicator>(R.id.mini_player_progressbar)

					val transition = Slide(Gravity.BOTTOM)
					transition.duration = 400
					transition.addTarget(miniPlayerContainer)

					val sceneRoot = miniPlayerContainer.parent as ViewGroup
					// The delayed transition must begin before the visibility change, so that the
					// change animates as a 400 ms slide up from the bottom.
					TransitionManager.beginDelayedTransition(sceneRoot, transition)

					miniPlayerContainer.visibility = View.VISIBLE
					// The text and the play button get separate TrackClickListener ids, 0 and 1.
					// The download cancel button uses 2.
					miniPlayerTvNowPlaying.setOnClickListener(TrackClickListener(this, 0))
					miniPlayerPlayBtn.setOnClickListener(TrackClickListener(this, 1))

					miniPlayerShown = true

					updateMiniPlayer()
				}
			}
		}
	}

	/**
	 * Views are changed directly here, with no thread switch, so this callback must arrive on the
	 * UI thread.
	 */
	override fun onDownloadStarted(surah: Int) {
		val layout = findViewById<ConstraintLayout>(R.id.quran_mp3_track_download_progress_layout)
		val textView = findViewById<MaterialTextView>(R.id.quran_mp3_track_download_tv_please_wait)
		val cancel = findViewById<ImageView>(R.id.quran_mp3_track_download_btn_cancel)
		val message = "${getString(R.string.message_please_wait)}\n" +
				"${getString(R.string.quran_mp3_track_message_downloading_audio)}" +
				" ${QuranData.getSurahName(surah - 1)}"
		textView.text = message

		cancel.setOnClickListener(TrackClickListener(this@QuranMp3TrackActivity, 2))

		layout.visibility = View.VISIBLE
	}

	override fun onDownloadProgress(progress: Int) {
		// Also touches the view directly, so the caller must be on the UI thread. For example, 30
		// shows "30%".
		findViewById<MaterialTextView>(R.id.quran_mp3_track_download_tv_progress).text = "$progress%"
	}

	override fun onDownloadFinished(surah: Int) {
		updateDownloadUi(surah)
	}

	override fun onDownloadError(surah: Int) {
		// The error message is shown first, and then the same panel update runs as on a normal
		// finish.
		Toast.makeText(this, getString(R.string.message_error), Toast.LENGTH_SHORT).show()

		updateDownloadUi(surah)
	}

	/**
	 * Finish and error both route here. runOnUiThread runs the update at once on the UI thread and
	 * posts it from any other thread, so these callbacks may come from a worker.
	 */
	private fun updateDownloadUi(surah: Int) {
		val downloadLayout = findViewById<ConstraintLayout>(R.id.quran_mp3_track_download_progress_layout)
		val downloadTextView = findViewById<MaterialTextView>(R.id.quran_mp3_track_download_tv_progress)

		val updateTask = ProgressUpdateRunnable(downloadTextView, this, downloadLayout, surah)
		runOnUiThread(updateTask)
	}
}
