/*
 * Displays a step total as a number and as a progress bar against a 6000-step goal. The view is
 * inflated once and initView runs once. It sets the bar's labels, reads the stored total, draws it
 * and starts a StatiPollMgrWalk that is handed this fragment's handler. Step rewards arrive as
 * handler messages carrying a delta, and each change goes through updateStepProcess, which redraws
 * and posts an EventProgressInfo with the total on the EventBus. onDestroy stops the poll manager.
 */
package com.peldevo.newswalk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.constants.Constant;
import com.peldevo.newswalk.listener.EventProgressInfo;
import com.peldevo.newswalk.util.StatiPollMgrWalk;
import com.peldevo.newswalk.util.StoreStepNumUtil;
import com.peldevo.newswalk.widget.NounProgressBar;

import java.util.ArrayList;
import java.util.List;

public class WalkFragment extends Fragment {
    /**
     * Guards initView, so repeated onCreateView calls on one instance reuse the kept view and do
     * not rerun setup or restart the timer.
     */
    public boolean init = false;
    public View view;
    /**
     * In-memory total: read once from storage in initData, then grown by handler deltas.
     */
    public int currentStepNum = 0;
    public NounProgressBar noun_progress;
    public TextView iv_stepnum_home;
    public Context mContext;
    public StatiPollMgrWalk statiPollMgr;
    public WalkFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.frag_walk, container,
                    false);
        }
        if (!init) {
            initView();
        }
        return view;
    }
    private void initView() {
        init = true;
        noun_progress = view.findViewById(R.id.odometerView);
        iv_stepnum_home = view.findViewById(R.id.iv_stepnum_home);
        setData();
        initData();
    }
    /**
     * Five labels in steps of 1500 up to 6000, the same goal that initNounData divides by.
     */
    private void setData() {
        List<String> strTimes = new ArrayList<>();
        strTimes.add("0");
        strTimes.add("1500");
        strTimes.add("3000");
        strTimes.add("4500");
        strTimes.add("6000");
        noun_progress.setDatas(strTimes);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The poll manager is stopped when the fragment is destroyed, not when its view is.
        stopTimer();
    }

    private void initData() {
        currentStepNum = StoreStepNumUtil.initStepNum(getActivity(),0L);
        updateStepProcess();
        startTimer();
    }
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            try {
                // flag_updateStep carries an Integer delta in obj, which is added to the total rather
                // than replacing it. Other codes are ignored, and a non-Integer obj is caught.
                if (msg.what == Constant.flag_updateStep) {
                    int stepNum = (int)msg.obj;
                    currentStepNum = currentStepNum+stepNum;
                    updateStepProcess();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    @Override
    public void onResume() {
        super.onResume();
    }

    private void initNounData(int progress) {
        // A total of zero or less leaves the text and the bar as they were.
        if(progress>0){
            try {
                iv_stepnum_home.setText(""+progress);
                // percentage of the 6000-step goal, clamped to 0..100
                int percent = (int)(progress*100.0f/6000f);
                // Example: 1500 steps gives 25; 7200 gives 120, which is clamped to 100.
                if(percent>100){
                    percent = 100;
                }else if(percent<0){
                    percent = 0;
                }
                noun_progress.setProgress(percent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void updateStepProcess() {
        try {
            initNounData(currentStepNum);
            // The event is posted even when the view was left unchanged, so listeners also see a
            // zero total.
            EventBus.getDefault().post(new EventProgressInfo(currentStepNum));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void startTimer(){
        try {
            // Stopping first means a repeated call replaces the manager instead of adding a second
            // one.
            stopTimer();
            statiPollMgr = new StatiPollMgrWalk(getActivity(),handler);
            // The manager receives this fragment's handler and is started with 60 * 1000L.
            statiPollMgr.start(60 * 1000L);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public void stopTimer(){
        try {
            if(statiPollMgr!=null) {
                statiPollMgr.stop();
                // Nulling makes later calls no-ops, so onDestroy and startTimer can both call
                // this.
                statiPollMgr = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
