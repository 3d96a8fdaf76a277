/*
 * Sport task list: initView inflates the layout, and initSportData loads the tasks from
 * AdConfigUtil into a RecyclerView. When the adapter reports a step claim, the task is marked
 * status 4 and the list is stored. A +N toast is then shown and the task's steps are added to the
 * stored count.
 */
package com.peldevo.newswalk.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.StringHelper;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.adapter.SportListAdapter;
import com.peldevo.newswalk.constants.AdConfigUtil;
import com.peldevo.newswalk.model.SportBean;
import com.peldevo.newswalk.util.StoreSportTask;
import com.peldevo.newswalk.util.StoreStepNumUtil;
import com.peldevo.newswalk.widget.ToastUtilCoin;

import java.util.ArrayList;
import java.util.List;

public class FragSport extends BaseFragment {

    public RecyclerView ry_sportlist;
    public List<SportBean> sportList = new ArrayList<SportBean>();

    public SportListAdapter sportAdapter;

    @Override
    public void initView(ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.frag_sport, container);
        initSportData();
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

    private void initSportData() {
        sportList =AdConfigUtil.initSportList(getActivity());
        ry_sportlist = getViewById(R.id.ry_sportlist);
        // Item changes do not resize the RecyclerView, and nested scrolling is off so it scrolls
        // with its parent layout.
        ry_sportlist.setHasFixedSize(true);
        ry_sportlist.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ry_sportlist.setLayoutManager(layoutManager);
        sportAdapter = new SportListAdapter(getActivity(), sportList);
        sportAdapter.setCallBackListener(new SportListAdapter.clickCallBackListener() {
            @Override
            public void onAddStep(SportBean sportBean, int position) {
                // The status is set before storeSportTask receives sportList, and
                // notifyDataSetChanged redraws every row to show it.
                sportBean.setTask_status(4);
                sportAdapter.notifyDataSetChanged();
                StoreSportTask.storeSportTask(getActivity(),sportBean.getTaskId(),-1L,sportList);
                // For a task worth 200 steps, the toast text is +200.
                ToastUtilCoin.showImageToas(getActivity(),StringHelper.newBuilder("+").append(sportBean.getStepAddNum()).toString());
                StoreStepNumUtil.addStep(getActivity(),sportBean.getStepAddNum());
            }
        });
        ry_sportlist.setAdapter(sportAdapter);
        // Logs the loaded task count at error level under the tag aaa.
        Log.e("aaa", "sportList==" + sportList.size());
    }


}
