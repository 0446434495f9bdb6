// Stand-in for androidx RecyclerView: a vertical list binding every item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            bindRows();
        }
    };
    private final int touchSlop;
    private int scrollOffset;
    private int contentHeight;
    private int pendingPosition = -1;
    private float downY;
    private float lastY;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Called once per list. */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // A null adapter throws here, and an earlier adapter keeps its observer and rows; AndroidX
        // accepts null and detaches the old adapter.
        adapter.registerAdapterDataObserver(observer);
        bindRows();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        setWillNotDraw(false);
        requestLayout();
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    /** Scrolls as little as needed to show the row at position. */
    public void scrollToPosition(int position) {
        pendingPosition = position;
        if (isLaidOut()) {
            measureRows(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY));
            layoutRows();
        }
        requestLayout();
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    /** The position of a row of this list, -1 when the view is no row. */
    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return -1;
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    @SuppressWarnings("unchecked")
    private void bindRows() {
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            ViewHolder holder = holders.remove(holders.size() - 1);
            removeView(holder.itemView);
        }
        for (int i = 0; i < count; i++) {
            ViewHolder holder;
            if (i < holders.size()) {
                holder = holders.get(i);
            } else {
                // View type is always 0, and every item gets a holder, all bound at once; AndroidX
                // creates and binds only rows near the visible area.
                holder = adapter.onCreateViewHolder(this, 0);
                holders.add(holder);
                addView(holder.itemView);
            }
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
        }
        requestLayout();
    }

    private boolean canScroll() {
        return layoutManager != null && layoutManager.canScrollVertically();
    }

    /** Measures the rows; returns the widest one's width. */
    private int measureRows(int widthMeasureSpec) {
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            Rect offsets = itemOffsets(child);
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + offsets.left + offsets.right);
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureRows(widthMeasureSpec);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(rowTops()[getChildCount()] + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are placed even with no layout manager, where AndroidX skips layout, and they are
        // always stacked vertically, whatever the orientation.
        layoutRows();
    }

    private Rect itemOffsets(View child) {
        Rect out = new Rect();
        Rect one = new Rect();
        for (ItemDecoration decoration : decorations) {
            one.setEmpty();
            decoration.getItemOffsets(one, child, this);
            out.set(out.left + one.left, out.top + one.top, out.right + one.right, out.bottom + one.bottom);
        }
        return out;
    }

    /** Each row's top in the content, then the content height. */
    private int[] rowTops() {
        int count = getChildCount();
        int[] tops = new int[count + 1];
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            Rect offsets = itemOffsets(child);
            tops[i + 1] = tops[i] + offsets.top + lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin + offsets.bottom;
        }
        return tops;
    }

    /** Places the rows one below the other, shifted up by the scroll offset. */
    private void layoutRows() {
        int count = getChildCount();
        int[] tops = rowTops();
        contentHeight = tops[count];
        int viewport = getHeight() - getPaddingTop() - getPaddingBottom();
        if (pendingPosition >= 0 && pendingPosition < count) {
            if (tops[pendingPosition] < scrollOffset) {
                scrollOffset = tops[pendingPosition];
            } else if (tops[pendingPosition + 1] > scrollOffset + viewport) {
                scrollOffset = tops[pendingPosition + 1] - viewport;
            }
            pendingPosition = -1;
        }
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - viewport));
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            Rect offsets = itemOffsets(child);
            int left = getPaddingLeft() + offsets.left + lp.leftMargin;
            int top = getPaddingTop() - scrollOffset + tops[i] + offsets.top + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    private void scrollRows(int dy) {
        int viewport = getHeight() - getPaddingTop() - getPaddingBottom();
        int offset = Math.max(0, Math.min(scrollOffset + dy, contentHeight - viewport));
        int delta = offset - scrollOffset;
        scrollOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(-delta);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this);
        }
    }

    /** Offers the event to the item touch listeners (the app's never intercept). */
    private boolean dispatchToTouchListeners(MotionEvent event) {
        // Only onInterceptTouchEvent is ever called; AndroidX sends the rest of an intercepted
        // gesture to that listener's onTouchEvent and passes disallow requests on.
        for (OnItemTouchListener listener : touchListeners) {
            if (listener.onInterceptTouchEvent(this, event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (dispatchToTouchListeners(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (canScroll() && Math.abs(event.getY() - downY) > touchSlop) {
                    lastY = event.getY();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && dispatchToTouchListeners(event)) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            lastY = downY;
        } else if (action == MotionEvent.ACTION_MOVE && canScroll()) {
            // Drag only: there is no fling or edge glow after the finger lifts, unlike AndroidX.
            scrollRows((int) (lastY - event.getY()));
            lastY = event.getY();
        }
        return true;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // The width is fixed at MATCH_PARENT; AndroidX asks the layout manager, and
        // LinearLayoutManager gives WRAP_CONTENT for both.
        return new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final AdapterDataObservable observable = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void registerAdapterDataObserver(AdapterDataObserver observer) {
            observable.registerObserver(observer);
        }

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            // The range is ignored and every row is rebound; AndroidX updates only the changed
            // range.
            observable.notifyChanged();
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            observable.notifyChanged();
        }

    }

    static class AdapterDataObservable extends android.database.Observable<AdapterDataObserver> {
        void notifyChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        public boolean canScrollVertically() {
            return false;
        }

        public boolean canScrollHorizontally() {
            return false;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        }

        public void onDraw(Canvas canvas, RecyclerView parent) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event);

        void onTouchEvent(RecyclerView recyclerView, MotionEvent event);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }
}
