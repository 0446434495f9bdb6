package app.quran.listeners;

import android.view.View;

import com.renlanex.alquran_indonesia.ArticleActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Run by ArticleAdapter when the last row is bound: loads the next page of posts, if the last
 * response gave a page token.
 */
public final class BottomReachedListener implements Runnable {
    public final ArticleActivity activity;

    public BottomReachedListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String nextPageToken = activity.nextPageToken;
        if (nextPageToken == null || nextPageToken.isEmpty()) {
            return;
        }
        activity.progressIndicatorLoadMore.setVisibility(View.VISIBLE);
        activity.requestUrl = activity.getBaseUrl() + activity.blogId + activity.getPostsPath() + activity.getKeyParam() + activity.apiKey + activity.getPageTokenParam() + nextPageToken;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new ArticleFetchTask(activity, 1));
        executor.shutdown();
    }
}
