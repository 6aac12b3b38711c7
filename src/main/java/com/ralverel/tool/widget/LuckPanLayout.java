/*
 * Draws the wheel's red disc and 16 rim lights behind its children, and keeps the lights blinking.
 * blink flips lit, redraws, and posts itself again after delayTime, so a change made through
 * setDelayTime applies from the next tick. The loop starts when the view is attached and stops
 * when it is detached. rotatePan and startBtn are taken by child position after inflation, so the
 * layout XML must list the RotatePan first and the button second.
 */
package com.ralverel.tool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame of the decision wheel: a rim of lights that blink every delayTime ms, the RotatePan
 * (first child) and the start button in the middle (second child).
 */
public class LuckPanLayout extends FrameLayout {
    public RotatePan rotatePan;
    private View startBtn;
    private int delayTime = 500;
    private boolean lit;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable blink = new Runnable() {
        @Override
        public void run() {
            lit = !lit;
            invalidate();
            postDelayed(this, delayTime);
        }
    };

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this call, the disc and lights would not be
        // drawn.
        setWillNotDraw(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rotatePan = (RotatePan) getChildAt(0);
        startBtn = getChildAt(1);
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setStartBtnEnable(boolean enable) {
        startBtn.setEnabled(enable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(blink, delayTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(blink);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        paint.setColor(0xFFE53935);
        canvas.drawCircle(cx, cy, r, paint);
        for (int i = 0; i < 16; i++) {
            double a = Math.toRadians(i * 22.5);
            // While lit is true, even-numbered lights are yellow and odd ones white; the next
            // blink swaps them. The lights sit every 22.5° at 0.94 of the radius.
            paint.setColor((i % 2 == 0) == lit ? 0xFFFFEB3B : 0xFFFFFFFF);
            canvas.drawCircle((float) (cx + r * 0.94 * Math.cos(a)), (float) (cy + r * 0.94 * Math.sin(a)), r * 0.03f, paint);
        }
    }
}
