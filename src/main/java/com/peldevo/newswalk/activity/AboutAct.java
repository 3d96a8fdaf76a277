/*
 * Shows an about screen from act_about with a fixed title, the app name from resources and the
 * installed version name read through AppUtil; the back arrow closes the activity.
 */
package com.peldevo.newswalk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.util.AppUtil;

public class AboutAct extends BaseFragmentActivity {

    public  void initData(){
        ImageView iv = findViewById(R.id.imageView8);
        TextView tvName = findViewById(R.id.textView);
        TextView tvVer = findViewById(R.id.tvVer);
        String name = getString(R.string.app_name);
        tvName.setText("" + name);

        String appVersionName = AppUtil.getAppVersionName(this,getPackageName());

        // Prefixes the version name, so a version name of 1.2.0 shows as V 1.2.0.
        tvVer.setText("V "+appVersionName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about);

        ImageView  backiv  = findViewById(R.id.back_iv);
        backiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutAct.this.finish();
            }
        });
        TextView tv = findViewById(R.id.title_tv);
        tv.setText("关于我们");
        // Runs after setContentView, since initData looks up views in that layout.
        initData();
    }


}
