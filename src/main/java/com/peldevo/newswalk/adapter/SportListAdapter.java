/*
 * Shows step tasks (SportBean) with a button and a countdown for each row, where task_status
 * decides what the row offers: 1 or 2 start exercise, 3 claims the reward, 4 is done. Tapping
 * start when no other task is running sets sy_time to cdtime and status to 2, starts the
 * countdown, and records the start through StoreSportTask.storeSportTask. Every second the
 * interval listener writes the seconds left into sy_time; at the end the status becomes 3, the
 * task is stored again with -1, and all rows are rebound. A claim tap hands the model and position
 * to clickCallBackListener.onAddStep; this adapter never sets status 4 itself.
 */
package com.peldevo.newswalk.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.model.SportBean;
import com.peldevo.newswalk.util.StoreSportTask;
import com.peldevo.newswalk.widget.AnimTextView;

import java.util.List;

public class SportListAdapter extends RecyclerView.Adapter<SportListAdapter.ViewHolder> {
    public Activity activity;
    public List<SportBean> list;
    public clickCallBackListener callBackListener;

    public SportListAdapter(Activity activity, List<SportBean> list){
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 开始运动
     * @param model
     * @param index
     */
    public void beginSport(SportBean model,int index){
        // The start time is saved on the model and passed to StoreSportTask together with the
        // whole list.
        model.setTaskBeginTime(System.currentTimeMillis());
        StoreSportTask.storeSportTask(activity,model.getTaskId(),System.currentTimeMillis(),list);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SportBean model = list.get(position);
        // The click handler tests this copy made at bind time, not the model's current status, so
        // later changes take effect only at the next bind.
        final int taskStatue = model.getTask_status();//1、2去运动，3可领取，4已完成
        try {
            holder.task_title.setText(""+model.getTitle());
            holder.task_desc.setText(""+model.getDesc());
            // e.g. a getStepAddNum of 500 shows "+500步".
            holder.coinNum.setText("+"+model.getStepAddNum()+"步");
            // The icon is set only for a positive resource id; otherwise a recycled row keeps the
            // background it had before.
            if(model.getIcon()>0) {
                holder.task_icon.setBackgroundResource(model.getIcon());
            }

            holder.btn_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(taskStatue==3){
                        if(null!=callBackListener) {
                            callBackListener.onAddStep(model, position);
                        }
                    }else if(taskStatue==1 || taskStatue==2) {
                            // Only one countdown may run across the list; if StoreSportTask finds
                            // one in the list, this tap only shows a toast.
                            if (StoreSportTask.ifHasTaskRunning(activity, list)) {
                                Toast.makeText(activity, "您还有未完成的运动，完成以后才可以进行下一个运动", Toast.LENGTH_SHORT).show();
                            } else {//开始计时
                                // canInvite is true only when sy_time was 0 or less at bind or the
                                // countdown has ended, so a tap while a countdown runs does
                                // nothing.
                                if (model.isCanInvite()) {
                                    model.setSy_time(model.getCdtime());
                                    model.setTask_status(2);
                                    model.setCanInvite(false);
                                    holder.btn_play.setVisibility(View.GONE);
                                    holder.item_timer_cv_layout.setVisibility(View.VISIBLE);
                                    // cdtime and sy_time are in seconds, as onInterval stores
                                    // the seconds left in sy_time. That is why they are multiplied by
                                    // 1000: 30 becomes 30000.
                                    holder.itemTimerCv.start(model.getCdtime() * 1000L);
                                    beginSport(model, position);
                                }
                            }
                    }
                }
            });

