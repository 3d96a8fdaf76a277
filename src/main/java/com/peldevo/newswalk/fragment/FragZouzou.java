/*
 * Step report screen: on creation it shows the stored step count and its heat, and loads a
 * drawable into an image with Glide. It then updates both texts from the progress carried by each
 * EventProgressInfo posted on EventBus.
 */
package com.peldevo.newswalk.fragment;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevo.newswalk.R;
import com.peldevo.newswalk.listener.EventProgressInfo;
import com.peldevo.newswalk.util.StoreStepNumUtil;
import com.peldevo.newswalk.util.StringUtilMy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragZouzou extends BaseFragment {

    public TextView tv_step;
    public TextView tv_heat;

    @Override
    public void initView(ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.frag_stepreport, container);
        ImageView iv_walk = getViewById(R.id.iv_walk);
        tv_step = getViewById(R.id.tv_step);
        tv_heat = getViewById(R.id.tv_heat);
        // Glide is bound to the activity, so the load follows that activity's lifecycle.
        Glide.with(getActivity()).load(R.drawable.uy). into(iv_walk);
        int initStepNum = StoreStepNumUtil.initStepNum(getActivity(), 0);
        tv_step.setText(initStepNum + "");
        tv_heat.setText(StringUtilMy.getHeat(initStepNum) + "");
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventProgressInfo progressChangeInfo) {
        if (progressChangeInfo != null) {
            try {
                // Unlike FragStepAndNews, this uses the event's progress value directly instead of
                // reading storage again.
                int progress = progressChangeInfo.getProgress();
                tv_step.setText(progress + "");
                // Heat is computed from the same progress, so both texts stay consistent.
                tv_heat.setText(StringUtilMy.getHeat(progress) + "");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
