/*
 * Opens NewsH5DetailAct for a url, passing the url and a showHeader flag in the extras bundle with
 * the NEW_TASK flag set; a failure to start is only printed.
 */
package com.peldevo.newswalk.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.peldevo.newswalk.activity.NewsH5DetailAct;

public class Utils {

    public static void gotoNoHeaderWebActivity(Activity activity, String url, boolean showHeader)  {
        try {
            Intent intent = new Intent(activity, NewsH5DetailAct.class);
            Bundle bundle = new Bundle();
            bundle.putString("url",url);
            LogUtil.e("url="+url);
            bundle.putBoolean("showHeader",showHeader);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
