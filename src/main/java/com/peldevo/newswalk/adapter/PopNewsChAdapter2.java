/*
 * Lists category names in a pop-up RecyclerView and reports a tapped row to the caller. Each bound
 * row forwards its adapter position to the clickCallBackListener registered through
 * setCallBackListener. The caller owns the list, so it must call the notify methods after changing
 * it for the rows to match.
 */
package com.peldevo.newswalk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.model.NewsBean;

import java.util.List;

public class PopNewsChAdapter2 extends RecyclerView.Adapter<PopNewsChAdapter2.ViewHolder> {
    public Context activity;
    public List<NewsBean.Classify> list;
    public clickCallBackListener callBackListener;

    public PopNewsChAdapter2(Context activity, List<NewsBean.Classify> list){
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, since its size is read directly.
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewsBean.Classify newChannel = list.get(position);
        // Concatenating with "" turns a null name into the text "null" instead of failing.
        holder.channel_title.setText(""+newChannel.getClassify_name());

        // The listener captures the position at bind time, so after the list changes the rows must
        // be rebound for taps to report current positions.
        holder.item_pop_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Without a listener a tap is ignored, and an exception thrown by the callback
                    // is only printed.
                    if(null!=callBackListener)
                        callBackListener.onClickCallback(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_newschannel_pop, parent,false);
        return  new ViewHolder(view);
    }

    /**
     * Holds the row container that takes the tap and the title text view from
     * item_newschannel_pop.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout item_pop_parent;
        public TextView channel_title;

        public ViewHolder(View itemView) {
            super(itemView);
            item_pop_parent = itemView.findViewById(R.id.item_pop_parent);
            channel_title = itemView.findViewById(R.id.tv_ch_title);
        }
    }

    public void setCallBackListener(clickCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    //自定义回调本地接口
    public interface clickCallBackListener {
        /**
         * Receives the adapter position of the tapped row; the caller maps it back to its list.
         */
        void onClickCallback(int position);
    }

}
