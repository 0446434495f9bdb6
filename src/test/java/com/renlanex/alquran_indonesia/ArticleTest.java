/*
 * Exercises ArticleActivity's paged article list against a local blog API server, whose base URL
 * is written into sp_config before the activity is built. Fetches complete off the main thread, so
 * the helpers poll and idle the main looper until a condition holds. The tests cover the first
 * page, loading further pages on the last row until the token runs out, refresh, a failing path,
 * an offline start and opening a post.
 */
package com.renlanex.alquran_indonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BlogApiServer;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    /**
     * Title of the first row the server returns on page one.
     */
    static final String NEWEST = "Keutamaan Membaca Al-Quran Setiap Hari";

    @After
    public void stopServer() {
        BlogApiServer.stop();
    }

    static ArticleActivity open(String path) throws Exception {
        // The path is appended to the base URL, so "missing/" points the activity at a prefix
        // whose requests fail, as failingServerShowsError expects.
        int port = BlogApiServer.start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_config", 0).edit()
                .putString("blog_api_base_url", "http://127.0.0.1:" + port + "/" + path).commit();
        return Robolectric.buildActivity(ArticleActivity.class).setup().get();
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        // Polls up to 500 times at 10 ms each, about five seconds, and idles the main looper every
        // round so results posted from background fetches get delivered. The final assert fails
        // the test on timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    // All three pages in: each page's last row asks for the next one, the third has no token.
    static void waitForAll(ArticleActivity a) throws Exception {
        // Checking the load-more spinner as well waits until the last request has fully ended, not
        // just until its rows are added.
        waitFor(() -> a.listArticle.size() == 12 && a.progressIndicatorLoadMore.getVisibility() == View.GONE);
    }

    static String title(ArticleActivity a, int i) {
        return a.listArticle.get(i).get("title");
    }

    @Test
    public void firstPageShowsNewestPostsWithDates() throws Exception {
        ArticleActivity a = open("");
        waitFor(() -> a.listArticle.size() >= 5);
        assertEquals(NEWEST, title(a, 0));
        assertEquals("Mengenal Asmaul Husna dan Artinya", title(a, 4));
        View row = a.recyclerView.getChildAt(0);
        assertEquals(NEWEST, ((TextView) row.findViewById(R.id.article_item_title)).getText().toString());
        assertEquals("2024-06-28T07:00:00+07:00", ((TextView) row.findViewById(R.id.article_item_date)).getText().toString());
        // Once the first rows are in, the main spinner is already hidden.
        assertEquals(View.GONE, a.progressIndicator.getVisibility());
        waitForAll(a);
    }

    @Test
    public void lastRowLoadsNextPagesUntilNoToken() throws Exception {
        ArticleActivity a = open("");
        waitForAll(a);
        assertEquals("Hikmah Puasa Sunnah Senin dan Kamis", title(a, 5));
        assertEquals("Tips Menghafal Juz Amma untuk Pemula", title(a, 11));
        // The last request carried pageToken 10, and its response left nextPageToken empty.
        assertTrue(a.requestUrl.endsWith("&pageToken=10"));
        assertEquals("", a.nextPageToken);
        // Firing the bottom callback again with an empty token starts no request: the spinner
        // stays hidden and the URL is unchanged.
        a.adapterArticle.onBottomReachedListener.run();
        assertEquals(View.GONE, a.progressIndicatorLoadMore.getVisibility());
        assertTrue(a.requestUrl.endsWith("&pageToken=10"));
    }

    @Test
    public void refreshStartsAgainAtFirstPage() throws Exception {
        ArticleActivity a = open("");
        waitForAll(a);
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.article_toolbar_menu_option_refresh, 0));
        // Refresh empties the list at once and rebuilds the URL with no page token, so it ends
        // with the key parameter.
        assertEquals(0, a.listArticle.size());
        assertTrue(a.requestUrl.endsWith("&key=" + a.apiKey));
        waitFor(() -> a.listArticle.size() >= 5);
        assertEquals(NEWEST, title(a, 0));
        waitForAll(a);
    }

    @Test
    public void failingServerShowsError() throws Exception {
        ArticleActivity a = open("missing/");
        waitFor(() -> a.progressIndicator.getVisibility() == View.GONE);
        assertEquals(a.getString(R.string.message_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.listArticle.size());
    }

    @Test
    public void offlineShowsMessageAndFetchesNothing() throws Exception {
        // The default network is made inactive before the activity is built, so its start-up check
        // sees no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        ArticleActivity a = open("");
        // A short real wait gives any background fetch time to run before the test checks that
        // nothing arrived.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.tvNoInternet.getVisibility());
        assertEquals(View.GONE, a.progressIndicator.getVisibility());
        assertEquals(0, a.listArticle.size());
    }

    @Test
    public void tapOpensPostInWebview() throws Exception {
        ArticleActivity a = open("");
        waitForAll(a);
        // Row 1 is the second post, and its click must start WebviewActivity with that post's
        // title and URL as extras.
        a.recyclerView.getChildAt(1).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Adab Berdoa Menurut Sunnah", intent.getStringExtra("title"));
        assertEquals("https://www.publisher.example/2024/06/adab-berdoa-menurut-sunnah.html", intent.getStringExtra("url"));
    }
}
