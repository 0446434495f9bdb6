/*
 * Robolectric tests of WebviewActivity, opened with "title" and "url" extras. They cover page
 * loading, which links stay in the WebView, toolbar menu actions, the back key and offline start.
 * open() builds the intent and runs setup() on the activity. request() gives a minimal main-frame
 * GET request, so the WebViewClient's shouldOverrideUrlLoading can be called directly. Started
 * intents are read back through the activity's shadow.
 */
package com.renlanex.alquran_indonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.Toolbar;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebviewTest {
    /**
     * The post's own address. Links to hosts that are not kept inside the WebView are expected to
     * open in another app.
     */
    static final String URL = "https://www.publisher.example/2024/06/adab-berdoa-menurut-sunnah.html";

    static WebviewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("title", "Adab Berdoa").putExtra("url", URL);
        return Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
    }

    /**
     * Only the URL varies. Every request built here claims to be a main-frame GET with a user
     * gesture, no redirect and no headers.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void loadsPostAndSendsOtherHostsOutside() {
        WebviewActivity a = open();
        ShadowWebView web = shadowOf(a.webView);
        assertEquals(URL, web.getLastLoadedUrl());
        assertTrue(a.webView.getSettings().getJavaScriptEnabled());
        assertEquals("Adab Berdoa", a.toolbarTitle.getText().toString());
        // The progress indicator is shown from the start until onPageFinished reports the page.
        assertEquals(View.VISIBLE, a.progressIndicator.getVisibility());
        WebViewClient client = web.getWebViewClient();
        client.onPageFinished(a.webView, URL);
        assertEquals(View.GONE, a.progressIndicator.getVisibility());
        // Returning false keeps this link inside the WebView and starts no activity, so this other
        // host is loaded in place.
        assertFalse(client.shouldOverrideUrlLoading(a.webView, request("https://m.youtube.com/watch?v=1")));
        assertNull(shadowOf(a).getNextStartedActivity());
        // Returning true means the WebView does not load the link and an ACTION_VIEW intent for it
        // is started instead.
        assertTrue(client.shouldOverrideUrlLoading(a.webView, request("https://example.org/a")));
        Intent outside = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://example.org/a", outside.getDataString());
        // No app for the link: the screen stays and says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(a.webView, request("https://example.org/b")));
        assertEquals(a.getString(R.string.message_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuEntriesOpenReloadCopyAndShare() {
        WebviewActivity a = open();
        // Lets posted work run so that the toolbar menu is populated before entries are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(R.id.webview_toolbar_menu_option_open_in_browser, 0);
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(URL, browser.getDataString());
        // Loading about:blank first means refresh must load the post's URL again, not just reload
        // whatever is current.
        a.webView.loadUrl("about:blank");
        menu.performIdentifierAction(R.id.webview_toolbar_menu_option_refresh, 0);
        assertEquals(URL, shadowOf(a.webView).getLastLoadedUrl());
        menu.performIdentifierAction(R.id.webview_toolbar_menu_option_copy_url, 0);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(a.getString(R.string.message_url_copied), ShadowToast.getTextOfLatestToast());
        menu.performIdentifierAction(R.id.webview_toolbar_menu_option_share, 0);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // Share wraps an ACTION_SEND intent, carrying the URL as EXTRA_TEXT, in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(URL, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backGoesToPreviousPageFirst() {
        WebviewActivity a = open();
        shadowOf(a.webView).setCanGoBack(true);
        // When the WebView can go back, the back key is consumed and steps back once, and the
        // activity does not finish.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(a.webView).getGoBackInvocations());
        assertFalse(a.isFinishing());
    }

    @Test
    public void offlineShowsMessageAndLoadsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // First a network that reports no capabilities, then no network at all.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null);
        for (int i = 0; i < 2; i++) {
            WebviewActivity a = open();
            // In both rounds the no-internet message shows, the progress indicator stays hidden
            // and no URL is loaded.
            assertEquals(View.VISIBLE, a.tvNoInternet.getVisibility());
            assertEquals(View.GONE, a.progressIndicator.getVisibility());
            assertNull(shadowOf(a.webView).getLastLoadedUrl());
            // Takes effect for the second round, which opens with no active network.
            shadowOf(cm).setDefaultNetworkActive(false);
        }
    }
}
