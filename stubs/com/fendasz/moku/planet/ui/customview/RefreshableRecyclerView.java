// Stand-in for the task-reward SDK's list view.
package com.fendasz.moku.planet.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the task-reward SDK's list view: a RecyclerView that calls its refresh listener when
 * it is pulled down at the top.
 */
public class RefreshableRecyclerView extends RecyclerView {
    public OnRefreshListener refreshListener;
    float downY;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public RefreshableRecyclerView(Context context) {
        super(context);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP && refreshListener != null
                && !canScrollVertically(-1) && e.getY() - downY > getHeight() / 5f) {
            refreshListener.onRefresh();
        }
        return super.onTouchEvent(e);
    }
}
