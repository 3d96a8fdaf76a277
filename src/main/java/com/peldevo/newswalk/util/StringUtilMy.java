/*
 * Static helpers for text checks, weekday and date strings, bounded random integers, and turning
 * step counts and integer amounts into formatted decimal strings. Each call builds its own Random,
 * SimpleDateFormat or DecimalFormat, so calls share no state.
 */
package com.peldevo.newswalk.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class StringUtilMy {


    public static boolean stringAvalable(String str){
        boolean flag=false;
        // Rejects null, text that is blank after trimming, and exactly "null"; the "null" check
        // uses the untrimmed string.
        if(str!=null&&!"".equals(str.trim())&&!"null".equals(str)){
            flag=true;
        }
        return flag;
    }
    public static String weekByDate() {
        String week;
        Calendar cd = Calendar.getInstance();
        cd.setTime(new Date());
        // Calendar numbers days from 1 (Sunday) to 7 (Saturday), and the cases map these to
        // upper-case English names.
        int weekDay=cd.get(Calendar.DAY_OF_WEEK);
        switch (weekDay){
            case 1:
                week="SUNDAY";
                break;
            case 2:
                week="MONDAY";
                break;
            case 3:
                week="TUESDAY";
                break;
            case 4:
                week="WEDNESDAY";
                break;
            case 5:
                week="THURSDAY";
                break;
            case 6:
                week="FRIDAY";
                break;
            case 7:
                week="SATURDAY";
                break;
            default:
                week=null;
                break;
        }
        return week;
    }

    public static int random_my(int min,int max){
        Random random = new Random();
        // nextInt(max) gives 0..max-1 and the modulo folds it into 0..max-min, so the result lies
        // in min..max; e.g. for (10,15), nextInt(15) is 0..14, %6 gives 0..5 and adding 10 gives
        // 10..15. max must be positive or nextInt throws.
        return random.nextInt(max)%(max-min+1) + min;
    }
    public static String getMetre(int step){
        String metreStr="";
        DecimalFormat df = new DecimalFormat("#0.0");
        if(step>0){
            // 2000 steps per unit with one decimal, so 3000 steps gives "1.5"; zero or negative
            // steps give an empty string.
            double myMetre=step/2000.00d;
            try {
                metreStr=  df.format(myMetre);

            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return metreStr;
    }
    public static String getHeat(int step){
        String heatStr="";
        DecimalFormat df = new DecimalFormat("#0.0");
        if(step>0){
            // 0.042 per step, so 1000 steps gives "42.0".
            double myHeat=(step*0.042d);
            try {
                heatStr=  df.format(myHeat);

            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return heatStr;
    }

    public static  String getWeekDay(){
         try {
             Date ndata = new Date();
             // EEEE yields the full day name in the default locale.
             SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
             return sdf.format(ndata);
         }catch (Exception e){
             e.printStackTrace();
         }
        return "";
    }

    public static int getWeekDayIndex(){
        try {
            Calendar cal = Calendar.getInstance();
            return cal.get(Calendar.DAY_OF_WEEK);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The fallback 1 is Calendar's Sunday.
        return 1;
    }



    public static String getDay(long time){
        // Month and day only, zero-padded, so 5 March gives "0305".
        SimpleDateFormat format =  new SimpleDateFormat("MMdd");
        return format.format(new Date(time));
    }



    public static String getDate(long timeStamp){//获取日期  格式yyyy-MM-dd
        return  new SimpleDateFormat("yyyy-MM-dd").format(new Date(timeStamp));
    }

    public static String getYuan(int cent){
        String yuanStr="";
        DecimalFormat df = new DecimalFormat("#0.00");
        if(cent>0){
            // Divides by 10000 and keeps two decimals, so 12345 gives "1.23"; zero or negative
            // gives an empty string.
            double yuan=cent/10000d;
            try {
                yuanStr=  df.format(yuan);

            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return yuanStr;
    }

    /**
     * Same conversion for long amounts.
     */
    public static String getYuan(long cent){
        String yuanStr="";
        DecimalFormat df = new DecimalFormat("#0.00");
        if(cent>0){
            double yuan=cent/10000d;
            try {
                yuanStr=  df.format(yuan);

            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return yuanStr;
    }

    public static boolean isHomeWeb(String url,String homeUrl){
        boolean flag=false;
        try {
            if(StringUtilMy.stringAvalable(url)){
                // startsWith already covers equality; a null homeUrl makes startsWith throw, and
                // the catch turns that into false.
                if(url.equals(homeUrl) || url.startsWith(homeUrl)){
                    flag=true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return flag;
    }

}
