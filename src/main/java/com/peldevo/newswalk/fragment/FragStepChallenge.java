/*
 * Step challenge sign-up screen: initView reads the stored sign status and shows the issue date,
 * participant count and prize pool. It also sets a click listener on the pay button. A click while
 * unsigned persists the status through StoreChanllegeSignStatus, greys the button and raises the
 * count by one; later clicks do nothing.
 */
package com.peldevo.newswalk.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.util.StoreChanllegeSignStatus;
import com.peldevo.newswalk.util.StringUtilMy;

public class FragStepChallenge extends BaseFragment {
    public ViewGroup layout_pay;
    public TextView tv_coin;
    public TextView tv_date;
    public TextView tv_status;
    public TextView tv_num_title;
    public TextView tv_signstatus_desc;
    /**
     * Fixed base count; the prize shown is always peopleNum times 10.
     */
    public int peopleNum = 84;
    public boolean signStatus = false;

    @Override
    public void initView(ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.frag_chanllege, container);
        signStatus = StoreChanllegeSignStatus.getSignStatus(getActivity());
        tv_coin = getViewById(R.id.tv_coin);
        tv_date = getViewById(R.id.tv_date);
        tv_status = getViewById(R.id.tv_status);
        tv_num_title = getViewById(R.id.tv_num_title);
        tv_signstatus_desc = getViewById(R.id.tv_signstatus_desc);
        String day=StringUtilMy.getDay(System.currentTimeMillis());
        // The label is getDay's result for the current time, followed by a fixed suffix.
        tv_date.setText(day+"期");

        layout_pay=getViewById(R.id.layout_pay);
        layout_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // signStatus is also set in memory, so a second click in the same view does
                // nothing even before storage is read again.
                if (!signStatus) {
                    layout_pay.setBackgroundResource(R.drawable.shape_circle_gray);
                    signStatus = true;
                    StoreChanllegeSignStatus.storeZaoQiStatue(getActivity());
                    Toast.makeText(getActivity(), "报名成功", Toast.LENGTH_SHORT).show();
                    tv_signstatus_desc.setText("已报名");
                    // From the base of 84 this gives 85 and a prize of 850, the same figures the
                    // signed branch below shows after a restart.
                    peopleNum += 1;
                    tv_coin.setText(peopleNum * 10 + "");
                    tv_num_title.setText(peopleNum + "人已参加");
                    tv_status.setText("已报名");
                }
            }
        });
        // The stored status picks grey with 85 or blue with 84 before any click can arrive.
        if (signStatus) {
            peopleNum = 85;
            layout_pay.setBackgroundResource(R.drawable.shape_circle_gray);
            tv_status.setText("已报名");
            tv_signstatus_desc.setText("已报名");
        } else {
            peopleNum = 84;
            layout_pay.setBackgroundResource(R.drawable.shape_circle_blue);
            tv_status.setText("未报名");
            tv_signstatus_desc.setText("支付10金币参加明日比赛");
        }
        tv_coin.setText(peopleNum * 10 + "");
        tv_num_title.setText(peopleNum+ "人已参加");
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
