/*
 * Keeps a per-day step count in the private preferences file onStepXml, stored as the count, the
 * yyyy-MM-dd date it belongs to and the time of the last write. A stored count applies only while
 * its date string equals today's, so getCurentStep reads 0 and addStep restarts from the added
 * amount once the day changes. initStepNum estimates a starting count from elapsed time or the
 * hour of day, then saves it through resetOrUpdateStep, which also resets the last-update time
 * that the next estimate measures from.
 */
package com.peldevo.newswalk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StoreStepNumUtil{

    /**
     * Every method here uses these keys and this file name; the date key holds the yyyy-MM-dd
     * string made by getDate.
     */
    public final static String stepNumKey = "stepNumKey";
    public final static String storeTimeXml = "onStepXml";
    public final static String dateKey = "date";
    public static final String lastUpdateTimeKey="updateTimeKey";

    //定时添加步数
    public static void addStep(Context context, int step) {
        try{

            // Each edit().commit() below writes separately, so date, count and timestamp are not
            // updated as one unit.
            SharedPreferences xmlpre=context.getApplicationContext().getSharedPreferences(storeTimeXml, Context.MODE_PRIVATE);
            String storeTime=xmlpre.getString(dateKey,"");
            int localStep=xmlpre.getInt(stepNumKey,0);

            String curDate=getDate(System.currentTimeMillis());

            // On the same day the step is added to the saved count; otherwise the old count is
            // dropped, e.g. 500 saved yesterday plus an add of 20 today stores 20.
            if(curDate.equals(storeTime)){
                xmlpre.edit().putInt(stepNumKey,localStep+step).commit();
            }else{
                xmlpre.edit().putString(dateKey,curDate).commit();
                xmlpre.edit().putInt(stepNumKey,step).commit();
            }
            // Both branches reach this write, so initStepNum measures elapsed time from the latest
            // add.
            xmlpre.edit().putLong(lastUpdateTimeKey,System.currentTimeMillis()).commit();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //初始化步数
    public static int initStepNum(Context context,long lastLogout){
        // Returned if an exception is thrown before any branch assigns result.
        int result=300;
        try{
            SharedPreferences xmlpre=context.getApplicationContext().getSharedPreferences(storeTimeXml, Context.MODE_PRIVATE);
            String storeTime=xmlpre.getString(dateKey,"");

            long curentTime=System.currentTimeMillis();
            String curDate=getDate(curentTime);
            int randMin=10;
            int randMax=15;
            if(curDate.equals(storeTime)){//同一天，之前有保存
                long storestamp=xmlpre.getLong(lastUpdateTimeKey,0);
                int localStep=xmlpre.getInt(stepNumKey,0);
                // One random rate of 10 to 15 steps is drawn and multiplied by the whole 4-minute
                // intervals since the last write; e.g. 22 minutes gives 5 intervals, so a draw of
                // 12 adds 60. A missing timestamp reads as 0, so elapsed time is then counted from
                // the epoch.
                int tempStep=(int)((curentTime-storestamp)/(60*1000*4))*StringUtilMy.random_my(randMin,randMax);

                // If the clock was set back, the elapsed time and the estimate are negative, and
                // only positive estimates are added.
                if(tempStep>0){
                    localStep=localStep+tempStep;
                }
                result=localStep;

                LogUtil.e("step111="+result);

            }else if(lastLogout>0&&curDate.equals(getDate(lastLogout))){//同一天
                // The saved count is from an earlier day, so today's count starts from 0.
                int localStep=0;
                // Same estimate as above, measured from the lastLogout time passed in instead of
                // the stored timestamp.
                int tempStep=(int)((curentTime-lastLogout)/(60*1000*4))*StringUtilMy.random_my(randMin,randMax);

                if(tempStep>0){
                    localStep=localStep+tempStep;
                }
                result=localStep;

                LogUtil.e("step222="+result);

            }else{
                Calendar calendar= Calendar.getInstance();
                int curHour=calendar.get(Calendar.HOUR_OF_DAY);
                int curMin=calendar.get(Calendar.MINUTE);
                // Rounds to the nearest hour, so 9:45 counts as 10 and the result is 1500 to 2000.
                if(curMin>30)curHour++;
                result=curHour*(StringUtilMy.random_my(150,200));   //说明是第一次安装或者好几天前登录的用户
                LogUtil.e("step333="+result+"   hour="+curHour+"  min="+curMin);
            }
        }catch (Exception e){

        }
        LogUtil.e("step444="+result);
        // Runs even after a caught exception, so the returned value is always what gets saved with
        // today's date and the current time.
        resetOrUpdateStep(context,result);//初始化更新一次，防止之前没有记录

        return result;
    }

    //更新当前步数
    public static void resetOrUpdateStep(Context context, int step) {
        try{
            SharedPreferences xmlpre=context.getApplicationContext().getSharedPreferences(storeTimeXml, Context.MODE_PRIVATE);
            long curentTime=System.currentTimeMillis();
            String curDate=getDate(curentTime);
            xmlpre.edit().putString(dateKey,curDate).commit();
            xmlpre.edit().putInt(stepNumKey,step).commit();
            xmlpre.edit().putLong(lastUpdateTimeKey,curentTime).commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when nothing is stored or the stored date is not today.
     */
    public static int getCurentStep(Context context){//获取当天已保存的步数
        int curStep=0;
        try{
            SharedPreferences xmlpre=context.getApplicationContext().getSharedPreferences(storeTimeXml, Context.MODE_PRIVATE);
            String storeTime=xmlpre.getString(dateKey,"");
            String curDate=getDate(System.currentTimeMillis());
            if(curDate.equals(storeTime)){
                return xmlpre.getInt(stepNumKey,0);
            }

        }catch (Exception e){

        }
        return curStep;
    }

    public static String getDate(long timeStamp){//获取日期  格式yyyy-MM-dd
        // Uses the default time zone and locale, so the day boundary follows the device's clock
        // settings.
        return  new SimpleDateFormat("yyyy-MM-dd").format(new Date(timeStamp));
    }

    public  static long timeToStamp(String time){//日期转时间戳  格式 yyyy-MM-dd
        Date d = new Date();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            d = sdf.parse(time);
        }catch (Exception e){
            e.printStackTrace();
        }
        // If parsing fails, d keeps the current time from its initializer; a good parse gives
        // local midnight of that day.
        return d.getTime();
    }

}
