/*
 * Hosts one fragment in fragment_container, chosen by the int extra type: FragSport when it equals
 * Constant.sportTabCode, otherwise an H5FragNews given a sports channel name and a page URL as
 * arguments. The boolean extra isShowHeader decides whether the orange title bar and the status
 * bar spacer are shown. The close and back buttons both finish the activity.
 */
package com.peldevo.newswalk.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.constants.Constant;
import com.peldevo.newswalk.fragment.FragSport;
import com.peldevo.newswalk.fragment.H5FragNews;
import com.peldevo.newswalk.util.LogUtil;

public class ActFrag extends BaseActivity{

    public TextView tv_activity_title,tv_activity_right;

    public  boolean isShowHeader = false;

    @Override
    public int getLayoutId() {
        return R.layout.act_for_frag;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

      // A missing extra reads as 0, which picks FragSport only if Constant.sportTabCode is 0.
      int type =  getIntent().getIntExtra("type",0);

       // Must be read before initViewTitleBar, which uses it to show or hide the header views.
       isShowHeader =  getIntent().getBooleanExtra("isShowHeader",false);
        LogUtil.e("跳转之后isShowHeader= "+isShowHeader);
        setStatusBarFullTransparent();
        initViewTitleBar();

        Fragment fragment = null;
        if(type == Constant.sportTabCode){
            fragment = new FragSport();
        }else{
            fragment = new H5FragNews();

            Bundle bundle = new Bundle();
            bundle.putInt("position", -1);
            bundle.putInt("channelId", -1);
            bundle.putString("channelName", "体育");

            bundle.putString("url", "https://cpu.baidu.com/1002/fb614c35?scid=99833");
            fragment.setArguments(bundle);
        }

        // Added without a back stack, so back leaves the activity rather than removing the
        // fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,fragment).commit();

    }

    public void initViewTitleBar() {
        View view = getViewById(R.id.statusbar_view);
        ViewGroup rl_bg = getViewById(R.id.rl_bg);
        rl_bg.setBackgroundColor(getResources().getColor(R.color.light_orange));
        tv_activity_right = getViewById(R.id.tv_activity_right);
        tv_activity_title = getViewById(R.id.tv_activity_title);
        tv_activity_title.setTextColor(getResources().getColor(R.color.white));
        tv_activity_title.setVisibility(View.VISIBLE);
        tv_activity_title.setText("体育热点");
        tv_activity_right.setText("");

        if(isShowHeader){
            view.setVisibility(View.VISIBLE);
            rl_bg.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
            rl_bg.setVisibility(View.GONE);
        }

        // The close button is made visible whatever isShowHeader is.
        View iv_close = findViewById(R.id.iv_close);
        iv_close.setVisibility(View.VISIBLE);

        iv_close.setOnClickListener(v -> {
            finish();
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


    }

    /**
     * Empty, as all setup happens in initView.
     */
    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }


}
