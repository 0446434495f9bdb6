package app.quran.listeners

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.MobileAds.AdView
import com.google.android.gms.ads.MobileAds.InterstitialAd

/**
 * Ads for free users: the banner of each screen's banner_ad_layout, a spare banner that dialogs
 * borrow (bannerView), and the interstitial shown between a saved setting and its follow-up.
 * Java reaches the controller as AdManager.instance, Kotlin as AdManager directly.
 */
class AdManager {

    /** The follow-up that show(activity) runs when the ad closes, or at once when there is none. */
    fun interface NextAd {
        fun run(activity: Activity)
    }

    companion object AdsController {
        @JvmField
        val instance = this

        /** The banner that dialogs move into their own slot; null until preloadAds made it. */
        @JvmField
        var bannerView: View? = null

        @JvmField
        var nextAd: NextAd? = null

        // The banner of each screen that set up its slot; destroyAds drops those whose screen is going.
        private val screenBanners = ArrayList<AdView>()
        private var interstitial: InterstitialAd? = null

        /** Puts a new banner into the screen's slot. */
        fun prepareBanner(activity: Activity, frame: FrameLayout) {
            val banner = AdView(activity)
            frame.removeAllViews()
            frame.addView(banner)
            screenBanners.add(banner)
        }

        /** Fills the slot with a banner unless it holds one already. */
        fun loadBanner(activity: Activity, frame: FrameLayout) {
            if (frame.childCount == 0) {
                prepareBanner(activity, frame)
            }
        }

        fun showBanner(activity: Activity, frame: FrameLayout) {
            loadBanner(activity, frame)
            frame.visibility = View.VISIBLE
        }

        /** Makes the dialogs' banner and asks for an interstitial ahead of show(). */
        fun preloadAds(context: Context) {
            if (bannerView == null) {
                bannerView = AdView(context)
            }
            loadInterstitial(context, null)
        }

        /** Starts the ad SDK; may run off the main thread. */
        fun initAds(context: Context) {
            MobileAds.initialize(context, AdInitListener.instance)
        }

        fun resumeAds() {
            screenBanners.forEach { it.resume() }
        }

        fun pauseAds() {
            screenBanners.forEach { it.pause() }
        }

        fun destroyAds() {
            screenBanners.removeAll { banner ->
                val screen = banner.context as Activity
                (screen.isFinishing || screen.isDestroyed).also { going -> if (going) banner.destroy() }
            }
        }

        /**
         * Shows an interstitial, then runs nextAd with the activity. Without a loaded ad it asks for
         * one; when none comes, nextAd runs at once.
         */
        fun show(activity: Activity) {
            val ad = interstitial
            if (ad != null) {
                interstitial = null
                ad.show(activity) { runNextAd(activity) }
            } else {
                loadInterstitial(activity, activity)
            }
        }

        // With a waiting activity, the ad is shown as soon as it loads, and nextAd runs when it
        // fails to load.
        private fun loadInterstitial(context: Context, waiting: Activity?) {
            InterstitialAd.load(context, object : InterstitialAd.LoadCallback {
                override fun onAdLoaded(ad: InterstitialAd) {
                    if (waiting != null) {
                        ad.show(waiting) { runNextAd(waiting) }
                    } else {
                        interstitial = ad
                    }
                }

                override fun onAdFailedToLoad() {
                    if (waiting != null) {
                        runNextAd(waiting)
                    }
                }
            })
        }

        private fun runNextAd(activity: Activity) {
            val next = nextAd
            nextAd = null
            next?.run(activity)
        }
    }
}