            //时间
            holder.itemTimerCv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    holder.btn_play.stopAnimScale();
                    holder.btn_play.setBackground(activity.getResources().getDrawable(R.drawable.play_btn_bg));
                    holder.btn_play.setText("点击领取");
                    holder.btn_play.setTextColor(activity.getResources().getColor(R.color.white));
                    holder.btn_play.setVisibility(View.VISIBLE);
                    holder.item_timer_cv_layout.setVisibility(View.GONE);
                    // Status 3 and canInvite true turn the row into a claim button;
                    // notifyDataSetChanged then rebinds every row with the new status.
                    model.setCanInvite(true);
                    model.setTask_status(3);
                    notifyDataSetChanged();
                    // Passing -1 in place of a start time records that this task no longer has a
                    // countdown running.
                    StoreSportTask.storeSportTask(activity,model.getTaskId(),-1, list);
                }
            });
            holder.itemTimerCv.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
                @Override
                public void onInterval(CountdownView cv, long remainTime) {
                    // Milliseconds left become whole seconds, cut down, e.g. 29400 ms saves 29, so
                    // a row bound again later resumes from 29 s.
                    model.setSy_time((int) (remainTime / 1000));
                }
            });


            // Status values outside 1 to 4 change nothing here, so the row keeps whatever styling
            // it had before.
            switch (taskStatue){
                case 1:
                case 2:
                    holder.btn_play.setText("去运动");
                    int sy_time = model.getSy_time();
                    // sy_time of 0 or less means no countdown is running; a positive value resumes
                    // it, e.g. 45 restarts the timer at 45000 ms.
                    if(sy_time<=0){
                        holder.btn_play.setVisibility(View.VISIBLE);
                        holder.item_timer_cv_layout.setVisibility(View.GONE);
                        model.setCanInvite(true);
                    }else{
                        model.setCanInvite(false);
                        holder.btn_play.setVisibility(View.GONE);
                        holder.item_timer_cv_layout.setVisibility(View.VISIBLE);
                        holder.itemTimerCv.start(sy_time*1000L);
                    }
                    holder.btn_play.setBackground(activity.getResources().getDrawable(R.drawable.play_btn_bg));
                    holder.btn_play.setTextColor(activity.getResources().getColor(R.color.white));
                    break;
                case 3:
                    holder.btn_play.setBackground(activity.getResources().getDrawable(R.drawable.play_btn_bg_yellow));
                    holder.btn_play.setText("点击领取");
                    holder.btn_play.setVisibility(View.VISIBLE);
                    holder.item_timer_cv_layout.setVisibility(View.GONE);
                    holder.btn_play.setTextColor(activity.getResources().getColor(R.color.white));
                    break;
                case 4:
                    holder.btn_play.setText("已完成");
                    holder.btn_play.setVisibility(View.VISIBLE);
                    holder.item_timer_cv_layout.setVisibility(View.GONE);
                    holder.btn_play.setBackground(activity.getResources().getDrawable(R.drawable.play_btn_bg_gray));
                    holder.btn_play.setTextColor(activity.getResources().getColor(R.color.task_tv_go_grayc3));
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_sport, parent,false);
        return  new ViewHolder(view);
    }

    /**
     * Holds the views of one item_sport row; btn_play and item_timer_cv_layout are switched so
     * that only one shows at a time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout item_parent_layout;
        public LinearLayout item_timer_cv_layout;
        public CountdownView itemTimerCv;
        public ImageView task_icon;
        public TextView task_title;
        public LinearLayout title_coin_bar;
        public ImageView coin_icon;
        public TextView coinNum;
        public TextView task_desc;
        public AnimTextView btn_play;

        public ViewHolder(View itemView) {
            super(itemView);
            item_parent_layout = itemView.findViewById(R.id.item_parent_layout);
            item_timer_cv_layout = itemView.findViewById(R.id.item_timer_cv_layout);
            itemTimerCv = itemView.findViewById(R.id.item_timer_cv);
            task_icon = itemView.findViewById(R.id.task_icon);
            task_title = itemView.findViewById(R.id.task_title);
            title_coin_bar = itemView.findViewById(R.id.title_coin_bar);
            coin_icon = itemView.findViewById(R.id.coin_icon);
            coinNum = itemView.findViewById(R.id.coin);
            task_desc = itemView.findViewById(R.id.task_desc);
            btn_play = itemView.findViewById(R.id.btn_play);
        }
    }

    public void setCallBackListener(clickCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    //自定义回调本地接口
    public interface clickCallBackListener {
        /**
         * Called only from a tap on a row whose bound status is 3; the receiver handles the claim
         * and any later status change.
         */
        void onAddStep(SportBean model,int position);
    }

}
