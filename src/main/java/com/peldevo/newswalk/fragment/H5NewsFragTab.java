/*
 * Builds the news tab: a horizontal channel bar over a container where one H5FragNews per channel
 * is shown at a time. initView sets the layout and marks init. initData then fills list from
 * DataUtil.initDefaultNewsTab and creates the child fragments in list order. initTabView binds the
 * bar, its adapter and the channel popup, and shows the first channel. select and selectChannel
 * both record currentIndex, highlight the item through the adapter and call changeFragment, which
 * tracks the visible child in nowFragment.
 */
package com.peldevo.newswalk.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.adapter.ChannelNewsSelfAdapter;
import com.peldevo.newswalk.model.NewsBean;
import com.peldevo.newswalk.util.DataUtil;
import com.peldevo.newswalk.util.LogUtil;
import com.peldevo.newswalk.widget.NewsChannelPopupWindo2;
import com.liuyk.widget.HorizontalNavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度新闻流-资讯
 *
 */
public class H5NewsFragTab extends BaseFragment implements HorizontalNavigationBar.OnChannelSelectListener{

    public boolean init=false;

    public View view_devider;

    /**
     * Channels in bar order; each CpuAdViewList entry is built from the entry at the same index.
     */
    public List<NewsBean.Classify> list=new ArrayList<>();


    public RelativeLayout parentLayout;
    public HorizontalNavigationBar mHorizontalNavigationBar;
    public ChannelNewsSelfAdapter adapter;

    /**
     * The child currently shown; null until the first changeFragment.
     */
    public H5FragNews nowFragment;
    /**
     * Children are created once in initData and reused, so each channel keeps its loaded page
     * while hidden.
     */
    public ArrayList<H5FragNews> CpuAdViewList =new ArrayList<H5FragNews>();

    public NewsChannelPopupWindo2 mPopWindow;


    public int currentIndex=0;//当前选择的是哪一个位置

    /**
     * initData must run before initTabView, which hands list to the adapter and shows the first
     * entry of CpuAdViewList.
     */
    @Override
    public void initView(android.view.ViewGroup viewGroup, android.os.Bundle savedInstanceState) {
        setContentView(R.layout.fragment_news_self, viewGroup);
        init=true;
        initData();
        initTabView();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void processLogic(android.os.Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Callers pass nowFragment as fragment, so nowFragment is moved to the target and the old
     * child is hidden in the same transaction. A target not yet added is added to
     * parent_cpuadview; otherwise it is only shown, so hidden children keep their state.
     * Exceptions are printed and the switch is skipped.
     */
    private void changeFragment(H5FragNews fragment,H5FragNews targetFrag){
        try {
            if (nowFragment != targetFrag) {
                nowFragment=targetFrag;
            }
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if (!targetFrag.isAdded()) {    // 先判断是否被add过
                if (fragment != null) {
                    ft.hide(fragment).add(R.id.parent_cpuadview, targetFrag).commit(); // 隐藏当前的fragment，add下一个
                } else {
                    ft.add(R.id.parent_cpuadview, targetFrag).commit();
                }
            } else {
                if (fragment != null) {
                    ft.hide(fragment).show(targetFrag).commit(); // 隐藏当前的fragment，显示下一个
                } else {
                    ft.show(targetFrag).commit();
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onUserVisible() {

    }



    public void initData() {
        List<NewsBean.Classify> defaultTab= DataUtil.initDefaultNewsTab(getActivity());
        // A null or empty default keeps list as it was, which on first use is empty, so no
        // fragments are created.
        if(defaultTab!=null&&defaultTab.size()>0){
            this.list.clear();
            this.list.addAll(defaultTab);
        }
        for(int i=0;i<list.size();i++){
            try {
                // Only the first channel is marked selected.
                if (i == 0) {
                    list.get(0).isSelect = true;
                }
                NewsBean.Classify classify = list.get(i);
                H5FragNews fragment = new H5FragNews();
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                bundle.putInt("channelId", classify.getClassify_id());
                // Prefixing with "" turns a null name or URL into the text "null" rather than
                // null.
                bundle.putString("channelName", "" + classify.getClassify_name());
                bundle.putString("url", ""+classify.getH5Url());
                fragment.setArguments(bundle);
                CpuAdViewList.add(fragment);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void initTabView() {
        try {
            view_devider=getViewById(R.id.view_devider);

            ImageView img_channel_more=getViewById(R.id.img_channel_more);

            img_channel_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new popup is built on each tap with the current list and this tab, and
                    // dropped below the divider.
                    mPopWindow = new NewsChannelPopupWindo2(getActivity(), list,H5NewsFragTab.this);
                    mPopWindow.showAsDropDown(view_devider);
                }
            });


            parentLayout = getViewById(R.id.parent_cpuadview);

            mHorizontalNavigationBar = getViewById(R.id.horizontal_navigation);
            mHorizontalNavigationBar.setOnChannelSelectListener(this);
            adapter = new ChannelNewsSelfAdapter();
            adapter.setItems(list);

            mHorizontalNavigationBar.setAdapter(adapter);
            mHorizontalNavigationBar.setCurrentChannelItem(0);

            currentIndex=0;

            //显示第一个频道
            if(CpuAdViewList.size()>0){
                // Reached only when a fragment exists; nowFragment is still null, so
                // changeFragment adds without hiding anything.
                H5FragNews fragment = CpuAdViewList.get(0);
                changeFragment(nowFragment,fragment);
            }

            // The Handler uses this thread's looper and reruns clickItem(0) 10 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.clickItem(0);
                }
            }, 10);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void select(int position) {
        try {
            // A position past the fragment list still updates currentIndex and the adapter but
            // leaves the shown child unchanged.
            this.currentIndex=position;
            adapter.clickItem(position);
            //切换布局
            if(position<CpuAdViewList.size()) {
                H5FragNews fragment = CpuAdViewList.get(position);
                changeFragment(nowFragment,fragment);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Moves the bar to position and closes the popup if it is showing, then switches like select.
     * An out-of-range position makes list.get throw inside the inner try, skipping the switch.
     */
    public void selectChannel(int position) {
        try {
            mHorizontalNavigationBar.setCurrentChannelItem(position);
            if (mPopWindow != null) {
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }
            }

            try {
                LogUtil.e("channel==" + list.get(position).toString());
                this.currentIndex=position;
                adapter.clickItem(position);
                mHorizontalNavigationBar.setCurrentChannelItem(position);
                //切换布局
                if(position<CpuAdViewList.size()) {
                    H5FragNews fragment = CpuAdViewList.get(position);
                    changeFragment(nowFragment,fragment);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }




}
