/*
 * Downloads one surah's audio in the background and reports progress through a foreground
 * notification. Bound clients reach the same instance through LocalBinder. startDownload checks
 * connectivity and refuses while a download is in flight. It then posts a ShowDownloadRunnable to
 * the main thread and, when completed is 0, builds the progress notification and enters the
 * foreground. Finally it hands a DownloadTask, holding this service, to a new single-thread
 * executor. updateDownloadProgress and showCompletedNotification reuse the notification fields and
 * NOTIFICATION_ID that startDownload sets up. cancelDownload releases the connection and executor
 * and leaves the foreground.
 */
package com.renlanex.alquran_indonesia

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import app.quran.listeners.DownloadTask
import app.quran.listeners.QuranData
import app.quran.listeners.ShowDownloadRunnable

import java.net.HttpURLConnection
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.jvm.internal.Ref

class QuranMp3ServiceDownload : Service() {

	/**
	 * Returned from onBind for every client, so all bound callers share this one service instance
	 * through LocalBinder.service.
	 */
	private val binder: IBinder = LocalBinder()
	/**
	 * Created anew by each accepted startDownload. It must already have been assigned before
	 * cancelDownload calls shutdownNow on it, which interrupts the running task.
	 */
	lateinit var downloadExecutor: ExecutorService

	// Notification parameters
	private val NOTIFICATION_ID = 909
	/**
	 * Both the progress and the completed notification use this channel. On O and above each
	 * method creates the channel before posting.
	 */
	private val CHANNEL_ID = "ch909"
	private val CHANNEL_NAME = "General"
	/**
	 * Assigned only by startDownload when completed is 0, and by showCompletedNotification.
	 * updateDownloadProgress reads it and needs one of those calls to have run first.
	 */
	lateinit var notificationBuilder: NotificationCompat.Builder
	lateinit var notificationManagerCompat: NotificationManagerCompat

	// Download parameters
	var listener: DownloadListener? = null
	/**
	 * Set by startDownload and cleared when the download ends or by cancelDownload. While it is true, further
	 * startDownload calls do nothing.
	 */
	var downloading = false
	/**
	 * When non-null, cancelDownload disconnects it and sets it back to null.
	 */
	var connection: HttpURLConnection? = null
	companion object {
		/**
		 * Passed as the last argument to ShowDownloadRunnable.
		 */
		const val NONE = 0
	}

	inner class LocalBinder : Binder() {
		val service: QuranMp3ServiceDownload
			get() = this@QuranMp3ServiceDownload
	}

	/**
	 * The connection is disconnected before shutdownNow interrupts the worker thread. Clearing
	 * downloading last lets the next startDownload call be accepted.
	 */
	fun cancelDownload() {
		if (connection != null) {
			connection!!.disconnect()
			connection = null
		}

		downloadExecutor.shutdownNow()
		// Passing true also removes the progress notification that startForeground posted.
		stopForeground(true)
		downloading = false
	}

	override fun onBind(intent: Intent?): IBinder {
		return binder
	}

	/**
	 * While a download is running, cancelDownload releases the connection and executor before the
	 * service is torn down.
	 */
	override fun onDestroy() {
		if (!downloading) {
			stopSelf()
		} else {
			cancelDownload()
		}

		super.onDestroy()
	}

