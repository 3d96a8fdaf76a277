package app.ui.popup;

import android.widget.GridView;
import android.widget.PopupWindow;

import app.ui.adapter.TagFormAdapter;

/**
 * PopupWindow holding a GridView, its TagFormAdapter, and position and count fields.
 */
public class PopupGrid extends PopupWindow
{
    public GridView grid;
    public TagFormAdapter holder;
    public int position;
    public Integer count;
    public final int getItemHeight(final int n) {
        throw null;
    }

    public final int getItemWidth(final int n) {
        throw null;
    }
}
