/*
 * Settings-style screen: initView binds the rows and sets a fixed header title, setListener routes
 * their clicks to this fragment, and processLogic shows the app version. onClick picks the action
 * by view id. The about row opens AboutAct, the privacy and user rows open web pages through
 * Utils, and the version row only shows a fixed toast.
 */
package com.peldevo.newswalk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.activity.AboutAct;
import com.peldevo.newswalk.constants.ConstantUrl;
import com.peldevo.newswalk.util.AppUtil;
import com.peldevo.newswalk.util.Utils;

public class FragMine extends BaseFragment {
    public RelativeLayout mAboutRl;
    public TextView mVersionTv;
    public RelativeLayout mVersionRl;
    public ImageView back_iv;
    public RelativeLayout privacy_rl;
    public RelativeLayout user_rl;

    @Override
    public void initView(ViewGroup container, Bundle savedInstanceState) {
        // Called from BaseFragment.onCreateView, so every lookup below reads the freshly inflated
        // layout.
        setContentView(R.layout.fragment_set, container);
        mAboutRl = getViewById(R.id.about_rl);
        privacy_rl = getViewById(R.id.privacy_rl);
        user_rl = getViewById(R.id.user_rl);
        mVersionRl = getViewById(R.id.version_info_exit_layout);
        mVersionTv = getViewById(R.id.version_tv);
        TextView header_title_tv = getViewById(R.id.header_title_tv);
        header_title_tv.setText("我的");
        back_iv = getViewById(R.id.back_iv);
    }


    @Override
    public void setListener() {
        // All five views share this fragment as their listener, so onClick must tell them apart by
        // id.
        back_iv.setOnClickListener(this);
        mAboutRl.setOnClickListener(this);
        privacy_rl.setOnClickListener(this);
        user_rl.setOnClickListener(this);
        mVersionRl.setOnClickListener(this);
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {
        // Prefixes the version name that AppUtil reports for this package with a literal V.
        mVersionTv.setText(String.format("V%s", AppUtil.getAppVersionName(getActivity(), getActivity().getPackageName())));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.about_rl:
                startActivity(new Intent(getActivity(), AboutAct.class));
                break;
            case R.id.privacy_rl:
                // Both web rows pass the same false flag and differ only in the ConstantUrl value.
                Utils.gotoNoHeaderWebActivity(getActivity(), ConstantUrl.LOGIN_YS_URL,false);
                break;
            case R.id.user_rl:
                Utils.gotoNoHeaderWebActivity(getActivity(), ConstantUrl.LOGIN_FW_URL,false);
                break;
            case R.id.version_info_exit_layout:
                Toast.makeText(getActivity(), "当前已是最新版本", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }


    @Override
    public void onUserVisible() {

    }
}
