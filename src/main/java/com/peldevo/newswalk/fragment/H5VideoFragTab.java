/*
 * Builds the video tab with two fixed channels: index 0 shows an H5FragNews page and index 1 shows
 * an H5FragLittleVideo page. Both are made once in initData from the first two entries of
 * DataUtil.initDefaultVideoTab. select switches the visible child through changeFragment, which
 * tracks it in nowFragment, and then tells the little-video child to pause or resume. onEvent
 * forwards EventLittleVPause events to that child, but only while currentIndex is 1.
 */
package com.peldevo.newswalk.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.adapter.ChannelNewsSelfAdapter;
import com.peldevo.newswalk.listener.EventLittleVPause;
import com.peldevo.newswalk.model.NewsBean;
import com.peldevo.newswalk.util.DataUtil;
import com.peldevo.newswalk.util.LogUtil;
import com.liuyk.widget.HorizontalNavigationBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 百度信息流-视频
 */
public class H5VideoFragTab extends BaseFragment implements HorizontalNavigationBar.OnChannelSelectListener {

    public boolean init=false;

    public List<NewsBean.Classify> list=new ArrayList<>();


    public RelativeLayout parentLayout;
    public HorizontalNavigationBar mHorizontalNavigationBar;
    public ChannelNewsSelfAdapter adapter;

    /**
     * Typed as Fragment because it holds either child.
     */
    public Fragment nowFragment;
    public H5FragNews h5FragVideo;
    public H5FragLittleVideo h5FragLittleVideo;

    public int currentIndex=0;//当前选择的是哪一个位置



    /**
     * initData runs first because initTabView needs list for the adapter and h5FragVideo for the
     * first switch.
     */
    @Override
    public void initView(android.view.ViewGroup viewGroup, android.os.Bundle savedInstanceState) {
        setContentView(R.layout.fragment_video, viewGroup);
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
     * The previous child is hidden and the target is added to parent_cpuadview on first use or
     * shown afterwards, so both pages keep their state. Exceptions are printed and the switch is
     * dropped.
     */
    private void changeFragment(Fragment fragment,Fragment targetFrag){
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


    /**
     * Receives EventBus events on the main thread; the index check keeps events from reaching the
     * little-video page while the video channel is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLittleVPause littleVPause) {
        try {
            if (currentIndex == 1) {//当前在小视频页面
                stopLittleVideo(littleVPause);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Does nothing while the child is null; the child still applies its own init and channel-name
     * checks.
     */
    public void stopLittleVideo(EventLittleVPause event) {
        if(h5FragLittleVideo!=null){
            h5FragLittleVideo.webVideoPause(event);
        }
    }



    @Override
    public void onUserVisible() {

    }



    public void initData() {
        // list must hold at least two channels: with fewer, list.get throws, and neither this
        // method nor initView catches it.
        List<NewsBean.Classify> defaultTab= DataUtil.initDefaultVideoTab(getActivity());
        if(defaultTab!=null&&defaultTab.size()>0){
            this.list.clear();
            this.list.addAll(defaultTab);
        }

        //视频
        list.get(0).isSelect = true;

        NewsBean.Classify classify = list.get(0);
        h5FragVideo = new H5FragNews();
        Bundle bundle = new Bundle();
        bundle.putInt("position", 0);
        bundle.putInt("channelId", classify.getClassify_id());
        bundle.putString("channelName", classify.getClassify_name());
        bundle.putString("url", ""+classify.getH5Url());
        h5FragVideo.setArguments(bundle);

        //小视频
        NewsBean.Classify littleVideoClassify = list.get(1);
        h5FragLittleVideo = new H5FragLittleVideo();
        Bundle littleVideoBundle = new Bundle();
        littleVideoBundle.putInt("position", 1);
        littleVideoBundle.putInt("channelId", littleVideoClassify.getClassify_id());
        // H5FragLittleVideo acts on pause events only when this name equals the little-video name
        // it checks for.
        littleVideoBundle.putString("channelName", littleVideoClassify.getClassify_name());
        littleVideoBundle.putString("url", ""+littleVideoClassify.getH5Url());
        h5FragLittleVideo.setArguments(littleVideoBundle);
    }

    public void initTabView() {
        try {
            parentLayout = getViewById(R.id.parent_cpuadview);

            mHorizontalNavigationBar = getViewById(R.id.horizontal_navigation);
            mHorizontalNavigationBar.setOnChannelSelectListener(this);
            adapter = new ChannelNewsSelfAdapter();
            adapter.setItems(list);

            mHorizontalNavigationBar.setAdapter(adapter);
            mHorizontalNavigationBar.setCurrentChannelItem(0);

            // nowFragment is still null on first setup, so the video page is added without hiding
            // anything.
            currentIndex=0;

            //视频
            changeFragment(nowFragment,h5FragVideo);

            // Reruns clickItem(0) 10 ms later on this thread's looper.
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
        LogUtil.e("点击了=="+position);
        try {
            this.currentIndex=position;
            // Positions other than 0 and 1 update currentIndex and the adapter without switching
            // children.
            adapter.clickItem(position);
            //切换布局
            if(position==0) {
                changeFragment(nowFragment,h5FragVideo);
            }else if(position==1){
                changeFragment(nowFragment,h5FragLittleVideo);
                h5FragLittleVideo.refreshData();
            }

            // 0: 暂停小视频, 1: 继续播放小视频
            EventLittleVPause littleVPause=null;
            // Tapping 1 switches to the little-video page and sends action 1 to resume it; tapping
            // 0 shows the video page and sends 0 to pause it. Any other position also sends 1,
            // whatever currentIndex was.
            if(position==0){
                littleVPause=new EventLittleVPause(0);
            }else {
                littleVPause=new EventLittleVPause(1);
            }
            stopLittleVideo(littleVPause);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
