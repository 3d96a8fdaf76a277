/*
 * Home dashboard: initData reads today's stored step count and shows it with distance, heat and a
 * percentage on an arc progress whose maximum is set to 5000. It reruns on every onResume and on
 * each EventProgressInfo from EventBus. The display therefore follows the stored count rather than
 * the event's payload. Two banners open ActFrag with a tab type and a header flag.
 */
package com.peldevo.newswalk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.activity.ActFrag;
import com.peldevo.newswalk.constants.Constant;
import com.peldevo.newswalk.listener.EventProgressInfo;
import com.peldevo.newswalk.util.LogUtil;
import com.peldevo.newswalk.util.StoreStepNumUtil;
import com.peldevo.newswalk.util.StringUtilMy;
import com.peldevo.newswalk.widget.ColorArcProgressBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragStepAndNews extends BaseFragment {

    public TextView tv_metre;
    public TextView tv_heat;
    public TextView tv_step_pro;
    public ColorArcProgressBar colorArcProgressBar;


    @Override
    public void initView(ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.fragment_stepnews, container);
        colorArcProgressBar = getViewById(R.id.bar1);
        // Matches the 5000 used for the percentage in initData.
        colorArcProgressBar.setMaxValues(5000);
        tv_metre = getViewById(R.id.tv_metre);
        tv_step_pro = getViewById(R.id.tv_step_pro);
        tv_heat = getViewById(R.id.tv_heat);

        getViewById(R.id.banner_sport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpAct(Constant.sportTabCode, false);
            }
        });
        getViewById(R.id.banner_news).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this banner asks ActFrag to show a header.
                jumpAct(Constant.TYPE_sportNewsSingle, true);
            }
        });

        initData();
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

    /**
     * On first display this runs twice, once from initView and again from onResume, both times
     * reading the same stored value.
     */
    public void initData(){
        try {
            int stepNum = StoreStepNumUtil.initStepNum(getActivity(), 0);
            colorArcProgressBar.setCurrentValues(stepNum);
            tv_metre.setText(StringUtilMy.getMetre(stepNum) + "");
            tv_heat.setText(StringUtilMy.getHeat(stepNum) + "");
            // Float division then truncation: 4000 steps shows 80%, and 7500 shows 150%.
            tv_step_pro.setText((int) (stepNum/5000f*100)+ "%");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void jumpAct(int type,boolean isShowHeader){
        Intent intent = new Intent(getActivity(), ActFrag.class);
        // ActFrag must read the same extra keys, type and isShowHeader.
        intent.putExtra("type", type);
        intent.putExtra("isShowHeader",isShowHeader);
        LogUtil.e("跳转之前isShowHeader= "+isShowHeader);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventProgressInfo progressChangeInfo) {
        // The event only triggers a reload; its progress value is not used here.
        if (progressChangeInfo != null) {
            try {
                initData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

}