	/**
	 * surah is 1-based, since getSurahName receives surah - 1. min seeds the ayat holder,
	 * completed seeds the done counter, and max goes to the task unchanged. Example:
	 * startDownload(3, 1, 10, 0) shows the notification for surah index 2 and starts at ayat 1. A
	 * nonzero completed skips the notification setup and keeps the earlier builder.
	 */
	fun startDownload(surah: Int, min: Int, max: Int, completed: Int) {
		// Check if the device is connected to the internet
		val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		val isConnected: Boolean

		// From M upward, the device counts as connected only if the active network has a cellular,
		// Wi-Fi or VPN transport. Other transports count as offline.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			val network = connectivityManager.getActiveNetwork()
			if (network == null) {
				isConnected = false
			} else {
				val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
				isConnected = (networkCapabilities != null
						&& (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
						|| (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
						|| networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))))
			}
		} else {
			val networkInfo = connectivityManager.activeNetworkInfo
			isConnected = networkInfo != null && networkInfo.isConnected
		}

		// When the device is offline or a download is running, the call returns without any
		// callback, notification or error.
		if (isConnected && !this.downloading) {
			// Count for downloaded file
			val completedCount = Ref.IntRef()
			completedCount.element = completed
			val currentAyat = Ref.IntRef()
			currentAyat.element = min

			// The flag is set before any posting or executor work, so a second call made during
			// this setup is already rejected.
			downloading = true

			val showDownloadRunnable = ShowDownloadRunnable(
				this@QuranMp3ServiceDownload,
				surah,
				NONE)
			val mainHandler = Handler(Looper.getMainLooper())
			// Posting to the main looper runs the runnable on the UI thread, whichever thread
			// called startDownload.
			mainHandler.post(showDownloadRunnable)

			if (completed == 0) {
				val intent1 = Intent(this, SplashActivity::class.java)
				intent1.putExtra("target", "activity_quran_mp3")
				intent1.putExtra("next_target", "activity_track")
				intent1.putExtra("surah", surah)
				intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

				// Request code 808 with FLAG_UPDATE_CURRENT is shared with
				// showCompletedNotification, so the newer intent's extras replace the older ones.
				val pendingIntent1: PendingIntent = PendingIntent.getActivity(
					this,
					808,
					intent1,
					PendingIntent.FLAG_UPDATE_CURRENT)

				val message = getString(R.string.quran_mp3_track_message_downloading_audio) + " " +
						QuranData.getSurahName(surah - 1)

				val builder = NotificationCompat.Builder(this, CHANNEL_ID)
				builder.setSmallIcon(R.mipmap.ic_launcher_round)
				builder.setContentTitle(message)
				builder.setContentText("0%")
				// Progress: maximum 100, current 0, determinate
				builder.setProgress(100, 0, false)
				builder.setPriority(NotificationCompat.PRIORITY_HIGH)
				// Because of this, the repeated notify calls from updateDownloadProgress update
				// the notification without alerting again.
				builder.setOnlyAlertOnce(true)
				// No sound on the notification stream
				builder.setSound(null, AudioManager.STREAM_NOTIFICATION)
				builder.setContentIntent(pendingIntent1)
				builder.setAutoCancel(false)
				builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
				notificationBuilder = builder

				// Creating a channel whose id already exists does not change its importance or
				// sound. The first method to create it fixes those settings.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					val channel = NotificationChannel(
						CHANNEL_ID,
						CHANNEL_NAME,
						NotificationManager.IMPORTANCE_HIGH)
					channel.description = "Channel Al Qur'an MP3"

					val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
					notificationManager.createNotificationChannel(channel)
				}

				notificationManagerCompat = NotificationManagerCompat.from(this)
				// Entering the foreground under NOTIFICATION_ID lets updateDownloadProgress
				// replace this same notification later.
				startForeground(NOTIFICATION_ID, notificationBuilder.build())
			}

			// Defaults to "ar.alafasy" when no qori has been saved.
			val sp = getSharedPreferences("sp_qori", MODE_PRIVATE)
			val code = sp.getString("qori_id", "ar.alafasy")
			this.downloadExecutor = Executors.newSingleThreadExecutor()
			downloadExecutor.execute(DownloadTask(code, currentAyat, this@QuranMp3ServiceDownload, completedCount, surah, max))
		}
	}

	/**
	 * dec is a percentage on a 100 scale. For example, 45 shows "45%" with the bar at 45 of 100.
	 * It reposts under the same id, replacing the current notification.
	 */
	fun updateDownloadProgress(dec: Int) {
		notificationBuilder.setContentText("$dec%")
		// Progress: maximum 100, current dec, determinate
		notificationBuilder.setProgress(100, dec, false)
		notificationManagerCompat.notify(NOTIFICATION_ID, notificationBuilder.build())
	}

	fun showCompletedNotification(surah: Int) {
		// Leaving the foreground first removes the ongoing progress notification. The finished one
		// posted below then stands on its own and can be dismissed by tapping.
		stopForeground(true)

		val intent1 = Intent(this, SplashActivity::class.java)
		intent1.putExtra("target", "activity_quran_mp3")
		intent1.putExtra("next_target", "activity_track")
		intent1.putExtra("surah", surah)
		intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
		val pendingIntent1: PendingIntent = PendingIntent.getActivity(
			this,
			808,
			intent1,
			PendingIntent.FLAG_UPDATE_CURRENT)
		val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

		// Example title: the downloading text, the surah name, then the finish text.
		val message: String = getString(R.string.quran_mp3_track_message_downloading_audio) +
				" " + QuranData.getSurahName(surah - 1) +
				" " + getString(R.string.quran_mp3_track_message_download_audio_finish)

		val builder = NotificationCompat.Builder(this, CHANNEL_ID)
		builder.setSmallIcon(R.mipmap.ic_launcher_round)
		builder.setContentTitle(message)
		builder.setPriority(NotificationCompat.PRIORITY_HIGH)
		// Notification sound on the notification stream
		builder.setSound(soundUri, AudioManager.STREAM_NOTIFICATION)
		builder.setContentIntent(pendingIntent1)
		builder.setAutoCancel(true)
		builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
		// Replacing the shared builder means a later updateDownloadProgress call would edit this
		// finished notification.
		notificationBuilder = builder

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val channel = NotificationChannel(
				CHANNEL_ID,
				CHANNEL_NAME,
				NotificationManager.IMPORTANCE_HIGH)
			channel.description = "Channel Al Qur'an MP3"
			channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

			val audioAttributes = AudioAttributes.Builder()
				.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
				.setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT)
				.build()
			channel.setSound(null, audioAttributes)

			val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
			notificationManager.createNotificationChannel(channel)
		}

		notificationManagerCompat = NotificationManagerCompat.from(this)
		notificationManagerCompat.notify(NOTIFICATION_ID, notificationBuilder.build())
	}

	/**
	 * Callbacks carry the same 1-based surah number as startDownload.
	 */
	interface DownloadListener {
		fun onDownloadStarted(surah: Int)
		fun onDownloadProgress(progress: Int)
		fun onDownloadFinished(surah: Int)
		fun onDownloadError(surah: Int)
	}

}
