/*
 * Shows task rows followed by one footer row at position items.size(), whose text follows
 * loadState. getItemCount adds the footer and getItemViewType marks it FOOTER. onCreateViewHolder
 * inflates it directly, and onBindViewHolder writes LOAD_STATE_TEXT[loadState] into it. Every
 * other row goes through the base adapter to bindItem.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fendasz.moku.planet.R;
import com.fendasz.moku.planet.source.bean.ClientSampleTaskData;

import app.ui.adapter2.BaseRecyclerAdapter;
import app.ui.adapter2.ItemViewHolder;

/**
 * The task rows, then a footer row that tells the load state.
 */
public class TaskListAdapter extends BaseRecyclerAdapter<ClientSampleTaskData> {
    /**
     * These are indexes into LOAD_STATE_TEXT, so a state must stay within 0 to 3; IDLE shows empty
     * text.
     */
    public static final int IDLE = 0, LOADING = 1, FAILED = 2, NO_MORE = 3;
    static final String[] LOAD_STATE_TEXT = {"", "加载中…", "加载失败，上拉重试", "没有更多了"};
    /**
     * Ordinary rows use view type 0, so FOOTER at 1 never collides with them.
     */
    static final int FOOTER = 1;
    public int loadState;

    public TaskListAdapter(Context context) {
        super(context, null);
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // The footer always sits at index items.size(), so with 30 tasks only position 30 is
        // rebound.
        notifyItemChanged(items.size());
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? FOOTER : 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == FOOTER ? R.layout.moku_task_list_footer : R.layout.moku_task_list_item;
    }

    /**
     * The footer takes no clicks.
     */
    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return viewType == FOOTER
                ? new ItemViewHolder(LayoutInflater.from(context).inflate(getLayoutId(viewType), viewGroup, false))
                : super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemHolder, int position) {
        // The cast relies on the footer layout's root view being a TextView.
        if (position == items.size()) {
            ((TextView) itemHolder.itemView).setText(LOAD_STATE_TEXT[loadState]);
        } else {
            super.onBindViewHolder(itemHolder, position);
        }
    }

    @Override
    public void bindItem(ItemViewHolder itemHolder, int position, ClientSampleTaskData item) {
        itemHolder.getTextView(R.id.tv_task_name).setText(item.name);
        // With getSurplusNum 5 the row reads "剩余 5 份".
        itemHolder.getTextView(R.id.tv_task_surplus).setText("剩余 " + item.getSurplusNum() + " 份");
    }

    @Override
    public void onItemsChanged() {
    }
}
