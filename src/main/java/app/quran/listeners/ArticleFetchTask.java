/*
 * Downloads and parses one page of posts from the JSON at activity.requestUrl on the calling
 * thread. It then posts the rows and the next page token to the main thread, where they are
 * appended to the list the adapter shares. A failed request, a non-200 status or a post missing a
 * field discards the whole page and shows an error toast.
 */
package app.quran.listeners;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.renlanex.alquran_indonesia.ArticleActivity;
import com.renlanex.alquran_indonesia.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fetches one page of posts from activity.requestUrl. Runs off the main thread; the results are
 * handed to the main thread. Mode 0 loads the first page, any other mode adds a further page
 * below the rows already shown.
 */
public final class ArticleFetchTask implements Runnable {
    public final ArticleActivity activity;
    public final int mode;

    public ArticleFetchTask(ArticleActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        ArrayList<HashMap<String, String>> posts = new ArrayList<>();
        String nextPageToken;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(activity.requestUrl).openConnection();
            try {
                // Any status other than 200 becomes an exception, so it takes the same error path
                // as a network or JSON failure.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new Exception("HTTP " + connection.getResponseCode());
                }
                // The body is gathered as raw bytes and decoded as UTF-8 only once it is complete,
                // so a multibyte character split across two reads stays intact.
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream input = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = input.read(buffer)) != -1) {
                        body.write(buffer, 0, count);
                    }
                }
                JSONObject response = new JSONObject(body.toString("UTF-8"));
                // A page without posts has no "items" array at all.
                JSONArray items = response.optJSONArray("items");
                for (int i = 0; items != null && i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    HashMap<String, String> post = new HashMap<>();
                    // getString throws when a post lacks title, url or published, which drops the
                    // whole page rather than only that post.
                    post.put("title", item.getString("title"));
                    post.put("url", item.getString("url"));
                    post.put("published", item.getString("published"));
                    posts.add(post);
                }
                // The last page has no token; empty tells BottomReachedListener to stop there.
                nextPageToken = response.optString("nextPageToken", "");
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            mainHandler.post(() -> Toast.makeText(activity, activity.getString(R.string.message_error), Toast.LENGTH_SHORT).show());
            activity.setLoadingState(false);
            return;
        }
        // Copied into an effectively final local so the lambda can capture it.
        String token = nextPageToken;
        mainHandler.post(() -> {
            // start is read before addAll, so it is the index of the first new row; with 10 rows
            // shown and 5 fetched, rows 10 to 14 are reported as inserted.
            int start = activity.listArticle.size();
            activity.listArticle.addAll(posts);
            activity.nextPageToken = token;
            // Mode 0 refreshes the whole list, while later pages notify only the inserted range so
            // rows already shown are not rebound.
            if (mode == 0) {
                activity.adapterArticle.notifyDataSetChanged();
            } else {
                activity.adapterArticle.notifyItemRangeInserted(start, posts.size());
            }
            activity.setLoadingState(false);
        });
    }
}
