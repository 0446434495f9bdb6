// Stand-in for androidx.appcompat.widget.SearchView: the framework SearchView (a menu action view).
package androidx.appcompat.widget;

import android.content.Context;

public class SearchView extends android.widget.SearchView {
    public SearchView(Context context) {
        super(context);
    }
}
