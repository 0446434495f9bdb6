// Stand-in for androidx.viewpager2.widget.ViewPager2: shows one page at a time. Each page is made
// the first time it is shown, from the adapter's holder for that position (for a
// FragmentStateAdapter: the fragment from createFragment). setCurrentItem tells the page-change
// callbacks (list q.a). No swiping.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewPager2 extends FrameLayout {
    public final CompositeOnPageChangeCallback q = new CompositeOnPageChangeCallback();
    private RecyclerView.Adapter adapter;
    private final SparseArray<RecyclerView.ViewHolder> pages = new SparseArray<>();
    private int currentItem;

    public ViewPager2(Context context) {
        super(context);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        pages.clear();
        currentItem = 0;
        if (adapter != null && adapter.getItemCount() > 0) {
            showPage(0);
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == currentItem && pages.get(item) != null) {
            return;
        }
        currentItem = item;
        showPage(item);
        q.onPageScrolled(item, 0f, 0);
        q.onPageSelected(item);
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        q.a.add(callback);
    }

    @SuppressWarnings("unchecked")
    private void showPage(int item) {
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).itemView.setVisibility(GONE);
        }
        RecyclerView.ViewHolder page = pages.get(item);
        if (page == null) {
            page = adapter.onCreateViewHolder(this, 0);
            pages.put(item, page);
            addView(page.itemView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            adapter.onBindViewHolder(page, item);
        }
        page.itemView.setVisibility(VISIBLE);
    }

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }
    }
}
