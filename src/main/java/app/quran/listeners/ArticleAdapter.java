package app.quran.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.renlanex.alquran_indonesia.R;
import com.renlanex.alquran_indonesia.WebviewActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the blog posts held in listArticle, each row with its title and its "published" date. A
 * tap opens the post in WebviewActivity. The list object is shared with ArticleActivity, so posts
 * added there show after a notify call.
 */
public final class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ViewHolder> {
    public final ArrayList<HashMap<String, String>> listArticle;
    /**
     * Run whenever the last row is bound; null means nothing happens there.
     */
    public Runnable onBottomReachedListener;

    public ArticleAdapter(ArrayList<HashMap<String, String>> listArticle) {
        this.listArticle = listArticle;
    }

    @Override
    public int getItemCount() {
        return this.listArticle.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.article_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HashMap<String, String> article = this.listArticle.get(position);
        String title = article.get("title");
        String url = article.get("url");
        holder.titleView.setText(title);
        holder.dateView.setText(article.get("published"));
        holder.itemView.setOnClickListener(view -> {
            Context context = view.getContext();
            Intent intent = new Intent(context, WebviewActivity.class).putExtra("title", title).putExtra("url", url);
            context.startActivity(intent);
        });
        if (position == this.listArticle.size() - 1 && this.onBottomReachedListener != null) {
            this.onBottomReachedListener.run();
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final MaterialTextView titleView;
        public final MaterialTextView dateView;

        public ViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.article_item_title);
            this.dateView = view.findViewById(R.id.article_item_date);
        }
    }
}
