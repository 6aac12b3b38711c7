/*
 * Children come from a FlowLayoutAdapter or from ordinary addView calls. onMeasure walks them in
 * order to count the rows and their heights. onLayout repeats the same walk to place them, so the
 * two wrapping rules must stay in step. GONE children take no space in either pass.
 */
package com.ralverel.tool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.app.ui.adapter.FlowLayoutAdapter;

/** Lays its children out left to right and wraps them into a new row when a row is full. */
public class AutoFlowLayout extends ViewGroup {
    public FlowLayoutAdapter adapter;

    public AutoFlowLayout(Context context) {
        super(context);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the children with one view per adapter entry. */
    public void setAdapter(FlowLayoutAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        // inner is the usable row width. For example, a width of 300 with 10 padding on each side
        // gives 280. Children of width 120, 120 and 100 then reach x = 120 and 240, and because
        // 240 + 100 > 280 the third starts a second row.
        int inner = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The x > 0 test keeps a child wider than the row from leaving an empty row before it;
            // such a child gets a row of its own. With an unbounded width, rows never wrap.
            if (bounded && x > 0 && x + w > inner) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, h);
        }
        // The last row's height is added here, because the loop only adds a row's height when the
        // next row begins.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // When the width is unbounded, it becomes the longest row plus padding. resolveSize then
        // fits both sizes to the parent's specs.
        int width = bounded ? maxWidth : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Here inner is the right edge in the layout's own coordinates, and x already includes
        // paddingLeft. The test below therefore matches the width check in onMeasure.
        int inner = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // x > getPaddingLeft() plays the role of x > 0 in onMeasure: the first child of a row
            // never wraps.
            if (x > getPaddingLeft() && x + w > inner) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
