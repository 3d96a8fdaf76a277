/*
 * Base for the app's activities that fixes the setup order in onCreate. It sets the layout from
 * getLayoutId, runs the setStatusBar hook, stores the app and activity references and registers
 * with the default EventBus. Then it calls initView, setListener and processLogic. Each instance
 * is unregistered in onDestroy, and the class also offers a full-screen transparent status bar and
 * a typed findViewById.
 */
package com.peldevo.newswalk.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.app.MainApp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public final String TAG = BaseActivity.class.getSimpleName();

    public MainApp mApp;
    public Activity mContext;
    public abstract int getLayoutId();
    public abstract void initView(Bundle savedInstanceState);

    /**
     * Lets the layout run under the status bar, which is made transparent, while the navigation
     * bar is painted black; any exception is printed and ignored.
     */
    public void setStatusBarFullTransparent() {
        try {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The cast is unchecked: the type is inferred from the caller, and a view of another type
     * fails with ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <VT extends View> VT getViewById(@IdRes int id) {
        return (VT) findViewById(id);
    }



    /**
     * Hook called in onCreate right after setContentView; empty here, and MainActivity overrides
     * it.
     */
    public void setStatusBar() {


    }

    public abstract void processLogic(Bundle savedInstanceState);
    public abstract void setListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setStatusBar();
        mApp = MainApp.getInstance();
        mContext = this;
        //注册Eventbus
        EventBus.getDefault().register(this);
        // Registration above comes before initView, so events posted during setup already reach
        // this subscriber.
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑Eventbus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String eventId) {

    }
}
