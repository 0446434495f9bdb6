// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: the orientation (field p, shrunk).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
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
}
