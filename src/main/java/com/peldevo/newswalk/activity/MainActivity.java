/*
 * Builds the home screen's bottom navigation from the tab list returned by
 * AdConfigUtil.initDefaultTab. Each tab code is mapped to one of the pages made in initFragment
 * and to a menu item whose id is the tab's index, so fragments[id] is that tab's page. Only the
 * first matched page is added at start. On selection, switchFragment hides the old page and adds
 * or shows the new one, and the listener then posts EventLittleVPause 1 for the video tab or 0 for
 * any other. With no tabs, the news page is shown alone and the menu is hidden.
 */
package com.peldevo.newswalk.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.EventBus;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.constants.AdConfigUtil;
import com.peldevo.newswalk.constants.Constant;
import com.peldevo.newswalk.fragment.FragMine;
import com.peldevo.newswalk.fragment.FragRecord;
import com.peldevo.newswalk.fragment.FragSport;
import com.peldevo.newswalk.fragment.FragStepAndNews;
import com.peldevo.newswalk.fragment.FragStepChallenge;
import com.peldevo.newswalk.fragment.FragZaoqi;
import com.peldevo.newswalk.fragment.FragZouzou;
import com.peldevo.newswalk.fragment.H5NewsFragTab;
import com.peldevo.newswalk.fragment.H5VideoFragTab;
import com.peldevo.newswalk.fragment.TaskCFraNew;
import com.peldevo.newswalk.fragment.TaskCFrag;
import com.peldevo.newswalk.listener.EventLittleVPause;
import com.peldevo.newswalk.model.TabBean;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * Index into fragments of the tab now shown. It starts at the first tab whose code matched,
     * the one added first.
     */
    public int lastfragment = 0;

    /**
     * Indexed by menu item id; stays null when the tab list is empty, in which case switchFragment
     * does nothing.
     */
    public Fragment[] fragments;
    public BottomNavigationView bottomNavigation;
    public RelativeLayout layout_home_menuView;

    /**
     * Each page is created once per initFragment call; only those whose code appears in the tab
     * list are placed in fragments.
     */
    public H5NewsFragTab bdZixunFragment;
    public H5VideoFragTab videoFragment;
    public TaskCFrag taskCFrag ;
    public TaskCFraNew taskCFraNew ;
    public FragZouzou fragStepReport ;
    public FragMine fragMine ;
    public FragSport fragSport ;
    public FragZaoqi fragZaoQi;
    public FragStepChallenge fragStepChallenge ;
    public FragRecord fragRecord;
    public FragStepAndNews fragStepAndNews;



    /**
     * Called from BaseActivity.onCreate right after setContentView, so content is laid out under a
     * transparent status bar.
     */
    @Override
    public void setStatusBar() {
        setStatusBarFullTransparent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Runs inside BaseActivity.onCreate after the layout is set, so the views looked up here
        // exist.
        initFragment();
    }

    @Override
    public void setListener() {
    }


    public void initFragment() {
        layout_home_menuView = findViewById(R.id.layout_home_menuView);
        bdZixunFragment = new H5NewsFragTab();
        videoFragment = new H5VideoFragTab();
        taskCFrag = new TaskCFrag();
        taskCFraNew = new TaskCFraNew();
        fragStepReport = new FragZouzou();
        fragMine = new FragMine();
        fragSport = new FragSport();
        fragZaoQi = new FragZaoqi();
        fragStepChallenge = new FragStepChallenge();
        fragRecord = new FragRecord();
        fragStepAndNews = new FragStepAndNews();

        // The tab list decides which pages and menu items exist and in which order; a null or
        // empty list takes the else branch below.
        List<TabBean> tabBeans = AdConfigUtil.initDefaultTab();

        bottomNavigation = findViewById(R.id.home_menuView);
        //设置每个图标本身的色值,设置为null使用图片本身的色值
        bottomNavigation.setItemIconTintList(null);
        //设置选中监听
        bottomNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        //始终显示标签文字
        bottomNavigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);

        // The menu bar shows only with two or more tabs; a single tab fills the screen without it.
        if (tabBeans != null && tabBeans.size() > 0) {
            if (tabBeans.size() > 1) {
                layout_home_menuView.setVisibility(View.VISIBLE);
            } else {
                layout_home_menuView.setVisibility(View.GONE);
            }
            // One slot per TabBean. A code matching no branch adds no menu item and leaves its
            // slot null; findItem(i) finds the item by its id i. Two tabs with the same code share
            // one fragment instance.
            fragments = new Fragment[tabBeans.size()];
            for (int i = 0; i < tabBeans.size(); i++) {
                TabBean tabBean = tabBeans.get(i);
                int tab_code = tabBean.getTab_code();
                String tab_name = tabBean.getName();

                if (tab_code == Constant.newsTabCode) {
                     // For each matched code: store the page in slot i, add a menu item with id
                     // and order i, then set its icon by looking that id up.
                     fragments[i] = bdZixunFragment;
                    bottomNavigation.getMenu().add(Menu.NONE, i, i, tab_name + "").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    bottomNavigation.getMenu().findItem(i).setIcon(R.drawable.menu_home_selector);

                } else if (tab_code == Constant.videoTabCode) {
                    fragments[i] = videoFragment;
                    bottomNavigation.getMenu().add(Menu.NONE, i, i, tab_name + "").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    bottomNavigation.getMenu().findItem(i).setIcon(R.drawable.menu_news_selector);
                }else if(tab_code == Constant.taskTabCode){
                    fragments[i] = taskCFrag;
                    bottomNavigation.getMenu().add(Menu.NONE, i, i, tab_name + "").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    bottomNavigation.getMenu().findItem(i).setIcon(R.drawable.menu_home_selector);
                }else if(tab_code == Constant.taskWalkNewTabCode){
                    fragments[i] = taskCFraNew;
                    bottomNavigation.getMenu().add(Menu.NONE, i, i, tab_name + "").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    bottomNavigation.getMenu().findItem(i).setIcon(R.drawable.menu_walk_selector);
                }else if(tab_code == Constant.mineTabCode){
                    fragments[i] = fragMine;
                    bottomNavigation.getMenu().add(Menu.NONE, i, i, tab_name + "").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    bottomNavigation.getMenu().findItem(i).setIcon(R.drawable.menu_me_selector);
                } else if(tab_code == Constant.zouzouTabCode){
                    fragments[i] = fragStepReport;
                    bottomNavigation.getMenu().add(Menu.NONE, i, i, tab_name + "").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    bottomNavigation.getMenu().findItem(i).setIcon(R.drawable.menu_walk_selector);
                }else if(tab_code == Constant.sportTabCode){
                    fragments[i] = fragSport;
                    bottomNavigation.getMenu().add(Menu.NONE, i, i, tab_name + "").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    bottomNavigation.getMenu().findItem(i).setIcon(R.drawable.menu_walk_selector);
                } else  if(tab_code == Constant.stepTabCode){
                    fragments[i] = fragStepChallenge;
                    bottomNavigation.getMenu().add(Menu.NONE, i, i, tab_name + "").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    bottomNavigation.getMenu().findItem(i).setIcon(R.drawable.menu_walk_selector);
                }else  if(tab_code == Constant.ZaoqiTabCode){
                    fragments[i] = fragZaoQi;
                    bottomNavigation.getMenu().add(Menu.NONE, i, i, tab_name + "").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    bottomNavigation.getMenu().findItem(i).setIcon(R.drawable.menu_walk_selector);
                }else  if(tab_code == Constant.recordTabCode){
                    fragments[i] = fragRecord;
                    bottomNavigation.getMenu().add(Menu.NONE, i, i, tab_name + "").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    bottomNavigation.getMenu().findItem(i).setIcon(R.drawable.menu_walk_selector);
                }else  if(tab_code == Constant.sportNewsTabCode){
                    fragments[i] = fragStepAndNews;
                    bottomNavigation.getMenu().add(Menu.NONE, i, i, tab_name + "").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    bottomNavigation.getMenu().findItem(i).setIcon(R.drawable.menu_walk_selector);
                }
            }
            // Only the first tab whose code matched, the menu's first item, is added now. The
            // others are added on their first selection in switchFragment.
            while (fragments[lastfragment] == null && lastfragment < fragments.length - 1) {
                lastfragment++;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Tabs restored after the activity is recreated are dropped, as new ones were made
            // above, and the menu starts again at its first item.
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                transaction.remove(restored);
            }
            bottomNavigation.setSaveEnabled(false);
            // Plain commit suffices here: this runs in onCreate, before any state is saved.
            transaction.add(R.id.fragment_container, fragments[lastfragment]).commit();
        } else {
            layout_home_menuView.setVisibility(View.GONE);
            // The news page is shown alone; fragments stays null, so later selections are ignored
            // by switchFragment.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,bdZixunFragment  ).commit();
        }
    }

    /**
     * Hides the page at lastfragment and shows the one at index, adding it first if it was never
     * added, so each page keeps its view and state while hidden. commitAllowingStateLoss keeps a
     * selection made after the activity saved its state from throwing. Any exception is printed
     * and ignored.
     */
    private void switchFragment(int lastfragment, int index) {
        try {
            if (fragments != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(fragments[lastfragment]);
                try{
                    // A failure in this check is printed, and the transaction still goes on to
                    // show the page.
                    if (!fragments[index].isAdded()) {
                        transaction.add(R.id.fragment_container, fragments[index]);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                transaction.show(fragments[index]).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Item ids were set to the tab index in initFragment, so the id picks the page
            // directly.
            int index = item.getItemId();
            try {
                // Reselecting the tab already shown changes nothing and posts no event.
                if (lastfragment != index) {
                    switchFragment(lastfragment, index);
                    // Updated only after switchFragment, which needs the old index to hide that
                    // page.
                    lastfragment = index;
                    // 1 (resume the little video) when the video tab is shown, wherever it sits.
                    if (fragments[index] == videoFragment) {
                        EventBus.getDefault().post(new EventLittleVPause(1));
                    } else {
                        EventBus.getDefault().post(new EventLittleVPause(0));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning true marks the tapped item as selected, even when switching failed.
            return true;
        }
    };


    /**
     * Nothing to do after setup; the tabs are built in initView.
     */
    @Override
    public void processLogic(Bundle savedInstanceState) {

    }


}
