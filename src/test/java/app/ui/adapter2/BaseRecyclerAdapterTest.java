/*
 * Tests BaseRecyclerAdapter through an anonymous subclass that inflates the task list row and
 * binds a string into its name view. It checks that the adapter keeps its own copy of the items
 * and that the click listener gets the row position. It also checks that replaceItems and delete
 * update the items while onItemsChanged calls are counted.
 */
package app.ui.adapter2;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendasz.moku.planet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseRecyclerAdapterTest {

    @Test
    public void rowsBindTheirItemAndReportTheirPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> source = new ArrayList<>(Arrays.asList("a", "b"));
        final int[] changes = {0};
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(activity, source) {
            public int getLayoutId(int viewType) {
                return R.layout.moku_task_list_item;
            }

            public void bindItem(ItemViewHolder holder, int position, String item) {
                holder.getTextView(R.id.tv_task_name).setText(item);
            }

            public void onItemsChanged() {
                changes[0]++;
            }
        };
        // Adding to the source after construction leaves the count at 2, so the adapter holds its
        // own copy of the list.
        source.add("c");
        assertEquals(2, adapter.getItemCount());
        final int[] clicked = {-1};
        adapter.setOnItemClickListener((view, position) -> clicked[0] = position);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Measuring and laying out the list makes it bind rows, so a view holder exists at
        // position 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        ItemViewHolder holder = (ItemViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("b", holder.getTextView(R.id.tv_task_name).getText().toString());
        holder.itemView.performClick();
        assertEquals(1, clicked[0]);

        // replaceItems takes the three-item source and delete(0) then removes "a"; across both
        // calls onItemsChanged runs once.
        adapter.replaceItems(source);
        adapter.delete(0);
        assertEquals(Arrays.asList("b", "c"), adapter.getItems());
        assertEquals(1, changes[0]);
    }
}
