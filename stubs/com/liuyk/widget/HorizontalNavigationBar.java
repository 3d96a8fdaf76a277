// Stand-in for com.liuyk.widget.HorizontalNavigationBar (not served): a horizontally scrolling row of the
// adapter's item views; a tap scrolls to the item and tells the listener.
package com.liuyk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.List;

import b.f.a.a_2;

public class HorizontalNavigationBar extends HorizontalScrollView {

    public interface OnChannelSelectListener {
        void select(int position);
    }

    private final LinearLayout row;
    private OnChannelSelectListener listener;

    public HorizontalNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setOnChannelSelectListener(OnChannelSelectListener listener) {
        this.listener = listener;
    }

    public void setAdapter(a_2<?, ? extends View> adapter) {
        row.removeAllViews();
        List<? extends View> views = adapter.buildViews(row);
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentChannelItem(position);
                    if (listener != null) listener.select(position);
                }
            });
            row.addView(views.get(i));
        }
    }

    /** Scrolls so that the item at position shows; an index outside the row is ignored. */
    public void setCurrentChannelItem(int position) {
        if (position < 0 || position >= row.getChildCount()) return;
        View item = row.getChildAt(position);
        smoothScrollTo(item.getLeft() - (getWidth() - item.getWidth()) / 2, 0);
    }
}
