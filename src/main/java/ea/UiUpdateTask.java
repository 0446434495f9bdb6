package ea;

import android.view.View;

import com.renlanex.alquran_indonesia.ArticleActivity;

/**
 * Posted to the main thread by ArticleActivity.setLoadingState: shows the list spinner while
 * loading, and hides both spinners when loading ends.
 */
public final class UiUpdateTask implements Runnable {
    public final boolean isLoading;
    public final ArticleActivity activity;

    public UiUpdateTask(boolean isLoading, ArticleActivity activity) {
        this.isLoading = isLoading;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (isLoading) {
            activity.progressIndicator.setVisibility(View.VISIBLE);
        } else {
            activity.progressIndicator.setVisibility(View.GONE);
            activity.progressIndicatorLoadMore.setVisibility(View.GONE);
        }
    }
}
