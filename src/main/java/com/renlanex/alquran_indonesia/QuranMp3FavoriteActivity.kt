/*
 * Shows the favourite surahs held by the playback service and lets the user play from one or drop
 * it. The screen starts and binds the service in onStart and unbinds it in onStop. The list stays
 * empty until onServiceConnected fills it from listFavoriteNumber. Taps and long presses arrive
 * through ItemTouchListener with the row position. That position indexes both the adapter's surahs
 * and the service's favourite start-ayat list, so the code relies on the two lists sharing one
 * order.
 */
package com.renlanex.alquran_indonesia

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView

import app.quran.listeners.ItemTouchListener
import app.quran.listeners.QuranData
import app.quran.listeners.ThemeHelper

/**
 * The favourite surahs in play order. A tap plays the favourites from that surah and opens the
 * player; a long press removes the surah from the favourites.
 */
class QuranMp3FavoriteActivity : AppCompatActivity(), QuranMp3Service.ServiceCallbacks,
	ItemTouchListener.ItemClickListener {

	/**
	 * This is set only once the binder arrives, so any use before then must check isInitialized,
	 * as onItemClick does.
	 */
	lateinit var quranMp3Service: QuranMp3Service
	private var serviceBound = false
	private val serviceConnection: ServiceConnection = object : ServiceConnection {
		override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
			quranMp3Service = (service as QuranMp3Service.LocalBinder).service
			serviceBound = true
			quranMp3Service.setServiceCallbacks(this@QuranMp3FavoriteActivity)
			// The callbacks and the first fill of the list happen only after binding, since both
			// need the service.
			favoriteAdapter.update(quranMp3Service.listFavoriteNumber())
		}

		override fun onServiceDisconnected(name: ComponentName?) {
			serviceBound = false
		}
	}

	val favoriteAdapter = FavoriteAdapter()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.quran_mp3_favorite_activity)

		setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
		supportActionBar?.apply {
			title = getString(R.string.quran_mp3_favorite_title)
			setDisplayHomeAsUpEnabled(true)
		}

		val recyclerView = findViewById<RecyclerView>(R.id.favorite_recycler_view)
		recyclerView.setLayoutManager(LinearLayoutManager(this))
		recyclerView.setAdapter(favoriteAdapter)
		recyclerView.addOnItemTouchListener(ItemTouchListener(this, recyclerView, this))
	}

	override fun onResume() {
		super.onResume()
		findViewById<View>(R.id.toolbar_premium_logo).visibility = if (ThemeHelper.isPremium(this)) View.VISIBLE else View.GONE
	}

	override fun onStart() {
		super.onStart()
		val serviceIntent = Intent(this, QuranMp3Service::class.java)
		// Because the service is started as well as bound, it can keep running after this screen
		// unbinds in onStop.
		startService(serviceIntent)
		// The result of bindService marks the binding as requested, so onStop unbinds even when
		// the connection has not been made yet.
		serviceBound = bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
	}

	override fun onStop() {
		if (serviceBound) {
			unbindService(serviceConnection)
			serviceBound = false
		}
		super.onStop()
	}

	override fun onItemClick(view: View, position: Int) {
		if (!::quranMp3Service.isInitialized || position < 0) return
		// The start ayat is looked up at the same position as the tapped row. For example, the
		// second row plays from the second entry of listFavoriteStartAyat.
		quranMp3Service.startPlayback(quranMp3Service.listFavoriteStartAyat()[position], 1)
		val intent = Intent(this, QuranMp3Activity::class.java)
		// CLEAR_TOP brings back an existing player screen in the task instead of stacking another
		// one.
		intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
		startActivity(intent)
	}

	override fun onItemLongClick(view: View, position: Int) {
		if (position < 0) return
		val surah = favoriteAdapter.surahs[position]
		// Favourites are stored in sp_favorite_audio, keyed by the surah number as text. Surah 36,
		// for example, is removed under the key "36".
		getSharedPreferences("sp_favorite_audio", MODE_PRIVATE).edit().remove(surah.toString()).apply()
		// The list is rebuilt from the service after the removal rather than by deleting the row
		// locally.
		favoriteAdapter.update(quranMp3Service.listFavoriteNumber())
	}

	/**
	 * This list has no use for playback updates, so the callback is left empty.
	 */
	override fun onPlaybackStateChanged(isLoading: Boolean, isPlaying: Boolean, playAyat: Int,
										playSurah: Int, lastPlayFavoriteIndex: Int, playFrom: Int,
										playLyric: Int) {
	}

	class FavoriteAdapter : RecyclerView.Adapter<FavoriteAdapter.ViewHolder>() {
		val surahs = ArrayList<Int>()

		/**
		 * This replaces the whole list and redraws every row. The entries are copied into surahs,
		 * so later changes to the list passed in do not show.
		 */
		fun update(favorites: List<Int>) {
			surahs.clear()
			surahs.addAll(favorites)
			notifyDataSetChanged()
		}

		override fun getItemCount(): Int = surahs.size

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
			val view = LayoutInflater.from(parent.context).inflate(R.layout.quran_mp3_favorite_item, parent, false)
			return ViewHolder(view)
		}

		override fun onBindViewHolder(holder: ViewHolder, position: Int) {
			val surah = surahs[position]
			holder.numberView.text = "$surah."
			// Surah numbers start at 1, while getSurahName takes a zero-based index: surah 2 shows
			// the name at index 1.
			holder.nameView.text = QuranData.getSurahName(surah - 1)
		}

		class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
			val numberView: MaterialTextView = view.findViewById(R.id.favorite_item_number)
			val nameView: MaterialTextView = view.findViewById(R.id.favorite_item_name)
		}
	}
}
