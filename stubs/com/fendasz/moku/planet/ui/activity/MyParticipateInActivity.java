// Stand-in for the task-reward SDK's "my participation" page.
package com.fendasz.moku.planet.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.ui.listener.MyParticipateInClickListener;

/**
 * Stand-in for the task-reward SDK's "my participation" page: only its back button.
 */
public class MyParticipateInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setOnClickListener(new MyParticipateInClickListener(this));
        setContentView(back);
    }

    public static void handleClick(MyParticipateInActivity activity) {
        activity.finish();
    }
}
