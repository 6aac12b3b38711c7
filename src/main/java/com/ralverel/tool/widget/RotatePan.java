/*
 * Draws one coloured section per name with its label, rotated by currentDegree about the view's
 * centre. getResult maps that rotation back to the name under the top pointer. setNames recomputes
 * sectionAngle and offset, and it lets the parent LuckPanLayout enable the start button only for a
 * non-empty list. PanUpdateListener writes currentDegree during a spin, and PanAnimatorListener
 * reads getResult when the spin ends.
 */
package com.ralverel.tool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheel of the decision wheel: one section per name, turned by currentDegree (clockwise).
 * The pointer stands at the top.
 */
public class RotatePan extends View {
    private static final int[] COLORS = {0xFF5187F4, 0xFFFFB74D, 0xFF4CAF50, 0xFFF06292};
    public int currentDegree;
    /** 360 / number of names; the landing point is a section boundary plus offset. */
    public int sectionAngle;
    public int offset;
    public List<String> names = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNames(List<String> names) {
        this.names = names;
        // This is integer division: 7 names give 51, which leaves 3 degrees over for the last
        // section. offset is half a section, 25 in this case.
        sectionAngle = names.isEmpty() ? 0 : 360 / names.size();
        offset = sectionAngle / 2;
        if (getParent() instanceof LuckPanLayout) ((LuckPanLayout) getParent()).setStartBtnEnable(!names.isEmpty());
        invalidate();
    }

    /** The name of the section under the pointer. */
    public String getResult() {
        // The turn is normalised into 0..359 and measured backwards from the pointer. For example,
        // currentDegree 100 gives 260, and 260 / 51 = 5, so the result is names[5] when there are
        // 7 names.
        int angle = ((-currentDegree) % 360 + 360) % 360;
        // The clamp gives the leftover degrees to the last, wider section: angle 359 gives index
        // 7, which is clamped to 6.
        return names.get(Math.min(names.size() - 1, angle / sectionAngle));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = names.size();
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.save();
        // The rotation is about the view's centre, so the sections turn in place; restore() undoes
        // it before drawing ends.
        canvas.rotate(currentDegree, getWidth() / 2f, getHeight() / 2f);
        rect.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        paint.setTextSize(r / 8);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n; i++) {
            // The last section takes up what 360 / n leaves over.
            float sweep = i == n - 1 ? 360 - i * sectionAngle : sectionAngle;
            int c = i % COLORS.length;
            // Sections start at -90°, the top. The last section borders section 0, so when it
            // would repeat colour 0 (for example 5 names, i = 4) it takes colour 2 instead.
            paint.setColor(COLORS[i > 0 && i == n - 1 && c == 0 ? 2 : c]);
            canvas.drawArc(rect, -90 + i * sectionAngle, sweep, true, paint);
            double mid = Math.toRadians(-90 + i * sectionAngle + sweep / 2);
            paint.setColor(Color.WHITE);
            // Labels are centred at 0.65 of the radius, along the middle of each section's sweep.
            canvas.drawText(names.get(i), (float) (getWidth() / 2f + r * 0.65 * Math.cos(mid)),
                    (float) (getHeight() / 2f + r * 0.65 * Math.sin(mid)), paint);
        }
        canvas.restore();
    }
}
