/*
 * Binds news categories (NewsBean.Classify) to horizontal navigation item views, and each
 * category's isSelect flag decides how its item is highlighted. clickItem clears every flag, sets
 * the flag on the tapped category, and then rebinds every view, so the checked style and the split
 * marker follow the flags.
 */
package com.peldevo.newswalk.adapter;

import android.graphics.Color;
import android.view.ViewGroup;

import b.f.a.a_2;

import com.peldevo.newswalk.model.NewsBean;
import com.liuyk.widget.HorizontalNavigationItemView;

import java.util.List;

public class ChannelNewsSelfAdapter extends a_2<NewsBean.Classify, HorizontalNavigationItemView> {

	@Override
	public HorizontalNavigationItemView builderItemView(ViewGroup parent, int viewType) {
		return new HorizontalNavigationItemView(parent.getContext());
	}

	@Override
	public void bindItemView(HorizontalNavigationItemView horizontalNavigationItemView, int position) {
		NewsBean.Classify classify = getItem(position);
		horizontalNavigationItemView.setChannelTitle(classify.getClassify_name() + "");
		// isSelect drives both the checked state and the split marker, so the two always agree for
		// an item.
		horizontalNavigationItemView.setChecked(classify.isSelect);
		horizontalNavigationItemView.setSplit(classify.isSelect);
		horizontalNavigationItemView.setClick(true);
		horizontalNavigationItemView.setSelectBold(true);
		horizontalNavigationItemView.setSelectTextSize(18);
		horizontalNavigationItemView.setSplitColor(Color.WHITE);
	}

	@Override
	public void clickItem(int index) {
		// With no item list, a click changes nothing.
		if(getItems()==null)
			return;
		this.reset();
		NewsBean.Classify classify = getItem(index);
		// When getItem gives null, no category is marked, but the loop below still rebinds every
		// view with cleared flags.
		if (classify != null) {
			classify.isSelect = true;
		}
		// The loop runs over the view count, not the item count, so every created view is
		// refreshed.
		for (int i = 0; i < this.getViews().size(); i++) {
			bindItemView(getItemView(i), i);
		}
	}


	private void reset() {
		List<NewsBean.Classify> list = getItems();
		if (list == null || list.isEmpty())
			return;
		for (NewsBean.Classify n : list) {
			n.isSelect = false;
		}
	}



}
