// Stand-in for Material's TabLayout: tab labels, the selected one underlined.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {
    private final ArrayList<OnTabSelectedListener> listeners = new ArrayList<>();
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private Tab selectedTab;
    private int markedPosition = -1;
    private final Paint indicatorPaint = new Paint();

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : -1;
    }

    public void selectTab(Tab tab) {
        // Reselecting returns silently, and a null tab throws here; Material calls
        // onTabReselected, and a null tab clears the selection.
        if (tab == selectedTab) {
            return;
        }
        selectedTab = tab;
        markTab(tab.position);
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(tab);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Moves the mark only; no listener is told. */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedTabView, boolean updateIndicatorPosition) {
        markTab(Math.round(position + positionOffset));
    }

    /** Adds a new tab at the end. */
    Tab newTab() {
        // Material's newTab only creates a tab and addTab adds it; this stub adds it at once.
        Tab tab = new Tab();
        float density = getResources().getDisplayMetrics().density;
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(Math.round(48 * density));
        view.setPadding(Math.round(12 * density), 0, Math.round(12 * density), 0);
        view.setAllCaps(true);
        view.setOnClickListener(v -> tab.select());
        tab.view = view;
        tab.position = tabs.size();
        tabs.add(tab);
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return tab;
    }

    void removeAllTabs() {
        removeAllViews();
        tabs.clear();
        selectedTab = null;
        markedPosition = -1;
    }

    private void markTab(int position) {
        markedPosition = position;
        for (Tab tab : tabs) {
            tab.view.setSelected(tab.position == position);
            tab.view.setAlpha(tab.position == position ? 1f : 0.7f);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Tab tab = getTabAt(markedPosition);
        if (tab != null) {
            TextView view = tab.view;
            int height = Math.round(2 * getResources().getDisplayMetrics().density);
            indicatorPaint.setColor(view.getCurrentTextColor());
            canvas.drawRect(view.getLeft(), view.getBottom() - height, view.getRight(), view.getBottom(), indicatorPaint);
        }
    }

    public class Tab {
        TextView view;
        int position;

        public CharSequence getText() {
            return view.getText();
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            selectTab(this);
        }
    }

    /**
     * Only onTabSelected here; Material's listener also has onTabUnselected and onTabReselected.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
    }
}
