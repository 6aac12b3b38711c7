package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import PelsaNia.Oo00ou180Oo00ouab0u180.oOooOu119oOooOu1051u119.oOooou11aoOooou44eu11a.O0OOou168O0OOoua9au168.oOoOu15eoOoOue53u15e;
import PelsaNia.Oo00ou180Oo00ouab0u180.oOooOu119oOooOu1051u119.oOooou11aoOooou44eu11a.O0OOou168O0OOoua9au168.oOooou11aoOooou44eu11a;
import app.widget.refresh.api.layout.RefreshView;

/**
 * Replacement for the pull-to-refresh layout (SmartRefreshLayout 1.x, not served): wraps one
 * scrolling child. Pulling down while the child is at its top calls the refresh listener, pulling
 * up while it is at its end calls the load-more listener; each waits for its finish call before
 * it can start again. Only the members the app calls, under the names it calls them.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshView {
    /** The refresh listener. */
    public oOoOu15eoOoOue53u15e o0OoOƺo0OoOပƺ;
    oOooou11aoOooou44eu11a loadMoreListener;
    boolean refreshing, loading;
    float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the load-more listener. */
    public SmartRefreshLayout Oo00oƀOo00oરƀ(oOooou11aoOooou44eu11a listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Ends the refresh (success or not); a new pull may start one again. */
    public SmartRefreshLayout O0o0oůO0o0oͻů(boolean success) {
        refreshing = false;
        return this;
    }

    /** Ends the load-more (success or not); a new pull may start one again. */
    public SmartRefreshLayout O0OooūO0Oooېū(boolean success) {
        loading = false;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || getChildCount() == 0) return false;
        float dy = event.getY() - downY;
        View child = getChildAt(0);
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        return dy > slop && !child.canScrollVertically(-1) || dy < -slop && !child.canScrollVertically(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return true;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return true;
        float dy = event.getY() - downY;
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (dy > slop && !refreshing && !loading && o0OoOƺo0OoOပƺ != null) {
            refreshing = true;
            o0OoOƺo0OoOပƺ.oOooOęoOooOၑę(this);
        } else if (dy < -slop && !refreshing && !loading && loadMoreListener != null) {
            loading = true;
            loadMoreListener.oOooOęoOooOၑę(this);
        }
        return true;
    }
}
