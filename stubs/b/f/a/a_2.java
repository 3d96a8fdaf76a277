// Stand-in for the adapter base of com.liuyk.widget.HorizontalNavigationBar (not served), under the name its
// caller imports: holds the items and the item views the bar builds from them.
package b.f.a;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2<T, H extends View> {

    private List<T> items = new ArrayList<>();
    private final List<H> views = new ArrayList<>();

    public abstract H builderItemView(ViewGroup parent, int index);

    public abstract void bindItemView(H view, int index);

    public abstract void clickItem(int index);

    public void setItems(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int index) {
        return items.get(index);
    }

    public List<H> getViews() {
        return views;
    }

    public H getItemView(int index) {
        return views.get(index);
    }

    /** Builds, binds and keeps one view an item; the bar adds them. */
    public List<H> buildViews(ViewGroup parent) {
        views.clear();
        for (int i = 0; i < items.size(); i++) {
            H view = builderItemView(parent, i);
            bindItemView(view, i);
            views.add(view);
        }
        return views;
    }
}
