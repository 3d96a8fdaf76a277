/*
 * A full-width popup holding a four-column grid of news channels. PopNewsChAdapter2 draws the
 * cells. A tap passes the cell's position in the list to the host tab's selectChannel. Being
 * focusable and touchable outside lets the popup be dismissed by the back key or a touch outside
 * it.
 */
package com.peldevo.newswalk.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.adapter.PopNewsChAdapter2;
import com.peldevo.newswalk.fragment.H5NewsFragTab;
import com.peldevo.newswalk.model.NewsBean;

import java.util.List;

/**
 * Grid of all news channels below the channel bar. A tap selects that channel in the host tab,
 * which closes the popup.
 */
public class NewsChannelPopupWindo2 extends PopupWindow {

    public NewsChannelPopupWindo2(Activity activity, List<NewsBean.Classify> list, final H5NewsFragTab host) {
        // The popup is full width, and its height wraps the grid.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        PopNewsChAdapter2 adapter = new PopNewsChAdapter2(activity, list);
        adapter.setCallBackListener(new PopNewsChAdapter2.clickCallBackListener() {
            @Override
            public void onClickCallback(int position) {
                // The position indexes the same list given to the adapter, so host must hold the
                // channels in the same order.
                host.selectChannel(position);
            }
        });
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        // A background drawable is set because, on older Android versions, PopupWindow only
        // dismisses on an outside touch or the back key when it has one.
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.white)));
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
