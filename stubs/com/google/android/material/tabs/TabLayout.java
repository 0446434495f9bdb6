// Stand-in for Material Components' TabLayout: a row of equal-width tab labels with a line under
// the selected one. Tapping a tab selects it and calls the listeners in list V (shrunk). k(...) =
// setScrollPosition: moves the selection mark only, without calling listeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {
    public final ArrayList<OnTabSelectedListener> V = new ArrayList<>();
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private Tab selectedTab;
    private int markedPosition = -1;
    private final Paint indicatorPaint = new Paint();

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : -1;
    }

    public void selectTab(Tab tab) {
        if (tab == selectedTab) {
            return;
        }
        selectedTab = tab;
        if (tab != null) {
            markTab(tab.position);
            for (OnTabSelectedListener listener : new ArrayList<>(V)) {
                listener.onTabSelected(tab);
            }
        }
    }

    public void k(int position, float positionOffset, boolean updateSelectedTabView, boolean updateIndicatorPosition) {
        if (updateSelectedTabView || updateIndicatorPosition) {
            markTab(Math.round(position + positionOffset));
        }
    }

    Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        float density = getResources().getDisplayMetrics().density;
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(Math.round(48 * density));
        view.setPadding(Math.round(12 * density), 0, Math.round(12 * density), 0);
        view.setAllCaps(true);
        view.setOnClickListener(v -> tab.select());
        tab.view = view;
        return tab;
    }

    void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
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
            View view = tab.view;
            int height = Math.round(2 * getResources().getDisplayMetrics().density);
            indicatorPaint.setColor(tab.view.getCurrentTextColor());
            canvas.drawRect(view.getLeft(), view.getBottom() - height, view.getRight(), view.getBottom(), indicatorPaint);
        }
    }

    public static class Tab {
        TabLayout parent;
        TextView view;
        int position = -1;
        private CharSequence text;

        public CharSequence getText() {
            return text;
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            view.setText(text);
            return this;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            parent.selectTab(this);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
    }
}
