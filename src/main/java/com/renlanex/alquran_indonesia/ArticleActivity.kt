/*
 * Shows a scrolling list of blog articles and fetches them from a posts endpoint on a background
 * thread. onCreate reads the API key and blog id from string resources and builds the request URL
 * from its fixed parts. It then attaches the shared list to the adapter and starts the first load.
 * loadArticles checks connectivity first, so with no network it shows only a message and starts no
 * fetch. The refresh menu item empties the list and rebuilds the URL before loading again, and
 * setLoadingState lets background code change the UI safely on the main thread.
 */
package com.renlanex.alquran_indonesia

import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import ea.UiUpdateTask
import app.quran.listeners.AdManager
import app.quran.listeners.ArticleAdapter
import app.quran.listeners.ArticleFetchTask
import app.quran.listeners.BottomReachedListener
import java.util.concurrent.Executors

class ArticleActivity : AppCompatActivity() {

    companion object {
        const val initialPage = 0
    }

    /**
     * Lazy, so the preference is read on first access, which is the URL build in onCreate; when
     * the key is absent the given default is used.
     */
    val baseUrl by lazy { getSharedPreferences("sp_config", MODE_PRIVATE).getString("blog_api_base_url", "https://www.googleapis.com/blogger/v3/blogs/")!! }
    /**
     * postsPath carries the "?" that opens the query string, which is why keyParam and
     * pageTokenParam begin with "&".
     */
    val postsPath = "/posts?orderBy=published"
    val keyParam = "&key="
    val pageTokenParam = "&pageToken="
    /**
     * Built in onCreate and again on refresh, each time in the order baseUrl + blogId + postsPath
     * + keyParam + apiKey; with a base ending "/blogs/" this gives
     * ".../blogs/<id>/posts?orderBy=published&key=<key>".
     */
    lateinit var requestUrl: String

    lateinit var apiKey: String
    lateinit var blogId: String
    lateinit var nextPageToken: String

    lateinit var tvNoInternet: MaterialTextView
    lateinit var recyclerView: RecyclerView
    lateinit var progressIndicator: CircularProgressIndicator
    lateinit var progressIndicatorLoadMore: CircularProgressIndicator

    /**
     * The same ArrayList instance is passed to ArticleAdapter, so changes made here, such as
     * clear() on refresh, change what the adapter shows, and the adapter has to be notified of
     * them.
     */
    lateinit var listArticle: ArrayList<HashMap<String, String>>
    lateinit var adapterArticle: ArticleAdapter

    lateinit var premiumLogo: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.article_activity)

        // Before API 23 the system bars are set to plain black.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            window.statusBarColor = Color.BLACK
            window.navigationBarColor = Color.BLACK
        }

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        premiumLogo = findViewById(R.id.toolbar_premium_logo)
        apiKey = getString(R.string.app_api_key)
        blogId = getString(R.string.app_blog_id)

        tvNoInternet = findViewById(R.id.article_message_no_internet)
        recyclerView = findViewById(R.id.article_recycler_view)
        progressIndicator = findViewById(R.id.article_progressbar)
        progressIndicatorLoadMore = findViewById(R.id.article_progressbar_loadmore)


        listArticle = ArrayList()
        adapterArticle = ArticleAdapter(listArticle)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val divider = MaterialDividerItemDecoration(this, layoutManager.orientation)
        divider.dividerInsetStart = 248

        recyclerView.setLayoutManager(layoutManager)
        recyclerView.addItemDecoration(divider)
        recyclerView.setAdapter(adapterArticle)

        requestUrl = baseUrl + blogId + postsPath + keyParam + apiKey
        // The listener gets this activity and is set only after requestUrl exists, so a
        // bottom-reached callback never finds it unset.
        adapterArticle.onBottomReachedListener = BottomReachedListener(this)

        // Runs the first load once the views, the adapter and the URL are all ready.
        loadArticles()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_article, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.article_toolbar_menu_option_refresh -> {
                // The size is read before clear(), because afterwards it is 0; with 10 articles
                // the adapter is told that the range (0, 10) was removed.
                val removedCount = listArticle.size
                listArticle.clear()
                adapterArticle.notifyItemRangeRemoved(0, removedCount)
                progressIndicatorLoadMore.visibility = View.GONE
                progressIndicator.visibility = View.VISIBLE
                // The URL is reset to its base form with no page token, so the reload starts from
                // the first page.
                requestUrl = baseUrl + blogId + postsPath + keyParam + apiKey
                loadArticles()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Sembunyikan logo premium jika user belum premium
        val isPremium = getSharedPreferences("sp_premium_status", MODE_PRIVATE)
            .getBoolean("is_premium", false)

        // Read again on every resume, so a premium status that changed on another screen shows up
        // when the user comes back.
        if (isPremium) {
            premiumLogo.visibility = View.VISIBLE
        } else {
            premiumLogo.visibility = View.GONE
        }

        AdManager.resumeAds()
    }


    override fun onPause() {
        // Ads are paused before super.onPause() and destroyed before super.onDestroy(), which
        // mirrors resumeAds in onResume.
        AdManager.pauseAds()
        super.onPause()
    }

    override fun onDestroy() {
        AdManager.destroyAds()
        super.onDestroy()
    }

    // cek koneksi internet di alat yang digunakan oleh user
    fun loadArticles() {
        // The spinner is shown before the check and hidden again only on the no-connection path.
        progressIndicator.visibility = View.VISIBLE

        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        var isConnected = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            if (network != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                // Only cellular, Wi-Fi or VPN transports count as connected; null capabilities
                // give false.
                isConnected = capabilities?.run {
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                } ?: false
            }
        } else {
            // Versi API di bawah 23 (Marshmallow)
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager.activeNetworkInfo
            @Suppress("DEPRECATION")
            isConnected = networkInfo != null && networkInfo.isConnected
        }

        // With no connection the method ends here and no fetch task is created.
        if (!isConnected) { //tidak ada koneksi internet
            progressIndicator.visibility = View.GONE
            tvNoInternet.visibility = View.VISIBLE
            Toast.makeText(this, getString(R.string.message_error), Toast.LENGTH_SHORT).show()
        } else { //terhubung dengan internet, lakukan proses penarikan data dari server
            tvNoInternet.visibility = View.GONE

            // The fetch runs off the main thread. Each call creates its own single-thread
            // executor, shut down once its one task is done.
            val executor = Executors.newSingleThreadExecutor()
            val fetchTask = ArticleFetchTask(this, 0)
            executor.execute(fetchTask)
            // shutdown() still lets the queued task run to the end; the executor just refuses any
            // new work.
            executor.shutdown()
        }
    }

    fun setLoadingState(isLoading: Boolean) {
        // The update is posted to the main looper, so this can be called from the fetch thread;
        // the task gets the flag and this activity.
        android.os.Handler(android.os.Looper.getMainLooper()).post(UiUpdateTask(isLoading, this))
    }
}
