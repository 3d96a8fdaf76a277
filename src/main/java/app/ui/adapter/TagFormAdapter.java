/*
 * Shows TagForm entries as centered TextViews with vertical padding and colors each one by its
 * select flag; a null list counts as empty.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendasz.moku.planet.source.bean.TagForm;

import app.usage.DisplayUtils;

import java.util.List;

/**
 * <p>Description TagForm 列表适配器
 *
 */
public class TagFormAdapter extends BaseAdapter {
    /**
     * Null shows no tags.
     */
    public List<TagForm> tagForms;

    @Override
    public int getCount() {
        return tagForms == null ? 0 : tagForms.size();
    }

    @Override
    public Object getItem(int i) {
        // Valid only while tagForms is non-null; a null list gives a count of 0, so the adapter
        // view does not ask for items.
        return tagForms.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The recycled view is reused only when it is a TextView; otherwise a new one is built.
        TextView tv = view instanceof TextView ? (TextView) view : new TextView(viewGroup.getContext());
        TagForm tagForm = tagForms.get(position);
        tv.setText(tagForm.name);
        tv.setGravity(Gravity.CENTER);
        // 10 dp is converted to pixels for the current display density on each call.
        int padding = DisplayUtils.getInstance().dpToPx(viewGroup.getContext(), 10);
        tv.setPadding(0, padding, 0, padding);
        // The selected tag is white on blue, the others dark on grey.
        tv.setTextColor(tagForm.select ? Color.WHITE : 0xFF424242);
        tv.setBackgroundColor(tagForm.select ? 0xFF1E88E5 : 0xFFEEEEEE);
        return tv;
    }
}
