// Stand-in for a colour picker library's picker view: draws a row of hues; a touch picks the
// colour under the finger and reports it with fromUser true; setColor reports with fromUser false.
package colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    private static final int COLORS = 12;

    private final Paint paint = new Paint();
    private ColorChangeListener listener;
    private int color = Color.BLACK;

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static int colorAt(int index) {
        return Color.HSVToColor(new float[] {360f * index / COLORS, 1f, 1f});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / COLORS;
        for (int i = 0; i < COLORS; i++) {
            paint.setColor(colorAt(i));
            canvas.drawRect(i * cell, 0, (i + 1) * cell, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int width = Math.max(getWidth(), 1);
            int index = (int) (event.getX() * COLORS / width);
            pick(colorAt(Math.max(0, Math.min(COLORS - 1, index))), true);
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void pick(int color, boolean fromUser) {
        this.color = color;
        if (listener != null) {
            listener.onColorChanged(color, fromUser);
        }
    }

    public void setColorListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    public void setColor(int color) {
        pick(color, false);
    }

    public int getColor() {
        return color;
    }
}
