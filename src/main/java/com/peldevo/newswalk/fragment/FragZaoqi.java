/*
 * Sign-up screen built like FragStepChallenge: the stored sign status picks the button colour,
 * status text and participant count. The prize pool is that count times 10. A click while unsigned
 * persists the status through StoreZaoqiSignStatus and shows the count raised by one.
 */
package com.peldevo.newswalk.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.text.StringHelper;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.util.StoreZaoqiSignStatus;
import com.peldevo.newswalk.util.StringUtilMy;

public class FragZaoqi extends BaseFragment {
    public ViewGroup layout_sign;
    public TextView tv_coin;
    public TextView tv_title;
    public TextView tv_join_num;
    public TextView tv_signstatus_desc;
    public boolean signStatus = false;
    /**
     * Base count when unsigned; signing raises it to 211, giving a prize of 2110 instead of 2100.
     */
    public int peopleNum = 210;

    @Override
    public void initView(ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.frag_zaoqi, container);
        signStatus = StoreZaoqiSignStatus.getSignStatus(getActivity());
        layout_sign = getViewById(R.id.layout_sign);
        tv_coin = getViewById(R.id.tv_coin);
        tv_join_num = getViewById(R.id.tv_join_num);
        tv_title = getViewById(R.id.tv_title);
        tv_signstatus_desc = getViewById(R.id.tv_signstatus_desc);
        layout_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded by the in-memory flag, which is set before storing, so repeated taps
                // register only once.
                if (!signStatus) {
                    layout_sign.setBackgroundResource(R.drawable.shape_circle_gray);
                    signStatus = true;
                    StoreZaoqiSignStatus.storeZaoQiStatue(getActivity());
                    Toast.makeText(getActivity(), "报名成功", Toast.LENGTH_SHORT).show();
                    tv_signstatus_desc.setText("已报名");
                    peopleNum += 1;
                    tv_coin.setText(peopleNum * 10 + "");
                    // Builds the same count text as the initial setup below, so both paths show
                    // matching wording.
                    tv_join_num.setText(StringHelper.newBuilder("当前参与打卡人数").append(peopleNum).toString());

                }
            }
        });
        // The stored status picks grey with 211 or red with 210.
        if (signStatus) {
            peopleNum = 211;
            layout_sign.setBackgroundResource(R.drawable.shape_circle_gray);
            tv_signstatus_desc.setText("已报名");
        } else {
            peopleNum = 210;
            layout_sign.setBackgroundResource(R.drawable.shape_circle_red);
            tv_signstatus_desc.setText("点击报名参加");

        }
        tv_coin.setText(peopleNum * 10 + "");
        tv_join_num.setText(StringHelper.newBuilder("当前参与打卡人数").append(peopleNum).toString());
        String day = StringUtilMy.getDay(System.currentTimeMillis());
        // The title uses getDay for the current time and is set only when the view is first built,
        // since BaseFragment reuses the cached view.
        tv_title.setText(day + "期 瓜分奖励总金额(金币)");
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
}
