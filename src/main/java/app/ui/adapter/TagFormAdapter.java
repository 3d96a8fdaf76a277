package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendasz.moku.planet.source.bean.TagForm;

import java.util.List;

/**
 * <p>Description TagForm 列表适配器
 *
 */
public class TagFormAdapter extends BaseAdapter {
    /**
     * This list must be set before the list view asks for the count or items, or those calls
     * throw.
     */
    public List<TagForm> tagForms;

    @Override
    public int getCount() {
        return tagForms.size();
    }

    @Override
    public Object getItem(int i) {
        return tagForms.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        return null;
    }
}
