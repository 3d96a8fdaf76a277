/*
 * Records and reads a once-per-day sign-in flag together with the day it was set. storeZaoQiStatue
 * saves today's date string and true, and getSignStatus reports true only while the stored date
 * still matches today.
 */
package com.peldevo.newswalk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * * 描述: 保存签到的一些相关信息
 */
public class StoreChanllegeSignStatus {

    public static final String storeTimeXml = "ChanllegeStatueXml";
    public static final String signStatus = "signStatusKey";
    public static final String dateKey = "date";

    /**
     * * 描述:保存早起的状态
     */
    public static void storeZaoQiStatue(Context context) {

        try
        {
            SharedPreferences sp = context.getApplicationContext().getSharedPreferences(storeTimeXml, Context.MODE_PRIVATE);
            String date = StringUtilMy.getDate(System.currentTimeMillis());
            // Date and flag are written in two separate synchronous commits, date first.
            sp.edit().putString(dateKey, date).commit();
            sp.edit().putBoolean(signStatus, true).commit();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * * 描述: 获取早起签到的状态
     */
    public static boolean getSignStatus(Context context) {
        try {
            SharedPreferences sp = context.getApplicationContext().getSharedPreferences(storeTimeXml, Context.MODE_PRIVATE);
            // A date stored on an earlier day makes the flag read false without clearing it; a
            // null Context throws inside the try, which also yields false.
            String date = sp.getString(dateKey, "");

            //过去存储的是当天的
            if (StringUtilMy.getDate(System.currentTimeMillis()).equals(date)) {
                return sp.getBoolean(signStatus, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
