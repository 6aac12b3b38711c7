/*
 * Draws an endless loading ring: a faint white circle with a blue arc that travels once around per
 * second while growing and shrinking. onMeasure sizes the circle and stroke and sets the arc
 * bounds. onDraw derives the arc from the time since construction and requests the next frame
 * while the view is shown.
 */
package com.ralverel.tool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LiquidCircleView extends View {

	public Paint paint;
	public long startTime = 0;
	public RectF arcRect = null;
	public float circleDiameter;
	public float strokeWidth;
	public float viewWidth;
	public float viewHeight;

	public LiquidCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public final void initPaints() {
		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);

		arcRect = new RectF();

		startTime = System.currentTimeMillis();
	}

	@Override
	public void onDraw(Canvas canvas) {
		long MAX_CIRCLE_TIME = 1000;
		long currentTime = System.currentTimeMillis();
		paint.setColor(Color.WHITE);
		paint.setAlpha(240);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		canvas.drawCircle(viewWidth / 2, viewHeight / 2, circleDiameter / 2, paint);

		// The time within the current second becomes 0 to 360 degrees, and the arc is centred that
		// far clockwise from 12 o'clock. Folding at 180 makes its length rise to 180 and fall
		// back. E.g. at 750 ms: sweep 270, centre at 180, length 90, drawn from 135 to 225.
		float sweepAngle = (currentTime - startTime) % MAX_CIRCLE_TIME * 1.0f / MAX_CIRCLE_TIME * 360;
		float fromAngle = -90 + sweepAngle;
		if (sweepAngle >= 180f) {
			sweepAngle = 360f - sweepAngle;
		}
		paint.setAlpha(255);
		paint.setColor(0xFF5187F4);
		canvas.drawArc(arcRect, fromAngle - sweepAngle / 2, sweepAngle, false, paint);

		// Adding 90 turns canvas angles, where 0 is at 3 o'clock, into angles from 12 o'clock as
		// the sin/cos form below expects; the dots at both ends round off the arc.
		double fromRadian = Math.PI * (fromAngle - sweepAngle / 2 + 90) / 180;
		double toRadian = Math.PI * (fromAngle + sweepAngle / 2 + 90) / 180;

		float x1 = (float) (viewWidth / 2 + (circleDiameter / 2) * Math.sin(fromRadian));
		float y1 = (float) (viewHeight / 2 - (circleDiameter / 2) * Math.cos(fromRadian));

		float x2 = (float) (viewWidth / 2 + (circleDiameter / 2) * Math.sin(toRadian));
		float y2 = (float) (viewHeight / 2 - (circleDiameter / 2) * Math.cos(toRadian));

		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(x1, y1, strokeWidth / 2, paint);
		canvas.drawCircle(x2, y2, strokeWidth / 2, paint);

		// Calling invalidate from onDraw keeps frames coming only while the view is shown.
		if (isShown()) {
			invalidate();
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();

		float minWidth = viewWidth < viewHeight ? viewWidth : viewHeight;

		// E.g. a 200x300 view gives diameter 160, stroke 16 and arc bounds (20,70) to (180,230).
		circleDiameter = minWidth * 0.8f;

		arcRect.left = (viewWidth - circleDiameter) / 2;
		arcRect.right = (viewWidth + circleDiameter) / 2;
		arcRect.top = (viewHeight - circleDiameter) / 2;
		arcRect.bottom = (viewHeight + circleDiameter) / 2;

		strokeWidth = circleDiameter / 10;
	}
}
