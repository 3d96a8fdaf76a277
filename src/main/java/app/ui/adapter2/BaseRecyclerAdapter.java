/*
 * Base for RecyclerView adapters that keep their own list of items, inflate each row from the
 * layout id a subclass picks per view type, and pass binding to the subclass with the item at that
 * position. All rows share one ItemViewHolder type. The click listener is attached only when a
 * row's holder is created, so setOnItemClickListener has to be called before rows are first laid
 * out to reach every row.
 */
package app.ui.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {
    public List<T> items = new ArrayList<>();
    public final Context context;

    public OnItemClickListener itemClickListener;

    /**
     * Copies the elements of the given list into the adapter's own list, so later changes to the
     * caller's list are not seen; null gives an empty adapter.
     */
    public BaseRecyclerAdapter(Context context, @Nullable List<T> items) {
        if (items != null)
            this.items.addAll(items);
        this.context = context;
    }

    public abstract int getLayoutId(int viewType);

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemHolder, int position) {
        bindItem(itemHolder, position, items.get(position));
    }

    /**
     * 在这里绑定 item
     *
     * @param itemHolder item 的ViewHolder
     * @param position   It is possible to differentiate the data set by the position
     * @param item       单个 dataItem
     */
    public abstract void bindItem(ItemViewHolder itemHolder, int position, T item);

    public String tag;

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 获取原数据列表
     */
    public List<T> getItems() {
        // Returns the live list, not a copy, so changes made through it show only after the caller
        // notifies the adapter.
        return items;
    }

    /**
     * 修改原数据集并通知界面改变
     */
    public void replaceItems(@Nullable List<T> newItems) {
        // Clearing first means a null or empty argument leaves the adapter empty; onItemsChanged
        // runs before the notify, so a subclass sees the new items before rows rebind.
        items.clear();
        if (newItems != null)
            items.addAll(newItems);
        onItemsChanged();
        notifyDataSetChanged();
    }

    public String getTag() {
        return tag;
    }

    /**
     * 数据集修改后回调
     */
    public abstract void onItemsChanged();

    /**
     * 删除一个 item
     *
     * @param position Choose which item to delete by position
     */
    public void delete(int position) {
        // A position outside 0 to size-1 throws IndexOutOfBoundsException from the list; only this
        // removal is notified, so rows after it move up without being rebound.
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View layout = LayoutInflater.from(context).inflate(getLayoutId(viewType), viewGroup, false);
        ItemViewHolder itemHolder = new ItemViewHolder(layout);
        // 为 item 绑定监听器
        if (itemClickListener != null) {
            itemHolder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The adapter position takes pending changes into account; a row
                            // whose item is gone (NO_POSITION) reports nothing.
                            int position = itemHolder.getBindingAdapterPosition();
                            if (position != RecyclerView.NO_POSITION) {
                                itemClickListener.onItemClick(itemHolder.itemView, position);
                            }
                        }
                    });
        }
        return itemHolder;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
