// Stand-in for androidx.viewpager2.widget.CompositeOnPageChangeCallback: ViewPager2's field q, a
// callback that passes each event on to the callbacks in its list a.
package androidx.viewpager2.widget;

import java.util.ArrayList;
import java.util.List;

public final class CompositeOnPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final List<ViewPager2.OnPageChangeCallback> a = new ArrayList<>();

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(a)) {
            callback.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(a)) {
            callback.onPageSelected(position);
        }
    }
}
