// Stand-in for a colour picker library's view: a row of hues; a touch reports one (fromUser true).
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

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static int colorAt(int index) {
        return Color.HSVToColor(new float[] {360f * index / COLORS, 1f, 1f});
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
            if (listener != null) {
                listener.onColorChanged(colorAt(Math.max(0, Math.min(COLORS - 1, index))), true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setColorListener(ColorChangeListener listener) {
        this.listener = listener;
    }
}
