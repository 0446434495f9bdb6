/*
 * Shows a web page passed in through the "title" and "url" extras inside a WebView, with a toolbar
 * menu to open, refresh, copy or share the current address. onCreate checks connectivity once,
 * then either loads the page or shows a no-internet message. The inner WebViewClientImpl drives
 * the progress indicator and loads a banner ad after each page for users without the premium flag.
 * It also keeps pageUrl pointing at the last link it let the WebView follow, and the menu actions
 * reuse that value. Links to other hosts are handed to other apps, and AdManager is paused,
 * resumed and destroyed in step with the activity lifecycle.
 */
package com.renlanex.alquran_indonesia

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.quran.listeners.AdManager
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView

class WebviewActivity : AppCompatActivity() {
    lateinit var premiumLogo: ImageView
    lateinit var toolbarTitle: MaterialTextView
    lateinit var progressIndicator: CircularProgressIndicator
    lateinit var tvNoInternet: MaterialTextView
    lateinit var webView: WebView
    var pageTitle: String? = null
    var pageUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview_activity)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            window.statusBarColor = Color.BLACK
            window.navigationBarColor = Color.BLACK
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_baseline_close_24)

        premiumLogo = findViewById(R.id.toolbar_premium_logo)
        toolbarTitle = findViewById(R.id.toolbar_title)
        webView = findViewById(R.id.webview_webview)
        progressIndicator = findViewById(R.id.webview_progresbar)
        progressIndicator.visibility = View.VISIBLE
        tvNoInternet = findViewById(R.id.webview_tv_no_internet)
        // String templates turn a missing extra into the text "null", so neither field is ever
        // null after this; the url check below reads the extra itself.
        pageTitle = "${intent.getStringExtra("title")}"
        pageUrl = "${intent.getStringExtra("url")}"
        toolbarTitle.text = pageTitle
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // On Android M and later, the active network counts as connected only if it has cellular,
        // Wi-Fi or VPN transport; any other transport, or missing capabilities, gives false. Older
        // versions fall back to the NetworkInfo check.
        val isConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            if (network == null) {
                false
            } else {
                val capability = connectivityManager.getNetworkCapabilities(network)
                if (capability?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true) {
                    true
                } else capability != null && (capability.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capability.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
            }
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }

        if (isConnected) {
            // The raw extra is checked because pageUrl already holds non-null text. With no url,
            // only a toast appears, and the progress indicator made visible earlier is never
            // hidden.
            if (intent.getStringExtra("url") != null) {
                webView.settings.javaScriptEnabled = true
                webView.loadUrl(pageUrl!!)
                webView.webViewClient = WebViewClientImpl()
            } else {
                Toast.makeText(this, getString(R.string.message_error), Toast.LENGTH_SHORT).show()
            }
        } else {
            tvNoInternet.visibility = View.VISIBLE
            progressIndicator.visibility = View.GONE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            onBackPressedDispatcher.onBackPressed()
            true
        }
        R.id.webview_toolbar_menu_option_open_in_browser -> {
            // pageUrl follows in-app navigation through shouldOverrideUrlLoading, so this opens
            // the last followed link, which need not be the starting url.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl)))
            true
        }
        R.id.webview_toolbar_menu_option_refresh -> {
            // Refresh reloads pageUrl without rechecking connectivity. Hiding the no-internet text
            // lets a retry replace that message, and the client is set again as in onCreate.
            tvNoInternet.visibility = View.GONE
            webView.settings.javaScriptEnabled = true
            webView.loadUrl(pageUrl!!)
            webView.webViewClient = WebViewClientImpl()
            true
        }
        R.id.webview_toolbar_menu_option_copy_url -> {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("copy_url", pageUrl!!)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, getString(R.string.message_url_copied), Toast.LENGTH_SHORT).show()
            true
        }
        R.id.webview_toolbar_menu_option_share -> {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, pageUrl!!)
                type = "text/plain"
            }
            startActivity(Intent.createChooser(sendIntent, null))
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        AdManager.resumeAds()
        // Premium state is read from the "sp_premium_status" preferences on every resume, so a
        // change made elsewhere shows up when the user returns here.
        premiumLogo.visibility = if (getSharedPreferences("sp_premium_status", 0).getBoolean("is_premium", false)) View.VISIBLE else View.GONE
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first walks the WebView history and leaves the activity only once there is nothing
        // left to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_webview, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPause() {
        AdManager.pauseAds()
        super.onPause()
    }

    override fun onDestroy() {
        AdManager.destroyAds()
        super.onDestroy()
    }

    inner class WebViewClientImpl : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // Sembunyikan progress bar
            progressIndicator.visibility = View.GONE

            // The banner is loaded and shown after every finished page, including each in-app
            // navigation, unless the premium flag is set.
            if (!getSharedPreferences("sp_premium_status", 0).getBoolean("is_premium", false)) {
                AdManager.loadBanner(this@WebviewActivity, findViewById<FrameLayout>(R.id.banner_ad_layout))
                AdManager.showBanner(this@WebviewActivity, findViewById<FrameLayout>(R.id.banner_ad_layout))
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Tampilkan progress bar
            progressIndicator.visibility = View.GONE
            // The indicator is shown at the start of every load, including link navigation and
            // refresh; onPageFinished hides it again.
            progressIndicator.visibility = View.VISIBLE
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // URL dengan host selain tiga host di bawah dibuka di aplikasi lain
            // Ubah variabel pageUrl jika link baru dibuka di sini
            val url = request!!.url.toString()
            return if (Uri.parse(url).host != "www.publisher.example"
                && Uri.parse(url).host != "www.youtube.com"
                && Uri.parse(url).host != "m.youtube.com"
            ) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    // If no app can handle the link, a toast is shown, yet true is still returned,
                    // so the WebView stays on the current page.
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this@WebviewActivity, getString(R.string.message_error), Toast.LENGTH_SHORT).show()
                }
                true
            } else {
                pageUrl = url
                false
            }
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // This overload is called for every failed request, including subresources such as
            // images and scripts, so one page can raise several toasts.
            Toast.makeText(this@WebviewActivity, getString(R.string.message_error), Toast.LENGTH_SHORT).show()
        }
    }
}
