/*
 * Keeps the tag popup and task list in step with the main pager. On page selection it records the
 * page and looks up that page's ItemConfig. It then clears the popup's old selection, swaps in the
 * page's tag forms and resizes the grid and popup to fit them. Finally it reloads the task list
 * for the page's item id and tag ids; scroll callbacks do nothing.
 */
package app.ui.listener;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.TagFormAdapter;
import app.ui.popup.PopupGrid;
import app.usage.DisplayUtils;

import com.fendasz.moku.planet.source.bean.ItemConfig;
import com.fendasz.moku.planet.source.bean.TagForm;
import com.fendasz.moku.planet.ui.activity.MokuMainActivity;

import java.util.List;

public class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    public final MokuMainActivity activity;

    public MainPageChangeListener(MokuMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This is recorded even when itemConfigMap is null, in which case nothing else changes.
        activity.currentPage = position;
        if (activity.itemConfigMap != null) {
            // The map is keyed by page position, and config is used without a check, so every page
            // needs an entry.
            ItemConfig config = activity.itemConfigMap.get(position);
            PopupGrid popup = activity.tagPopup;
            List<TagForm> tagForms = config.getTagForm();
            // clear the previous selection before swapping the tag list
            if (popup.selectedPosition != -1 && popup.selectedPosition < popup.adapter.tagForms.size()) {
                // This is reached only for a valid index into the old list: -1 means nothing is
                // selected, and a larger index would throw.
                popup.adapter.tagForms.get(popup.selectedPosition).setSelect(false);
                popup.selectedPosition = -1;
            }
            TagFormAdapter adapter = popup.adapter;
            // A null list is still assigned; only the sizing block below is skipped, so the popup
            // keeps its previous size.
            adapter.tagForms = tagForms;
            adapter.notifyDataSetChanged();
            if (tagForms != null) {
                View contentView = popup.getContentView();
                int screenWidth = DisplayUtils.getInstance().getScreenWidth(contentView.getContext());
                int gridHeight = popup.computeGridHeight(tagForms.size());
                ViewGroup.LayoutParams gridParams = popup.gridView.getLayoutParams();
                gridParams.width = screenWidth - popup.dpToPx(20);
                gridParams.height = gridHeight;
                popup.gridView.setLayoutParams(gridParams);
                // Popup height is the grid height plus 20 dp. If dpToPx(20) returns 60 and the
                // grid is 300 px, the popup becomes 360 px, applied to both the window and its
                // content view.
                int popupHeight = popup.dpToPx(20) + gridHeight;
                ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
                contentParams.width = screenWidth;
                contentParams.height = popupHeight;
                popup.setHeight(popupHeight);
                popup.setWidth(screenWidth);
                contentView.setLayoutParams(contentParams);
            }
            // The popup's count field receives the page's item id.
            activity.tagPopup.count = config.getItemId();
            activity.loadTaskList("", config.getItemId(), config.getTagIdList());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
