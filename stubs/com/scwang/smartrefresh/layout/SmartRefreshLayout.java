package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Replacement for the pull-to-refresh layout (SmartRefreshLayout 1.x, not served): wraps one
 * scrolling child. Pulling down while the child is at its top calls the refresh listener, pulling
 * up while it is at its end calls the load-more listener; each waits for its finish call before
 * it can start again. Only the members the app calls.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    /** The refresh listener. */
    public OnRefreshListener mRefreshListener;
    OnLoadMoreListener mLoadMoreListener;
    boolean refreshing, loading;
    float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    /** Ends the refresh (success or not); a new pull may start one again. */
    public SmartRefreshLayout finishRefresh(boolean success) {
        // Clears the flag at once, whereas the library first shows its header's finished state and
        // animates it away.
        refreshing = false;
        return this;
    }

    /** Ends the load-more (success or not); a new pull may start one again. */
    public SmartRefreshLayout finishLoadMore(boolean success) {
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
        // This fires on release once the pull passes the touch slop, and no header is drawn; the
        // library fires only after the pull passes its header's trigger height.
        if (dy > slop && !refreshing && !loading && mRefreshListener != null) {
            refreshing = true;
            mRefreshListener.onRefresh(this);
        } else if (dy < -slop && !refreshing && !loading && mLoadMoreListener != null) {
            loading = true;
            mLoadMoreListener.onLoadMore(this);
        }
        return true;
    }
}
