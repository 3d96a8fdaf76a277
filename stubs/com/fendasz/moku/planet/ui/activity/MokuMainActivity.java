// Stand-in for the task-reward SDK's main page.
package com.fendasz.moku.planet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fendasz.moku.planet.R;
import com.fendasz.moku.planet.source.bean.ItemConfig;
import com.fendasz.moku.planet.source.bean.TagForm;
import com.fendasz.moku.planet.source.bean.VideoConfig;
import com.fendasz.moku.planet.ui.customview.MokuIconTextView;
import com.fendasz.moku.planet.ui.dialog.GuideDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.task.model.TaskCallback;
import app.base.Finishable;
import app.callback.ResultCallback;
import app.event.DataCallback;
import app.event.ErrorCallback;
import app.experience.RequestClient;
import app.task.list.TaskListFragment;
import app.ui.adapter.TabFragmentPagerAdapter;
import app.ui.listener.GuideDismissListener;
import app.ui.listener.GuideShowTask;
import app.ui.listener.MainPageChangeListener;
import app.ui.listener.RoundCornerLayoutListener;
import app.ui.listener.VideoClickListener;
import app.ui.listener.VideoTipCloseListener;
import app.ui.popup.PopupGrid;
import app.usage.DisplayUtils;
import app.usage.PrefsStore;

/**
 * Stand-in for the task-reward SDK's main page: a task list a category (from the task service's
 * item configs) in a pager, a tag popup that filters the current list, the "my participation"
 * entry with its first-run guide and the video entry with its tip.
 */
public class MokuMainActivity extends FragmentActivity {
    public static final int GUIDE_SHOWN = 4;

    public Context context;
    public MokuIconTextView participateIconView;
    public GuideDialog guideDialog;
    public DisplayUtils densityHelper = DisplayUtils.getInstance();
    public ViewPager viewPager;
    public final List<Fragment> fragments = new ArrayList<>();
    public Map<Integer, ItemConfig> itemConfigMap;
    public int currentPage;
    public PopupGrid tagPopup;
    public View videoTipLayout;

    public interface Callback {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        participateIconView = new MokuIconTextView(this);
        participateIconView.setText("我的参与");
        participateIconView.setOnClickListener(v -> startActivity(new Intent(this, MyParticipateInActivity.class)));
        bar.addView(participateIconView);
        TextView video = new TextView(this);
        video.setText("看视频");
        video.setOnClickListener(new VideoClickListener(this));
        video.getViewTreeObserver().addOnGlobalLayoutListener(new RoundCornerLayoutListener(this, video));
        bar.addView(video);
        TextView tags = new TextView(this);
        tags.setText("筛选");
        tags.setOnClickListener(v -> tagPopup.showAsDropDown(v));
        bar.addView(tags);
        root.addView(bar);
        LinearLayout tip = new LinearLayout(this);
        TextView tipText = new TextView(this);
        tipText.setText("看视频了解任务");
        tip.addView(tipText);
        TextView tipClose = new TextView(this);
        tipClose.setText("关闭");
        tipClose.setOnClickListener(new VideoTipCloseListener(this));
        tip.addView(tipClose);
        boolean showTip = PrefsStore.getInstance(this).getBoolean(getString(R.string.moku_sp_is_show_video), true);
        tip.setVisibility(showTip ? View.VISIBLE : View.GONE);
        videoTipLayout = tip;
        root.addView(tip);
        tagPopup = new PopupGrid(this);
        tagPopup.gridView.setOnItemClickListener((parent, view, position, id) -> {
            List<TagForm> tagForms = tagPopup.adapter.tagForms;
            if (tagPopup.selectedPosition != -1) {
                tagForms.get(tagPopup.selectedPosition).setSelect(false);
            }
            tagForms.get(position).setSelect(true);
            tagPopup.selectedPosition = position;
            tagPopup.adapter.notifyDataSetChanged();
            loadTaskList("", tagPopup.count, Collections.singletonList(tagForms.get(position).id));
        });
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        loadItemConfigs();
        if (PrefsStore.getInstance(this).getInt(getString(R.string.moku_sp_is_show_guide_my_participate_in_tip), 0) != GUIDE_SHOWN) {
            LinearLayout guide = new LinearLayout(this);
            TextView ok = new TextView(this);
            ok.setText("我知道了");
            guide.addView(ok);
            ok.setOnClickListener(new GuideDismissListener(this));
            participateIconView.post(new GuideShowTask(this, guide));
        }
    }

    /**
     * One task list a category, each filtered by its category's item.
     */
    public void loadItemConfigs() {
        RequestClient client = RequestClient.getInstance();
        client.request(client.api.getItemConfigs(new TaskCallback()), new ResultCallback<List<ItemConfig>>() {
            @Override
            public void onSuccess(List<ItemConfig> configs) {
                itemConfigMap = new HashMap<>();
                List<String> titles = new ArrayList<>();
                for (int i = 0; i < configs.size(); i++) {
                    itemConfigMap.put(i, configs.get(i));
                    TaskListFragment fragment = new TaskListFragment();
                    fragment.categoryIndex = i;
                    fragment.selectedItem.itemId = configs.get(i).itemId;
                    fragment.selectedItem.tagIdList = configs.get(i).tagIdList;
                    fragments.add(fragment);
                    titles.add(String.valueOf(configs.get(i).getItemId()));
                }
                viewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
                MainPageChangeListener listener = new MainPageChangeListener(MokuMainActivity.this);
                viewPager.addOnPageChangeListener(listener);
                if (!configs.isEmpty()) {
                    listener.onPageSelected(0);
                }
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reloads the current page's list from its first page with the given filter.
     */
    public void loadTaskList(String requestType, Integer itemId, List<Integer> tagIdList) {
        TaskListFragment fragment = (TaskListFragment) fragments.get(currentPage);
        fragment.requestType = requestType;
        fragment.selectedItem.itemId = itemId;
        fragment.selectedItem.tagIdList = tagIdList;
        fragment.page = 0;
        if (fragment.adapter != null) {
            fragment.loadTasks(false);
        }
    }

    /**
     * Loads the video settings, then opens the video page.
     */
    public void loadVideoConfig(final DataCallback<VideoConfig> dataCallback, final ErrorCallback errorCallback,
                                final Finishable finishable) {
        RequestClient client = RequestClient.getInstance();
        client.request(client.api.getVideoConfig(), new ResultCallback<VideoConfig>() {
            @Override
            public void onSuccess(VideoConfig config) {
                finishable.finish();
                dataCallback.onData(config);
                startActivity(new Intent(context, VideoActivity.class).putExtra(VideoActivity.EXTRA_URL, config.url));
            }

            @Override
            public void onError(int code, String message) {
                finishable.finish();
                errorCallback.onError(code, message);
            }
        });
    }
}
