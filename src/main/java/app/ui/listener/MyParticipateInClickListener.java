/*
 * Forwards any click to the static MyParticipateInActivity.handleClick, passing the activity it
 * was built with and ignoring which view was clicked.
 */
package app.ui.listener;

import android.view.View;

import com.fendasz.moku.planet.ui.activity.MyParticipateInActivity;

public class MyParticipateInClickListener implements View.OnClickListener {

    public final MyParticipateInActivity activity;

    public MyParticipateInClickListener(MyParticipateInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyParticipateInActivity.handleClick(activity);
    }
}
