// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh:SmartRefreshLayout, not served): a small
// pull-to-refresh layout. Pulling the content down from its top shows the header; releasing past the
// header's height refreshes until b() (finish refresh).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private RefreshHeader header;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;
    private final int touchSlop;
    private final int headerHeight;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setRefreshHeader(RefreshHeader header) {
        if (this.header != null) removeView(this.header.getView());
        this.header = header;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        moveTo(0);
    }

    /** Enables load-more; this stand-in has no footer, so there is nothing to load. */
    public void e(boolean enableLoadMore) {
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the refresh state and puts the header and content straight back at offset 0 in one
     * step, with no animation. The library's finish-refresh call instead closes the header with an
     * animation after a short delay, and its classic header shows a finished message during that
     * delay.
     */
    public void b() {
        refreshing = false;
        moveTo(0);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (header == null || getChildAt(i) != header.getView()) return getChildAt(i);
        }
        return null;
    }

    private void moveTo(float offset) {
        View content = content();
        if (content != null) content.setTranslationY(offset);
        if (header != null) {
            header.getView().setTranslationY(offset - headerHeight);
            header.onStateChanged(refreshing);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && content != null) {
            return ev.getY() - downY > touchSlop && !content.canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float offset = Math.max(0, Math.min((ev.getY() - downY) / 2, 2 * headerHeight));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!refreshing) moveTo(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing && offset >= headerHeight) {
                    refreshing = true;
                    moveTo(headerHeight);
                    if (listener != null) listener.onRefresh(this);
                } else if (!refreshing) {
                    moveTo(0);
                }
                return true;
        }
        return true;
    }
}
