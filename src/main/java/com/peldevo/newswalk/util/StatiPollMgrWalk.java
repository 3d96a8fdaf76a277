package com.peldevo.newswalk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.peldevo.newswalk.constants.Constant;

/**
 * 定时添加步数: every period it stores a walked-steps delta (10..15 steps per 4 minutes, as
 * StoreStepNumUtil.initStepNum counts offline time) and hands the same delta to the handler as
 * Message what = Constant.flag_updateStep, obj = Integer.
 */
public class StatiPollMgrWalk {
    public Context mContext;
    public Handler mHandler;
    public long period;

    public Runnable tick = new Runnable() {
        @Override
        public void run() {
            int step = (int) (period * StringUtilMy.random_my(10, 15) / (4 * 60 * 1000L));
            if (step > 0) {
                StoreStepNumUtil.addStep(mContext, step);
                Message msg = mHandler.obtainMessage(Constant.flag_updateStep, step);
                mHandler.sendMessage(msg);
            }
            mHandler.postDelayed(this, period);
        }
    };

    public StatiPollMgrWalk(Context context, Handler handler) {
        this.mContext = context.getApplicationContext();
        this.mHandler = handler;
    }

    public void start(long period) {
        stop();
        this.period = period;
        mHandler.postDelayed(tick, period);
    }

    public void stop() {
        mHandler.removeCallbacks(tick);
    }
}
