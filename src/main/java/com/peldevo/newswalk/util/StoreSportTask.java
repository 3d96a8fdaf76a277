/*
 * Keeps the latest sport task list on disk as Gson JSON, along with the day it was saved, the last
 * task id and a start time. storeSportTask writes these and clears a stale list when a new day
 * begins with no list to save. getTodaySportList returns the list only if the saved day equals
 * today. ifHasTaskRunning checks a list in memory for a task in status 2.
 */
package com.peldevo.newswalk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import com.peldevo.newswalk.model.SportBean;
import com.google.gson.Gson;

import java.util.List;

/**
 * * 描述: 运动任务本地保存
 */
public class StoreSportTask {
    public static final String storeTimeXml = "sportTaskXml";
    public static final String listStrKey = "listStrKey";
    public static final String dateKey = "date";
    public static final String lastTaskId = "lastTaskId";
    public static final String taskBeginTime = "taskBeginTime";


    /**
     * * 描述: 存储运动任务的历史数据
     */
    public static void storeSportTask(Context context,String taskId,long beginTime,List<SportBean> list) {

        try
        {
            SharedPreferences sp = context.getApplicationContext().getSharedPreferences(storeTimeXml, Context.MODE_PRIVATE);
            String date = StringUtilMy.getDate(System.currentTimeMillis());
            // Computed before the date is overwritten below; doing it afterwards would always give
            // false, and a list from a previous day would never be removed.
            boolean newDay = !date.equals(sp.getString(dateKey, ""));
            sp.edit().putString(dateKey, date).commit();

            //存储一些运动开始的时间。
            if ( beginTime > 0){
                sp.edit().putLong(taskBeginTime, beginTime).commit();
            }

            //记录最后一个任务的id
            sp.edit().putString(lastTaskId, taskId).commit();

            //存储的是每一个列表的运动任务
            if (list != null && list.size() > 0) {
                // A non-empty list replaces the stored JSON. Example: a list saved in the morning
                // and an empty call later the same day leave the morning list readable, while the
                // first empty call on the next day removes it.
                Gson gson = new Gson();
                String listStr = gson.toJson(list);
                sp.edit().putString(listStrKey, listStr).commit();
            } else if (newDay) {
                // An earlier day's list is not kept under today's date.
                sp.edit().remove(listStrKey).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * * 描述:检查列表中是否有已开始但未结束的运动任务
     */
    public static boolean ifHasTaskRunning(Context context,List<SportBean> list) {
     boolean result = false;
        try
        {
                // A null or empty list returns false. A null element met before any match throws,
                // is caught, and leaves the result false.
                if (list == null || list.size() <= 0) {
                    return result;
                }

                //任务状态为2表示运动进行中
                for (SportBean bean : list) {
                        int taskStatus = bean.getTask_status();

                        if (taskStatus == 2) {//任务进行中
                            result = true;
                            break;
                        }
                }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 描述：获取当天保存的运动任务列表，不是当天保存的则返回null
     **/
    public static List<SportBean> getTodaySportList(Context context) {
        // There is no try block here, so a null Context throws to the caller, unlike in
        // storeSportTask.
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(storeTimeXml, Context.MODE_PRIVATE);
        String date = sp.getString(dateKey, "");
        //过去存储的是当天的
        if (StringUtilMy.getDate(System.currentTimeMillis()).equals(date)) {
            // The date key is written on every store, even without a list, so a matching date does
            // not guarantee that a list was saved.
            String listStr = sp.getString(listStrKey, "");

            if (StringUtilMy.stringAvalable(listStr)) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass carries the List<SportBean> type, so Gson
                // builds SportBean objects instead of generic maps.
                return gson.fromJson(listStr, new TypeToken<List<SportBean>>() {
                }.getType());
            }

        }
        return null;
    }

}
