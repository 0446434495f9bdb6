// Stand-in for androidx ViewPager2: one page at a time, made when first shown; no swiping.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class ViewPager2 extends FrameLayout {
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    private final SparseArray<RecyclerView.ViewHolder> pages = new SparseArray<>();
    private int currentItem;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called once. */
    public void setAdapter(RecyclerView.Adapter adapter) {
        // No data observer is registered, so notify calls change no page, and page 0 is made even
        // for an empty adapter; AndroidX tracks changes and shows nothing when empty.
        this.adapter = adapter;
        showPage(0);
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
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
        // smoothScroll is ignored: there is no animation, only one onPageScrolled with offset 0.
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == currentItem && pages.get(item) != null) {
            return;
        }
        currentItem = item;
        showPage(item);
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageScrolled(item, 0f, 0);
        }
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageSelected(item);
        }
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
