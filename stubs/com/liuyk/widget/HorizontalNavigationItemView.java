// Stand-in for com.liuyk.widget.HorizontalNavigationItemView (not served): a channel title over an
// underline ("split"); the checked item may be bold and larger.
package com.liuyk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HorizontalNavigationItemView extends LinearLayout {

    private final TextView title;
    private final View split;
    private boolean checked;
    private boolean selectBold;
    private int selectTextSize = 16;

    public HorizontalNavigationItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, 0);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        addView(title);
        split = new View(context);
        addView(split, new LayoutParams(LayoutParams.MATCH_PARENT, pad / 4));
        split.setVisibility(INVISIBLE);
        update();
    }

    public void setChannelTitle(String text) {
        title.setText(text);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        update();
    }

    public void setSplit(boolean show) {
        split.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setClick(boolean clickable) {
        setClickable(clickable);
    }

    public void setSelectBold(boolean bold) {
        this.selectBold = bold;
        update();
    }

    public void setSelectTextSize(int sp) {
        this.selectTextSize = sp;
        update();
    }

    public void setSplitColor(int color) {
        split.setBackgroundColor(color);
    }

    private void update() {
        title.setTextSize(checked ? selectTextSize : 15);
        title.setTypeface(checked && selectBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        title.setAlpha(checked ? 1f : 0.8f);
    }
}
