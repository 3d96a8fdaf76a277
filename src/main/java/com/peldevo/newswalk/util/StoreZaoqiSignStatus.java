/*
 * Stores a once-per-day flag in the private preferences file zaoqiStatueXml: storeZaoQiStatue
 * records today's date and true, and getSignStatus reports true only while the stored date still
 * equals today's yyyy-MM-dd string, so the flag lapses at the next day without being cleared.
 */
package com.peldevo.newswalk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreZaoqiSignStatus {


    public final static String signStatus = "signStatusKey";
    public final static String storeTimeXml = "zaoqiStatueXml";
    public final static String dateKey = "date";

    //当天是否已签到
    public static boolean getSignStatus(Context context){
        try {

            boolean signStatue=false;
            SharedPreferences xmlpre=context.getApplicationContext().getSharedPreferences(storeTimeXml, Context.MODE_PRIVATE);
            String storeTime=xmlpre.getString(dateKey,"");
            String curDate= StringUtilMy.getDate(System.currentTimeMillis());
            if(curDate.equals(storeTime)){
                  signStatue =   xmlpre.getBoolean(signStatus,false);
            }

            return signStatue;
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only when reading the preferences throws.
        return false;
    }

    public static void storeZaoQiStatue(Context context){
        try{
            SharedPreferences xmlpre=context.getApplicationContext().getSharedPreferences(storeTimeXml, Context.MODE_PRIVATE);
            String curDate=StringUtilMy.getDate(System.currentTimeMillis());
            xmlpre.edit().putString(dateKey,curDate).commit();
            xmlpre.edit().putBoolean(signStatus,true).commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
