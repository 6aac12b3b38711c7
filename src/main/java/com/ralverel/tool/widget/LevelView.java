/*
 * Draws a spirit-level target: a ring and a centre circle at the middle of the view's top-left
 * square, plus a bubble at the public bubblePosition field. Colours and sizes come from XML
 * attributes, read once in the constructor into paints that onDraw reuses. When the bubble is
 * within one pixel of the centre on both axes, the centre outline and bubble switch to activeColor
 * and the device vibrates briefly.
 */
package com.ralverel.tool.widget;

import com.mantou.app.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;

public class LevelView extends View {
    public Paint fillPaint;
    public Paint strokePaint;
    public Paint ringPaint;

    public int ringColor;
    public int fillColor;
    public int strokeColor;
    public int activeColor;

    public float centerRadius = 0;
    public float bubbleRadius;
    public float strokeWidth;
    public float ringStrokeWidth;
    public float ringRadius;

    /**
     * Set in onMeasure; stays at (0,0) until the first measure.
     */
    public PointF center = new PointF();
    /**
     * Nothing in this class assigns it; while it is null no bubble is drawn and the view never
     * counts as centred.
     */
    public PointF bubblePosition;
    /**
     * Both angles start at -90 and are only read through the getters here.
     */
    public double pitchAngle = -90;
    public double rollAngle = -90;

    public Vibrator vibrator;

    public double getPitchAngle() {
        return this.pitchAngle;
    }
    public double getRollAngle() {
        return this.rollAngle;
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.LevelView, 0, 0);

        // Each index is the attribute's own R.styleable.LevelView_* entry. A
        // missing attribute keeps the field's start value of 0.
        ringColor = typedArray.getColor(R.styleable.LevelView_ringColor, ringColor);
        fillColor = typedArray.getColor(R.styleable.LevelView_bubbleColor, fillColor);
        strokeColor = typedArray.getColor(R.styleable.LevelView_centerStrokeColor, strokeColor);
        activeColor = typedArray.getColor(R.styleable.LevelView_activeColor, activeColor);
        centerRadius = typedArray.getDimension(R.styleable.LevelView_centerRadius, centerRadius);
        bubbleRadius = typedArray.getDimension(R.styleable.LevelView_bubbleRadius, bubbleRadius);
        strokeWidth = typedArray.getDimension(R.styleable.LevelView_centerStrokeWidth, strokeWidth);
        ringStrokeWidth = typedArray.getDimension(R.styleable.LevelView_ringStrokeWidth, ringStrokeWidth);
        ringRadius = typedArray.getDimension(R.styleable.LevelView_ringRadius, ringRadius);
        typedArray.recycle();

        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);

        ringPaint = new Paint();
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringStrokeWidth);
        ringPaint.setAntiAlias(true);

        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }


    /**
     * Compares squared distances, so no square root is needed, and a point exactly on the circle
     * is not outside. E.g. centre (100,100), radius 10, point (106,108): 36 + 64 - 100 = 0, so
     * false.
     */
    public final boolean isOutside(PointF point, float radius) {
        return (point.x - center.x) * (point.x - center.x) +
                (point.y - center.y) * (point.y - center.y) - radius*radius > 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The tolerance is under one pixel on each axis separately, not a distance.
        boolean centered =
                bubblePosition != null &&
                        Math.abs(bubblePosition.x - center.x) < 1 &&
                        Math.abs(bubblePosition.y - center.y) < 1;
        int strokeColor = centered ? activeColor : this.strokeColor;
        int fillColor = centered ? activeColor : this.fillColor;

        // Runs on every draw while the bubble is centred, so each redraw in that state vibrates
        // again.
        if (centered) {
            vibrator.vibrate(10);
        }

        // The shared paints keep the last colour set, so both are reset on every draw.
        fillPaint.setColor(fillColor);
        strokePaint.setColor(strokeColor);

        // Ring and centre go first so the bubble is painted over them.
        canvas.drawCircle(center.x, center.y, ringRadius, ringPaint);
        canvas.drawCircle(center.x, center.y, centerRadius, strokePaint);

        if (bubblePosition != null) {
            canvas.drawCircle(bubblePosition.x, bubblePosition.y, bubbleRadius, fillPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Uses the smaller side so the target fits a square at the top-left; e.g. a 400x600 spec
        // gives centre (200,200). Integer division rounds odd sizes down.
        int minDimen = Math.min(width, height);
        center.set(minDimen/2, minDimen/2);
    }
}
