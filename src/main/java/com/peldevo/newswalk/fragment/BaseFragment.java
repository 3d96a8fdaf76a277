/*
 * Base for the app's fragments: it inflates one content view and caches it. On first creation it
 * registers with the default EventBus and runs the subclass hooks initView, setListener and
 * processLogic in that order. onUserVisible then runs once at the end of that setup and again on
 * each later visible hint. Later onCreateView calls reuse the cached view.
 */
package com.peldevo.newswalk.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import com.peldevo.newswalk.app.MainApp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Set once the first onCreateView finishes its hooks; it gates onUserVisible calls from
     * setUserVisibleHint.
     */
    public boolean isCreate;
    public Activity mActivity;
    public MainApp mApp;
    public View mContentView;
    /**
     * Replaced in onAttach by the concrete subclass's simple name.
     */
    public String TAG = BaseFragment.class.getSimpleName();

    public void setContentView(@LayoutRes int contentRes, ViewGroup viewGroup) {
        // Relies on mApp from onAttach; attachToRoot is false because onCreateView hands the view
        // to the framework to attach.
        mContentView = LayoutInflater.from(mApp).inflate(contentRes, viewGroup, false);
    }

    @SuppressWarnings("unchecked")
    public <VT extends View> VT getViewById(@IdRes int id) {
        // Casts to whatever type the caller assigns, so a wrong type throws ClassCastException
        // there; needs setContentView to have run first.
        return (VT) mContentView.findViewById(id);
    }

    @Override
    public void onClick(View v) {

    }

    public abstract void initView(ViewGroup container, Bundle savedInstanceState);

    public abstract void setListener();

    public abstract void processLogic(Bundle savedInstanceState);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        TAG = getClass().getSimpleName();
        mActivity = activity;
        mApp = MainApp.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mContentView == null) {
            EventBus.getDefault().register(this);
            initView(container, savedInstanceState);
            setListener();
            processLogic(savedInstanceState);
            isCreate = true;
            onUserVisible();
        } else {
            // A View can have only one parent, so the cached view is detached from its old
            // container before being returned again.
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skips hints arriving before the first onCreateView, when the views do not yet exist.
        if (isVisibleToUser && isCreate) {
            onUserVisible();
        }
    }

    public abstract void onUserVisible();
}
