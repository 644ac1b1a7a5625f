package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for the SmartRefreshLayout library, written from this app's callers. Holds one scrolling
 * child. A downward drag that starts while the child is at its top and goes past 40dp calls
 * onRefresh; with auto load-more on, scrolling a RecyclerView child down to its end calls
 * onLoadMore once until a finishLoadMore call; after finishLoadMoreWithNoMoreData it waits for a
 * drag or a successful finishRefresh. No header art or animation.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final float threshold;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean autoLoadMore;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    /** Y of the touch down, or NaN when the drag did not start at the top. */
    private float downY = Float.NaN;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = 40 * getResources().getDisplayMetrics().density;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && autoLoadMore && !loading && !refreshing && !noMoreData
                            && loadMoreListener != null && !recyclerView.canScrollVertically(1)) {
                        loading = true;
                        loadMoreListener.onLoadMore(SmartRefreshLayout.this);
                    }
                }
            });
        }
    }

    /** Watches every touch, whether or not the child consumes it. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View child = getChildAt(0);
            downY = child != null && child.canScrollVertically(-1) ? Float.NaN : ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && ev.getY() - downY > threshold && !refreshing) {
            downY = Float.NaN;
            refreshing = true;
            noMoreData = false;
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
    }

    @Override
    public void finishRefresh(boolean success) {
        refreshing = false;
        if (success) {
            noMoreData = false;
        }
    }

    @Override
    public void finishLoadMore() {
        loading = false;
    }

    @Override
    public void finishLoadMore(boolean success) {
        loading = false;
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
    }
}
