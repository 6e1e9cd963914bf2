// Stand-in for handmark's Android-PullToRefresh library (PullToRefreshBase), which no registry serves:
// a vertical container holding the refreshable view, with the refresh mode and the two-way refresh listener.
// setRefreshing() (pull down, as in the real library) and pullUp() stand in for the finger drag.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode { DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
    }

    /** Pull down from the top: calls onPullDownToRefresh when the mode allows it and no refresh is running. */
    public final void setRefreshing() {
        refresh(Mode.PULL_FROM_START);
    }

    /** Pull up from the bottom (test hook for the finger drag): calls onPullUpToRefresh likewise. */
    public final void pullUp() {
        refresh(Mode.PULL_FROM_END);
    }

    private void refresh(Mode from) {
        if (mRefreshing || (mMode != from && mMode != Mode.BOTH)) {
            return;
        }
        mRefreshing = true;
        if (mListener != null) {
            if (from == Mode.PULL_FROM_START) {
                mListener.onPullDownToRefresh(this);
            } else {
                mListener.onPullUpToRefresh(this);
            }
        }
    }
}
