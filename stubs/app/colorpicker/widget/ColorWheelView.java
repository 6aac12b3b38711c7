package app.colorpicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import base.picker.listener.OnIntSelectedListener;

/**
 * Replacement for the colour wheel of a colour-picker library the app carried under renamed
 * packages (not on Maven Central). The wheel shows hue around and saturation outwards as rings of
 * dots (density rings; FLOWER: dots grow outwards); a touch selects the colour under it, tells the
 * listeners and writes it into the colour edit, if there is one.
 */
public class ColorWheelView extends View {
    public enum WheelStyle { FLOWER, CIRCLE }

    public final List<OnIntSelectedListener> listeners = new ArrayList<>();
    public EditText colorEdit;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelStyle style = WheelStyle.FLOWER;
    private int density = 10;
    private int selectedColor = Color.WHITE;

    public ColorWheelView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setStyle(WheelStyle style) {
        this.style = style;
        invalidate();
    }

    public void setColorEditTextColor(int color) {
        if (colorEdit != null) colorEdit.setTextColor(color);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /** Selects color; with notify the listeners hear of it. */
    public void setSelectedColor(int color, boolean notify) {
        selectedColor = color;
        invalidate();
        if (notify) for (OnIntSelectedListener l : listeners) l.onIntSelected(color);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = MeasureSpec.getSize(widthSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float c = getWidth() / 2f, radius = c * 0.9f, step = radius / (density - 1);
        for (int ring = 0; ring < density; ring++) {
            int dots = Math.max(1, ring * 6);
            float dot = style == WheelStyle.FLOWER ? step * (0.2f + 0.3f * ring / density) : step * 0.35f;
            for (int i = 0; i < dots; i++) {
                double angle = 2 * Math.PI * i / dots;
                float x = c + (float) (ring * step * Math.cos(angle)), y = c + (float) (ring * step * Math.sin(angle));
                paint.setColor(colorAt(x, y));
                canvas.drawCircle(x, y, dot, paint);
            }
        }
        paint.setColor(selectedColor);
        canvas.drawCircle(getWidth() - step, step, step * 0.6f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int color = colorAt(event.getX(), event.getY());
            setSelectedColor(color, true);
            if (colorEdit != null) colorEdit.setText(String.format("#%08X", color));
        }
        return true;
    }

    /** The wheel's colour at (x, y): hue by angle, saturation by distance from the centre (capped at the rim). */
    public int colorAt(float x, float y) {
        float c = getWidth() / 2f, dx = x - c, dy = y - c;
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        float saturation = Math.min(1f, (float) Math.hypot(dx, dy) / (c * 0.9f));
        return Color.HSVToColor(new float[]{hue, saturation, 1f});
    }
}
