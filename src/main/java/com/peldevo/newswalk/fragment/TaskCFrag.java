/*
 * Shows the same pull-to-refresh task screen as TaskCFraNew but without a task list: initView
 * inflates frag_taskc, sets a classic refresh header and places a WalkFragment in its container.
 */
package com.peldevo.newswalk.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.peldevo.newswalk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class TaskCFrag extends BaseFragment{
	public SmartRefreshLayout mRefreshView;
	/**
	 * Set by showWalkFrag; nothing in this class sends it messages.
	 */
	public WalkFragment fragWalk;
	public TaskCFrag(){

	}
	@Override
	public void setListener() {

	}

	@Override
	public void processLogic(Bundle savedInstanceState) {

	}

	@Override
	public void initView(ViewGroup container, Bundle savedInstanceState) {
		setContentView(R.layout.frag_taskc, container);
		mRefreshView = getViewById(R.id.refresh_view);
		NestedScrollView scrollView = getViewById(R.id.task_center_scroll);
		mRefreshView.setRefreshHeader(new ClassicsHeader(mActivity));
		mRefreshView.e(false);
		// A pull triggers no data reload; the listener's only call is b() on this layout.
		mRefreshView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				mRefreshView.b();
			}
		});

		showWalkFrag();
	}
	@Override
	public void onUserVisible() {

	}

	public void showWalkFrag(){
		try{
			// A WalkFragment restored with a recreated view is kept; otherwise a new one is
			// added. Any exception is only printed.
			fragWalk = (WalkFragment) getChildFragmentManager().findFragmentById(R.id.home_fragment_container);
			if (fragWalk == null) {
				fragWalk = new WalkFragment();
				// commit() is queued, so fragWalk is set at once while its view appears only after
				// the transaction runs.
				getChildFragmentManager().beginTransaction().add(R.id.home_fragment_container,fragWalk).commit();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
