// Stand-in for Material's MaterialDividerItemDecoration: a line under each row.
package com.google.android.material.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MaterialDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int dividerInsetStart;
    private final int thickness;
    private final Paint paint = new Paint();

    /**
     * Orientation is ignored and the colour is fixed, so dividers are always lines under rows;
     * Material also draws vertical ones and takes its colour from the theme.
     */
    public MaterialDividerItemDecoration(Context context, int orientation) {
        thickness = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(0x33808080);
    }

    public int getDividerInsetStart() {
        return dividerInsetStart;
    }

    public void setDividerInsetStart(int dividerInsetStart) {
        this.dividerInsetStart = dividerInsetStart;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        outRect.set(0, 0, 0, thickness);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom() + ((android.view.ViewGroup.MarginLayoutParams) child.getLayoutParams()).bottomMargin;
            canvas.drawRect(parent.getPaddingLeft() + dividerInsetStart, top, parent.getWidth() - parent.getPaddingRight(), top + thickness, paint);
        }
    }
}
