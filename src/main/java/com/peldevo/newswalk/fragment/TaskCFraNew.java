/*
 * Builds a task screen that nests a step-count WalkFragment above a list of sport tasks, inside a
 * pull-to-refresh layout. initView inflates the layout, sets the refresh header, places the
 * WalkFragment and then fills the list. When the adapter reports a claimed task, the callback
 * marks it with status 4 and saves the task list. It then adds the reward to the stored step total
 * and sends the same reward to the WalkFragment's handler, so the stored and on-screen totals rise
 * together.
 */
package com.peldevo.newswalk.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.adapter.SportListAdapter;
import com.peldevo.newswalk.constants.AdConfigUtil;
import com.peldevo.newswalk.constants.Constant;
import com.peldevo.newswalk.model.SportBean;
import com.peldevo.newswalk.util.StoreSportTask;
import com.peldevo.newswalk.util.StoreStepNumUtil;
import com.peldevo.newswalk.widget.ToastUtilCoin;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TaskCFraNew extends BaseFragment{
	public SmartRefreshLayout mRefreshView;
	/**
	 * Assigned by showWalkFrag; the task callback posts step rewards to its handler.
	 */
	public WalkFragment fragWalk;
	public SportListAdapter sportAdapter ;
	public RecyclerView ry_sportlist;
	public List<SportBean> sportList = new ArrayList<SportBean>();
	public TaskCFraNew(){
		
	}
	@Override
	public void setListener() {

	}

	@Override
	public void processLogic(Bundle savedInstanceState) {

	}

	@Override
	public void initView(ViewGroup container, Bundle savedInstanceState) {
		setContentView(R.layout.frag_task_sport, container);
		mRefreshView = getViewById(R.id.refresh_view);
		NestedScrollView scrollView = getViewById(R.id.task_center_scroll);
		mRefreshView.setRefreshHeader(new ClassicsHeader(mActivity));
		mRefreshView.e(false);
		// A pull does not reload tasks or steps; the listener's only call is b() on this layout.
		mRefreshView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				mRefreshView.b();
			}
		});

		// Runs before initSportData, so fragWalk is assigned before any task callback can use it.
		showWalkFrag();
		initSportData();
	}
	private void initSportData() {
		sportList = AdConfigUtil.initSportList(getActivity());
		ry_sportlist = getViewById(R.id.ry_sportlist);
		ry_sportlist.setHasFixedSize(true);
		// With nested scrolling off, the list does not pass scroll deltas to a nested-scrolling
		// parent.
		ry_sportlist.setNestedScrollingEnabled(false);
		ry_sportlist.setLayoutManager(new LinearLayoutManager(getActivity()));
		sportAdapter = new SportListAdapter(getActivity(), sportList);
		sportAdapter.setCallBackListener(new SportListAdapter.clickCallBackListener() {
			@Override
			public void onAddStep(final SportBean bean, final int pos) {
				// mark the task as completed
				bean.setTask_status(4);
				sportAdapter.notifyDataSetChanged();
				// The whole list is saved with its current statuses, keyed by this task's id,
				// before the steps are credited.
				StoreSportTask.storeSportTask(getActivity(),bean.getTaskId() , -1L, sportList);
				ToastUtilCoin.showImageToas(getActivity(), "+" + bean.getStepAddNum());
				StoreStepNumUtil.addStep(getActivity(), bean.getStepAddNum());
				// Example: a reward of 200 on a stored 1000 makes storage 1200; the int is boxed
				// into obj, and WalkFragment adds 200 to its own total instead of rereading
				// storage.
				fragWalk.handler.obtainMessage(Constant.flag_updateStep, bean.getStepAddNum()).sendToTarget();

			}
		});
		ry_sportlist.setAdapter(sportAdapter);
		Log.e("aaa", "sportList=="+sportList.size());
	}
	@Override
	public void onUserVisible() {

	}

	public void showWalkFrag(){
		try{
			// A WalkFragment restored with a recreated view is kept; otherwise a new one is
			// added. A failed commit is only printed, and then no walk view appears.
			fragWalk = (WalkFragment) getChildFragmentManager().findFragmentById(R.id.home_fragment_container);
			if (fragWalk == null) {
				fragWalk = new WalkFragment();
				getChildFragmentManager().beginTransaction().add(R.id.home_fragment_container,fragWalk).commit();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
