// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: only the orientation (field p,
// shrunk) and whether the list may be scrolled by the user; the stand-in RecyclerView stacks rows
// vertically itself.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public int p;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        p = orientation;
    }

    public int getOrientation() {
        return p;
    }

    @Override
    public boolean canScrollVertically() {
        return p == VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return p == HORIZONTAL;
    }
}
