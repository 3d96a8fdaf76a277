/*
 * Builds a white popup, closed by touches outside it, that holds a four-column grid backed by a
 * TagFormAdapter. It also sizes the grid by rounding the tag count up to whole rows.
 */
package app.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.ui.adapter.TagFormAdapter;
import app.usage.DisplayUtils;

public class PopupGrid extends PopupWindow
{
    public static final int COLUMNS = 4;
    public GridView gridView;
    public TagFormAdapter adapter;
    /**
     * Starts at -1, below any valid grid position.
     */
    public int selectedPosition = -1;
    public Integer count;

    public PopupGrid(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        gridView = new GridView(context);
        gridView.setNumColumns(COLUMNS);
        adapter = new TagFormAdapter();
        gridView.setAdapter(adapter);
        content.addView(gridView, new LinearLayout.LayoutParams(0, 0));
        content.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        setContentView(content);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
    }

    /**
     * Height of a grid of n tags: 40 dp a row.
     */
    public final int computeGridHeight(final int n) {
        // This is ceiling division to whole rows: for n = 9 with 4 columns, (9 + 3) / 4 = 3 rows,
        // times 40 dp in pixels. n = 0 gives 0.
        return (n + COLUMNS - 1) / COLUMNS * dpToPx(40);
    }

    public final int dpToPx(final int n) {
        // Takes the context from the content view, so it works only after the constructor has set
        // that view.
        return DisplayUtils.getInstance().dpToPx(getContentView().getContext(), n);
    }
}
